package network

import android.app.Activity
import app.core.UserSession
import broadcast.BroadcastConstants
import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore
import repository.AboutRepository
import repository.AccountRepository

@RunWith(RobolectricTestRunner::class)
class TokenErrorTest : ServerTest() {

    /** Registers and logs in, storing the session as the log-in screen does. */
    private fun logIn(name: String): Long = runBlocking {
        val accounts = AccountRepository(api)
        accounts.sendCaptcha(CAPTCHAParam().apply { userName = name })
        accounts.register(RegisterUserParam().apply {
            user_name = name; email = name; CAPTCHA = server.sentCode(name); password = "Secret#2024"
        })
        val bean = accounts.login(name, "Secret#2024")!!.data
        PreferenceStore.getInstance().putString("USER_NAME", bean.user_name)
        PreferenceStore.getInstance().putString("USER_TOKEN", bean.token)
        PreferenceStore.getInstance().putLong("USER_TOKEN_EXPIRED_TIME", bean.token_outtime)
        PreferenceStore.getInstance().putLong("USER_ID", bean.user_id)
        bean.user_id
    }

    @Test
    fun anExpiredTokenForcesTheLogout() {
        Robolectric.buildActivity(Activity::class.java).setup()
        val userId = logIn("fay@example.org")
        val token = PreferenceStore.getInstance().getString("USER_TOKEN", "")
        assertTrue(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()))
        server.advanceClock(8L * 24 * 3600 * 1000)

        val answer = runBlocking { AboutRepository(api).deleteAccount(userId.toString(), token) }!!
        assertEquals(-101, answer.code)
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == BroadcastConstants.ACTION_TOKEN_INVALID } }

        val logout = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single { it.action == BroadcastConstants.ACTION_LOGOUT_ALL }
        assertEquals("us", logout.getStringExtra("AREA"))
        assertEquals("Your login is no longer valid. Please log in again.", ShadowToast.getTextOfLatestToast())
        assertEquals("", PreferenceStore.getInstance().getString("USER_TOKEN", null))
        assertFalse(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()))
        // the server kept the account
        assertTrue(runBlocking { AccountRepository(api).checkUserExists("fay@example.org") }!!.data)
    }

    @Test
    fun aValidTokenClosesTheAccount() {
        val userId = logIn("gil@example.org")
        val token = PreferenceStore.getInstance().getString("USER_TOKEN", "")
        assertEquals(1, runBlocking { AboutRepository(api).deleteAccount(userId.toString(), token) }!!.code)
        assertFalse(runBlocking { AccountRepository(api).checkUserExists("gil@example.org") }!!.data)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.none { it.action == BroadcastConstants.ACTION_LOGOUT })
    }
}
