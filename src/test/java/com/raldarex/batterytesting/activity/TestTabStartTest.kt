/*
 * Checks that the start buttons on the cranking and charging tabs open their test screens once a
 * tester is connected at 12.6 V and an in-car battery is current. Each run binds the VCI service,
 * connects the tester over Bluetooth LE by MAC, saves a car, and opens the main screen on the tab.
 * It empties both queues of started activities and clicks start, so the screen reported is the one
 * the click opened. Teardown unbinds the service, clears the held service and the remembered MAC,
 * so the next test class starts disconnected.
 */
package com.raldarex.batterytesting.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ble.BleScheduler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import androidx.fragment.app.Fragment
import com.raldarex.batterytesting_chargingtest.activity.ChargingTestExecCommandActivity2
import com.raldarex.batterytesting_chargingtest.fragment.ChargingTestFragment
import com.raldarex.batterytesting_sas.activity.CrankingTestExecCommandActivity
import com.raldarex.batterytesting_sas.fragment.CrankingTestFragment
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import tester.BatteryTesterStandIn
import tester.TesterRadio

/** The cranking and charging tabs of the main screen: with a tester connected at 12 V and an in-car battery, start opens the test through its route. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class TestTabStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // a VCI service left bound by an earlier test class would read as a connected tester
        VCIServiceManager.setService(VCIServiceManager.getInstance(), null)
        // The database is restarted after the held service is cleared, so nothing can read a
        // connection while the data is being reset.
        DbTestSupport.restart()
        // The flag is set false before any screen opens.
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
    }

    @After
    fun tearDown() {
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        // Stops polling before unbinding, and the held service is cleared even after unbinding so
        // no connection state carries over.
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
        VCIServiceManager.setService(VCIServiceManager.getInstance(), null)
        // Forgets the address that the connection remembered.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    /**
     * Runs every main-looper task due now, without advancing the clock.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idle() }

    private fun connectTester(volts: Float) {
        // Powers on a tester at [MAC] reporting [volts]; the tabs are then started with 12.6 V.
        TesterRadio.powerOn(BatteryTesterStandIn("BT50 Tester", MAC).apply { setVoltage(volts) })
        TesterRadio.ready(app)
        // Binding completes on the main looper, so the idle is needed before the device can be
        // asked for.
        VCIServiceManager.getInstance().bindVCIService(app)
        idle()
        // The !! fails if the bound service offers no Bluetooth LE device; the MAC is passed as
        // the "MAC" extra.
        VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)!!.connect(Intent().putExtra("MAC", MAC))
        idle()
        // Fails here rather than at the click if the connection never opened.
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened)
    }

    /** Starts from tab [position] of the main screen, where [page] shows, and returns the screen it opened. */
    private fun startFromTab(position: Int, page: Class<out Fragment>, button: Int): String? {
        connectTester(12.6f)
        // The car is saved after connecting and before the screen opens, so it is current when the
        // tabs are built.
        DbTestSupport.saveCar()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(position)
        idle()
        // Each read takes one started activity off the queue; both queues are drained so that only
        // activities started by the click remain.
        while (shadowOf(app).nextStartedActivity != null) Unit
        while (shadowOf(main).nextStartedActivity != null) Unit
        val tab = main.supportFragmentManager.fragments.single { page.isInstance(it) }
        tab.requireView().findViewById<View>(button).performClick()
        idle()
        // The route may start the screen from the application or from the activity, so both queues
        // are checked, the application's first.
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        return started?.component?.className
    }

    @Test
    fun startOpensTheCrankingTestThroughItsRoute() {
        // Tab 2 is the cranking tab, with its start-and-stop button.
        assertEquals(CrankingTestExecCommandActivity::class.java.name,
            startFromTab(2, CrankingTestFragment::class.java, R.id.startAndStopBtn))
    }

    @Test
    fun startOpensTheChargingTestThroughItsRoute() {
        // Tab 3 is the charging tab, with its own start button.
        assertEquals(ChargingTestExecCommandActivity2::class.java.name,
            startFromTab(3, ChargingTestFragment::class.java, R.id.chargingTestBtn))
    }

    companion object {
        private const val MAC = "C0:FF:EE:00:56:78"
    }
}
