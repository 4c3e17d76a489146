package app.res2;

import com.raldarex.batterytesting.R;

/** View ids (R.id) of the dialog layouts. */
public final class IdRes {
    public static final int tv_dialog_title = R.id.tv_dialog_title;
    public static final int fl_dialog_mid = R.id.fl_dialog_mid;
    public static final int ll_dialog_bottom = R.id.ll_dialog_bottom;
    public static final int midContentTv = R.id.midContentTv;
}
