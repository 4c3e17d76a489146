/*
 * Injection entry point; HiltCrankingTestFragment casts its generated component to this type to
 * inject a CrankingTestFragment.
 */
package com.raldarex.batterytesting_sas.fragment;

public interface CrankingTestFragmentComponent {

    void inject(CrankingTestFragment crankingTestFragment);
}
