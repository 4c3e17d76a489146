/*
 * Copies the cranking-test page layouts from R into constants of the same names, together with
 * item_starting_voltage_layout, the row CrankingTestAdapter registers.
 */
package app.resources.strings;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout) of the cranking-test pages. */
public final class LayoutRes {
    public static final int fragment_sas_car_start_page_layout = R.layout.fragment_sas_car_start_page_layout;
    public static final int fragment_sas_preparation_page_layout = R.layout.fragment_sas_preparation_page_layout;
    public static final int item_starting_voltage_layout = R.layout.item_starting_voltage_layout;
}
