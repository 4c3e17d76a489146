package bluetooth

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.ble.BleScheduler
import app.ids.ResourceIds
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import com.raldarex.bluetoothmodule.R
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.VCIState
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The scan screen (a Hilt screen) finds the tester on the air and connects to it when its row is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class ScanScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    @Test
    fun theScreenListsTheTesterAndATapConnectsIt() {
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
        TesterRadio.powerOn(BatteryTesterStandIn("BT50 Tester", "C0:FF:EE:00:56:78"))
        TesterRadio.ready(app)
        VCIServiceManager.getInstance().bindVCIService(app)
        idle()

        val controller = Robolectric.buildActivity(BluetoothLeActivity::class.java).setup()
        val screen = controller.get()
        val list = screen.findViewById<ListView>(R.id.bluetooth_list)
        waitUntil { idle(); !list.adapter.isEmpty } // the scan reports its devices from a background thread
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("BT50 Tester", row.findViewById<TextView>(ResourceIds.device_name).text.toString())

        row.findViewById<TextView>(ResourceIds.connectTv).performClick()
        idle()
        assertEquals(VCIState.Opened, VCIServiceManager.getInstance().connectionState)
        assertEquals("C0:FF:EE:00:56:78", PreferenceStore.getInstance().getString("BLUETOOTH_MAC", ""))

        // Searching again while connected, the tester heard once more: still one row.
        TesterRadio.advertise(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:56:78"), "BT50 Tester",
            BatteryTesterStandIn.SERVICE_UUID)
        waitUntil { screen.timer == null } // the tap's stop of the first scan has run
        screen.findViewById<View>(R.id.searchDevBtn).performClick()
        waitUntil { screen.timer != null } // the new scan has reported every device
        idle()
        assertEquals(1, list.adapter.count)

        // Closed, the screen hears no later scan: a second tester that the next scan screen lists is not added to it.
        controller.pause().stop().destroy()
        TesterRadio.powerOn(BatteryTesterStandIn("BT50 Other", "C0:FF:EE:00:56:79"))
        val nextList = Robolectric.buildActivity(BluetoothLeActivity::class.java).setup().get()
            .findViewById<ListView>(R.id.bluetooth_list)
        waitUntil { idle(); nextList.adapter.count == 2 }
        idle()
        assertEquals(1, list.adapter.count)
    }
}
