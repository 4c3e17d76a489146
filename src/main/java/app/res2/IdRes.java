/*
 * Copies the ids of dialog, report and step views from R into constants named after their
 * resources, so other packages can refer to them through this one holder instead of the generated
 * class. Each field holds exactly the R.id value of the same name.
 */
package app.res2;

import com.raldarex.batterytesting.R;

/** View ids (R.id) of the dialog layouts. */
public final class IdRes {
    public static final int tv_dialog_title = R.id.tv_dialog_title;
    public static final int fl_dialog_mid = R.id.fl_dialog_mid;
    public static final int ll_dialog_bottom = R.id.ll_dialog_bottom;
    /**
     * midContentTv is also copied in app.drawable2.IdRes. Both hold the same R.id value, so either
     * holder can be used.
     */
    public static final int midContentTv = R.id.midContentTv;
    public static final int infoTv = R.id.infoTv;
    public static final int batteryNameTv = R.id.batteryNameTv;
    public static final int batteryNameValueTv = R.id.batteryNameValueTv;
    public static final int batteryStandardValue = R.id.batteryStandardValue;
    public static final int batteryTypeValue = R.id.batteryTypeValue;
    public static final int deleteBatteryRecordTimeTv = R.id.deleteBatteryRecordTimeTv;
    public static final int deleteBatteryRecordTv = R.id.deleteBatteryRecordTv;
    public static final int dottedLineView4 = R.id.dottedLineView4;
    public static final int dottedLineView5 = R.id.dottedLineView5;
    public static final int dottedLineView6 = R.id.dottedLineView6;
    public static final int nextLine = R.id.nextLine;
    public static final int prevLine = R.id.prevLine;
    public static final int ratedCapacity = R.id.ratedCapacity;
    public static final int ratedCapacityValue = R.id.ratedCapacityValue;
    /**
     * recyclerView here and recyclerview in app.drawable2.IdRes are two different ids that differ
     * only in case.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int setpDone = R.id.setpDone;
    public static final int stepNumCl = R.id.stepNumCl;
    public static final int stepNumTv = R.id.stepNumTv;
    public static final int stepTipTv = R.id.stepTipTv;
    /**
     * The testCl ids start at 3 and run to 5; these three are all the holder offers.
     */
    public static final int testCl3 = R.id.testCl3;
    public static final int testCl4 = R.id.testCl4;
    public static final int testCl5 = R.id.testCl5;
    /**
     * testTv0 to testTv5 pair by their index with testValueTv0 to testValueTv5, giving six
     * numbered pairs.
     */
    public static final int testTv0 = R.id.testTv0;
    public static final int testTv1 = R.id.testTv1;
    public static final int testTv2 = R.id.testTv2;
    public static final int testTv3 = R.id.testTv3;
    public static final int testTv4 = R.id.testTv4;
    public static final int testTv5 = R.id.testTv5;
    public static final int testValueTv0 = R.id.testValueTv0;
    public static final int testValueTv1 = R.id.testValueTv1;
    public static final int testValueTv2 = R.id.testValueTv2;
    public static final int testValueTv3 = R.id.testValueTv3;
    public static final int testValueTv4 = R.id.testValueTv4;
    public static final int testValueTv5 = R.id.testValueTv5;
}
