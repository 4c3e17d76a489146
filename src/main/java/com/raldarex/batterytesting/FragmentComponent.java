/*
 * Built like the activity component one level down. A concrete component fills in the abstract
 * injectX methods, and the inject(...) overrides only forward to them. The view-model entry point
 * forwards to getViewModelFactories, so a fragment gets the factories that member supplies.
 */
package com.raldarex.batterytesting;

import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragment;
import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragmentInjector;
import com.raldarex.batterytesting_chargingtest.fragment.ChargingTestFragment;
import com.raldarex.batterytesting_chargingtest.fragment.ChargingTestFragmentInjector;
import com.raldarex.batterytesting_sas.fragment.CrankingTestFragment;
import com.raldarex.batterytesting_sas.fragment.CrankingTestFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The per-fragment component: the injectors the Hilt fragments cast it to (each inject(...) answered by the
 * fragment's injectX(...)) and the view-model factories the fragments' default factory asks for.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        BatteryTestingFragmentInjector, ChargingTestFragmentInjector, CrankingTestFragmentComponent {

    public abstract void injectChargingTestFragment(ChargingTestFragment chargingTestFragment);

    public abstract void injectBatteryTestingFragment(BatteryTestingFragment batteryTestingFragment);

    public abstract void injectCrankingTestFragment(CrankingTestFragment crankingTestFragment);

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactories();

    /**
     * Forwards, so the entry-point name and getViewModelFactories always return the same
     * factories.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactories();
    }

    /**
     * The parameter type picks the overload: a BatteryTestingFragment reaches
     * injectBatteryTestingFragment and nothing else.
     */
    @Override
    public void inject(BatteryTestingFragment fragment) {
        injectBatteryTestingFragment(fragment);
    }

    @Override
    public void inject(ChargingTestFragment fragment) {
        injectChargingTestFragment(fragment);
    }

    @Override
    public void inject(CrankingTestFragment fragment) {
        injectCrankingTestFragment(fragment);
    }
}
