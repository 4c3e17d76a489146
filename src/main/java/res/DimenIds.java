/*
 * Static copies of two R.dimen ids under this class's name.
 */
package res;

import com.raldarex.batterytesting.R;

/** Dimension ids (R.dimen). */
public final class DimenIds {
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_12 = R.dimen.dp_12;
}
