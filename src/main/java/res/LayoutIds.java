/*
 * Holds one R.layout id under this class's name for the list rows.
 */
package res;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the factory scan screen's list. */
public final class LayoutIds {
    public static final int layout_bluetoothle_factory_item = R.layout.layout_bluetoothle_factory_item;
}
