/*
 * Copies view ids from R into static constants named after their resources, so other packages can
 * refer to them through this holder. BatteryTestingAdapter reads its row views from here. Each
 * field equals the R.id value of the same name.
 */
package app.drawable2;

import com.raldarex.batterytesting.R;

/** View ids (R.id) of the battery-test screens. */
public final class IdRes {
    public static final int batteryStatusTv = R.id.batteryStatusTv;
    public static final int batteryTestBtn = R.id.batteryTestBtn;
    public static final int capacityLableTv = R.id.capacityLableTv;
    public static final int capacityValueTv = R.id.capacityValueTv;
    public static final int chryLoading = R.id.chryLoading;
    public static final int deleteIv = R.id.deleteIv;
    /**
     * funcCL and funcCl are two distinct ids that differ only in case; use the one the inflated
     * layout actually contains.
     */
    public static final int funcCL = R.id.funcCL;
    public static final int funcCl = R.id.funcCl;
    public static final int funcIv = R.id.funcIv;
    public static final int midContentTv = R.id.midContentTv;
    public static final int midContentTv1 = R.id.midContentTv1;
    public static final int healthStatusChart = R.id.healthStatusChart;
    public static final int recyclerview = R.id.recyclerview;
    public static final int resistanceValueTv = R.id.resistanceValueTv;
    public static final int saveTimeTv = R.id.saveTimeTv;
    public static final int stateChargeValueTv = R.id.stateChargeValueTv;
    public static final int testNumTv = R.id.testNumTv;
    public static final int voltageValueTv = R.id.voltageValueTv;
    public static final int waitTips2Tv = R.id.waitTips2Tv;
    public static final int waitTipsTv = R.id.waitTipsTv;
}
