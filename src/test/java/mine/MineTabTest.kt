/*
 * Logs a registered user in through LoginVM, opens the main screen's settings tab, and logs out
 * through its Compose row and confirmation dialog. The checks then cover the session, the logout
 * broadcast, and the tab redrawn for a guest.
 */
package mine

import account.AccountTest
import app.core.UserSession
import broadcast.BroadcastConstants
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.MainScreenRule
import com.raldarex.batterytesting_mine.vm.LoginVM
import mine.ComposeScreens.click
import mine.ComposeScreens.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** H7 log out, on the main screen's settings tab. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : AccountTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val mainScreen = MainScreenRule()


    @Test
    fun logOutClearsTheSession() {
        registerOnServer("hal@example.org", "Secret#2024")
        val login = LoginVM(accounts).apply {
            userName.value = "hal@example.org"; password.value = "Secret#2024"; login()
        }
        // hasMessage turns true once the login attempt has ended, so the tab opens with the
        // session in place.
        idleUntil { login.hasMessage.value }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(4) // settings: the last of five tabs
        // The user's name on the tab shows that the session reached it before the log-out.
        assertTrue(texts().contains("hal@example.org"))
        click("Log out")
        assertTrue(texts().contains("Log out of this account?"))
        click("OK")
        assertFalse(UserSession.isLoggedIn(app))
        // Robolectric keeps every sent broadcast; the logout one must carry the area "us".
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == BroadcastConstants.ACTION_LOGOUT && it.getStringExtra("AREA") == "us"
        })
        // The tab redraws without the log-out row and offers log-in instead.
        assertFalse(texts().contains("Log out"))
        assertTrue(texts().contains("Log in / Register"))
    }
}
