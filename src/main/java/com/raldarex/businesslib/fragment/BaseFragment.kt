/*
 * Adds product and purchase helpers to a lazy-loading fragment, keyed off the Bluetooth MAC saved
 * in MMKV under "BLUETOOTH_MAC". That MAC is looked up in ProductMacRelationInfoTable to get the
 * connected product's name. initObserve collects BuyVM.upgradeConfigs and opens the buy screen for
 * the entry whose product matches AppConfig.product.
 */
package com.raldarex.businesslib.fragment

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBean
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBeans
import com.raldarex.businesslib.other.BuyVM
import config.AppConfig
import app.bt50.Bt50FirmwareCmd
import kotlinx.coroutines.flow.filterIsInstance
import logging.Logger
import prefs.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 业务相关基类fragment
 */
open class BaseFragment : LazyFragment() {

    fun findProductName(): String? {
        // Stays null when no MAC has been saved or the table has no row for it.
        var productName: String? = null
        val mac = PreferenceStore.mmkv().getString("BLUETOOTH_MAC", "")
        if (!TextUtils.isEmpty(mac)) {
            val info = ProductMacRelationInfoTable.getInstance().queryByMac(mac)
            if (info != null) {
                productName = info.productName
            }
        }
        return productName
    }

    fun initObserve(buyVM: BuyVM) {
        // Collection is tied to the view lifecycle: it is paused while the view is not resumed and
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            buyVM.upgradeConfigs.filterIsInstance<UpgradeGoodsConfigBeans>().collect { data ->
                val upgradeGoodsConfigBeans = data as UpgradeGoodsConfigBeans
                Logger.d("sssddddddddd", upgradeGoodsConfigBeans)

                var currentPriceBlue: UpgradeGoodsConfigBean? = null
                // Later matches overwrite earlier ones, so the last entry whose product equals
                // AppConfig.product (ignoring case) wins. A null list or no match leaves it null,
                // and nothing is opened.
                upgradeGoodsConfigBeans.upgradeGoodsConfigLists?.forEach {
                    if (AppConfig.product.value().equals(other = it.product, ignoreCase = true)) {
                        currentPriceBlue = it
                    }
                }

                if (currentPriceBlue != null) {
                    ARouter.getInstance()
                        .build("/BatteryTesting/BuyDetailActivity")
                        .withSerializable("UPGRADE_GOODS_CONFIG_BEAN", currentPriceBlue)
                        .navigation()
                }
            }
        }
    }

    // Above 19 V only the product matching the connected device's product name passes.
    fun checkVoltage(): Boolean {
        var motorVoltage = Bt50FirmwareCmd().readVoltage()
        // Defaults to "" rather than null. With no saved MAC or no table row, a reading above 19 V
        // therefore fails the product match.
        var productName = ""
        val mac = PreferenceStore.mmkv().getString("BLUETOOTH_MAC", "")
        if (!TextUtils.isEmpty(mac)) {
            val info = ProductMacRelationInfoTable.getInstance().queryByMac(mac)
            if (info != null) {
                productName = info.productName
            }
        }

        println("voltage = $motorVoltage")
        // The bound is strict: a reading of exactly 19.0 passes whatever the product, while 19.5
        // with a mismatched or empty product name returns false.
        if (motorVoltage > 19f) {
            if (AppConfig.product.value().equals(other = productName, ignoreCase = true)) {
                return true
            } else {
                return false
            }
        } else {
            return true
        }
    }

    companion object

}
