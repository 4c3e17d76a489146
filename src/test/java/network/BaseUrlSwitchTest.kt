/*
 * Builds the API while the server setting points at a port with no listener, then repoints the
 * setting at the running server. It checks that a call carrying the urlname header reaches the new
 * server, while a call without it still goes to the base Retrofit was built with and fails there.
 */
package network

import broadcast.BroadcastConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore
import repository.AccountRepository
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class BaseUrlSwitchTest : ServerTest() {

    @Test
    fun namedApisFollowTheSettingWhileRetrofitKeepsItsBase() = runBlocking {
        // Retrofit is built while the setting names a port nobody listens on
        val closedPort = ServerSocket(0).use { it.localPort }
        // The port came from binding port 0, and its socket closed at once, so connections to it
        // are refused.
        PreferenceStore.getInstance().putString(BroadcastConstants.KEY_SERVER_BASE_URL, "http://127.0.0.1:$closedPort/")
        RetrofitClient.instance = null
        val module = ApiComponent()
        val api = ApiServiceFactory.provideApiService(module, RetrofitFactory.provideRetrofit(module))
        // Changed only after Retrofit was built, so Retrofit's base keeps the closed port and only
        // header-routed calls can see the new value.
        PreferenceStore.getInstance().putString(BroadcastConstants.KEY_SERVER_BASE_URL, server.baseUrl())

        // the urlname header sends user/check_name to the server the setting names now
        assertEquals(false, AccountRepository(api).checkUserExists("hal@example.org")!!.data)
        // the pay endpoints carry no urlname header: they stay on Retrofit's base
        val failure = runCatching { api.getOrders("1", "t", "PO1") }.exceptionOrNull()
        // Only the exception type is checked: the refused connection on the closed port surfaces
        // from the suspend call as an IOException.
        assertEquals(true, failure is java.io.IOException)
    }
}
