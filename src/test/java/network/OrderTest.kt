package network

import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import com.raldarex.businesslib.bean.PayPalBean
import com.raldarex.businesslib.bean.PayPalResponseBean
import com.raldarex.businesslib.bean.UpgradeGoodsConfigBeans
import com.raldarex.businesslib.other.BuyVM
import com.raldarex.businesslib.other.OtherRepository
import com.raldarex.businesslib.other.ProductRepository
import app.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AccountRepository

@RunWith(RobolectricTestRunner::class)
class OrderTest : ServerTest() {
    private val mac = "A4:C1:38:00:11:22"

    @Test
    fun theOrderStaysUnpaidUntilThePaymentIsTold() {
        server.addGoods(7, "BT50", "BT60", "BT60 upgrade", 49.99, 29.99)
        val bean = runBlocking {
            ProductRepository(api).uploadProductInfo(mac, "BT50", "SO-77")
            val accounts = AccountRepository(api)
            accounts.sendCaptcha(CAPTCHAParam().apply { userName = "ivy@example.org" })
            accounts.register(RegisterUserParam().apply {
                user_name = "ivy@example.org"; email = user_name; CAPTCHA = server.sentCode("ivy@example.org"); password = "Secret#2024"
            })
            accounts.login("ivy@example.org", "Secret#2024")!!.data
        }
        val vm = BuyVM(OtherRepository(api))
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val offers = mutableListOf<Any>()
        val orders = mutableListOf<Any>()
        val paid = mutableListOf<Any>()
        scope.launch { vm.upgradeConfigs.collect { offers.add(it) } }
        scope.launch { vm.buyResult.collect { orders.add(it) } }
        scope.launch { vm.orderPaid.collect { paid.add(it) } }

        vm.searchUpgradeGoodsConfigLists(mac)
        idleUntil { offers.isNotEmpty() }
        val offer = (offers[0] as UpgradeGoodsConfigBeans).upgradeGoodsConfigLists.single()
        assertEquals("BT60", offer.product)

        vm.buySoft(bean.user_id.toString(), bean.token, 4, listOf(PayPalBean(4, offer.id, 0, mac)))
        idleUntil { orders.isNotEmpty() }
        val order = orders[0] as PayPalResponseBean
        assertTrue(order.url.startsWith(server.baseUrl()))

        // the payment page is shown, nobody pays
        OkHttpClient().newCall(Request.Builder().url(order.url).build()).execute().close()
        vm.queryOrderDetail(bean.user_id.toString(), bean.token, order.orderId)
        idleUntil { paid.isNotEmpty() }
        assertEquals(false, paid[0])

        server.markPaid(order.orderId)
        vm.queryOrderDetail(bean.user_id.toString(), bean.token, order.orderId)
        idleUntil { paid.size == 2 }
        assertEquals(true, paid[1])
        scope.cancel()
    }

    @Test
    fun anUnknownGoodsIdFailsTheBuyWithTheServersMessage() {
        val bean = runBlocking {
            val accounts = AccountRepository(api)
            accounts.sendCaptcha(CAPTCHAParam().apply { userName = "jon@example.org" })
            accounts.register(RegisterUserParam().apply {
                user_name = "jon@example.org"; email = user_name; CAPTCHA = server.sentCode("jon@example.org"); password = "Secret#2024"
            })
            accounts.login("jon@example.org", "Secret#2024")!!.data
        }
        val vm = BuyVM(OtherRepository(api))
        val states = mutableListOf<Result2>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { vm.state.collect { states.add(it) } }
        vm.buySoft(bean.user_id.toString(), bean.token, 4, listOf(PayPalBean(4, 99, 0, mac)))
        idleUntil { states.any { it is Result2.Failure } }
        assertEquals("no goods 99", (states.last() as Result2.Failure).reason)
        scope.cancel()
    }
}
