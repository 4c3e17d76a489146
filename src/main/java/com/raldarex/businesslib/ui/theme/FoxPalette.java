package com.raldarex.businesslib.ui.theme;

import androidx.compose.ui.graphics.colorspace.g_2;
import androidx.compose.ui.graphics.q1;
import androidx.compose.ui.graphics.s1_2;

/**
 * Each color is a packed long built once at class load; the getters return those fields and never
 * build a new value.
 */
public abstract class FoxPalette {
    /**
     * like #EBEBEB
     */
    public static final long getGrey() {
        return grey;
    }

    /**
     * The hex literals are ARGB with FF alpha, so every color here is fully opaque.
     */
    public static final long grey = q1.m(s1_2.d(0xFFEBEBEBL), g_2.a.k());

    /**
     * like #000000
     */
    public static final long getBlack() {
        return black;
    }

    public static final long black = q1.m(s1_2.d(0xFF000000L), g_2.a.k());

    /**
     * like #191919
     */
    public static final long getGreen() {
        return green;
    }

    public static final long green = q1.m(s1_2.d(0xFF191919L), g_2.a.k());

    /**
     * like #045FFC
     */
    public static final long getBlue() {
        return blue;
    }

    public static final long blue = q1.m(s1_2.d(0xFF045FFCL), g_2.a.k());

    /**
     * like #666666
     */
    public static final long getSlate() {
        return slate;
    }

    public static final long slate = q1.m(s1_2.d(0xFF666666L), g_2.a.k());

    /**
     * like #EBEBEB
     */
    public static final long getSilver() {
        return silver;
    }

    /**
     * Built from the same value as grey, so silver and grey compare equal.
     */
    public static final long silver = q1.m(s1_2.d(0xFFEBEBEBL), g_2.a.k());

    /**
     * like #F56C1A
     */
    public static final long getYellow() {
        return yellow;
    }

    public static final long yellow = q1.m(s1_2.d(0xFFF56C1AL), g_2.a.k());

    /**
     * like #E4EDFB
     */
    public static final long getPeach() {
        return peach;
    }

    public static final long peach = q1.m(s1_2.d(0xFFE4EDFBL), g_2.a.k());

    /**
     * like #B3B3B3
     */
    public static final long getLavender() {
        return lavender;
    }

    public static final long lavender = q1.m(s1_2.d(0xFFB3B3B3L), g_2.a.k());

    /**
     * like #FFFFFF
     */
    public static final long getWhite() {
        return white;
    }

    public static final long white = q1.m(s1_2.d(0xFFFFFFFFL), g_2.a.k());

}
