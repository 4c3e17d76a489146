package mine

import android.os.Process
import androidx.lifecycle.ViewModelProvider
import com.raldarex.batterytesting.activity.SplashActivity
import com.raldarex.batterytesting_mine.activity.LanguageActivity
import com.raldarex.batterytesting_mine.vm.LanguageVM
import mine.ComposeScreens.click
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
        assertEquals(2, PreferenceStore.getInstance().getInt("LANGUAGE", -1))
        assertEquals(0L, PreferenceStore.getInstance().getLong("REFRESH_TIMESTAMP", -1))
        assertTrue(screen.isFinishing)
        val relaunch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component?.className)
        assertEquals("reboot", relaunch.getStringExtra("REBOOT"))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        // the next start: every screen in German, German ticked
        val next = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals("de", next.resources.configuration.locales[0].language)
        val vm = ViewModelProvider(next)[LanguageVM::class.java]
        assertTrue(vm.isCurrentLanguage(2))
        assertFalse(vm.isCurrentLanguage(4))
        assertFalse(vm.isCurrentLanguage(-1))
    }

    @Test
    fun pickingTheCurrentLanguageDoesNothing() {
        Robolectric.buildActivity(LanguageActivity::class.java).setup()
        click("Follow the system")
        assertFalse(texts().contains("The app will restart."))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(-1, PreferenceStore.getInstance().getInt("LANGUAGE", -1))
    }
}
