/*
 * Starts SplashActivity the way a user's first and later launches would. The KEY_BT50_APP_FIRST
 * flag, true when absent, decides whether the "PersonalInformationGuidelinesDialog" is shown. In
 * that dialog the view with id 1 agrees and id 0 quits, while the jumpUserTv link opens
 * UserAgreementActivity. Agreeing writes false to the flag, sets App.initialized and starts
 * MainActivity; quitting leaves the flag untouched. The tests move the main looper on by 600 ms
 * before checking where the app went.
 */
package com.raldarex.batterytesting

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.SplashActivity
import com.google.android.material.tabs.TabLayout
import com.raldarex.batterytesting_mine.activity.UserAgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs the main-looper tasks due within ms. With the default 0, only work already due runs.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns null when no fragment has the tag, which is how the later-start test sees that no
     * dialog was shown.
     */
    private fun dialogOf(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("PersonalInformationGuidelinesDialog") as DialogFragment?

    @Test
    fun firstStartAsksForTheGuidelinesThenAgreeingGoesToTheMainScreen() {
        val start = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // turned while the dialog shows: the rebuilt screen asks once, as at the start
        start.recreate()
        idle()
        val splash = start.get()
        // After the recreate, exactly one DialogFragment: the restored one, with no second copy
        // added by the rebuilt activity.
        assertEquals(1, splash.supportFragmentManager.fragments.count { it is DialogFragment })
        val dialog = dialogOf(splash)!!
        val view = dialog.requireView()
        assertEquals(splash.getString(R.string.guidelines_on_the_protection_of_personal_information),
            view.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals(splash.getString(R.string.guidelines_on_the_protection_of_personal_information_detail),
            view.findViewById<TextView>(R.id.infoTv).text.toString())
        // The app stays uninitialized until the user agrees.
        assertFalse(App.initialized)

        view.findViewById<TextView>(1).performClick() // agree
        idle(600)
        // false is written only on agreement. The default true means a missing key counts as a
        // first start.
        assertFalse(PreferenceStore.prefs().getBoolean("KEY_BT50_APP_FIRST", true))
        assertTrue(App.initialized)
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun nextStartSkipsTheGuidelines() {
        // Marks the first start as done beforehand, so the splash goes straight on.
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(600)
        assertNull(dialogOf(splash))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // no battery yet: all five tabs
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Starting the main screen from the captured intent shows the five tabs of the no-battery
        // case.
        assertEquals(5, main.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        main.finish()
    }

    @Test
    fun quittingClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        dialogOf(splash)!!.requireView().findViewById<TextView>(0).performClick() // quit
        idle()
        assertTrue(splash.isFinishing)
        // Quitting writes nothing, so the flag still reads as a first start and the next launch
        // asks again.
        assertTrue(PreferenceStore.prefs().getBoolean("KEY_BT50_APP_FIRST", true))
    }

    @Test
    fun agreementLinkOpensTheAgreementText() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        dialogOf(splash)!!.requireView().findViewById<TextView>(R.id.jumpUserTv).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(intent)
        assertEquals(UserAgreementActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(UserAgreementActivity::class.java, intent).setup().get()
        idle()
        assertEquals(splash.getString(R.string.title_user_agreement), screen.title)
        // The screen's text equals the resource with its common indent removed by trimIndent, so
        // the raw resource string would not match.
        assertEquals(splash.getString(R.string.user_agreement_content).trimIndent(), screen.content)
    }
}
