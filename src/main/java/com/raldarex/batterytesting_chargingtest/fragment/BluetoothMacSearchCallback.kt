/*
 * Runs as a no-argument callback that, on the fragment's lifecycle scope and IO dispatcher, passes
 * the stored BLUETOOTH_MAC preference (empty if unset) to the fragment's buyViewModel search.
 */
package com.raldarex.batterytesting_chargingtest.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PreferenceStore

class BluetoothMacSearchCallback(private val fragment: ChargingTestFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.buyViewModel
                .searchUpgradeGoodsConfigLists(PreferenceStore.getPreferences().getString("BLUETOOTH_MAC", ""))
        }
    }
}
