package mine

import account.AccountTest
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.UserSession
import broadcast.BroadcastConstants
import com.raldarex.batterytesting_mine.activity.AboutActivity
import com.raldarex.batterytesting_mine.fragment.MineFragment
import com.raldarex.batterytesting_mine.vm.AboutVM
import com.raldarex.batterytesting_mine.vm.LoginVM
import mine.ComposeScreens.click
import mine.ComposeScreens.texts
import network.ApiComponent
import network.ApiServiceFactory
import network.RetrofitFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AboutRepository

/** I1 the settings tab and H7 log out, the tab in a plain host screen. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : AccountTest() {

    /** Hosts the tab; gives AboutVM its repository as the app's injection does. */
    class Host : FragmentActivity() {
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val module = ApiComponent()
                val api = ApiServiceFactory.provideApiService(module, RetrofitFactory.provideRetrofit(module))
                return (if (modelClass == AboutVM::class.java) AboutVM(AboutRepository(api)) else modelClass.newInstance()) as T
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        }
    }

    private fun openTab() = Robolectric.buildActivity(Host::class.java).setup().get()

    @Test
    fun rowsOpenTheirScreens() {
        openTab()
        assertTrue(texts().containsAll(listOf("Language", "Report sharing", "Quick guide", "Clear test data", "About", "Feedback")))
        click("About")
        assertEquals(AboutActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun logOutClearsTheSession() {
        registerOnServer("hal@example.org", "Secret#2024")
        val login = LoginVM(accounts).apply {
            userName.value = "hal@example.org"; password.value = "Secret#2024"; login()
        }
        idleUntil { login.hasMessage.value }
        openTab()
        assertTrue(texts().contains("hal@example.org"))
        click("Log out")
        assertTrue(texts().contains("Log out of this account?"))
        click("OK")
        val app = RuntimeEnvironment.getApplication()
        assertFalse(UserSession.isLoggedIn(app))
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == BroadcastConstants.ACTION_LOGOUT && it.getStringExtra("AREA") == "us"
        })
        assertFalse(texts().contains("Log out"))
        assertTrue(texts().contains("Log in / Register"))
    }
}
