package ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of a string resource or an error text.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
