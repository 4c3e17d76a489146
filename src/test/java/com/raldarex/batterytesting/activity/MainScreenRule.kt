/*
 * Gives each main-screen test a fresh database before it starts. After the test, it stops the
 * screen's Bluetooth polling and unbinds its VCI service, so neither outlives the test.
 */
package com.raldarex.batterytesting.activity

import app.ble.BleScheduler
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.vci.VCIServiceManager
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Around a test that opens the main screen: before it, the test's own database; after it, the screen's Bluetooth
 * polling stopped and its VCI service unbound.
 */
class MainScreenRule : ExternalResource() {
    override fun before() {
        DbTestSupport.restart()
    }

    override fun after() {
        // Polling is stopped first so that no scheduled poll runs against a service that is being
        // unbound.
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(RuntimeEnvironment.getApplication())
    }
}
