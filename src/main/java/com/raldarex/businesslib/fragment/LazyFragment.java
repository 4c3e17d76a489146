package com.raldarex.businesslib.fragment;

import androidx.fragment.app.Fragment;

import logging.Logger;

public class LazyFragment extends Fragment {

    // Set once lazyInit() has run; cleared again in onDestroyView()
    public boolean lazyInitDone;

    public void lazyInit() {

    }

    /**
     * Runs lazyInit() at most once: after super, skipped when already done or isHidden() returns true.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (lazyInitDone) {
            return;
        }

        if (isHidden()) {
            return;
        }

        lazyInit();
        Logger.a("LazyFragment", getClass().getName() + "------>lazyInit:!!!!!!!");
        lazyInitDone = true;
    }

    /**
     * Clearing the flag lets lazyInit() run again on the next onResume().
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyInitDone = false;
    }
}
