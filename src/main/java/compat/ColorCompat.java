/*
 * Returns the colour as a packed ARGB int by passing the call straight to ContextCompat.getColor;
 * the class keeps no state.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource resolved against the context's theme. */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
