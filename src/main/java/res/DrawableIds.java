/*
 * Static copies of the two R.drawable icon ids named for connected and unconnected Bluetooth.
 */
package res;

import com.raldarex.batterytesting.R;

/** Drawable ids (R.drawable) the scan lists' rows read. */
public final class DrawableIds {
    public static final int ic_bluetooth_connected = R.drawable.ic_bluetooth_connected;
    public static final int ic_bluetooth_unconnected = R.drawable.ic_bluetooth_unconnected;
}
