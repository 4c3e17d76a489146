/*
 * Robolectric tests of BatteryTestingExecCommandActivity running a test against
 * BatteryTesterStandIn over TesterRadio's BLE link. setUp resets the database, powers on and
 * connects the tester through the VCI service, and saves the Car battery, so every test starts
 * connected and with a current battery. The main test ticks the three checkboxes, presses start
 * and answers the questions with answer(). It then checks what the tester received, the saved row
 * and the values shown. The other tests break in with a refusal frame, a disconnect, or a voltage
 * above the limit.
 */
package com.raldarex.batterytesting_bt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.activity.BatteryReportActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo
import com.raldarex.businesslib.fragment.BaseFragment
import com.raldarex.businesslib.view.dashboardview.view.DashboardView
import config.AppConfig
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_bt.activity.BatteryTestingExecCommandActivity
import app.ble.BleScheduler
import app.bt50.Bt50PacketCodec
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import tester.BatteryTesterStandIn
import tester.TesterRadio

/** A battery test on the exec screen against the tester stand-in: result, refusal, lost link. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class BatteryTestRunTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created fresh in setUp. Tests set its voltage and result before opening the screen, and
     * afterwards read back the frames it received.
     */
    private lateinit var tester: BatteryTesterStandIn
    /**
     * Kept so that tearDown can pause, stop and destroy the activity. It stays null in tests that
     * never open the screen.
     */
    private var screen: ActivityController<BatteryTestingExecCommandActivity>? = null

    @Before
    fun setUp() {
        DbTestSupport.restart()
        tester = BatteryTesterStandIn("BT50 Tester", MAC)
        TesterRadio.powerOn(tester)
        TesterRadio.ready(app)
        VCIServiceManager.getInstance().bindVCIService(app)
        idle()
        VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)!!
            .connect(Intent().putExtra("MAC", MAC))
        idle()
        // A failed connection stops every test here, before any screen is opened.
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened)
        // Saved as the current battery after connecting, and read by the exec screen when it
        // opens.
        DbTestSupport.saveCar()
    }

    @After
    fun tearDown() {
        // The activity is destroyed before polling stops and the service is unbound.
        screen?.pause()?.stop()?.destroy()
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        BatteryTestingInfoManager.getInstance().clearBatteryInfoListener()
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Wraps idleUntil, so a condition that never holds gives up after 5 s and leaves the failure
     * to the next assertion.
     */
    private fun waitFor(condition: () -> Boolean) = DbTestSupport.idleUntil { condition() }

    private fun string(id: Int) = app.getString(id)

    private fun open(): BatteryTestingExecCommandActivity {
        screen = Robolectric.buildActivity(BatteryTestingExecCommandActivity::class.java).setup()
        idle()
        return screen!!.get()
    }

    /**
     * funcBtn1 starts the test and later becomes the report or exit button. funcBtn2 carries the
     * other answer or the cranking test.
     */
    private val BatteryTestingExecCommandActivity.start get() = findViewById<Button>(R.id.funcBtn1)
    private val BatteryTestingExecCommandActivity.second get() = findViewById<Button>(R.id.funcBtn2)

    /** The second line of the testing page: warnings, questions and failures. */
    private fun BatteryTestingExecCommandActivity.tip() = findViewById<TextView>(R.id.waitTips2Tv)

    private fun tickAndStart(activity: BatteryTestingExecCommandActivity) {
        // Start stays disabled until all three boxes are ticked. With two ticked it is still
        // disabled.
        assertFalse(activity.start.isEnabled)
        activity.findViewById<CheckBox>(R.id.cb1).performClick()
        activity.findViewById<CheckBox>(R.id.cb2).performClick()
        assertFalse(activity.start.isEnabled)
        activity.findViewById<CheckBox>(R.id.cb3).performClick()
        assertTrue(activity.start.isEnabled)
        activity.start.performClick()
        // The second tip line becoming visible shows that the test has begun and its first
        // question or message is on screen.
        waitFor { activity.tip().visibility == View.VISIBLE }
    }

    /** Answers the question on screen with the button showing the given text. */
    private fun answer(activity: BatteryTestingExecCommandActivity, text: Int, next: () -> Boolean) {
        // The screen may put an answer on either button, so this picks whichever one shows the
        // text. first throws if neither does.
        val button = listOf(activity.start, activity.second).first { it.text == string(text) }
        button.performClick()
        // next is the sign that the screen has moved on to the following step.
        waitFor(next)
    }

    @Test
    fun aTestAnswersTheQuestionsSavesTheResultAndShowsIt() {
        tester.setVoltage(12.45f)
        // These values match the saved row checked below: 540 CCA, 4.25 mΩ, 80% health, 75% charge
        // and status 1.
        tester.setBatteryResult(540, 4.25f, 80, 75, 1)
        val activity = open()

        tickAndStart(activity)
        assertEquals(string(R.string.select_before_after_charging_tips), activity.tip().text.toString())
        answer(activity, R.string.before_charging) { activity.tip().text == string(R.string.select_temperature_tips) }
        answer(activity, R.string.temperature_higher_than_0) { activity.tip().text == string(R.string.select_battery_type_tips) }
        // After the last answer the result arrives, and start turns into the report button.
        answer(activity, R.string.new_battery) { activity.start.text == string(R.string.search_report) }

        // what the tester was told: the battery's parameters, then the answers (2 = before charging, 1 = above 0, 1 = new)
        val sent = tester.received.map { it.toList() }
        // The 0x02 frame carries the battery's settings, with the CCA in two bytes, high byte
        // first: 650 shr 8 = 2 and 650 and 0xFF = 138.
        assertEquals(listOf(0x02, BatteryProperty.InCarOrOutsideCar.InCar.value, BatteryProperty.BatteryType.Agm.value,
            BatteryProperty.BatteryStandard.EN.value, 650 shr 8, 650 and 0xFF).map { it.toByte() },
            sent.first { it[0] == 0x02.toByte() })
        // Each answer goes out in its own frame. first takes the first frame with that code.
        assertEquals(listOf<Byte>(0x07, 2), sent.first { it[0] == 0x07.toByte() })
        assertEquals(listOf<Byte>(0x08, 1), sent.first { it[0] == 0x08.toByte() })
        assertEquals(listOf<Byte>(0x09, 1), sent.first { it[0] == 0x09.toByte() })

        // Queried by the current battery's key, so the saved row only counts if it was linked to
        // that battery.
        val saved = BatteryTestingInfoTable.getInstance().queryAllBySaveTimeDesc(
            DataSourceHelper.BatterySource.getCurrentBattery().batteryKey)
        assertEquals(1, saved.size)
        with(saved[0]) {
            assertEquals(12.45f, voltage, 0.001f)
            assertEquals(540, standardCCA)
            assertEquals(650, referenceStandardCCA)
            assertEquals(80, batteryHealthStatus)
            assertEquals(75, chargeStatus)
            assertEquals(4.25f, resistance, 0.001f)
            assertEquals(1, batteryStatus)
            assertEquals("Car", batteryInfo.batteryName)
        }
        assertEquals("12.45" + string(R.string.voltage_unit_V), activity.findViewById<TextView>(R.id.voltageValueTv).text.toString())
        // Capacity shows the measured 540 over the battery's rated 650.
        assertEquals("540/650", activity.findViewById<TextView>(R.id.capacityValueTv).text.toString())
        assertEquals("75%", activity.findViewById<TextView>(R.id.stateChargeValueTv).text.toString())
        assertEquals("4.25" + string(R.string.resistance_unit_m), activity.findViewById<TextView>(R.id.resistanceValueTv).text.toString())
        assertEquals(BatteryProperty.StatusTextProvider.getStandStatusText(1, activity),
            activity.findViewById<TextView>(R.id.batteryStatusTv).text.toString())
        // the gauge writes "SOH" and, below it, the percentage, whose digits (3/4 of its size tall) fit between the lines
        val gauge = activity.findViewById<DashboardView>(R.id.healthStatusChart)
        // The gauge is drawn onto a bitmap of its own size. Robolectric's canvas shadow records
        // each text call in order: event 0 is "SOH" and event 1 is the percentage.
        val canvas = Canvas(Bitmap.createBitmap(gauge.width, gauge.height, Bitmap.Config.ARGB_8888))
        gauge.draw(canvas)
        val (soh, percentage) = (0..1).map { shadowOf(canvas).getDrawnTextEvent(it) }
        // y is each text's baseline. With 40 px text, for example, the baselines must be at least
        // 30 px apart.
        assertTrue(percentage.y - soh.y >= percentage.paint.textSize * 3 / 4)
        // an in-car battery also offers the cranking test; the report button opens the combined report
        assertEquals(View.VISIBLE, activity.second.visibility)
        // Start now opens the report. Type 3 is the same combined report that BatteryReportTest
        // opens by default.
        activity.start.performClick()
        val report = shadowOf(app).nextStartedActivity
        assertEquals(BatteryReportActivity::class.java.name, report.component!!.className)
        assertEquals(3, report.getIntExtra(BatteryReportActivity.REPORT_TYPE_KEY, -1))
    }

    @Test
    fun aRefusalShowsItsMessageAndSavesNothing() {
        val activity = open()
        tickAndStart(activity)

        // the tester refuses (code 0x82) instead of waiting for the answer
        val refusal = Bt50PacketCodec.getInstance().buildFrame(0xF1.toByte(), 0x01, 0, 0x82.toByte(), byteArrayOf())
        refusal[0] = 0xAA.toByte()
        refusal[1] = 0x55
        // Sent as a notification on the tester's notify characteristic, the same path the tester's
        // replies take.
        TesterRadio.link(MAC).notify(tester.service.getCharacteristic(BatteryTesterStandIn.NOTIFY_UUID), refusal)
        waitFor { activity.tip().text == string(R.string.refusal_testing) }

        assertEquals(string(R.string.refusal_testing), activity.tip().text.toString())
        // After a refusal only exit is offered, and pressing it finishes the screen.
        assertEquals(string(R.string.exit__bt), activity.start.text.toString())
        assertEquals(View.GONE, activity.second.visibility)
        assertTrue(BatteryTestingInfoTable.getInstance().queryAllBySaveTimeDesc(
            DataSourceHelper.BatterySource.getCurrentBattery().batteryKey).isEmpty())
        activity.start.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun losingTheTesterMidTestStopsIt() {
        tester.setBatteryResult(540, 4.25f, 80, 75, 1)
        val activity = open()
        tickAndStart(activity)

        // The link drops after the test has started but before any answer, with a result already
        // set, so nothing may be saved afterwards.
        tester.disconnect()
        waitFor { activity.tip().text == string(R.string.testing_bluetooth_no_connected) }

        assertEquals(string(R.string.testing_bluetooth_no_connected), activity.tip().text.toString())
        assertEquals(string(R.string.exit__bt), activity.start.text.toString())
        assertEquals(View.GONE, activity.second.visibility)
        // The connection is reported closed in the VCI manager, not just on the screen.
        assertFalse(VCIServiceManager.getInstance().isConnectionOpened)
        assertTrue(BatteryTestingInfoTable.getInstance().queryAllBySaveTimeDesc(
            DataSourceHelper.BatterySource.getCurrentBattery().batteryKey).isEmpty())
    }

    @Test
    fun aboveNineteenVoltsOnlyTheServersProductForThisTesterMayTest() {
        tester.setVoltage(24.5f)
        // A bare BaseFragment is enough here: findProductName and checkVoltage are called
        // directly, with no view.
        val gate = BaseFragment()

        // no product name known for the tester: the tab offers the lookup instead of testing
        assertNull(gate.findProductName())
        // 24.5 V is above the limit, so with no known product the check fails.
        assertFalse(gate.checkVoltage())
        ProductMacRelationInfoTable.getInstance().update(ProductMacRelationInfo().apply {
            mac = MAC
            productName = "Another tester"
        })
        // update stores the product for the tester's MAC. Another product's name still fails the
        // check.
        assertEquals("Another tester", gate.findProductName())
        assertFalse(gate.checkVoltage())
        ProductMacRelationInfoTable.getInstance().update(ProductMacRelationInfo().apply {
            mac = MAC
            productName = AppConfig.product.value()
        })
        // Only the product named by AppConfig for this app passes above the limit.
        assertTrue(gate.checkVoltage())
    }

    companion object {
        private const val MAC = "C0:FF:EE:00:12:34"
    }
}
