package com.raldarex.batterytesting

import com.alibaba.android.arouter.launcher.ARouter
import org.junit.rules.ExternalResource

/**
 * ARouter keeps the first Application in statics for the whole JVM, while Robolectric makes a new Application for
 * every test: after each test the router is released, so that the next test's App initializes it anew.
 */
class AppRouterRule : ExternalResource() {
    override fun after() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }
}
