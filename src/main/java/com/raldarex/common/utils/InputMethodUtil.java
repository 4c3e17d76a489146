/*
 * Opens the soft keyboard for a text field. It focuses the field, marks the window to show input,
 * then asks the input method service directly. Null arguments do nothing.
 */
package com.raldarex.common.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The soft keyboard for a text field. */
public final class InputMethodUtil {
    private InputMethodUtil() {
    }

    /** Focuses the field and opens the keyboard for it (also when the window is only being created). */
    public static void showSoftInput(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        editText.requestFocus();
        // The window flag shows the keyboard when the window gets focus. The direct request below
        // covers a window that already has focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
