package com.raldarex.businesslib.fragment;

import androidx.fragment.app.Fragment;

import logging.Logger;

public class LazyFragment extends Fragment {

    // Set once lazyInit() has run; cleared again in t0()
    public boolean lazyInitDone;

    public void lazyInit() {

    }

    /**
     * Runs lazyInit() at most once: after super, skipped when already done or Z() returns true.
     */
    @Override
    public void H0() {
        super.H0();

        if (lazyInitDone) {
            return;
        }

        if (Z()) {
            return;
        }

        lazyInit();
        Logger.a("LazyFragment", getClass().getName() + "------>lazyInit:!!!!!!!");
        lazyInitDone = true;
    }

    /**
     * Clearing the flag lets lazyInit() run again on the next H0().
     */
    @Override
    public void t0() {
        super.t0();
        lazyInitDone = false;
    }
}
