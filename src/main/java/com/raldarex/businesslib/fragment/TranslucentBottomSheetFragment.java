/*
 * Bottom sheet dialog fragment that always uses the TranslucentBottomSheetFragment style as its
 * theme.
 */
package com.raldarex.businesslib.fragment;

import com.raldarex.businesslib.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TranslucentBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public int getTheme() {
        return R.style.TranslucentBottomSheetFragment;
    }
}
