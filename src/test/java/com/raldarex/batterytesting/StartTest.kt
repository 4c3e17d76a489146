package com.raldarex.batterytesting

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.raldarex.batterytesting.activity.SplashActivity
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
    /** Stands in for the main screen's route, which joins the build with the main screen. */
    class MainScreen : Activity()

    private fun routeMainScreen() = LogisticsCenter.addRouteGroupDynamic("BatteryTesting") {
        it["/BatteryTesting/MainActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, MainScreen::class.java, "/batterytesting/mainactivity", "batterytesting", null, -1, 0
        )
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun dialogOf(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("PersonalInformationGuidelinesDialog") as DialogFragment?

    @Test
    fun firstStartAsksForTheGuidelinesThenAgreeingGoesToTheMainScreen() {
        routeMainScreen()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = dialogOf(splash)!!
        val view = dialog.requireView()
        assertEquals(splash.getString(R.string.guidelines_on_the_protection_of_personal_information),
            view.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals(splash.getString(R.string.guidelines_on_the_protection_of_personal_information_detail),
            view.findViewById<TextView>(R.id.infoTv).text.toString())
        assertFalse(App.initialized)

        view.findViewById<TextView>(1).performClick() // agree
        idle(600)
        assertFalse(PreferenceStore.prefs().getBoolean("KEY_BT50_APP_FIRST", true))
        assertTrue(App.initialized)
        assertEquals(MainScreen::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun nextStartSkipsTheGuidelines() {
        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)
        routeMainScreen()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(600)
        assertNull(dialogOf(splash))
        assertEquals(MainScreen::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun quittingClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        dialogOf(splash)!!.requireView().findViewById<TextView>(0).performClick() // quit
        idle()
        assertTrue(splash.isFinishing)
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
        assertEquals(splash.getString(R.string.user_agreement_content).trimIndent(), screen.content)
    }
}
