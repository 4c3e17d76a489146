/*
 * Checks the charging test's step screen, ChargingTestExecCommandActivity2, against a
 * BatteryTesterStandIn reached through the TesterGattShadow. setUp runs in a fixed order: it
 * powers the tester on, readies the radio, binds the VCI service, idles so the binding lands,
 * connects the Bluetooth LE device by MAC and saves a car. Each run test then presses the "next"
 * button page by page. The helper waits on hold pages until the tester has been read
 * SAMPLES_PER_HOLD more times, then the test checks the ChargingTestInfo saved for the car and the
 * result page. tearDown closes the screen, stops polling, unbinds the service, clears the manager
 * listeners and the stored MAC, so each test starts unconnected. One test calls judge directly;
 * another checks the history rows on MainActivity's charging tab.
 */
package com.raldarex.batterytesting_chargingtest

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ble.BleScheduler
import app.res2.PageFragmentAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.manager.ChargingTestingInfoManager
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting_chargingtest.activity.ChargingCommandExecutor
import com.raldarex.batterytesting_chargingtest.activity.ChargingTestExecCommandActivity2
import com.raldarex.batterytesting_chargingtest.fragment.ChargingTestFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import tester.BatteryTesterStandIn
import tester.TesterRadio
import java.time.Duration

/** The charging test's step screen against the tester stand-in: a run, a lost tester, the verdict; the history's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class ChargingTestRunTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var tester: BatteryTesterStandIn
    private lateinit var car: BatteryInfo
    /**
     * Nullable because some tests never open the step screen; tearDown skips closing it then.
     */
    private var screen: ActivityController<ChargingTestExecCommandActivity2>? = null

    @Before
    fun setUp() {
        DbTestSupport.restart()
        tester = BatteryTesterStandIn("BT50 Tester", MAC)
        TesterRadio.powerOn(tester)
        TesterRadio.ready(app)
        VCIServiceManager.getInstance().bindVCIService(app)
        // The binding completes on the main looper, and getDevice is used only after it. The !!
        // fails the setup if no Bluetooth LE device is registered.
        idle()
        VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)!!
            .connect(Intent().putExtra("MAC", MAC))
        idle()
        // Every test starts with the connection open, so a failure here is a setup failure and not
        // a failure of the step screen.
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened)
        car = DbTestSupport.saveCar()
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        ChargingTestingInfoManager.getInstance().clearChargingTestingInfoListener()
        // Clears the MAC that connecting stored, so the next test does not begin with a remembered
        // tester.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun string(id: Int) = app.getString(id)

    private fun open(): ChargingTestExecCommandActivity2 {
        screen = Robolectric.buildActivity(ChargingTestExecCommandActivity2::class.java).setup()
        idle()
        return screen!!.get()
    }

    /**
     * The same button takes every step and, once the run is over, shows the completed title.
     */
    private val ChargingTestExecCommandActivity2.next get() = findViewById<Button>(R.id.funcBtn1)

    /**
     * The car's saved tests, newest save time first.
     */
    private fun saved() = ChargingTestingInfoTable.getInstance().queryAllBySaveTimeDesc(car.batteryKey)

    /** "Next step", then (on a hold page) wait until the tester has been read as often as a hold reads it. */
    private fun next(activity: ChargingTestExecCommandActivity2, holdPage: Boolean = false) {
        // Counts readings from before the click. A hold page is done once SAMPLES_PER_HOLD more
        // have arrived, so the next click cannot start before the hold's readings are taken.
        val before = tester.voltageRequests
        activity.next.performClick()
        idle()
        if (holdPage) {
            DbTestSupport.idleUntil { tester.voltageRequests >= before + ChargingCommandExecutor.SAMPLES_PER_HOLD }
        }
    }

    @Test
    fun steppingThroughSavesTheMeasuredTestAndShowsIt() {
        val activity = open()
        val pager = activity.viewPager!!

        // The tester answers with these values in turn.
        tester.setVoltages(14.20f, 14.30f)
        // Loads off: five readings of 14.20 and five of 14.30 give 14.25, midway between them,
        // with a spread of 100 mV.
        next(activity, holdPage = true) // loads off -> hold the speed
        next(activity) // release the throttle
        next(activity) // turn on the loads
        tester.setVoltages(13.85f, 14.20f, 13.51f)
        next(activity, holdPage = true) // hold the speed with the loads on
        next(activity) // release
        next(activity) // engine off: its tip shows
        // Six clicks from page 0 reach page 6, the engine-off page.
        assertEquals(6, pager.currentItem)
        assertEquals(View.VISIBLE, (pager.adapter as PageFragmentAdapter).getItem(6).requireView()
            .findViewById<TextView>(R.id.tipsTv).visibility)
        next(activity) // result
        // Waits for both the saved record and the shown result text, since the test reads both.
        DbTestSupport.idleUntil { !saved().isNullOrEmpty() &&
            activity.findViewById<TextView>(R.id.loadOnVoltageValueTv).text.isNotEmpty() }

        assertEquals(7, pager.currentItem)
        val records = saved()
        assertEquals(1, records.size)
        with(records[0]) {
            // loads off: five readings of 14.20 and five of 14.30; loads on: 13.85, 14.20, 13.51 in turn
            assertEquals(14.25f, loadsOffVoltage, 0.001f)
            assertEquals(13.85f, loadsOnVoltage, 0.001f)
            // the larger spread of the two holds, in mV
            assertEquals(690f, rippleWave, 0.001f)
            // For these readings the verdict is RESULT_RIPPLE_HIGH, shown below as
            // charge_test_battery_status_4.
            assertEquals(ChargingCommandExecutor.RESULT_RIPPLE_HIGH, chargingTestResult)
            assertEquals("Car", batteryInfo.batteryName)
        }
        // The result page shows voltages with two decimals and the ripple with one ("690.0"), each
        // followed by its unit string.
        assertEquals("14.25" + string(R.string.voltage_unit_V),
            activity.findViewById<TextView>(R.id.loadOffVoltageValueTv).text.toString())
        assertEquals("13.85" + string(R.string.voltage_unit_V),
            activity.findViewById<TextView>(R.id.loadOnVoltageValueTv).text.toString())
        assertEquals("690.0" + string(R.string.voltage_unit_mV),
            activity.findViewById<TextView>(R.id.rippleWaveValueTv).text.toString())
        assertEquals(string(R.string.charge_test_battery_status_4),
            activity.findViewById<TextView>(R.id.batteryStatus).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.batteryStatus).isShown)
        // the run is over: the button says so and takes no more steps
        assertTrue(activity.next.isShown && !activity.next.isEnabled)
        assertEquals(string(R.string.title_completed), activity.next.text.toString())
    }

    @Test
    fun aTesterThatStopsAnsweringSavesNothing() {
        val activity = open()
        // The tester drops the link before any step, so no hold gets readings.
        tester.disconnect()
        idle()

        // Seven plain clicks, with no hold waits, since the reading count would never grow.
        repeat(7) { next(activity) }
        // the scheduler runs the run's work in order: once this is done, so is the result step
        activity.scheduler.submit {}.get()
        // Runs the main-thread work that the scheduler's jobs posted.
        idle()

        assertEquals(7, activity.viewPager!!.currentItem)
        assertTrue(saved().isNullOrEmpty())
        // Page 7 is reached, yet nothing is saved and the loads-off value stays empty.
        assertEquals("", activity.findViewById<TextView>(R.id.loadOffVoltageValueTv).text.toString())
    }

    /**
     * judge takes the loads-off voltage, the loads-on voltage and the ripple in mV. Here 120 mV is
     * kept fixed, so only the voltages decide the verdict.
     */
    @Test
    fun theVerdictJudgesBothVoltagesForTheSystemsVoltage() {
        // normal with the loads off, but it sags with them on
        assertEquals(ChargingCommandExecutor.RESULT_VOLTAGE_LOW, ChargingCommandExecutor.judge(14.2f, 12.8f, 120f))
        assertEquals(ChargingCommandExecutor.RESULT_VOLTAGE_HIGH, ChargingCommandExecutor.judge(15.1f, 14.6f, 120f))
        // a 24 V system: twice the 12 V limits
        assertEquals(ChargingCommandExecutor.RESULT_NORMAL, ChargingCommandExecutor.judge(28.4f, 27.6f, 120f))
    }

    /**
     * Inserts a test of the car straight into the table. Only the loads-off voltage and the save
     * time vary, so rows can be told apart and ordered; every row has the verdict RESULT_NORMAL.
     */
    private fun record(loadsOff: Float, saveTime: Long) = ChargingTestInfo().apply {
        loadsOffVoltage = loadsOff
        loadsOnVoltage = 13.6f
        rippleWave = 120f
        chargingTestResult = ChargingCommandExecutor.RESULT_NORMAL
        this.saveTime = saveTime
        batteryKey = car.batteryKey
        setBatteryInfo(car)
        ChargingTestingInfoTable.getInstance().insert(this)
    }

    /** The charging tab's history: tests saved while it shows join its rows; delete asks, then removes one. */
    @Test
    fun theHistoryRowsShowTheRecordsAndDeleteAsksThenRemovesOne() {
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 3 on the tab bus is the charging tab.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(3)
        idle()
        val tab = host.supportFragmentManager.fragments.single { it is ChargingTestFragment }.requireView()
        val count = tab.findViewById<TextView>(R.id.testNumTv)
        // Waits for the empty count first, so the two inserts that follow are seen arriving while
        // the tab shows.
        DbTestSupport.idleUntil { count.text == app.getString(R.string.how_many_times, "0") }
        val older = record(13.9f, 1_000L)
        record(14.1f, 2_000L)
        DbTestSupport.idleUntil { count.text == app.getString(R.string.how_many_times, "2") }
        val list = tab.findViewById<RecyclerView>(R.id.recyclerview)
        // Runs posted work due within 100 ms so the list has bound its rows.
        idleFor(100)
        fun firstRow() = list.findViewHolderForAdapterPosition(0)!!.itemView
        fun shown() = firstRow().findViewById<TextView>(R.id.loadOffVoltageValueTv)?.text.toString()
        // The newest save time (2000) comes first, so the top row is the 14.1 record.
        assertEquals("14.1" + string(R.string.voltage_unit_V), shown())

        val first = firstRow()
        assertEquals("120.0" + string(R.string.voltage_unit_mV), first.findViewById<TextView>(R.id.rippleWaveValueTv).text.toString())
        assertEquals(string(R.string.charge_test_battery_status_1), first.findViewById<TextView>(R.id.batteryStatus).text.toString())
        first.findViewById<View>(R.id.deleteIv).performClick()
        idle()
        // The delete icon only opens the "dialogFragmentDel" dialog; both records remain until OK
        // is pressed.
        assertEquals(2, saved().size)
        val dialog = host.supportFragmentManager.findFragmentByTag("dialogFragmentDel") as DialogFragment
        val buttons = dialog.requireView().findViewById<ViewGroup>(R.id.ll_dialog_bottom)
        (0 until buttons.childCount).map { buttons.getChildAt(it) as TextView }
            .first { it.text == string(R.string.dialog_btn_ok) }.performClick()
        DbTestSupport.idleUntil { count.text == app.getString(R.string.how_many_times, "1") }
        idleFor(100)

        // Only the older record is left, and it has moved up to the first row.
        assertEquals(listOf(older.id), saved().map { it.id })
        assertEquals("13.9" + string(R.string.voltage_unit_V), shown())
    }

    companion object {
        /**
         * Used both to power on the tester and as the MAC extra for connecting.
         */
        private const val MAC = "C0:FF:EE:00:12:34"
    }
}
