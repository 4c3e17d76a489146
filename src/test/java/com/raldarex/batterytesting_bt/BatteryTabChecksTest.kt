/*
 * Robolectric tests of the start button on MainActivity's battery-test tab. Each test adds one
 * more precondition than the one before: a saved battery, then Bluetooth on, then a connected
 * tester. Each then checks which screen the press opens. pressStart empties every intent the main
 * screen started on its own, so the next started intent is the one the button caused.
 * connectTester carries the BLE traffic through TesterRadio and TesterGattShadow. setUp and
 * tearDown clear the VCI service, the stored BLUETOOTH_MAC and BLE polling, so no test inherits a
 * connection.
 */
package com.raldarex.batterytesting_bt

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.ble.BleScheduler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting_bt.activity.BatteryTestingExecCommandActivity
import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragment
import com.raldarex.batterytesting_home.activity.AddEditBatteryActivity
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import com.raldarex.vci.VCIService
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The battery-test tab's start button: its checks in the code's order, each one opening its own screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class BatteryTabChecksTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // a VCI service left bound by an earlier test class would read as a connected tester
        VCIServiceManager.setService(VCIServiceManager.getInstance(), null)
        // The database is reset after the VCI service is cleared, so each test starts with neither
        // a battery nor a tester.
        DbTestSupport.restart()
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    @After
    fun tearDown() {
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        // Stops BleScheduler polling, which is held statically and would otherwise keep running
        // into the next test.
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
        VCIServiceManager.setService(VCIServiceManager.getInstance(), null)
        // Cleared in both setUp and tearDown, so each test starts with an empty stored MAC
        // whatever an earlier test left.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    private fun idle() { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Grants the newer Bluetooth permissions together with the location permissions that older
     * Android versions need for scanning, so the permission check passes on any SDK level.
     */
    private fun grantBluetooth() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    private fun connectTester(volts: Float) {
        grantBluetooth()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Powers on a BatteryTesterStandIn reporting the given voltage under MAC, so the BLE
        // connect below finds it.
        TesterRadio.powerOn(BatteryTesterStandIn("BT50 Tester", MAC).apply { setVoltage(volts) })
        val service = Robolectric.buildService(VCIService::class.java).create().get()
        // The binder must be registered before bindVCIService is called, so that binding is
        // answered by the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VCIService::class.java), service.onBind(null))
        VCIServiceManager.getInstance().bindVCIService(app)
        // Idling lets the bind callback run before getDevice is asked for the BLE device.
        idle()
        VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)!!.connect(Intent().putExtra("MAC", MAC))
        idle()
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened)
    }

    /** Opens the main screen on the battery-test tab, forgets whatever it started on its own, and presses start. */
    private fun pressStart(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The tab is switched through the event bus. The single() call below fails unless this
        // leaves the battery-test fragment in place.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(1)
        idle()
        // Both the application's and the activity's queues of started intents are emptied, since
        // screens may be started from either context.
        while (shadowOf(app).nextStartedActivity != null) Unit
        while (shadowOf(main).nextStartedActivity != null) Unit
        val tab = main.supportFragmentManager.fragments.filterIsInstance<BatteryTestingFragment>().single()
        tab.requireView().findViewById<TextView>(R.id.batteryTestBtn).performClick()
        idle()
        return main
    }

    /**
     * Checks the application's queue first, then the activity's. Each call removes the intent it
     * returns, so a second call sees the next one.
     */
    private fun started(main: MainActivity): Intent? = shadowOf(app).nextStartedActivity ?: shadowOf(main).nextStartedActivity

    @Test
    fun withNoCurrentBatteryStartOpensTheAddBatteryScreen() {
        val main = pressStart()
        // With no saved battery the first check already fails, so no Bluetooth setup is needed.
        assertEquals(AddEditBatteryActivity::class.java.name, started(main)?.component?.className)
    }

    @Test
    fun withABatteryAndBluetoothOffStartAsksToTurnBluetoothOn() {
        DbTestSupport.saveCar()
        grantBluetooth()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val main = pressStart()
        val request = started(main)
        // The enable request is the only intent started. The null that follows shows the scan
        // screen was not opened along with it.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request?.action)
        assertNull(started(main))
    }

    @Test
    fun withBluetoothOnAndNoTesterStartOpensTheScanScreen() {
        DbTestSupport.saveCar()
        grantBluetooth()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // setUp cleared the VCI service, so the connection check fails and the scan screen opens.
        assertFalse(VCIServiceManager.getInstance().isConnectionOpened)
        val main = pressStart()
        assertEquals(BluetoothLeActivity::class.java.name, started(main)?.component?.className)
    }

    @Test
    fun withATesterConnectedAtTwelveVoltsStartOpensTheTest() {
        DbTestSupport.saveCar()
        // 12.6 V is below the 19 V limit, above which only this app's product may test, so no
        // product check applies.
        connectTester(12.6f)
        val main = pressStart()
        assertEquals(BatteryTestingExecCommandActivity::class.java.name, started(main)?.component?.className)
    }

    companion object {
        private const val MAC = "C0:FF:EE:00:56:78"
    }
}
