/*
 * Copies view ids used by the cranking pages from R into constants named after the resources. The
 * label, value, status, save-time and chart ids are the row views CrankingTestAdapter fills
 * through R.id. Each field equals the R.id value of the same name.
 */
package app.resources.strings;

import com.raldarex.batterytesting.R;

/** View ids (R.id) of the cranking-test pages. */
public final class ViewIds {
    public static final int batteryStatusTv = R.id.batteryStatusTv;
    public static final int cb1 = R.id.cb1;
    public static final int funcCL = R.id.funcCL;
    public static final int saveTimeTv = R.id.saveTimeTv;
    public static final int startTimeLableTv = R.id.startTimeLableTv;
    public static final int startTimeValueTv = R.id.startTimeValueTv;
    public static final int startingVoltageChart = R.id.startingVoltageChart;
    public static final int tipsTv = R.id.tipsTv;
    public static final int voltageLableTv = R.id.voltageLableTv;
    public static final int voltageValueTv = R.id.voltageValueTv;
}
