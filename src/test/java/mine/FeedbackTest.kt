/*
 * Opens FeedbackActivity the way a user does, from the settings tab's Feedback row, and takes its
 * FeedbackVM from the activity's ViewModelProvider. submit() writes the contact and content into
 * that VM and clicks Submit, returning the last toast, so each check reads the message for the
 * input just given. The tests therefore run their checks in order on one form. The server's
 * feedback list shows what actually arrived, and the second test logs in through LoginVM before
 * the form is opened.
 */
package mine

import account.AccountTest
import androidx.lifecycle.ViewModelProvider
import app.drawable.StringResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.MainScreenRule
import com.raldarex.batterytesting_mine.activity.FeedbackActivity
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity
import com.raldarex.batterytesting_mine.vm.FeedbackVM
import com.raldarex.batterytesting_mine.vm.LoginVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** I3: the feedback screen opened from the settings tab: the checks, the log-in demand, an entry on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : AccountTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val mainScreen = MainScreenRule()


    /** The main screen's settings tab, its Feedback row tapped: the form it opens. */
    private fun openFeedback(): FeedbackVM {
        // Tab 4 is the settings tab, the last of five.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(4)
        ComposeScreens.click("Feedback")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component?.className)
        ShadowChoreographer.setPaused(true) // its loading spinner turns even hidden: frames only as the clock moves
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup().get()
        ComposeScreens.idle(1000)
        // The provider returns the instance the screen already uses, so setting its fields changes
        // the shown form.
        return ViewModelProvider(screen)[FeedbackVM::class.java]
    }

    private fun FeedbackVM.submit(contact: String, text: String): String? {
        account.value = contact
        content.value = text
        // Without the wait, a tap too soon after the previous one would not submit, and the
        // returned toast would still be the earlier one.
        Thread.sleep(1000) // the button takes a tap a second (wall clock)
        ComposeScreens.click("Submit")
        return lastToast()
    }

    @Test
    fun eachCheckHasItsMessageAndWithoutASessionItAsksToLogIn() {
        val form = openFeedback()
        // The checks come in order: a blank contact, a malformed one, blank content, content under
        // ten characters ("Too warm." has nine), and finally valid input without a session.
        assertEquals(app.getString(StringResources.user_register_param_error_2), form.submit(" ", "The clamps get warm."))
        assertEquals(app.getString(StringResources.user_register_param_error_3), form.submit("kim@", "The clamps get warm."))
        assertEquals(app.getString(StringResources.feedback_desc_cannot_null), form.submit("kim@example.org", "  "))
        assertEquals(app.getString(StringResources.description_no_less_than_10_chars), form.submit("kim@example.org", "Too warm."))
        assertEquals(app.getString(StringResources.mine_product_has_not_login), form.submit("kim@example.org", "The clamps get warm."))
        // Without a session, the form starts the phone log-in screen.
        assertEquals(LoginPhoneActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // None of the refused submissions reached the server.
        assertTrue(server.feedback().isEmpty())
    }

    @Test
    fun aGoodReportReachesTheServer() {
        registerOnServer("kim@example.org", "Secret#2024")
        val login = LoginVM(accounts).apply {
            userName.value = "kim@example.org"; password.value = "Secret#2024"; login()
        }
        idleUntil { login.hasMessage.value }
        val form = openFeedback()
        form.submit("kim@example.org", "The clamps get warm after three tests.")
        // Waits for both the stored entry and the success toast, since they arrive separately.
        idleUntil { server.feedback().isNotEmpty() && lastToast() == app.getString(StringResources.tip_feedback_success) }
        val entry = server.feedback().single()
        // The entry's first field is the contact and its third is the report text.
        assertEquals("kim@example.org", entry[0])
        assertEquals("The clamps get warm after three tests.", entry[2])

        // with the server gone, the report gets the failure message
        server.stop()
        // New text, so the wait can only be met by the failure toast for this send.
        form.submit("kim@example.org", "The clamps get warm after four tests.")
        idleUntil { lastToast() == app.getString(StringResources.tip_feedback_failed) }
    }
}
