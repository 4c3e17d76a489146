/*
 * Copies two colour resource ids from R into constants under this package's name.
 */
package app.ids;

import com.raldarex.batterytesting.R;

/** Colour ids (R.color) the scan lists' rows read. */
public final class ColorIds {
    public static final int color_white_f4 = R.color.color_white_f4;
    public static final int white = R.color.white;
}
