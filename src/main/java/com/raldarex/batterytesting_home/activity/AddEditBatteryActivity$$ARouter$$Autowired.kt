/*
 * Copies the two routed values from the launching Intent into AddEditBatteryActivity: the battery
 * record stored under BATTERY_INFO and the edit flag stored under IS_EDIT.
 */
package com.raldarex.batterytesting_home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.alibaba.android.arouter.launcher.ARouter

class `AddEditBatteryActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as AddEditBatteryActivity).apply {
            // A missing extra gives null, which the nullable cast accepts. A missing boolean keeps
            // the field's current value.
            batteryInfo = intent!!.getSerializableExtra(AddEditBatteryActivity.BATTERY_INFO) as BatteryInfo?
            isEdit = intent!!.getBooleanExtra(AddEditBatteryActivity.IS_EDIT, isEdit)
        }
    }
}
