/*
 * Drives LoginVM, and the screens it leads to, over the `accounts`, `server` and `api` set up by
 * AccountTest, with Robolectric supplying the Android side. Each test registers a user on the
 * server first, then logs in through the logIn helper, which waits for the view model's message
 * before anything is checked. After a login the tests read what it left behind: the UserSession
 * flag, CommManager's user, the password digest in UserInfoTable, the OkHttp request log and the
 * ACTION_USER_STATE broadcast. A second LoginVM built afterwards shows what a later visit finds
 * filled in. The expired-token and forgot-password tests go further, through the server's clock
 * and through the Compose log-in screen.
 */
package account

import android.app.Activity
import app.core.UserSession
import broadcast.BroadcastConstants
import com.raldarex.batterytesting.db.table.UserInfoTable
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity
import com.raldarex.batterytesting_mine.activity.WebViewActivity
import com.raldarex.batterytesting_mine.vm.LoginVM
import com.raldarex.common.utils.FileDigestUtils
import comm.CommManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import kotlinx.coroutines.runBlocking
import mine.ComposeScreens
import prefs.PreferenceStore
import repository.AboutRepository

/** H1 log in, H2 the last user and remembered password, H6 forgot password: LoginVM against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AccountTest() {

    /**
     * Builds a fresh view model, fills both fields and the remember switch, and starts the login.
     * remember defaults to true, so callers that leave it out expect the password digest to be
     * stored.
     */
    private fun logIn(name: String, password: String, remember: Boolean = true): LoginVM {
        val vm = LoginVM(accounts)
        vm.userName.value = name
        vm.password.value = password
        vm.setRememberPassword(remember)
        vm.login()
        // hasMessage turning true is the point where login has produced its result text, whether
        // it succeeded or failed, so the assertions that follow see a finished attempt.
        idleUntil { vm.hasMessage.value }
        return vm
    }

    @Test
    fun logInStoresTheSessionAndFillsInTheNextVisit() {
        registerOnServer("ann@example.org", "Secret#2024")
        val vm = logIn("ann@example.org", "Secret#2024")
        assertEquals("You are signed in.", vm.message.value)
        assertTrue(vm.loggedIn)
        assertTrue(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()))
        assertEquals("ann@example.org", CommManager.getUserName())
        assertTrue(CommManager.getLoginBean()!!.isLogin)
        // The table holds FileDigestUtils.digest of the typed password, not the password itself,
        // so both sides of the comparison are digests.
        val digest = FileDigestUtils.digest("Secret#2024")
        assertEquals(digest, UserInfoTable.getInstance().getPassword("ann@example.org"))
        // the password goes in the request's body, not in the address that the request log records
        val requests = ShadowLog.getLogsForTag("OkHttp").map { it.msg }.filter { "user/login" in it }
        // The isNotEmpty half matters: with no logged user/login line at all, none would pass
        // without checking anything.
        assertTrue(requests.isNotEmpty() && requests.none { "password" in it })
        // single fails if there is no ACTION_USER_STATE broadcast or more than one, so a login
        // must announce itself exactly once.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .single { it.action == BroadcastConstants.ACTION_USER_STATE }
        assertEquals(BroadcastConstants.STATE_LOGIN, sent.getStringExtra(BroadcastConstants.EXTRA_STATE))

        // the next visit: the last user and the remembered digest, which signs in as it is
        val next = LoginVM(accounts)
        // A LoginVM reads the last user when it is built. The password field is then the stored
        // digest, not the typed text.
        assertEquals("ann@example.org", next.userName.value)
        assertEquals(digest, next.password.value)
        assertTrue(next.rememberPassword.value)
        next.login()
        idleUntil { next.hasMessage.value }
        assertEquals("You are signed in.", next.message.value)
    }

    @Test
    fun aPasswordNotRememberedIsNotFilledIn() {
        // With remember = false the user name is still kept for the next visit, but the stored
        // password is the empty string and the switch starts off.
        registerOnServer("bob@example.org", "Secret#2024")
        logIn("bob@example.org", "Secret#2024", remember = false)
        assertEquals("", UserInfoTable.getInstance().getPassword("bob@example.org"))
        val next = LoginVM(accounts)
        assertEquals("bob@example.org", next.userName.value)
        assertEquals("", next.password.value)
        assertFalse(next.rememberPassword.value)
    }

    @Test
    fun aWrongPasswordShowsTheErrorText() {
        registerOnServer("cid@example.org", "Secret#2024")
        // The password differs from the registered one by a single character; the server's error
        // text becomes the message, and no session is kept.
        val vm = logIn("cid@example.org", "Secret#2025")
        assertEquals("The password is incorrect.", vm.message.value)
        assertFalse(vm.loggedIn)
        assertFalse(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()))
    }

    /**
     * Empty fields are rejected before any request is sent. The result comes as a toast, checked
     * straight after login() with no waiting, and hasMessage stays false.
     */
    @Test
    fun anEmptyUserOrPasswordIsToldSo() {
        val vm = LoginVM(accounts)
        vm.password.value = "Secret#2024"
        vm.login()
        assertEquals("Please enter your e-mail address.", lastToast())
        vm.userName.value = "dee@example.org"
        vm.password.value = ""
        vm.login()
        assertEquals("Password", lastToast())
        assertFalse(vm.hasMessage.value)
    }

    @Test
    fun anExpiredTokenLogsOutAndOpensTheLogInScreen() {
        Robolectric.buildActivity(Activity::class.java).setup()
        registerOnServer("fay@example.org", "Secret#2024")
        logIn("fay@example.org", "Secret#2024")
        // Moves the server's clock 8 × 24 × 3600 × 1000 = 691,200,000 ms on, so the token from the
        // login above has expired when it is next sent.
        server.advanceClock(8L * 24 * 3600 * 1000)
        // USER_ID and USER_TOKEN are the values the login stored. deleteAccount is used only as a
        // call that carries that token.
        val userId = PreferenceStore.getInstance().getLong("USER_ID", 0)
        val token = PreferenceStore.getInstance().getString("USER_TOKEN", "")
        runBlocking { AboutRepository(api).deleteAccount(userId.toString(), token) }
        val app = RuntimeEnvironment.getApplication()
        // The app's reaction to the rejected token is an ACTION_TOKEN_INVALID broadcast. After it,
        // the session must be gone and LoginPhoneActivity must be the next activity started.
        idleUntil { shadowOf(app).broadcastIntents.any { it.action == BroadcastConstants.ACTION_TOKEN_INVALID } }
        assertFalse(UserSession.isLoggedIn(app))
        assertEquals(LoginPhoneActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgotPasswordOpensTheServersPage() {
        registerOnServer("gil@example.org", "Secret#2024")
        // the screen's loading dialog turns all the time: frames come only as the test moves the clock on
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup()
        ComposeScreens.idleUntil { "Forgot password?" in ComposeScreens.texts() }
        ComposeScreens.click("Forgot password?")
        // the dialog stops when the screen goes
        screen.pause().stop().destroy()
        // The link builds its address from the server's base URL plus the page path and passes it
        // as the URL extra, with a TITLE extra alongside.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(server.baseUrl() + "AcmeAndroidApp/forget.html", web.getStringExtra("URL"))
        assertEquals("Forgot password", web.getStringExtra("TITLE"))
    }
}
