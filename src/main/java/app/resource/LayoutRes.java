/*
 * Copies layout ids of the home tab, the battery list screens and the saved-test rows from R into
 * named constants. item_no_data_layout and the three history row layouts are the ones the test
 * adapters register, so these fields equal what those adapters inflate.
 */
package app.resource;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the home tab and the battery screens. */
public final class LayoutRes {
    public static final int activity_battery_manager_layout = R.layout.activity_battery_manager_layout;
    public static final int dialog_delete_battery_info_layout = R.layout.dialog_delete_battery_info_layout;
    public static final int fragment_battery_info_select_layout = R.layout.fragment_battery_info_select_layout;
    public static final int fragment_battery_testing_home_layout = R.layout.fragment_battery_testing_home_layout;
    public static final int item_battery_health_status_layout = R.layout.item_battery_health_status_layout;
    public static final int item_battery_info_select_layout = R.layout.item_battery_info_select_layout;
    public static final int item_battery_manager_layout = R.layout.item_battery_manager_layout;
    public static final int item_floating_load_voltage_layout_new = R.layout.item_floating_load_voltage_layout_new;
    public static final int item_header_layout = R.layout.item_header_layout;
    public static final int item_no_data_layout = R.layout.item_no_data_layout;
    /**
     * item_notice_up_roll_anim is read from R.layout like the rest, so it names a layout file.
     */
    public static final int item_notice_up_roll_anim = R.layout.item_notice_up_roll_anim;
    public static final int item_starting_voltage_layout = R.layout.item_starting_voltage_layout;
    public static final int viewflipper_child_layout = R.layout.viewflipper_child_layout;
}
