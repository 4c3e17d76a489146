/*
 * Member-injection entry point that HiltBatteryTestingFragment casts its generated component to.
 */
package com.raldarex.batterytesting_bt.fragment;

public interface BatteryTestingFragmentInjector {
    void inject(BatteryTestingFragment fragment);
}
