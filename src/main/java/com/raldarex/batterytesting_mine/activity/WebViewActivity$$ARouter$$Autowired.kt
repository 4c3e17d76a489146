/*
 * Copies the "TITLE" and "URL" extras from the launching intent into a WebViewActivity's title and
 * url fields. If the intent has no extras, or a key is missing, the field keeps the value it
 * already had.
 */
package com.raldarex.batterytesting_mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as WebViewActivity
        // When extras are null, the field is reassigned its own value. When the key is absent,
        // getString falls back to that value.
        substitute.title =
            if (substitute.intent.extras == null) substitute.title else substitute.intent
                .extras!!
                .getString("TITLE", substitute.title)
        substitute.url =
            if (substitute.intent.extras == null) substitute.url else substitute.intent
                .extras!!
                .getString("URL", substitute.url)
    }
}
