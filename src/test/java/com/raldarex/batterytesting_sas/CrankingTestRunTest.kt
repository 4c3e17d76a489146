/*
 * Drives CrankingTestExecCommandActivity through whole cranking tests over a Bluetooth LE link to
 * a BatteryTesterStandIn. setUp powers the tester, binds the VCI service, connects by MAC and
 * saves a car, so the screen has a current battery. Each test opens the screen and goes through
 * tickAndStart to reach the engine question. It then answers the question, leaves it unanswered or
 * drops the link, and checks the tip line, the two buttons, any dialog and what
 * StartTestingInfoTable saved. Time moves only when the main looper is idled; advanceUntil also
 * sleeps for real so the link's own threads can deliver frames between steps.
 */
package com.raldarex.batterytesting_sas

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.activity.BatteryReportActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_sas.activity.CrankingTestExecCommandActivity
import app.ble.BleScheduler
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore
import tester.BatteryTesterStandIn
import tester.TesterRadio
import java.time.Duration

/** A cranking test on its exec screen against the tester stand-in: result, no engine, no answer, lost link. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class, RealSleepSystemClock::class])
class CrankingTestRunTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var tester: BatteryTesterStandIn
    /**
     * Null until open runs, so tearDown tears the screen down only when a test opened it.
     */
    private var screen: ActivityController<CrankingTestExecCommandActivity>? = null

    @Before
    fun setUp() {
        // Each test starts on a restarted database; the checks that saved() is empty rely on no
        // records being left from an earlier test.
        DbTestSupport.restart()
        tester = BatteryTesterStandIn("BT50 Tester", MAC)
        // The tester is powered on under MAC before the service binds, so the connect below has a
        // device at that address.
        TesterRadio.powerOn(tester)
        TesterRadio.ready(app)
        VCIServiceManager.getInstance().bindVCIService(app)
        // Lets the bind finish on the main looper before the device is looked up.
        idle()
        // The device is found by its communication type and connected through the "MAC" extra; !!
        // fails the setup at once if no such device is there.
        VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)!!
            .connect(Intent().putExtra("MAC", MAC))
        idle()
        // Every test starts with an open link; losingTheTesterMidTestStopsIt then checks that it
        // closes.
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened)
        // saveCar makes the current battery that saved() queries by key; the first test expects
        // its name to be "Car".
        DbTestSupport.saveCar()
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        // Stops polling, unbinds the service, drops the managers' listeners and empties the stored
        // MAC, so no state from this test reaches the next one.
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        StartTestingInfoManager.getInstance().clearStartTestingInfoListener()
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Delegates to DbTestSupport.idleUntil; used where the screen reacts without a timed delay,
     * unlike advanceUntil.
     */
    private fun waitFor(condition: () -> Boolean) = DbTestSupport.idleUntil { condition() }

    private fun string(id: Int) = app.getString(id)

    private fun open(): CrankingTestExecCommandActivity {
        screen = Robolectric.buildActivity(CrankingTestExecCommandActivity::class.java).setup()
        idle()
        return screen!!.get()
    }

    /**
     * Looked up on every use, because the screen keeps changing these buttons' text and
     * visibility: first is start, then yes, then report or exit.
     */
    private val CrankingTestExecCommandActivity.first get() = findViewById<Button>(R.id.funcBtn1)
    private val CrankingTestExecCommandActivity.second get() = findViewById<Button>(R.id.funcBtn2)

    /** The car-start page's prompt and failure line. */
    private fun CrankingTestExecCommandActivity.tip() = findViewById<TextView>(R.id.tipsTv)

    /**
     * Records for the current battery, newest first, so records[0] is the one just saved.
     */
    private fun saved() = StartTestingInfoTable.getInstance().queryAllBySaveTimeDesc(
        DataSourceHelper.BatterySource.getCurrentBattery().batteryKey)

    /** Ticks the preparation box, starts, and waits for the tester's "start the engine" question. */
    private fun tickAndStart(activity: CrankingTestExecCommandActivity) {
        // The start button stays disabled until the preparation box is ticked.
        assertFalse(activity.first.isEnabled)
        activity.findViewById<CheckBox>(R.id.cb1).performClick()
        assertTrue(activity.first.isEnabled)
        activity.first.performClick()
        // The start is taken as answered once the first button shows the "yes" of the engine
        // question.
        waitFor { activity.first.visibility == View.VISIBLE && activity.first.text == string(R.string.make_sure_to_turn_on_the_engine_yes) }
        assertEquals(string(R.string.make_sure_to_turn_on_the_engine), activity.tip().text.toString())
        assertEquals(string(R.string.make_sure_to_turn_on_the_engine_no), activity.second.text.toString())
    }

    /**
     * Moves the main looper's clock on in steps of 100 ms until the condition holds, giving the tester link's
     * threads (which read its frames every 20 ms) real time between the steps.
     */
    private fun advanceUntil(maxMillis: Long, condition: () -> Boolean) {
        var waited = 0L
        while (!condition() && waited < maxMillis) {
            idleFor(100)
            waited += 100
            // maxMillis counts looper time, not wall time: 30 000 allows at most 300 steps, each
            // followed by a 20 ms real sleep, so about 6 s of real waiting. Without the real sleep
            // the clock would jump ahead before any frame arrived, because RealSleepSystemClock
            // keeps the link threads' sleeps real.
            Thread.sleep(20)
        }
    }

    /** Yes, the engine turns: the tester sends its samples and result, which the screen takes 7.2 s later. */
    private fun engineStarted(activity: CrankingTestExecCommandActivity, shown: () -> Boolean) {
        activity.first.performClick()
        // 30 s of looper time covers the 7.2 s result delay with room to spare.
        advanceUntil(30_000, shown)
    }

    @Test
    fun aCrankingTestSavesTheResultWithItsSamplesAndDrawsThem() {
        // Fourteen readings whose lowest, 8.74, is at index 4 with nine readings after it.
        val samples = listOf(12.52f, 12.5f, 11.1f, 9.62f, 8.74f, 9.05f, 9.8f, 10.9f, 11.85f, 12.3f, 12.46f, 12.5f, 12.51f, 12.5f)
        // The tester will report these samples, a cranking time of 1.25 and result 1.
        tester.setCranking(samples, 1.25f, 1)
        val activity = open()
        tickAndStart(activity)
        engineStarted(activity) { activity.first.text == string(R.string.search_report) }

        val records = saved()
        assertEquals(1, records.size)
        val record = records[0]
        // The saved average is the mean rounded to two decimals: the readings sum to 158.35, the
        // mean is 11.3107, Math.round gives 1131, and 1131 / 100f is 11.31.
        assertEquals(Math.round(samples.sum() / samples.size * 100) / 100f, record.startAverageVoltage, 0.001f)
        assertEquals(1.25f, record.startTime, 0.001f)
        assertEquals(1, record.startTestResult)
        assertEquals("Car", record.batteryInfo.batteryName)
        // every reading taken during the test is kept as "volts&&millis": the tester's cranking samples in their order
        val readings = record.startAverageVoltages.split(",").filter { it.isNotEmpty() }.map { it.substringBefore("&&").toFloat() }
        // The saved string can hold readings from before and after cranking, so the check only
        // asks that the samples appear as one unbroken run in their order. On failure the message
        // shows the parsed list.
        assertTrue(readings.toString(), java.util.Collections.indexOfSubList(readings, samples) >= 0)

        // the result page: its date, lowest cranking voltage, cranking time, result, and the chart of the saved samples
        val points = record.startAverageVoltageFloats
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd").format(record.saveTime),
            activity.findViewById<TextView>(R.id.saveTimeTv).text.toString())
        // The lowest of the samples is shown with the voltage unit.
        assertEquals("8.74" + string(R.string.voltage_unit_V), activity.findViewById<TextView>(R.id.voltageValueTv).text.toString())
        assertEquals("1.25", activity.findViewById<TextView>(R.id.startTimeValueTv).text.toString())
        assertEquals(BatteryProperty.StatusTextProvider.getStartStatusText(1, activity),
            activity.findViewById<TextView>(R.id.batteryStatusTv).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.batteryStatusTv).isShown)
        // The chart's y values must be exactly the parsed points, in the same order.
        assertEquals(points, activity.findViewById<LineChart>(R.id.startingVoltageChart).entries.map { it.y })
        assertTrue(points.contains(8.74f))

        // an in-car battery also offers the charging test; the report button opens the combined report
        assertEquals(string(R.string.search_report), activity.first.text.toString())
        assertEquals(View.VISIBLE, activity.second.visibility)
        assertEquals(string(R.string.table_title_charging_test_bt), activity.second.text.toString())
        activity.first.performClick()
        val report = shadowOf(app).nextStartedActivity
        assertEquals(BatteryReportActivity::class.java.name, report.component!!.className)
        // The default of -1 makes a missing REPORT_TYPE_KEY extra fail the check rather than pass
        // it.
        assertEquals(3, report.getIntExtra(BatteryReportActivity.REPORT_TYPE_KEY, -1))
    }

    @Test
    fun resultTwoIsShownNotSavedAndOffersARetest() {
        // Result 2 with a cranking time of 0.4; here the screen shows the result and a dialog
        // instead of saving.
        tester.setCranking(listOf(12.5f, 12.4f, 11.9f, 11.8f, 12.2f, 12.4f), 0.4f, 2)
        val activity = open()
        tickAndStart(activity)
        engineStarted(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(saved().isEmpty())
        assertEquals("0.4", activity.findViewById<TextView>(R.id.startTimeValueTv).text.toString())
        assertEquals(BatteryProperty.StatusTextProvider.getStartStatusText(2, activity),
            activity.findViewById<TextView>(R.id.batteryStatusTv).text.toString())
        // the no-engine dialog can't be cancelled; retest closes this screen and opens a new one
        val dialog = ShadowDialog.getLatestDialog()
        // Back and outside touches cannot dismiss the dialog, so its retest or exit choice is the
        // only way out.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.retestCl).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
        // Retest starts a fresh exec screen after finishing this one.
        assertEquals(CrankingTestExecCommandActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun noResultWithinTheCountdownFailsTheTest() {
        val activity = open()
        tickAndStart(activity)

        // the engine question stays unanswered: after 60 s the screen gives up
        idleFor(59_000)
        assertEquals(string(R.string.make_sure_to_turn_on_the_engine), activity.tip().text.toString())
        // Steps through the last seconds 100 ms at a time; 3 s past 59 s is enough to cross the 60
        // s limit.
        advanceUntil(3_000) { activity.tip().text == string(R.string.test_failed_retry) }

        assertEquals(string(R.string.test_failed_retry), activity.tip().text.toString())
        assertEquals(string(R.string.exit__bt), activity.first.text.toString())
        assertEquals(View.GONE, activity.second.visibility)
        assertTrue(saved().isEmpty())
        activity.first.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun losingTheTesterMidTestStopsIt() {
        val activity = open()
        tickAndStart(activity)

        // Drops the link while the engine question is still open.
        tester.disconnect()
        waitFor { activity.tip().text == string(R.string.testing_bluetooth_no_connected) }

        assertEquals(string(R.string.testing_bluetooth_no_connected), activity.tip().text.toString())
        assertEquals(string(R.string.exit__bt), activity.first.text.toString())
        assertEquals(View.GONE, activity.second.visibility)
        // The manager also sees the connection closed.
        assertFalse(VCIServiceManager.getInstance().isConnectionOpened)
        assertTrue(saved().isEmpty())
    }

    @Test
    fun noEngineStopsTheTestAndItsDialogExits() {
        val activity = open()
        tickAndStart(activity)

        // "No": the test stops (the tester is asked for its status, then the link is closed) and the dialog opens
        val asked = tester.received.count { it[0] == 0x10.toByte() }
        activity.second.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(tester.received.count { it[0] == 0x10.toByte() } > asked)
        // No frame beginning with 0x0B was sent at any point in this run.
        assertTrue(tester.received.none { it[0] == 0x0B.toByte() })
        val dialog = ShadowDialog.getLatestDialog()
        // Exit closes the dialog and finishes the screen without starting another activity, unlike
        // retest.
        dialog.findViewById<View>(R.id.exitCl).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    companion object {
        private const val MAC = "C0:FF:EE:00:12:34"
    }
}
