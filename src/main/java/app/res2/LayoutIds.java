package app.res2;

import com.raldarex.batterytesting.R;

/** Layout ids (R.layout). */
public final class LayoutIds {
    public static final int activity_base_dialog_layout = R.layout.activity_base_dialog_layout;
    public static final int layout_dialog_button = R.layout.layout_dialog_button;
    public static final int activity_permission_dialog_layout11 = R.layout.activity_permission_dialog_layout11;
}
