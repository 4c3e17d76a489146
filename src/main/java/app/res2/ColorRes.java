package app.res2;

import com.raldarex.batterytesting.R;

/** Colour ids (R.color). */
public final class ColorRes {
    public static final int color_808080 = R.color.color_808080;
    public static final int color_white = R.color.color_white;
}
