/*
 * Drives MainActivity in Robolectric through its tabs, the tab bus, the Bluetooth enable and
 * connect prompts and the logout broadcast. A saved default battery decides how many tabs are
 * built. The main looper is idled explicitly, for a set time where the screen acts on delayed
 * tasks. Started activities are read from the shadow queues, which hand out each one once. The
 * rule restarts the database before each test and releases Bluetooth polling and the VCI service
 * after it.
 */
package com.raldarex.batterytesting.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import com.raldarex.vci.VCIService
import app.core.UserSession
import broadcast.BroadcastConstants
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import settings.AppSettings
import java.time.Duration

/** The main screen: its tabs for the current battery, tab posts, the Bluetooth prompts and the account broadcasts. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val mainScreen = MainScreenRule()

    @After
    fun tearDown() {
        // Removes the listener the screen registered for current-battery changes, since the
        // manager outlives the test.
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
    }

    /**
     * Runs main-looper tasks that are due within [ms]; the default of 0 runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Saves a default battery at the given place; apply returns the battery itself so it can be
     * passed on to changeCurrentBattery.
     */
    private fun battery(place: BatteryProperty.InCarOrOutsideCar) = BatteryInfo().apply {
        batteryName = "Car"
        inCarOrOutsideCar = place.value
        batteryType = BatteryProperty.BatteryType.Agm.value
        batteryStandard = BatteryProperty.BatteryStandard.EN.value
        batteryCCA = 600
        isDefault = true
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(this)
    }

    /**
     * Grants the Bluetooth and location permissions up front so the screen's permission checks
     * pass without a prompt.
     */
    private fun grantBluetooth() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    private fun main(intent: Intent? = null): MainActivity {
        // A null intent is allowed, which starts the screen with no extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main
    }

    private fun MainActivity.tabs() = findViewById<TabLayout>(R.id.tabLayout)

    /**
     * Titles come from each tab's custom view, so a tab built without one fails the !!.
     */
    private fun MainActivity.titles() = (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.customView!!
        .findViewById<android.widget.TextView>(R.id.tabTv).text.toString() }

    @Test
    fun anInCarBatteryGivesFiveTabsAndOneOutsideACarThree() {
        battery(BatteryProperty.InCarOrOutsideCar.InCar)
        val main = main()
        // An in-car battery gives five tabs in this order.
        assertEquals(listOf(R.string.table_title_test_home_page_bt, R.string.table_title_battery_testing_bt,
            R.string.table_title_start_and_stop_test_bt, R.string.table_title_charging_test_bt,
            R.string.table_title_system_settings_bt).map { app.getString(it) }, main.titles())
        assertEquals(5, main.findViewById<ViewPager2>(R.id.viewPager2).adapter!!.itemCount)
        // Swiping between pages is disabled, so pages change only through the tabs and the bus.
        assertFalse(main.findViewById<ViewPager2>(R.id.viewPager2).isUserInputEnabled)

        // a battery outside a car becomes the current one: the tabs are rebuilt
        DataSourceHelper.BatterySource.changeCurrentBattery(battery(BatteryProperty.InCarOrOutsideCar.OutsideCar))
        // Changing the current battery notifies the screen through the main looper, which rebuilds
        // the tabs and the pager.
        idle()
        assertEquals(listOf(R.string.table_title_test_home_page_bt, R.string.table_title_battery_testing_bt,
            R.string.table_title_system_settings_bt).map { app.getString(it) }, main.titles())
        // The pager's page count follows the tab count.
        assertEquals(3, main.findViewById<ViewPager2>(R.id.viewPager2).adapter!!.itemCount)
    }

    @Test
    fun aTabPostSelectsThatTab() {
        battery(BatteryProperty.InCarOrOutsideCar.InCar)
        // The controller is kept so a new intent can be delivered to the same running activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idle()
        // Posting 3 must move both the tab bar and the pager, and update the title to the charging
        // tab's name.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(3)
        idle()
        assertEquals(3, main.tabs().selectedTabPosition)
        assertEquals(3, main.findViewById<ViewPager2>(R.id.viewPager2).currentItem)
        assertEquals(app.getString(R.string.table_title_charging_test_bt),
            main.findViewById<android.widget.TextView>(R.id.titleTv).text.toString())

        // routed to again with another tab, the running screen shows that tab
        controller.newIntent(Intent().putExtra("tabPos", 1))
        // newIntent with the "tabPos" extra reselects a tab without recreating the screen.
        idle()
        assertEquals(1, main.tabs().selectedTabPosition)
    }

    @Test
    fun withBluetoothOffTheSystemRequestShowsAndARefusalGivesADialogWhoseOkAsksAgain() {
        grantBluetooth()
        // A remembered tester address sends the screen to the enable request instead of the hint
        // that the next test opens.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "C0:FF:EE:00:12:34")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // Binding VCIService is routed through the shadow to this service's binder, so binding
        // succeeds in the test.
        val service = Robolectric.buildService(VCIService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VCIService::class.java), service.onBind(null))
        val main = main()
        // Idles for half a second, by which time the screen has asked the system to turn Bluetooth
        // on.
        idle(500)
        // Taking the request off the queue means the later check sees only a request started after
        // the refusal.
        val request = shadowOf(main).nextStartedActivityForResult
        assertNotNull(request)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)

        // RESULT_CANCELED stands for the user refusing to turn Bluetooth on.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("CommonDialog1") as DialogFragment
        // Clicks the dialog button whose id is 1; the test expects that click to start the enable
        // request again.
        dialog.requireView().findViewById<Button>(1).performClick()
        idle()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun withNoRememberedTesterTheHintOpensTheScanScreen() {
        grantBluetooth()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // An empty address means no tester is remembered, so the screen shows the connect hint.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
        val main = main()
        // Idles for one second, by which time the hint dialog has been shown.
        idle(1000)
        val hint = main.supportFragmentManager.findFragmentByTag("HintConnectBluetoothDialog") as DialogFragment
        hint.requireView().findViewById<Button>(1).performClick()
        idle()
        assertEquals(BluetoothLeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The hint counts as dismissed once it is either being removed or no longer added.
        assertTrue(hint.isRemoving || !hint.isAdded)
    }

    @Test
    fun aLogoutFromAnotherSenderClearsTheSessionAndOpensTheLogIn() {
        val main = main()
        // The session is stored after the screen opens; its expiry is an hour ahead, counted in
        // seconds.
        PreferenceStore.getInstance().putString("USER_TOKEN", "token")
        PreferenceStore.getInstance().putLong("USER_TOKEN_EXPIRED_TIME", System.currentTimeMillis() / 1000 + 3600)
        PreferenceStore.getInstance().putLong("USER_ID", 7)
        assertTrue(UserSession.isLoggedIn(app))
        // setPackage limits the broadcast to this app's receivers. The area extra matches this
        // build's region, and the sender names another package.
        app.sendBroadcast(Intent(BroadcastConstants.ACTION_LOGOUT).setPackage(app.packageName)
            .putExtra("AREA", if (AppSettings.getInstance().isChina()) "cn" else "us")
            .putExtra(BroadcastConstants.EXTRA_FROM, "com.other.app"))
        idle()
        assertFalse(UserSession.isLoggedIn(app))
        assertEquals(LoginPhoneActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Finishing the screen destroys it before the rule stops polling and unbinds the service.
        main.finish()
    }
}
