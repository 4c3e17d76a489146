/*
 * Base class for HTTP tests. Before each test it starts a StandInServer on a free port, points the
 * server base-URL setting at it and builds a fresh ApiService; after each test it stops the
 * server. Subclasses use server and api, and idleUntil to wait for work posted back to the main
 * looper.
 */
package network

import android.os.Looper
import broadcast.BroadcastConstants
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import stubs.server.StandInServer

/** Starts the stand-in server on a free port of this machine and points the app's server setting at it. */
abstract class ServerTest {
    lateinit var server: StandInServer
    lateinit var api: ApiService

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and baseUrl() then reports the port chosen.
        server = StandInServer.start(0)
        PreferenceStore.getInstance().putString(BroadcastConstants.KEY_SERVER_BASE_URL, server.baseUrl())
        RetrofitClient.instance = null
        val module = ApiComponent()
        api = ApiServiceFactory.provideApiService(module, RetrofitFactory.provideRetrofit(module))
    }

    @After
    fun stopServer() {
        server.stop()
        RetrofitClient.instance = null
    }

    /** Runs the main looper until the condition holds (work posted from OkHttp's threads). */
    fun idleUntil(condition: () -> Boolean) {
        // Gives up with an IllegalStateException after 10 seconds. Each round idles the main
        // looper, then sleeps 5 ms so background threads can post more work.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
