/*
 * Exercises the history lists on the main screen's battery and cranking tabs against the real
 * database, inside Robolectric. Before each test, the rule gives it a fresh database and a saved
 * car becomes the current battery. Each test then inserts two records with different save times
 * and opens the screen on one tab through the tab bus. It waits until the count text matches, lays
 * the list out to read every row, and deletes the first row through its confirmation dialog. It
 * then checks both the list and the table. Each manager's listeners are cleared afterwards because
 * the managers are singletons and outlive the test.
 */
package com.raldarex.batterytesting.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragment
import com.raldarex.batterytesting_sas.fragment.CrankingTestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * C4, D3: the main screen's battery and cranking tabs list the current battery's saved tests, newest first, with
 * their count; a row's delete icon asks, and the dialog's confirm removes that row's record.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTabsTest {
    /**
     * Used only to resolve string resources for the expected texts.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var car: BatteryInfo

    @get:Rule
    val mainScreen = MainScreenRule()

    @Before
    fun currentBattery() {
        car = DbTestSupport.saveCar()
    }

    @After
    fun tearDown() {
        // Clears the singleton managers' listeners so callbacks registered by this test's
        // fragments are not fired by a later test.
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        BatteryTestingInfoManager.getInstance().clearBatteryInfoListener()
        StartTestingInfoManager.getInstance().clearStartTestingInfoListener()
    }

    /**
     * Reads the tab's count label as displayed; requireView throws if the tab has no view yet.
     */
    private fun count(tab: Fragment) = tab.requireView().findViewById<TextView>(R.id.testNumTv).text.toString()

    /**
     * Builds the expected label from the same format resource the screen uses, so times(2) is the
     * resource filled with "2" in any locale.
     */
    private fun times(n: Int) = app.getString(R.string.how_many_times, "$n")

    /** Opens the main screen on the tab at [position] and waits until it shows [records] tests. */
    private fun open(position: Int, type: Class<out Fragment>, records: Int): Fragment {
        // setup() drives the activity through create, start and resume, so its fragments and bus
        // observers exist before the post.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Position 1 selects the battery tab and 2 the cranking tab, as the tests below use them.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(position)
        // The pager adds tab fragments through the main looper, so the tab may not exist right
        // after the post.
        DbTestSupport.idleUntil { main.supportFragmentManager.fragments.any { type.isInstance(it) } }
        // single fails if the tab is missing or present more than once.
        val tab = main.supportFragmentManager.fragments.single { type.isInstance(it) }
        // The records reach the list after the screen has loaded them, so the label is polled
        // until it shows the expected count.
        DbTestSupport.idleUntil { count(tab) == times(records) }
        assertEquals(times(records), count(tab))
        return tab
    }

    /** The text [id] of each row, laid out tall enough for all of them. */
    private fun shown(tab: Fragment, id: Int): List<String> {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // With an exact 1080 by 6000 size, the RecyclerView lays out every row of these short
        // lists; rows it did not lay out would have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // The !! makes a row that was not laid out fail the test at once rather than being
        // skipped.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /** Taps the first row's delete icon and confirms the dialog it opens. */
    private fun deleteFirstRow(tab: Fragment, left: Int) {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Position 0 is the newest record, because the list is ordered newest first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deleteIv).performClick()
        // The delete icon shows its dialog in the tab's own child fragment manager under this tag,
        // after a main-looper pass.
        DbTestSupport.idleUntil { tab.childFragmentManager.findFragmentByTag("dialogFragmentDel") != null }
        val dialog = tab.childFragmentManager.findFragmentByTag("dialogFragmentDel") as DialogFragment
        // The confirm button is picked by its text, so the order of the buttons in the dialog's
        // bottom bar does not matter.
        val buttons = dialog.requireView().findViewById<ViewGroup>(R.id.ll_dialog_bottom)
        (0 until buttons.childCount).map { buttons.getChildAt(it) as TextView }
            .first { it.text == app.getString(R.string.dialog_btn_ok) }.performClick()
        // [left] is the count expected after the deletion; the label changes only once the record
        // is gone and the list reloads.
        DbTestSupport.idleUntil { count(tab) == times(left) }
        assertEquals(times(left), count(tab))
    }

    @Test
    fun theBatteryTabListsItsTestsNewestFirstAndDeletesTheOneTapped() {
        // Save times 1000 and 2000 fix the order: the 12.45 V record is newer and must be listed
        // first.
        val older = DbTestSupport.saveBatteryTest(car, 12.1f, 1_000L)
        DbTestSupport.saveBatteryTest(car, 12.45f, 2_000L)

        val tab = open(1, BatteryTestingFragment::class.java, 2)
        // Battery rows show the voltage with a "V" suffix.
        assertEquals(listOf("12.45V", "12.1V"), shown(tab, R.id.voltageValueTv))
        deleteFirstRow(tab, 1)
        assertEquals(listOf("12.1V"), shown(tab, R.id.voltageValueTv))
        // Checking the table by id shows that the record removed was the tapped newer one, not
        // only that one row vanished from the screen.
        assertEquals(listOf(older.id),
            BatteryTestingInfoTable.getInstance().queryAllBySaveTimeDesc(car.batteryKey).map { it.id })
    }

    @Test
    fun theCrankingTabListsItsTestsNewestFirstAndDeletesTheOneTapped() {
        // Inserts straight into the table, so the screen must pick the record up from the database
        // by itself.
        fun record(lowest: Float, saveTime: Long) = StartTestingInfo().apply {
            // The two records differ only in the entry built from [lowest], so the values shown on
            // the rows (9.9 and 9.6) identify which record each row is.
            startAverageVoltages = "[12.5&&0,12.5&&10,12.4&&20,12.3&&30,11.0&&40,$lowest&&50,10.2&&60,10.8&&70," +
                "11.5&&80,12.0&&90,12.8&&100,13.6&&110,14.0&&120,14.1&&130,14.1&&140,14.1&&150]"
            setStartTime(1.2f)
            this.saveTime = saveTime
            batteryKey = car.batteryKey
            setBatteryInfo(car)
            StartTestingInfoTable.getInstance().insert(this)
        }
        val older = record(9.6f, 1_000L)
        record(9.9f, 2_000L)

        val tab = open(2, CrankingTestFragment::class.java, 2)
        // Cranking rows show the value without a unit, unlike the battery rows.
        assertEquals(listOf("9.9", "9.6"), shown(tab, R.id.voltageValueTv))
        deleteFirstRow(tab, 1)
        assertEquals(listOf("9.6"), shown(tab, R.id.voltageValueTv))
        assertEquals(listOf(older.id), StartTestingInfoTable.getInstance().queryAllBySaveTimeDesc(car.batteryKey).map { it.id })
    }
}
