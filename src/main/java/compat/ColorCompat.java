package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource as an ARGB int, for the running theme. */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
