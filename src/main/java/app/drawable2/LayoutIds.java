/*
 * Copies layout ids from R into named constants. BatteryTestingAdapter registers its placeholder
 * and test rows through item_no_data_layout and item_battery_health_status_layout.
 */
package app.drawable2;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the battery-test screens. */
public final class LayoutIds {
    public static final int fragment_battery_testing_layout = R.layout.fragment_battery_testing_layout;
    public static final int fragment_underway_page_layout = R.layout.fragment_underway_page_layout;
    /**
     * These two ids also appear in app.resource.LayoutRes, and both copies hold the same R value.
     */
    public static final int item_battery_health_status_layout = R.layout.item_battery_health_status_layout;
    public static final int item_no_data_layout = R.layout.item_no_data_layout;
    public static final int activity_hint_connect_bluetooth_dialog_layout = R.layout.activity_hint_connect_bluetooth_dialog_layout;
    public static final int activity_select_cmd_dialog_midcontent_layout = R.layout.activity_select_cmd_dialog_midcontent_layout;
}
