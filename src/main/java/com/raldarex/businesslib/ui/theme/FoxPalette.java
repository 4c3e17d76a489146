/*
 * Fixed theme colors, each built with Compose's Color from a 32-bit ARGB literal and stored as the
 * packed long value Compose uses for colors. The leading FF byte in every literal makes each color
 * fully opaque. Each getter returns its constant unchanged, so Java callers and Kotlin
 * property-style access read the same value.
 */
package com.raldarex.businesslib.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class FoxPalette {
    /**
     * like #EBEBEB
     */
    public static final long getGrey() {
        return grey;
    }

    /**
     * For example, 0xFFEBEBEB is alpha FF, with red, green and blue each EB, which matches the
     * #EBEBEB in the doc comment.
     */
    public static final long grey = ColorKt.Color(0xFFEBEBEBL);

    /**
     * like #000000
     */
    public static final long getBlack() {
        return black;
    }

    public static final long black = ColorKt.Color(0xFF000000L);

    /**
     * like #191919
     */
    public static final long getGreen() {
        return green;
    }

    public static final long green = ColorKt.Color(0xFF191919L);

    /**
     * like #045FFC
     */
    public static final long getBlue() {
        return blue;
    }

    public static final long blue = ColorKt.Color(0xFF045FFCL);

    /**
     * like #666666
     */
    public static final long getSlate() {
        return slate;
    }

    public static final long slate = ColorKt.Color(0xFF666666L);

    /**
     * like #EBEBEB
     */
    public static final long getSilver() {
        return silver;
    }

    /**
     * Holds the same ARGB value as grey, so either getter yields an equal long.
     */
    public static final long silver = ColorKt.Color(0xFFEBEBEBL);

    /**
     * like #F56C1A
     */
    public static final long getYellow() {
        return yellow;
    }

    public static final long yellow = ColorKt.Color(0xFFF56C1AL);

    /**
     * like #E4EDFB
     */
    public static final long getPeach() {
        return peach;
    }

    public static final long peach = ColorKt.Color(0xFFE4EDFBL);

    /**
     * like #B3B3B3
     */
    public static final long getLavender() {
        return lavender;
    }

    public static final long lavender = ColorKt.Color(0xFFB3B3B3L);

    /**
     * like #FFFFFF
     */
    public static final long getWhite() {
        return white;
    }

    public static final long white = ColorKt.Color(0xFFFFFFFFL);

}
