package mine

import account.AccountTest
import app.drawable.StringResources
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity
import com.raldarex.batterytesting_mine.vm.FeedbackVM
import com.raldarex.batterytesting_mine.vm.LoginVM
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.FeedbackRepository

/** I3: the feedback form's checks, the log-in demand and a stored entry on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : AccountTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun submit(vm: FeedbackVM, contact: String, text: String): String? {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        vm.account.value = contact
        vm.content.value = text
        vm.submitFeedback(screen, screen.supportFragmentManager, RxPermissions(screen))
        ComposeScreens.idle()
        return lastToast()
    }

    @Test
    fun eachCheckHasItsMessage() {
        val vm = FeedbackVM(FeedbackRepository(api))
        assertEquals(app.getString(StringResources.user_register_param_error_2), submit(vm, " ", "The clamps get warm."))
        assertEquals(app.getString(StringResources.user_register_param_error_3), submit(vm, "kim@", "The clamps get warm."))
        assertEquals(app.getString(StringResources.feedback_desc_cannot_null), submit(vm, "kim@example.org", "  "))
        assertEquals(app.getString(StringResources.description_no_less_than_10_chars), submit(vm, "kim@example.org", "Too warm."))
        assertTrue(server.feedback().isEmpty())
    }

    @Test
    fun withoutASessionItAsksToLogIn() {
        val vm = FeedbackVM(FeedbackRepository(api))
        assertEquals(app.getString(StringResources.mine_product_has_not_login), submit(vm, "kim@example.org", "The clamps get warm."))
        assertEquals(LoginPhoneActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(server.feedback().isEmpty())
    }

    @Test
    fun aGoodReportReachesTheServer() {
        registerOnServer("kim@example.org", "Secret#2024")
        val login = LoginVM(accounts).apply {
            userName.value = "kim@example.org"; password.value = "Secret#2024"; login()
        }
        idleUntil { login.hasMessage.value }
        val vm = FeedbackVM(FeedbackRepository(api))
        submit(vm, "kim@example.org", "The clamps get warm after three tests.")
        idleUntil { server.feedback().isNotEmpty() && lastToast() == app.getString(StringResources.tip_feedback_success) }
        val entry = server.feedback().single()
        assertEquals("kim@example.org", entry[0])
        assertEquals("The clamps get warm after three tests.", entry[2])
    }
}
