/*
 * Runs as the Application in Robolectric tests. It releases ARouter's and FileProvider's JVM-wide
 * statics before App.onCreate runs for the new Application. At the end of each test it closes
 * windows and drains the main looper.
 */
package com.raldarex.batterytesting

import android.os.Looper
import android.view.WindowManagerGlobal
import org.robolectric.Shadows.shadowOf
import com.alibaba.android.arouter.exception.InitException
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app under Robolectric (robolectric.properties): Robolectric makes a new Application for every test, while
 * ARouter and FileProvider keep the first one's state in statics for the whole JVM; that state is released first,
 * so that App starts for this test's Application as a process start would.
 */
class TestApp : App() {
    override fun onCreate() {
        try {
            ARouter.openDebug() // destroy() works only in debug mode, which the app runs without
            // Throws InitException when ARouter was never set up in this JVM; in that case the
            // catch block is reached and the next line is skipped.
            ARouter.getInstance().destroy()
            // Turns the private static debuggable flag back off through reflection, so the
            // openDebug call above does not carry into this test's app; null is the receiver
            // because the field is static.
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable")
                .apply { isAccessible = true }.setBoolean(null, false)
        } catch (e: InitException) {
            // the first Application of the JVM: nothing to release
        }
        // FileProvider keeps the folders of the first test's app in a static cache; each test's app has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The app's own setup runs last, after the statics are released.
        super.onCreate()
    }

    /**
     * Robolectric ends a test without closing its windows and then drops the main looper's messages, while Compose's
     * main-thread dispatcher (recomposition, state-change notices, frames) outlives the test and would wait for the
     * dropped ones ever after. The test's windows close (their compositions end) and what is queued runs first.
     */
    override fun onTerminate() {
        WindowManagerGlobal.getInstance().closeAll(null, null, null)
        // Drains what closing the windows posted, before the test's looper state is dropped.
        shadowOf(Looper.getMainLooper()).idle()
        super.onTerminate()
    }
}
