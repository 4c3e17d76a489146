/*
 * Tests the upgrade purchase against the server that ServerTest provides. setUp restarts the
 * database, marks the app as past its first start and adds goods id 7, upgrading BT50 to BT60. The
 * first test connects a tester reading 24.5 V, records its product and opens the battery-test tab;
 * the refusal's OK must start BuyDetailActivity carrying the BT60 goods. The second taps buy while
 * logged out and expects the login screen. The third logs in, buys, and checks that the order
 * stays unpaid until the server marks it paid. tearDown clears listeners, polling, the service
 * binding and the remembered address.
 */
package com.raldarex.batterytesting.activity

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ble.BleScheduler
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragment
import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBean
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBean as Goods
import kotlinx.coroutines.runBlocking
import network.ServerTest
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
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import repository.AccountRepository
import tester.BatteryTesterStandIn
import tester.TesterRadio

/** The upgrade purchase: the 24 V refusal offers the goods for this tester, and the buy screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TesterRadio.TesterGattShadow::class])
class BuyFlowTest : ServerTest() {
    /**
     * A getter, so every use reads the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DbTestSupport.restart()
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
        // The id 7 and product "BT60" are what the first test expects on the offered goods.
        server.addGoods(7, "BT50", "BT60", "BT60 upgrade", 49.99, 29.99)
    }

    @After
    fun tearDown() {
        // BatteryInfoManager is a singleton; listeners added by the main screen would otherwise
        // outlive the test.
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
        // The third test remembers the tester's address; this empties it for the next test.
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "")
    }

    private fun idle() { shadowOf(Looper.getMainLooper()).idle() }

    private fun connectTester(volts: Float) {
        // The voltage is set before the tester goes on the air, so it reports that value from the
        // start.
        val tester = BatteryTesterStandIn("BT50 Tester", MAC).apply { setVoltage(volts) }
        TesterRadio.powerOn(tester)
        TesterRadio.ready(app)
        VCIServiceManager.getInstance().bindVCIService(app)
        idle()
        VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.type)!!.connect(Intent().putExtra("MAC", MAC))
        idle()
        assertTrue(VCIServiceManager.getInstance().isConnectionOpened)
    }

    /**
     * Sends a code, registers with the code the server recorded, logs in, then writes token, user
     * id, name and an expiry one hour ahead (3_600_000 ms = 60 × 60 × 1000) under the user keys in
     * preferences.
     */
    private fun logIn() = runBlocking {
        val accounts = AccountRepository(api)
        accounts.sendCaptcha(CAPTCHAParam().apply { userName = "kim@example.org" })
        accounts.register(RegisterUserParam().apply {
            user_name = "kim@example.org"; email = user_name; CAPTCHA = server.sentCode("kim@example.org"); password = "Secret#2024"
        })
        val bean = accounts.login("kim@example.org", "Secret#2024")!!.data
        PreferenceStore.prefs().putString("USER_TOKEN", bean.token)
        PreferenceStore.prefs().putLong("USER_ID", bean.user_id.toLong())
        PreferenceStore.prefs().putString("USER_NAME", "kim@example.org")
        PreferenceStore.prefs().putLong("USER_TOKEN_EXPIRED_TIME", System.currentTimeMillis() + 3_600_000)
    }

    /** The goods entry the lookup gives for this tester, as the buy screen receives it. */
    private fun goods(): Goods = runBlocking {
        // The product is uploaded first so the lookup by address finds it; single() fails unless
        // exactly one goods entry comes back.
        com.raldarex.businesslib.other.ProductRepository(api).uploadProductInfo(MAC, "BT50", "SO-78")
        (com.raldarex.businesslib.other.OtherRepository(api).fetchProductByMac(MAC).data as com.raldarex.businesslib.bean.UpgradeGoodsConfigBeans).upgradeGoodsConfigLists.single()
    }

    @Test
    fun theTwentyFourVoltRefusalOffersTheUpgradeForThisTester() {
        connectTester(24.5f)
        // The server's product record, the local address-to-product row and a saved car are all in
        // place before the main screen opens.
        runBlocking { com.raldarex.businesslib.other.ProductRepository(api).uploadProductInfo(MAC, "BT50", "SO-78") }
        ProductMacRelationInfoTable.getInstance().update(ProductMacRelationInfo().apply { mac = MAC; productName = "BT50" })
        DbTestSupport.saveCar()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Tab index 1 is the battery-test tab; the next lookup expects a BatteryTestingFragment
        // there.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(1)
        idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<BatteryTestingFragment>().single()
        tab.requireView().findViewById<TextView>(R.id.batteryTestBtn).performClick()
        idle()
        // single() fails unless exactly one dialog is showing.
        val refusal = tab.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        refusal.requireView().findViewById<Button>(1).performClick() // OK
        assertFalse(main.isFinishing) // the main screen, the app's root, stays
        // The buy screen starts only after background work; peek leaves the intent in place for
        // the next line to take.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val buy = shadowOf(app).nextStartedActivity
        assertEquals(BuyDetailActivity::class.java.name, buy.component?.className)
        val offered = buy.getSerializableExtra("UPGRADE_GOODS_CONFIG_BEAN") as UpgradeGoodsConfigBean
        assertEquals("BT60", offered.product)
        assertEquals(7, offered.id)
    }

    @Test
    fun buyingLoggedOutAsksToLogIn() {
        val screen = Robolectric.buildActivity(BuyDetailActivity::class.java,
            Intent(app, BuyDetailActivity::class.java).putExtra("UPGRADE_GOODS_CONFIG_BEAN", goods())).setup().get()
        idle()
        screen.findViewById<Button>(R.id.buyBtn).performClick()
        idle()
        // Compared by class name held as a string.
        assertEquals(LOGIN, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun anOrderStaysUnpaidUntilThePaymentIsConfirmed() {
        logIn()
        PreferenceStore.prefs().putString("BLUETOOTH_MAC", MAC)
        val controller = Robolectric.buildActivity(BuyDetailActivity::class.java,
            Intent(app, BuyDetailActivity::class.java).putExtra("UPGRADE_GOODS_CONFIG_BEAN", goods())).setup()
        val screen = controller.get()
        idle()
        val button = screen.findViewById<Button>(R.id.buyBtn)
        button.performClick()
        // The order id is set once the server has created the order.
        idleUntil { screen.orderId != null }
        // the payment page opens; back on the screen the order is asked for and is unpaid
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("URL")!!.startsWith(server.baseUrl()))
        // The screen asks for the order's state again on resume.
        controller.pause().resume()
        // A fixed wait of 20 rounds, about 400 ms, since an unpaid order brings no change to wait
        // for; the button must still offer to buy.
        repeat(20) { idle(); Thread.sleep(20) }
        assertTrue(button.text.toString().startsWith(app.getString(R.string.buy_buy)))

        // The server marks the order paid; the next resume must see it.
        server.markPaid(screen.orderId!!)
        controller.pause().resume()
        idleUntil { button.text.toString() == app.getString(R.string.play_store_pay_success) }
        // A paid order leaves the button disabled.
        assertTrue(!button.isEnabled)
    }

    companion object {
        private const val MAC = "C0:FF:EE:00:56:78"
        private const val LOGIN = "com.raldarex.batterytesting_mine.activity.LoginPhoneActivity"
    }
}
