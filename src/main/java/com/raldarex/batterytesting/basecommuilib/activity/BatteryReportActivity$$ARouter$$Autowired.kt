/*
 * Copies BatteryReportActivity's reportType and reportId from its launching Intent when ARouter
 * injection runs. A missing extra keeps the field's current value, which starts at -1. The keys
 * match the activity's REPORT_TYPE_KEY and REPORT_ID_KEY constants.
 */
package com.raldarex.batterytesting.basecommuilib.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `BatteryReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // A target of any other class throws ClassCastException here.
        val substitute = target as BatteryReportActivity

        substitute.reportType = substitute.intent.getIntExtra(
            "REPORT_TYPE_KEY",
            substitute.reportType
        )

        substitute.reportId = substitute.intent.getLongExtra(
            "REPORT_ID_KEY",
            substitute.reportId
        )
    }
}
