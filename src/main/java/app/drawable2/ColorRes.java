/*
 * Copies three colour resource ids from R into constants, so other packages can name them through
 * this holder.
 */
package app.drawable2;

import com.raldarex.batterytesting.R;

/** Colour ids (R.color) of the battery-test screens. */
public final class ColorRes {
    public static final int color_808080 = R.color.color_808080;
    public static final int color_transparent = R.color.color_transparent;
    public static final int color_white = R.color.color_white;
}
