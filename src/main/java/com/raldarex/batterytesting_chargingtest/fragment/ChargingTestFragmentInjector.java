/*
 * Member-injection entry point that HiltChargingTestFragment casts its generated component to.
 */
package com.raldarex.batterytesting_chargingtest.fragment;

public interface ChargingTestFragmentInjector {
    void inject(ChargingTestFragment fragment);
}
