/*
 * Posts each toast through utilcode's ThreadUtils.runOnUiThread, so Toast.makeText always runs on
 * the main thread. Resource toasts are short and error texts long.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Short toasts of a string resource or an error text, shown on the main thread whatever thread asks
 * (the network interceptors run on OkHttp's threads).
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, int resId) {
        // The lambda captures the context and uses it when the main thread runs it, which can be
        // after this call returns.
        ThreadUtils.runOnUiThread(() -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
    }

    public static void showError(Context context, String message) {
        ThreadUtils.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
