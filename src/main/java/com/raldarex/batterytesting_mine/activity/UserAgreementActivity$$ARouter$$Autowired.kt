/*
 * Fills a UserAgreementActivity's title and content from its launch intent's extras when the
 * activity passes itself to inject through ARouterHolder in onCreate.
 */
package com.raldarex.batterytesting_mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `UserAgreementActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)

        val targetClass = target as UserAgreementActivity
        // The current value is passed as the default and again after the elvis operator, so the
        // field keeps its value when either the key or the whole extras bundle is missing.
        targetClass.title = targetClass.intent.extras?.getString("show_title",targetClass.title)?:targetClass.title
        targetClass.content = targetClass.intent.extras?.getString("show_text",targetClass.content)?:targetClass.content

    }

}
