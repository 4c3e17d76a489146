/*
 * Fills BuyDetailActivity.upgradeGoodsConfigBean from the UPGRADE_GOODS_CONFIG_BEAN serializable
 * extra of its intent when ARouter's inject is called on that activity.
 */
package com.raldarex.batterytesting.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBean

class `BuyDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService
            : SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A null target fails at !!, and a missing extra leaves the field null.
        val substitute = target as BuyDetailActivity?
        substitute!!.upgradeGoodsConfigBean =
            substitute.intent.getSerializableExtra("UPGRADE_GOODS_CONFIG_BEAN") as UpgradeGoodsConfigBean?
    }
}
