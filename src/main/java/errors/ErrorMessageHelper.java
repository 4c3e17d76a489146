/*
 * The text comes from a three-step chain: lookup scans the error_codes array for the first item
 * that starts with the code followed by a bar, and if none matches, the chain falls back to the
 * server's message and then to the default text. getString runs the same chain without a server
 * message, and show puts any text in a long toast.
 */
package errors;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.raldarex.batterytesting.R;

/**
 * The text shown for a server error code. The table is res array error_codes, one "code|text" item
 * per code; a code it lacks shows the server's message, else the default error text.
 */
public final class ErrorMessageHelper {
    private static final ErrorMessageHelper instance = new ErrorMessageHelper();

    private ErrorMessageHelper() {
    }

    public static ErrorMessageHelper getInstance() {
        return instance;
    }

    /** The table's text for the code, or null. */
    private static String lookup(Context context, int code) {
        // The bar ends the prefix, so code 4 does not match an item beginning "40|". For code 40
        // and the item "40|Token expired", the result is "Token expired".
        String prefix = code + "|";
        // The array is read from the context's resources on every call, and when a code is listed
        // twice the first matching item wins.
        for (String item : context.getResources().getStringArray(R.array.error_codes)) {
            if (item.startsWith(prefix)) {
                return item.substring(prefix.length());
            }
        }
        return null;
    }

    public String getErrorMessage(Context context, int code, String serverMessage) {
        String text = lookup(context, code);
        if (text != null) {
            return text;
        }
        // An empty server message counts as none, so the default text is shown instead.
        if (serverMessage != null && !serverMessage.isEmpty()) {
            return serverMessage;
        }
        return context.getString(R.string.default_error_message);
    }

    public String getString(Context context, int code) {
        return getErrorMessage(context, code, null);
    }

    /** Shows a failure's reason. */
    public static void show(Activity activity, String reason) {
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
    }
}
