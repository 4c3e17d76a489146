/*
 * Tests the language screen. Choosing another language stores it, resets a refresh timestamp,
 * finishes the screen, relaunches SplashActivity with a reboot extra and kills the process. The
 * test then stands up the next start by attaching the application to its base context again, so
 * the stored choice takes effect, and checks the language screen, its VM and the main screen's
 * tabs in German. The second test runs with the French qualifier and shows that the
 * system-language row causes no restart.
 */
package mine

import android.content.ContextWrapper
import android.os.Process
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ble.BleScheduler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.SplashActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting_mine.activity.LanguageActivity
import com.raldarex.batterytesting_mine.vm.LanguageVM
import com.raldarex.vci.VCIServiceManager
import mine.ComposeScreens.click
import mine.ComposeScreens.idle
import mine.ComposeScreens.idleUntil
import mine.ComposeScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import prefs.PreferenceStore

/** I2: the language list, the restart into the chosen language. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun pickingAnotherLanguageRestartsTheAppInIt() {
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        click("Deutsch")
        assertTrue(texts().contains("The app will restart."))
        click("OK")
        // the restart waits 500 ms in the dialog's coroutine scope (delay runs on real time)
        idleUntil { screen.isFinishing }
        // Choosing German stores 2, the value isCurrentLanguage(2) confirms below.
        assertEquals(2, PreferenceStore.getInstance().getInt("LANGUAGE", -1))
        // The refresh timestamp is reset to 0 along with the language.
        assertEquals(0L, PreferenceStore.getInstance().getLong("REFRESH_TIMESTAMP", -1))
        assertTrue(screen.isFinishing)
        val relaunch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component?.className)
        assertEquals("reboot", relaunch.getStringExtra("REBOOT"))
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        // the next start: the new process attaches the application anew (Robolectric keeps this one); every
        // screen in German, German ticked
        val app = RuntimeEnvironment.getApplication()
        val base = app.baseContext
        // mBase is cleared first because ContextWrapper refuses to attach a base context twice;
        // attaching the same base again then reruns the application's attach with the stored
        // language.
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(app, null)
        shadowOf(app).callAttach(base)
        val next = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals("de", next.resources.configuration.locales[0].language)
        val vm = ViewModelProvider(next)[LanguageVM::class.java]
        assertTrue(vm.isCurrentLanguage(2))
        assertFalse(vm.isCurrentLanguage(4))
        // Neither another value nor -1 counts as current once German is stored.
        assertFalse(vm.isCurrentLanguage(-1))

        // the main screen's home tab, and its settings tab, whose rows take their labels from the application
        DbTestSupport.restart()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals("Batterie hinzufügen", main.findViewById<TextView>(R.id.batteryAddTv).text.toString())
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(4)
        assertEquals("Einstellungen", main.findViewById<TextView>(R.id.titleTv).text.toString())
        // On failure, the shown texts become the assertion's message.
        assertTrue(texts().toString(), texts().containsAll(listOf("Sprache", "Berichte teilen", "Über", "Anmelden / Registrieren")))
        // The main screen started BLE polling and the VCI binding, so both are released here.
        VCIServiceManager.getInstance().unbindVCIService(app)
        BleScheduler.instance.cancelPolling()
    }

    /** Following the system keeps the system's language: French here. */
    @Test
    @Config(qualifiers = "fr")
    fun pickingTheCurrentLanguageDoesNothing() {
        Robolectric.buildActivity(LanguageActivity::class.java).setup()
        // With nothing stored, the system-language row is already the current choice.
        click("Langue du système")
        assertFalse(texts().contains("L'application va redémarrer."))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // -1 is the default passed here, so no language was written.
        assertEquals(-1, PreferenceStore.getInstance().getInt("LANGUAGE", -1))
    }
}
