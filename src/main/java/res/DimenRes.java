/*
 * The same two R.dimen ids again, under a second class name.
 */
package res;

import com.raldarex.batterytesting.R;

/** Dimension ids (R.dimen) of the dialog activity. */
public final class DimenRes {
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_12 = R.dimen.dp_12;
}
