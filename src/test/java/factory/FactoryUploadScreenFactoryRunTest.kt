/*
 * Drives the factory station's upload screen under Robolectric against the test server that the
 * inherited api reaches. setUp resets the database and the stored factory order number, product
 * name and their two switches, so no value saved by an earlier test can fill the form. Each test
 * builds the screen with station(), fills its three fields through fill(), and then reads either
 * the result line or the server's record for the MAC. tearDown cancels the BLE polling and unbinds
 * the VCI service, so neither outlives the test that started it.
 */
package factory

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.ble.BleScheduler
import app.ids.ResourceIds
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.businesslib.other.ProductRepository
import com.raldarex.bluetoothmodule.activity.BluetoothLeFactoryActivity
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.VCIState
import kotlinx.coroutines.runBlocking
import network.ServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * The factory station's upload form against the server stand-in, and its scan list's rows. Runs in Maven's factory-run
 * execution, on the factory resources (FactoryRunTest).
 */
@RunWith(RobolectricTestRunner::class)
class FactoryUploadScreenFactoryRunTest : ServerTest() {
    /**
     * A getter rather than a stored field, so every use reads the application of the current
     * test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DbTestSupport.restart()
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
        // Blank strings and false switches put the screen back to its empty state before every
        // test.
        PreferenceStore.store().putString("KEY_BT60_FACTORY_ORDERNUMBER_ET", "")
        PreferenceStore.store().putString("KEY_BT60_FACTORY_PRODUCTNAME_ET", "")
        PreferenceStore.store().putBoolean("KEY_BT60_FACTORY_ORDER_NUMBER_SWITCH", false)
        PreferenceStore.store().putBoolean("KEY_BT60_FACTORY_PRODUCT_NAME_SWITCH", false)
    }

    @After
    fun tearDown() {
        // Polling is cancelled before the service is unbound, so no scheduled poll runs against a
        // released binding.
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
    }

    /**
     * Runs every task already queued on the paused main looper, without moving its clock.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idle() }

    private fun station(): BluetoothLeFactoryActivity {
        // setup() takes the activity through create, start, resume and first layout; the idle that
        // follows runs the work those callbacks posted.
        val screen = Robolectric.buildActivity(BluetoothLeFactoryActivity::class.java).setup().get()
        idle()
        return screen
    }

    /**
     * Sets the fields directly, the way a typist would leave them, before the upload button reads
     * them.
     */
    private fun BluetoothLeFactoryActivity.fill(order: String, product: String, mac: String) {
        findViewById<EditText>(R.id.orderNumberEt).setText(order)
        findViewById<EditText>(R.id.productNameEt).setText(product)
        findViewById<EditText>(R.id.macEt).setText(mac)
    }

    /**
     * Blocks on the repository's suspend call; data is null when the server holds no product for
     * the MAC, which is how the refusal test shows that nothing was sent.
     */
    private fun recordFor(mac: String) = runBlocking { ProductRepository(api).fetchProductByMac(mac) }.data

    @Test
    fun anEmptyOrderNumberIsRefusedInRedAndNothingIsSent() {
        val screen = station()
        screen.fill("", "BT60", MAC)
        screen.findViewById<Button>(R.id.uploadBtn).performClick()
        idle()
        val result = screen.findViewById<TextView>(R.id.uploadResultTv)
        // The refusal is both the exact message and the red text colour.
        assertEquals("订单号不能为空！！！", result.text.toString())
        assertEquals(app.getColor(R.color.color_red), result.currentTextColor)
        // The pause gives a send started on another thread time to reach the server before the
        // lookup; without it a late upload could still pass the null check.
        Thread.sleep(200); idle()
        assertNull(recordFor(MAC))
    }

    @Test
    fun aFullUploadShowsSuccessAndTheServerHoldsTheRecord() {
        val screen = station()
        screen.fill("SO-2024-9", "BT60", MAC)
        screen.findViewById<Button>(R.id.uploadBtn).performClick()
        val result = screen.findViewById<TextView>(R.id.uploadResultTv)
        // The upload answers asynchronously, so the test polls until the result line has text
        // instead of idling only once.
        idleUntil { result.text.isNotEmpty() }
        assertEquals("上传成功。", result.text.toString())
        assertEquals(app.getColor(R.color.color_green_45), result.currentTextColor)
        // The record's goods name is the product field typed above, so the whole form reached the
        // server.
        assertEquals("BT60", recordFor(MAC)!!.goodsName)
    }

    @Test
    @Config(shadows = [TesterRadio.TesterGattShadow::class])
    fun aRowsSelectTakesItsMacForTheUploadAndItsConnectLinksTheTester() {
        // The tester powered on here advertises under MAC, and the Gatt shadow from @Config
        // answers the connection that the row's connect starts.
        TesterRadio.powerOn(BatteryTesterStandIn("BT60 Tester", MAC))
        TesterRadio.ready(app)
        val screen = station()
        val list = screen.findViewById<ListView>(R.id.bluetooth_list)
        idleUntil { !list.adapter.isEmpty } // the scan reports from a background thread
        // Builds a fresh row view from the adapter, which is bound to the first scanned tester.
        val row = list.adapter.getView(0, null, list)
        // Tapping the row's state view copies that tester's MAC into the form's MAC field.
        row.findViewById<TextView>(ResourceIds.device_state).performClick()
        assertEquals(MAC, screen.findViewById<EditText>(R.id.macEt).text.toString())

        row.findViewById<TextView>(ResourceIds.connectTv).performClick()
        // The service must report Opened first; the row re-binds only after that, so a new view is
        // fetched on every poll, since the old one keeps its earlier label.
        idleUntil { VCIServiceManager.getInstance().connectionState == VCIState.Opened }
        idleUntil { list.adapter.getView(0, null, list).findViewById<TextView>(ResourceIds.connectTv).text.toString() == "Disconnect" }
    }

    companion object {
        /**
         * One value serves as both the tester's advertised address and the MAC typed into the
         * form, so the checks can match them.
         */
        private const val MAC = "C0:FF:EE:00:9A:BC"
    }
}
