/*
 * Puts three BT50 testers on the air, remembers the third by address and opens the scan screen.
 * The list's rows are read through its adapter as "name label" strings, and
 * DbTestSupport.idleUntil waits while the scan reports from a background thread. The remembered
 * tester's row must come first; tapping another tester's label connects it, after which that row
 * offers Disconnect and the others still offer Connect.
 */
package bluetooth

import android.widget.ListView
import android.widget.TextView
import app.ble.BleScheduler
import app.ids.ResourceIds
import com.raldarex.bluetoothmodule.R
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.vci.VCIServiceManager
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

/** The scan screen's list with several testers on the air: the order of the rows and what each row offers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class ScanListTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
    }

    /**
     * Builds each row with no recycled view and joins the name to the connect label, giving for
     * example "BT50 2 Disconnect".
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map {
        val row = list.adapter.getView(it, null, list)
        row.findViewById<TextView>(ResourceIds.device_name).text.toString() + " " +
            row.findViewById<TextView>(ResourceIds.connectTv).text.toString()
    }

    @Test
    fun theRememberedTesterComesFirstAndATappedOneOnceConnectedOffersToDisconnect() {
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "C0:FF:EE:00:00:03")
        // Names "BT50 1" to "BT50 3" with addresses ending 00:01 to 00:03, so "BT50 3" carries the
        // remembered address.
        for (n in 1..3) TesterRadio.powerOn(BatteryTesterStandIn("BT50 $n", "C0:FF:EE:00:00:0$n"))
        TesterRadio.ready(app)
        val list = Robolectric.buildActivity(BluetoothLeActivity::class.java).setup().get()
            .findViewById<ListView>(R.id.bluetooth_list)
        DbTestSupport.idleUntil { list.adapter.count == 3 } // the scan reports from a background thread
        assertEquals("BT50 3 Connect", rows(list)[0])

        // The row is found by its text, since only the first row's place is fixed.
        list.adapter.getView(rows(list).indexOf("BT50 2 Connect"), null, list)
            .findViewById<TextView>(ResourceIds.connectTv).performClick()
        DbTestSupport.idleUntil { "BT50 2 Disconnect" in rows(list) }
        // Compared as a set, because only the first row's position is asserted.
        assertEquals(setOf("BT50 3 Connect", "BT50 1 Connect", "BT50 2 Disconnect"), rows(list).toSet())
    }
}
