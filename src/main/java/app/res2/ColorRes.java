/*
 * Copies seven colour ids from R under their resource names. color_808080 and color_white, the
 * cancel and OK button text colours in the hint dialog, recur in the other colour holders with the
 * same values.
 */
package app.res2;

import com.raldarex.batterytesting.R;

/** Colour ids (R.color). */
public final class ColorRes {
    public static final int color_808080 = R.color.color_808080;
    public static final int color_white = R.color.color_white;
    public static final int color_110f0f = R.color.color_110f0f;
    public static final int color_7f7f7f = R.color.color_7f7f7f;
    public static final int color_theme_colors = R.color.color_theme_colors;
    public static final int white = R.color.white;
    public static final int color_272727 = R.color.color_272727;
}
