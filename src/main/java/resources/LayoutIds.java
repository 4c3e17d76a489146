/*
 * One R.layout id for the no-engine dialog, copied under this class.
 */
package resources;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the cranking-test screen's dialogs. */
public final class LayoutIds {
    public static final int dialog_no_engine_found_layout = R.layout.dialog_no_engine_found_layout;
}
