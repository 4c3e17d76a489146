/*
 * Copies view ids used by the charging screens from R into constants of the same names, so code in
 * other packages can use them through this holder. Row views such as loadOffVoltagePb and
 * rippleWavePb are among them. Each field equals its R.id value.
 */
package app.res;

import com.raldarex.batterytesting.R;

/** View ids (R.id) of the charging-test screens. */
public final class ChargingIdRes {
    public static final int batteryCapacityPb = R.id.batteryCapacityPb;
    public static final int batteryStatus = R.id.batteryStatus;
    public static final int chryLoading = R.id.chryLoading;
    public static final int funcCL = R.id.funcCL;
    public static final int loadOffVoltagePb = R.id.loadOffVoltagePb;
    public static final int loadOffVoltageValueTv = R.id.loadOffVoltageValueTv;
    public static final int loadOnVoltagePb = R.id.loadOnVoltagePb;
    public static final int loadOnVoltageValueTv = R.id.loadOnVoltageValueTv;
    /**
     * pic1Iv, pic2Iv and pic3Iv are three separate image view ids, numbered as in the resources.
     */
    public static final int pic1Iv = R.id.pic1Iv;
    public static final int pic2Iv = R.id.pic2Iv;
    public static final int pic3Iv = R.id.pic3Iv;
    public static final int rippleWavePb = R.id.rippleWavePb;
    public static final int rippleWaveValueTv = R.id.rippleWaveValueTv;
    public static final int saveTimeTv = R.id.saveTimeTv;
    public static final int tipsTv = R.id.tipsTv;
    public static final int waitTips2Tv = R.id.waitTips2Tv;
    public static final int waitTipsTv = R.id.waitTipsTv;
}
