/*
 * Runs the full-screen launch screen and routes to the main BatteryTesting activity after a short
 * delay. initView picks one of three paths: a factory channel goes on after 200 ms, a first launch
 * that requires the policy shows a guidelines dialog that must be accepted, and any other launch
 * goes on after 500 ms. Only acceptance of the dialog makes navigateToMain call App.initialize
 * before it routes and finishes.
 */
package com.raldarex.batterytesting.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.raldarex.batterytesting.App
import com.raldarex.batterytesting.R
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.common.utils.ActivityCollector
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ktx.immersionBar
import dialog.PersonalInfoGuidelinesDialog
import settings.AppSettings
import prefs.PreferenceStore

@SuppressLint("CustomSplashScreen")
class SplashActivity : BasePhoneActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash_battery_testing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetImmersionBar()
        immersionBar {
            transparentStatusBar()
            fullScreen(true)
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
    }

    /**
     * Swallows the back key so the splash cannot be dismissed before it routes onward.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun initView(rootView: View) {
        titleBarVisible(false)
        // When other activities already sit below this one in its task, the splash just closes
        // instead of routing again.
        if (!isTaskRoot) {
            finish()
            return
        }
        if (AppSettings.get().getChannel().equals("BT60_factory", ignoreCase = true)) {
            Handler(Looper.getMainLooper()).postDelayed({ this.navigateToMain(false) }, 200)
            return
        }

        // The flag defaults to true, so a launch that never stored it counts as first use.
        if (AppSettings.get().isPolicyRequired() && PreferenceStore.prefs().getBoolean(
                "KEY_BT50_APP_FIRST",
                true
            )
        ) {
            //个人信息保护指南
            try {
                // onAgree clears the first-run flag so later launches skip the dialog, then
                // initializes the app before routing; onQuit exits the whole app.
                PersonalInfoGuidelinesDialog(
                    this,
                    getString(R.string.guidelines_on_the_protection_of_personal_information),
                    getString(R.string.guidelines_on_the_protection_of_personal_information_detail),
                    cancelable = false,
                    onAgree = {
                        PreferenceStore.prefs().putBoolean("KEY_BT50_APP_FIRST", false)

                        Handler(Looper.getMainLooper())
                            .postDelayed({ navigateToMain(true) }, 500)
                    },
                    onQuit = {
                        ActivityCollector.getInstance().exitApp()
                    }).show(supportFragmentManager, "PersonalInformationGuidelinesDialog")
            } catch (e: Exception) {
            }
        } else {
            Handler(Looper.getMainLooper())
                .postDelayed({ navigateToMain(false) }, 500)
        }
    }

    private fun navigateToMain(initializeApp: Boolean) {
        if (initializeApp) {
            App.initialize(this, false)
        }

        ARouter.getInstance().build("/BatteryTesting/MainActivity").navigation()
        // Finishing after navigation keeps the splash out of the back stack.
        finish()
    }
}
