/*
 * Static copies of the three R.id views the no-engine dialog looks up: close, exit, retest.
 */
package resources;

import com.raldarex.batterytesting.R;

/** View ids (R.id) of the cranking-test screen's no-engine dialog. */
public final class ViewIds {
    public static final int closeIv = R.id.closeIv;
    public static final int exitCl = R.id.exitCl;
    public static final int retestCl = R.id.retestCl;
}
