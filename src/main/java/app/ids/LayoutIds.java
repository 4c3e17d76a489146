/*
 * Copies the Bluetooth LE list row layout id from R into one constant.
 */
package app.ids;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the scan screen's list. */
public final class LayoutIds {
    public static final int layout_bluetoothle_item = R.layout.layout_bluetoothle_item;
}
