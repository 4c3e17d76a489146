/*
 * Zero-argument callback that, when invoked, launches an IO coroutine on the fragment's lifecycle
 * scope to search upgrade goods by the stored BLUETOOTH_MAC.
 */
package com.raldarex.batterytesting_bt.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PreferenceStore

class BatteryTestingSearchCallback(private val fragment: BatteryTestingFragment) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.buyVm.searchUpgradeGoodsConfigLists(
                PreferenceStore.getInstance().getString("BLUETOOTH_MAC", ""))
        }
    }
}
