/*
 * Checks the main screen's home tab against the real database: a header for the current battery, a
 * list of up to five cards, and the screens and tabs its buttons lead to. Records are inserted
 * straight into their tables before the screen opens; the cards then fill in from background
 * queries, so every check waits by laying the page out again until the wanted text appears. The
 * page is laid out at a tall fixed size, so that all cards have view holders. Managers are
 * singletons, so their listeners are cleared after each test; the last test also links the
 * simulated tester to follow the Bluetooth icon.
 */
package com.raldarex.batterytesting_home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ids.ResourceIds
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.MainScreenRule
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager
import com.raldarex.batterytesting.db.manager.ChargingTestingInfoManager
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_home.activity.AddEditBatteryActivity
import com.raldarex.batterytesting_home.activity.BatteryManagerActivity
import com.raldarex.batterytesting_home.fragment.BatteryTestingHomeFragment
import com.raldarex.batterytesting_mine.activity.QuickGuideActivity
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import com.raldarex.common.utils.DateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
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

/** The home tab of the main screen, over the real database. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * A getter rather than a stored value, so it always returns the application Robolectric set up
     * for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit applies the rule around each test.
     */
    @get:Rule
    val mainScreen = MainScreenRule()

    @After
    fun tearDown() {
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        BatteryTestingInfoManager.getInstance().clearBatteryInfoListener()
        StartTestingInfoManager.getInstance().clearStartTestingInfoListener()
        ChargingTestingInfoManager.getInstance().clearChargingTestingInfoListener()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Removes and returns the oldest started intent, so each call checks the intent from the click
     * made just before it.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Saves the battery as it is built and marks it default, so it becomes the current battery
     * that the header shows.
     */
    private fun currentBattery(place: BatteryProperty.InCarOrOutsideCar = BatteryProperty.InCarOrOutsideCar.InCar) =
        BatteryInfo().apply {
            batteryName = "Car"
            inCarOrOutsideCar = place.value
            batteryType = BatteryProperty.BatteryType.Agm.value
            batteryStandard = BatteryProperty.BatteryStandard.EN.value
            batteryCCA = 600
            isDefault = true
            DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(this)
        }

    /** The main screen as the app opens it, on its home tab. */
    private fun home(): Pair<MainActivity, BatteryTestingHomeFragment> {
        // setup() takes the activity to resumed, and idle lets the fragment transactions it posts
        // commit before the home fragment is looked up.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single() fails the test if the home fragment is missing or there are two of them.
        return main to main.supportFragmentManager.fragments.filterIsInstance<BatteryTestingHomeFragment>().single()
    }

    /** Lays the whole page out (header above the list) on a tall screen, so that every card has its place. */
    private fun cards(fragment: BatteryTestingHomeFragment): RecyclerView {
        val page = fragment.requireView()
        // A height of 6000 px leaves room for the header and all five cards, so none of them is
        // left without a view holder for being off screen.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 6000)
        // The list is looked up afresh after each layout and is the one whose cards are checked.
        return page.findViewById(R.id.recyclerview)
    }

    /**
     * The error message gives the list's size, which tells a card missing from the adapter apart
     * from one that simply got no room.
     */
    private fun RecyclerView.card(position: Int) = findViewHolderForAdapterPosition(position)?.itemView
        ?: throw AssertionError("card $position is not shown on a list of $width x $height px")

    /**
     * Reads the text of a TextView inside the given view, found by id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits for the cards' background queries and lays the list out. */
    private fun cardsWhen(fragment: BatteryTestingHomeFragment, ready: (RecyclerView) -> Boolean): RecyclerView {
        // The page is laid out again on every check, because cards that get bound later only get
        // view holders through a new layout.
        DbTestSupport.idleUntil { ready(cards(fragment)) }
        return cards(fragment)
    }

    @Test
    fun headerAndCardsShowTheCurrentBatteryAndItsLatestRecords() {
        val battery = currentBattery()
        val key = battery.batteryKey
        BatteryTestingInfoTable.getInstance().insert(BatteryTestingInfo().apply {
            // The older test record at 1 000 must not be shown; the card waits for the newest one.
            batteryKey = key; saveTime = 1_000L; voltage = 11.9f; resistance = 6.1f; standardCCA = 400
            referenceStandardCCA = 600; chargeStatus = 40; batteryHealthStatus = 50
        })
        val latest = BatteryTestingInfo().apply {
            batteryKey = key; saveTime = 2_000_000L; voltage = 12.6f; resistance = 4.2f; standardCCA = 560
            referenceStandardCCA = 600; chargeStatus = 90; batteryHealthStatus = 80; batteryStatus = 0
        }
        BatteryTestingInfoTable.getInstance().insert(latest)
        val cranking = StartTestingInfo().apply {
            batteryKey = key; saveTime = 3_000_000L; startAverageVoltages =
                "[12.5&&0,12.5&&10,12.4&&20,12.3&&30,11.0&&40,9.6&&50,10.2&&60,10.8&&70,11.5&&80,12.0&&90,12.8&&100,13.6&&110,14.0&&120,14.1&&130,14.1&&140,14.1&&150]"
            setStartTime(1.2f)
        }
        StartTestingInfoTable.getInstance().insert(cranking)
        ChargingTestingInfoTable.getInstance().insert(ChargingTestInfo().apply {
            batteryKey = key; saveTime = 4_000_000L; rippleWave = 300f; loadsOffVoltage = 14.2f; loadsOnVoltage = 13.8f
        })

        val (_, fragment) = home()
        // Each card is filled in by its own query, so the wait asks for the newest save time on
        // cards 2, 3 and 4, not just for five cards.
        val list = cardsWhen(fragment) {
            it.adapter!!.itemCount == 5 && it.card(4).text(R.id.saveTimeTv) == DateUtils.formatTime(4_000_000L) &&
                it.card(2).text(R.id.saveTimeTv) == DateUtils.formatTime(2_000_000L) &&
                it.card(3).text(R.id.saveTimeTv) == DateUtils.formatTime(3_000_000L)
        }
        assertEquals("Car", fragment.requireView().text(R.id.batteryAddTv))
        val header = list.card(0)
        assertEquals(string(R.string.batter_type_agm), header.text(R.id.batteryTypeValue))
        assertEquals(string(R.string.battery_standard_en), header.text(R.id.batteryStandardValue))
        assertEquals("600", header.text(R.id.ratedCapacityValue))
        // the cards were bound again for each record: the quick-guide notice still shows once
        assertEquals(1, list.card(1).findViewById<ViewFlipper>(R.id.viewFlipper).childCount)

        val health = list.card(2)
        assertEquals("12.6" + string(R.string.voltage_unit_V), health.text(R.id.voltageValueTv))
        assertEquals("4.2" + string(R.string.resistance_unit_m), health.text(R.id.resistanceValueTv))
        // Capacity is shown as the measured CCA over the reference CCA, 560/600.
        assertEquals("560/600", health.text(R.id.capacityValueTv))
        assertEquals("90%", health.text(R.id.stateChargeValueTv))
        // A batteryStatus of 0 shows status text 1.
        assertEquals(string(R.string.stand_test_battery_status_1), health.text(R.id.batteryStatusTv))

        val crankingCard = list.card(3)
        assertEquals("1.2", crankingCard.text(R.id.startTimeValueTv))
        // The cranking chart is drawn from the stored voltages, so a record without them would
        // leave it empty.
        assertTrue(crankingCard.findViewById<LineChart>(R.id.startingVoltageChart).entries.isNotEmpty())

        val charging = list.card(4)
        // The ripple keeps one decimal place and its mV unit.
        assertEquals("300.0" + string(R.string.voltage_unit_mV), charging.text(R.id.rippleWaveValueTv))
        assertEquals("14.2" + string(R.string.voltage_unit_V), charging.text(R.id.loadOffVoltageValueTv))
        assertEquals("13.8" + string(R.string.voltage_unit_V), charging.text(R.id.loadOnVoltageValueTv))
    }

    @Test
    fun withoutABatteryTheCardsShowTheirEmptyState() {
        val (_, fragment) = home()
        val noRecord = string(R.string.there_is_no_test_record)
        // Even without a battery the list still has five cards, each showing the no-record text
        // where a save time would be.
        val list = cardsWhen(fragment) {
            it.adapter!!.itemCount == 5 && (2..4).all { p -> it.card(p).text(R.id.saveTimeTv) == noRecord }
        }
        assertEquals(string(R.string.battery_add_bt), fragment.requireView().text(R.id.batteryAddTv))
        assertEquals("--", list.card(0).text(R.id.batteryTypeValue))
        assertEquals("--", list.card(0).text(R.id.ratedCapacityValue))
        // The health card puts its unit after the placeholder; the cranking card's voltage has
        // none.
        assertEquals("---" + string(R.string.voltage_unit_V), list.card(2).text(R.id.voltageValueTv))
        assertEquals("---", list.card(3).text(R.id.voltageValueTv))
        assertTrue(list.card(3).findViewById<LineChart>(R.id.startingVoltageChart).entries.isEmpty())
    }

    @Test
    fun aBatteryOutOfTheVehicleHasNoCrankingOrChargingCard() {
        currentBattery(BatteryProperty.InCarOrOutsideCar.OutsideCar)
        val (_, fragment) = home()
        // A battery out of the vehicle leaves only the header, the notice and the health card, so
        // three cards.
        val list = cardsWhen(fragment) { it.card(2).text(R.id.saveTimeTv) == string(R.string.there_is_no_test_record) }
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun savingANewBatteryUpdatesTheHeader() {
        val (_, fragment) = home()
        // The first queries have to finish first, so that the header change below comes from the
        // battery listener and not from the first load.
        cardsWhen(fragment) { it.adapter!!.itemCount == 5 }
        // Saved while the tab shows; the listener updates the header without the screen being
        // opened again.
        currentBattery()
        idle()
        val list = cards(fragment)
        assertEquals("Car", fragment.requireView().text(R.id.batteryAddTv))
        assertEquals("600", list.card(0).text(R.id.ratedCapacityValue))
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val (_, fragment) = home()
        val view = fragment.requireView()
        view.findViewById<View>(R.id.batteryAddCl).performClick()
        assertEquals(AddEditBatteryActivity::class.java.name, started().component?.className)
        // The same button opens the battery list once a battery exists (checked further down).
        view.findViewById<View>(R.id.batteryAddIv).performClick() // no battery yet: add instead of the list
        assertEquals(AddEditBatteryActivity::class.java.name, started().component?.className)
        view.findViewById<View>(R.id.gobluetoothIv).performClick()
        assertEquals(BluetoothLeActivity::class.java.name, started().component?.className)

        val battery = currentBattery()
        idle()
        // With a battery stored, the header tap opens the edit screen and passes that battery to
        // it.
        view.findViewById<View>(R.id.batteryAddCl).performClick()
        val edit: Intent = started()
        assertEquals(AddEditBatteryActivity::class.java.name, edit.component?.className)
        assertTrue(edit.getBooleanExtra("isEdit", false))
        assertEquals(battery.batteryKey, (edit.getSerializableExtra("BATTERY_INFO") as BatteryInfo).batteryKey)
        view.findViewById<View>(R.id.batteryAddIv).performClick()
        assertEquals(BatteryManagerActivity::class.java.name, started().component?.className)

        val list = cardsWhen(fragment) { it.adapter!!.itemCount == 5 }
        // The notice's first flipper child opens the quick guide.
        list.card(1).findViewById<ViewFlipper>(R.id.viewFlipper).getChildAt(0).performClick()
        assertEquals(QuickGuideActivity::class.java.name, started().component?.className)

        val tabs = ArrayList<Int>()
        val observer = Observer<Int> { tabs.add(it) }
        // observeForever takes no lifecycle owner, so the observer stays until it is removed; the
        // finally removes it even when a click throws.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").observeForever(observer)
        try {
            for (p in 2..4) list.card(p).findViewById<View>(R.id.funcCL).performClick()
            // Posts on the bus are handed to observers on the main looper, so they are collected
            // only after this idle.
            idle()
        } finally {
            LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").removeObserver(observer)
        }
        // The health, cranking and charging cards switch to tabs 1, 2 and 3, in card order.
        assertEquals(listOf(1, 2, 3), tabs)
    }

    @Test
    @Config(shadows = [TesterRadio.TesterGattShadow::class])
    fun theBluetoothButtonFollowsTheTesterLink() {
        // Empties the stored tester address, so the screen opens as not connected.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
        val tester = BatteryTesterStandIn("BT50 Tester", "C0:FF:EE:00:56:78")
        TesterRadio.powerOn(tester)
        TesterRadio.ready(app)
        val (_, fragment) = home()
        val button = fragment.requireView().findViewById<View>(R.id.gobluetoothIv)
        // createdFromResId shows which drawable the shadow was inflated from, so it tells which
        // icon is set.
        assertEquals(R.drawable.ic_bluetooth_unconnected, shadowOf(button.background).createdFromResId)

        button.performClick()
        // The scan screen is built from the intent the button started, as the app would open it.
        val scan = Robolectric.buildActivity(BluetoothLeActivity::class.java, started()).setup().get()
        val list = scan.findViewById<ListView>(com.raldarex.bluetoothmodule.R.id.bluetooth_list)
        DbTestSupport.idleUntil { !list.adapter.isEmpty } // the scan reports from a background thread
        // Connects to the first tester found, through the row's connect button.
        list.adapter.getView(0, null, list).findViewById<View>(ResourceIds.connectTv).performClick()
        scan.finish()
        idle()
        // Closing the scan screen brings the home tab back with the link open, and the icon has
        // changed to connected.
        assertEquals(R.drawable.ic_bluetooth_connected1, shadowOf(button.background).createdFromResId)

        // Dropping the link from the tester's side switches the icon back, which is how the button
        // follows the link.
        tester.disconnect()
        idle()
        assertEquals(R.drawable.ic_bluetooth_unconnected, shadowOf(button.background).createdFromResId)
    }
}
