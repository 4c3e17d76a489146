/*
 * Backs an About screen: it checks the server for a newer app version, drives an update dialog and
 * APK download, and closes the user's account. Screen state is held in Compose mutable state,
 * while update results and loading status go out through flows. checkAppVersion saves the server's
 * version in PreferenceStore, and refreshAppInfo later compares that saved value with the
 * installed version without contacting the server. Either prepareDownload or checkAppVersion must
 * fill downloadUrl before download is called.
 */
package com.raldarex.batterytesting_mine.vm

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import broadcast.BroadcastConstants
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.raldarex.batterytesting.db.table.UserInfoTable
import com.raldarex.batterytesting_mine.download.DownloadManager
import com.raldarex.businesslib.bean.isSuccessful
import com.raldarex.businesslib.busyWork
import com.raldarex.businesslib.launchWork
import com.raldarex.businesslib.showToastRes
import com.raldarex.common.utils.ActivityUtils
import repository.AboutRepository
import app.factory.FactoryCheck
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.drawable.StringResources
import app.result.Result2
import app.core.UserSession
import settings.AppSettings
import prefs.PreferenceStore

class AboutVM(private val repository: AboutRepository) : ViewModel() {
    val showLoading = mutableStateOf(false)
    val downloadDisabled = mutableStateOf(false)

    /**
     * Starts as Cancelled. checkAppVersion hands this flow to busyWork, and resetLoadingState puts
     * it back to Cancelled.
     */
    private val _loadingState = MutableStateFlow<Result2>(Result2.Cancelled)
    val loadingFlow: StateFlow<Result2> = _loadingState

    val upgradeDescribe = mutableStateOf("")
    /**
     * Read by download(). It stays empty until prepareDownload or a check that finds a newer
     * version sets it.
     */
    var downloadUrl = ""
    val showUpdateDialog = mutableStateOf(false)
    val downloading = mutableStateOf(false)

    /**
     * A replay of 1 means a collector that subscribes late still gets the last result from
     * checkAppVersion or refreshAppInfo.
     */
    private val _updateEvent = MutableSharedFlow<Boolean>(1)
    val updateEventFlow: SharedFlow<Boolean> = _updateEvent

    val firmwareVersion = mutableStateOf("")
    val loggedIn = mutableStateOf(false)
    var hasNewVersion by mutableStateOf(false)
    /**
     * Login state and the stored firmware version are read once here. Only deleteAccount resets
     * them afterwards.
     */
    init {
        viewModelScope.launch {
            loggedIn.value = UserSession.isLoggedIn(Utils.getApp())
            firmwareVersion.value =
                PreferenceStore.getInstance().getString("KEY_BT50_FIRMWARE_VERSION", "") ?: ""
        }
    }

    /**
     * When the system download provider is disabled, the URL and description are not stored and
     * the dialog is not opened. Only downloadDisabled is raised.
     */
    fun prepareDownload(url: String, describe: String?) {
        val componentState: Int =
            Utils.getApp().packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
        // 2, 3 and 4 are the disabled states of the system download provider
        if (2 != componentState && 3 != componentState && 4 != componentState) {
            downloadUrl = url
            upgradeDescribe.value = describe ?: ""
            showUpdateDialog.value = true
        } else {
            downloadDisabled.value = true
        }
    }

    /**
     * Does nothing in factory builds. When offline it returns early, and shows a toast only if
     * showTipMsg is true.
     */
    fun checkAppVersion(showTipMsg: Boolean = true) {
        if (FactoryCheck.isFactoryBuild) {
            return
        }
        if (!ActivityUtils.isNetworkConnected(Utils.getApp())) {
            if (showTipMsg) {
                StringResources.update_error_network.showToastRes()
            }
            return
        }
        // The installed version is sent with a leading "V", for example "V1.2.3". compareVersions
        // strips that prefix again.
        val version = ("V" + Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0).versionName)
        busyWork(_loadingState) {
            // A null or unsuccessful response skips the whole block, so no dialog, event or
            // preference changes.
            repository.requestAppInfo(version, "1", "BT60")?.takeIf { it.isSuccessful() }?.let { bean ->
                val appInfoBean = bean.data
                // Records when the last successful version request happened.
                PreferenceStore.getInstance().putLong(
                    "KEY_REQUEST_UPGRADE_APP_EXPIRED_TIME",
                    System.currentTimeMillis()
                )
                val remoteVersion = appInfoBean.version
                val downloadUrl = appInfoBean.downloadUrl
                // Example: installed "V1.2.3" and remote "1.10" compare 1 with 1, then 2 with 10,
                // giving -1, so the update path runs. A null remote version becomes "", which
                // compares as 0 and so is never newer.
                if (!downloadUrl.isNullOrBlank() && (compareVersions(version, remoteVersion ?: "") < 0)) {
                    upgradeDescribe.value = appInfoBean.upgradeDescribe ?: ""
                    this@AboutVM.downloadUrl = downloadUrl
                    hasNewVersion = true
                    showUpdateDialog.value = true
                    _updateEvent.emit(true)
                    // Both branches store the remote version, and refreshAppInfo relies on that
                    // value.
                    PreferenceStore.getInstance().putString(
                        "KEY_REQUEST_UPGRADE_APP_VERSION",
                        appInfoBean.version
                    )
                } else {
                    if (showTipMsg) {
                        StringResources.apk_the_latest_version.showToastRes()
                    }
                    showUpdateDialog.value = false
                    _updateEvent.emit(false)
                    hasNewVersion = false
                    PreferenceStore.getInstance().putString(
                        "KEY_REQUEST_UPGRADE_APP_VERSION",
                        appInfoBean.version
                    )
                }
            } ?: Throwable()
            // The block always finishes with Cancelled, whatever the server answered.
            Result2.Cancelled
        }
    }

    /**
     * Reads the user ID, token and name from preferences. A missing token ends the work without
     * calling the server.
     */
    fun deleteAccount() {
        if (!ActivityUtils.isNetworkConnected(Utils.getApp())) {
            StringResources.update_error_network.showToastRes()
            return
        }
        launchWork {
            val userId = PreferenceStore.getInstance().getLong("USER_ID", 0L)
            val userToken = PreferenceStore.getInstance().getString("USER_TOKEN", "")
            val userName = PreferenceStore.getInstance().getString("USER_NAME", "")
            if (userToken == null) {
                Throwable()
                return@launchWork Result2.Cancelled
            }
            repository.deleteAccount(userId.toString(), userToken)?.let {
                // A code of 1 counts as success. Only then are the stored firmware version, login
                // state, local user rows with this name and the session cleared, and the delete
                // broadcast sent.
                if (it.code == 1) {
                    PreferenceStore.getInstance().putString("KEY_BT50_FIRMWARE_VERSION", "")
                    firmwareVersion.value = ""
                    loggedIn.value = false
                    UserInfoTable.getInstance().queryByUserName(userName)?.forEach { user ->
                        UserInfoTable.getInstance().delete(user)
                    }
                    UserSession.clearSession()
                    sendAreaBroadcast()
                    StringResources.close_an_account_status_success.showToastRes()
                } else {
                    StringResources.close_an_account_status_failed.showToastRes()
                }
            } ?: Throwable()
            Result2.Cancelled
        }
    }

    /**
     * Offline, the stored flag is left untouched. Otherwise the saved server version is compared
     * with the installed one. For example, "V1.3" against "V1.2.9" gives 3 > 2, so hasNewVersion
     * becomes true. An empty saved value counts as all zeros and is never newer.
     */
    fun refreshAppInfo() {
        if (!ActivityUtils.isNetworkConnected(Utils.getApp())) {
            return
        }
        viewModelScope.launch {
            val versionName = Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0).versionName
            val oldVersion = PreferenceStore.getInstance().getString("KEY_REQUEST_UPGRADE_APP_VERSION", "") ?: ""
            hasNewVersion = compareVersions(oldVersion, "V$versionName") > 0
            _updateEvent.emit(hasNewVersion)
        }
    }

    /**
     * Sends the delete action with an "AREA" extra of "cn" or "us", chosen by AppSettings.
     */
    fun sendAreaBroadcast() {
        val intent = Intent(BroadcastConstants.ACTION_DELETE)
        intent.putExtra(
            "AREA",
            if (AppSettings.getInstance().isChinaArea()) "cn" else "us"
        )
        intent.putExtra(BroadcastConstants.EXTRA_KEY, BroadcastConstants.EXTRA_VALUE)
        Utils.getApp().sendBroadcast(intent)
    }

    fun setDownloading(value: Boolean) {
        downloading.value = value
    }

    /**
     * Any old .apk files in the app's external "files" directory are deleted first. Then the
     * download is saved as BT60.apk from the current downloadUrl.
     */
    fun download() {
        viewModelScope.launch {
            val fileDir = Utils.getApp().getExternalFilesDir("files")
            if (fileDir != null && !fileDir.exists()) {
                FileUtils.createOrExistsDir(fileDir)
            }
            FileUtils.deleteFilesInDirWithFilter(fileDir) { file -> file?.absolutePath?.endsWith(".apk") ?: false }
            DownloadManager.instance.startDownload("BT60.apk", downloadUrl, true)
        }
    }

    fun resetLoadingState() {
        viewModelScope.launch {
            _loadingState.emit(Result2.Cancelled)
        }
    }

    /**
     * Removes a leading V or v, splits on dots and compares segment by segment as numbers. It
     * returns the sign of the first difference, or 0 when all segments match.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.trimStart('V', 'v').split('.')
        val pb = b.trimStart('V', 'v').split('.')
        for (i in 0 until maxOf(pa.size, pb.size)) {
            // Only the leading digits of a segment count, and a missing or non-numeric segment
            // counts as 0. So "1.2" equals "1.2.0", and "2-beta" reads as 2.
            val x = pa.getOrNull(i)?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            val y = pb.getOrNull(i)?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
