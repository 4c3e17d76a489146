/*
 * Copies the layout ids of dialogs, reports and the step view from R into constants named after
 * their resources, for code in other packages to inflate through. Each equals the R.layout value
 * of the same name.
 */
package app.res2;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout). */
public final class LayoutIds {
    public static final int activity_base_dialog_layout = R.layout.activity_base_dialog_layout;
    /**
     * Each constant must be renamed together with its layout file, because the R field it copies
     * is generated from that file's name.
     */
    public static final int layout_dialog_button = R.layout.layout_dialog_button;
    public static final int fragment_common_dialog_layout = R.layout.fragment_common_dialog_layout;
    public static final int activity_permission_dialog_layout11 = R.layout.activity_permission_dialog_layout11;
    public static final int activity_battery_report_layout = R.layout.activity_battery_report_layout;
    public static final int dialog_delete_battery_record_layout = R.layout.dialog_delete_battery_record_layout;
    public static final int dialog_search_product_info_layout = R.layout.dialog_search_product_info_layout;
    public static final int item_report_battery_info_layout = R.layout.item_report_battery_info_layout;
    public static final int item_report_battery_testing_layout = R.layout.item_report_battery_testing_layout;
    public static final int item_report_battery_tips_layout = R.layout.item_report_battery_tips_layout;
    public static final int item_stepview_layout = R.layout.item_stepview_layout;
}
