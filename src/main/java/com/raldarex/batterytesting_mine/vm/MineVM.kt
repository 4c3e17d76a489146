/*
 * Builds the lists behind a "mine" screen and turns a tapped item's index into navigation or a
 * toast. Items are `ItemBean`s whose first argument is a `MineEnum` index, and `click` compares
 * the tapped index against those same values. `mainItems` is filled once in `init`, while
 * `settingItems` and `userText` come from `buildSettingItems`, which reads the stored user name
 * and login state and can be called again to refresh them. The report entry is the one path that
 * runs asynchronously: it looks up the latest test records in a coroutine before deciding whether
 * to open the report or show a toast.
 */
package com.raldarex.batterytesting_mine.vm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawable.DrawableRes
import app.drawable.StringResources
import app.core.UserSession
import prefs.PreferenceStore
import com.tbruyelle.rxpermissions3.RxPermissions
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_mine.DomainDeterminationUtils
import com.raldarex.batterytesting_mine.bean.ItemBean
import com.raldarex.businesslib.AppToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.ARouterHolder

class MineVM : ViewModel() {
    /**
     * Holds either the stored user name or a login prompt, and is assigned only by
     * `buildSettingItems`.
     */
    val userText = mutableStateOf("")
    val mainItems = mutableStateListOf<ItemBean>()
    val settingItems = mutableStateListOf<ItemBean>()
    /**
     * Becomes true only when the login item is tapped while a session already exists, and nothing
     * in this class resets it.
     */
    val loggedIn = mutableStateOf(false)

    /**
     * Labels are resolved once through the application context, so these four items keep the text
     * of the language active when the view model was created.
     */
    init {
        mainItems.add(
            ItemBean(
                MineEnum.LANGUAGE.index,
                DrawableRes.ic_lan_set,
                Utils.getApp().getString(StringResources.title_setting_language),
                DrawableRes.ic_arrow_bt
            )
        )
        mainItems.add(
            ItemBean(
                MineEnum.REPORT.index,
                DrawableRes.ic_share,
                Utils.getApp().getString(StringResources.report_sharing),
                DrawableRes.ic_arrow_bt
            )
        )
        mainItems.add(
            ItemBean(
                MineEnum.QUICK_GUIDE.index,
                DrawableRes.ic_quick_tour,
                Utils.getApp().getString(StringResources.title_quick_guide),
                DrawableRes.ic_arrow_bt
            )
        )
        mainItems.add(
            ItemBean(
                MineEnum.CLEAR_DATA.index,
                DrawableRes.ic_del_bt,
                Utils.getApp().getString(StringResources.title_clear_test_data),
                DrawableRes.ic_arrow_bt
            )
        )
        // The setting items depend on login state, so they are built in a separate method that can
        // be re-run.
        buildSettingItems()
    }

    /**
     * Compares `index` against each `MineEnum` value in turn, so an index matching none of them
     * does nothing.
     */
    fun click(context: FragmentActivity?,   ft: FragmentManager, rxPermissions: RxPermissions?,index: Int, appUrl: String?, appUpdateInfo: String?) {
        if (index == MineEnum.LANGUAGE.index) {
            ARouterHolder.get().build("/phoneapp/LanguageActivity").navigation()
        } else if (index == MineEnum.REPORT.index) {
            // Runs in `viewModelScope`, so the lookup is cancelled if the view model is cleared
            // before it finishes.
            viewModelScope.launch {
                // When no current battery exists, a null key is passed to all three queries.
                val currentBattery = DataSourceHelper.BatterySource.getCurrentBattery()
                val batteryTestingInfos =
                    BatteryTestingInfoTable.getInstance().queryLatestOne(currentBattery?.batteryKey)
                val startTestingInfos =
                    StartTestingInfoTable.getInstance().queryLatestOne(currentBattery?.batteryKey)
                val chargingTestingInfos =
                    ChargingTestingInfoTable.getInstance().queryLatestOne(currentBattery?.batteryKey)
                // Show the toast or open the report on the main thread
                withContext(Dispatchers.Main) {
                    // The report opens when any of the three latest-record results is non-empty,
                    // and every branch uses the same route with REPORT_TYPE_KEY 3. For example,
                    // empty battery and start results with one charging row still open the report.
                    if (batteryTestingInfos.isNullOrEmpty()) {
                        if (startTestingInfos.isNullOrEmpty()) {
                            if (chargingTestingInfos.isNullOrEmpty()) {
                                // A toast appears only when all three results are empty; a null
                                // context skips it without feedback.
                                context?.getString(StringResources.no_report_yet)?.let {
                                    AppToast.showToast(
                                        it
                                    )
                                }
                            } else {
                                ARouterHolder.get()
                                    .build("/BaseCommUILib/BatteryReportActivity")
                                    .withInt("REPORT_TYPE_KEY", 3)
                                    .navigation()
                            }
                        } else {
                            ARouterHolder.get().build("/BaseCommUILib/BatteryReportActivity")
                                .withInt("REPORT_TYPE_KEY", 3)
                                .navigation()
                        }
                    } else {
                        ARouterHolder.get().build("/BaseCommUILib/BatteryReportActivity")
                            .withInt("REPORT_TYPE_KEY", 3)
                            .navigation()
                    }
                }
            }
        } else if (index == MineEnum.QUICK_GUIDE.index) {
            ARouterHolder.get().build("/phoneapp/QuickGuideActivity").navigation()
        } else if (index == MineEnum.CLEAR_DATA.index) {
            ARouterHolder.get().build("/phoneapp/Route_ClearDataActivity").navigation()
        } else if (index == MineEnum.ABOUT.index) {
            // Both extras are forwarded as given, including null.
            ARouterHolder.get().build("/phoneapp/AboutActivity")
                .withString("AppURL", appUrl)
                .withString("AppUpdateInfo", appUpdateInfo)
                .navigation()
        } else if (index == MineEnum.FEEDBACK.index) {
            ARouterHolder.get().build("/phoneapp/FeedbackPhoneActivity").navigation()
        } else if (index == MineEnum.LOGIN_OR_REGISTER.index) {
            // Login state is checked again inside the success callback, so the login screen opens
            // only if the user is still logged out when the authorization check completes. The
            // failure callback does nothing.
            if (!UserSession.isLoggedIn(Utils.getApp())) {
                if (context != null) {
                    DomainDeterminationUtils.authorizationCheck(context,rxPermissions, {
                        if (!UserSession.isLoggedIn(context)) {
                            ARouterHolder.get().build("/login/LoginActivity").navigation()
                        }
                    }, {})
                }
            }else{
                loggedIn.value = true;
            }
        }

    }

    /**
     * Clearing first keeps repeated calls from duplicating entries, so the list always ends as
     * about, feedback, then the login item.
     */
    fun buildSettingItems() {
        settingItems.clear()
        settingItems.add(
            ItemBean(
                MineEnum.ABOUT.index,
                DrawableRes.ic_about_me,
                Utils.getApp().getString(StringResources.title_setting_about_us),
                DrawableRes.ic_arrow_bt
            )
        )
        settingItems.add(
            ItemBean(
                MineEnum.FEEDBACK.index,
                DrawableRes.ic_feedback_suggestions,
                Utils.getApp().getString(StringResources.title_mine_email),
                DrawableRes.ic_arrow_bt
            )
        )
        // A missing preference yields an empty string, which counts as blank below.
        val userName = PreferenceStore.get().getString("USER_NAME", "")
        // Both a non-blank stored name and an active session are required. For example, a
        // logged-in session with a blank name still shows the login prompt and the
        // login-or-register label.
        if (!userName.isNullOrBlank() && UserSession.isLoggedIn(
                Utils.getApp()
            )
        ) {
            userText.value = userName
            // Only the label differs from the logged-out case; the index is the same, so `click`
            // decides its action from session state, not from the label shown.
            settingItems.add(
                ItemBean(
                    MineEnum.LOGIN_OR_REGISTER.index,
                    DrawableRes.ic_login_account_small,
                    Utils.getApp().getString(StringResources.title_mine_logout),
                    DrawableRes.ic_arrow_bt
                )
            )
        } else {
            userText.value =
                Utils.getApp().getString(StringResources.tip_login_or_register)
            settingItems.add(
                ItemBean(
                    MineEnum.LOGIN_OR_REGISTER.index,
                    DrawableRes.ic_login_account_small,
                    Utils.getApp().getString(StringResources.login_registration),
                    DrawableRes.ic_arrow_bt
                )
            )
        }
    }

    /**
     * These index values are what each `ItemBean` carries and what `click` compares against, so
     * they must stay distinct.
     */
    enum class MineEnum(val index: Int) {
        LANGUAGE(0),
        REPORT(1),
        QUICK_GUIDE(2),
        CLEAR_DATA(3),
        ABOUT(4),
        FEEDBACK(5),
        LOGIN_OR_REGISTER(6)
    }
}
