/*
 * Copies the dashboard view's colour resource ids into public constants under the same names, so
 * callers read ColorRes.shadow instead of R.color.shadow; the values are fixed when the class
 * initialises.
 */
package com.raldarex.businesslib;

/** Colour ids (R.color) of the dashboard view. */
public final class ColorRes {
    public static final int insideCircle = R.color.insideCircle;
    public static final int leftRight = R.color.leftRight;
    public static final int outsideBlue = R.color.outsideBlue;
    public static final int rightRight = R.color.rightRight;
    public static final int scale = R.color.scale;
    public static final int series_not_end = R.color.series_not_end;
    public static final int shadow = R.color.shadow;
    public static final int skyblue = R.color.skyblue;
    public static final int textColor = R.color.textColor;
}
