package network

import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import com.raldarex.businesslib.bean.PayPalBean
import com.raldarex.businesslib.other.BuyVM
import com.raldarex.businesslib.other.OtherRepository
import app.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AccountRepository

@RunWith(RobolectricTestRunner::class)
class OrderTest : ServerTest() {
    private val mac = "A4:C1:38:00:11:22"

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
