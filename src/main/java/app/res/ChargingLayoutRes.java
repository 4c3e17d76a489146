/*
 * Copies four charging-screen layout ids from R. item_floating_load_voltage_layout_new is the row
 * ChargingTestAdapter registers for its saved-test type.
 */
package app.res;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the charging-test screens. */
public final class ChargingLayoutRes {
    public static final int fragment_charging_test_preparation_page_layout1 = R.layout.fragment_charging_test_preparation_page_layout1;
    public static final int fragment_charging_test_underway_page_layout = R.layout.fragment_charging_test_underway_page_layout;
    public static final int fragment_comm_page_layout = R.layout.fragment_comm_page_layout;
    public static final int item_floating_load_voltage_layout_new = R.layout.item_floating_load_voltage_layout_new;
}
