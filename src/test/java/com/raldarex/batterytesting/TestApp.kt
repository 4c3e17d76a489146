package com.raldarex.batterytesting

import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app under Robolectric (robolectric.properties): Robolectric makes a new Application for every test, while
 * ARouter keeps the first one in statics for the whole JVM; the router is released first, so that App sets it up
 * for this test's Application as a process start would.
 */
class TestApp : App() {
    override fun onCreate() {
        try {
            ARouter.openDebug() // destroy() works only in debug mode, which the app runs without
            ARouter.getInstance().destroy()
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable")
                .apply { isAccessible = true }.setBoolean(null, false)
        } catch (e: InitException) {
            // the first Application of the JVM: nothing to release
        }
        super.onCreate()
    }
}
