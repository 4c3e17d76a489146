/*
 * Tests the About screen, the app-update flow and account closing through AboutVM and
 * AboutActivity, over the `server` and `api` that AccountTest provides. server.addRelease sets the
 * newest release: a name, version, note and size in bytes. checkAppVersion then either raises
 * showUpdateDialog and stores the offered version, or ends in a toast for "latest" or "no
 * network". For the download, the test plays the system's part: it fills the requested file from
 * the request's URL and broadcasts ACTION_DOWNLOAD_COMPLETE. The app then starts an installer
 * intent with a FileProvider content URI. Closing the account must clear the session, the stored
 * user, batteries, tests, the tester MAC and the firmware version.
 */
package mine

import account.AccountTest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import app.core.UserSession
import app.drawable.StringResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.MainScreenRule
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.UserInfoTable
import com.raldarex.batterytesting_mine.R
import com.raldarex.batterytesting_mine.activity.AboutActivity
import com.raldarex.batterytesting_mine.vm.AboutVM
import com.raldarex.batterytesting_mine.vm.LoginVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import prefs.PreferenceStore
import repository.AboutRepository
import java.io.File
import java.net.URL

/**
 * I6 the About screen from the settings tab; I6/I8 the update check and download, H8 closing the account: AboutVM
 * against the stand-in server (H8 with the main screen open).
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest : AccountTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val mainScreen = MainScreenRule()

    @Test
    fun theSettingsTabsAboutRowOpensTheScreenWithTheVersionAndItsRows() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Index 4 is the settings tab, the last of the five.
        LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(4) // settings: the last of five tabs
        ComposeScreens.click(app.getString(R.string.title_setting_about_us))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, started.component?.className)
        ShadowChoreographer.setPaused(true) // its loading spinner turns even hidden: frames only as the clock moves
        Robolectric.buildActivity(AboutActivity::class.java, started).setup()
        ComposeScreens.idle(1000)
        val shown = ComposeScreens.texts()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The version row is the bt50_version text, a space, "V" and the package's versionName.
        assertTrue(shown.contains(app.getString(R.string.bt50_version) + " V" + version))
        listOf(R.string.title_user_agreement, R.string.title_privacy_policy, R.string.title_version_update,
            R.string.title_device_id).forEach { assertTrue(shown.contains(app.getString(it))) }
    }

    @Test
    fun aNewerVersionIsOfferedAndDownloadedThenHandedToTheInstaller() {
        // A newer release, with a size of 5,100,000 bytes.
        server.addRelease("BT60", "V9.9", "new report", 5_100_000)
        // the installer opens only while the app is in front
        Robolectric.buildActivity(Activity::class.java).setup()
        val vm = AboutVM(AboutRepository(api))
        vm.checkAppVersion()
        idleUntil { vm.showUpdateDialog.value }
        assertTrue(vm.hasNewVersion)
        assertEquals("new report", vm.upgradeDescribe.value)
        // The offered version is stored as soon as the check finds it, before any download.
        assertEquals("V9.9", PreferenceStore.getInstance().getString("KEY_REQUEST_UPGRADE_APP_VERSION", ""))

        // confirming the update dialog; the system's download provider is there
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })
        vm.download()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        idleUntil { downloads.requestCount == 1 }
        // The request's id is not known, so ids 0 to 9 are tried and the first request found is
        // used.
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(vm.downloadUrl, request.uri.toString())
        // The file name comes from the release name, "BT60", and the file goes in the app's
        // external "files" directory.
        val apk = File(app.getExternalFilesDir("files"), "BT60.apk")
        assertEquals(apk.absolutePath, request.destination.path)

        // the download provider fetches the package from the stand-in's URL and reports it done
        apk.writeBytes(URL(request.uri.toString()).readBytes())
        // The fetched length equals the size given to addRelease, so the file is the whole
        // package.
        assertEquals(5_100_000L, apk.length())
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.raldarex.batterytesting.fileprovider", install.data!!.authority)
        // Without the read grant the installer could not open the content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The URI must be the one FileProviderUtils gives for the same file.
        assertEquals(provider.FileProviderUtils.getUriForFile(app, apk), install.data)
    }

    @Test
    fun aLongReleaseNoteScrollsInTheUpdateDialog() {
        // Forty lines joined by newlines, too tall to show whole in the dialog.
        val note = (1..40).joinToString("\n") { "Change $it" }
        server.addRelease("BT60", "V9.9", note, 5_100_000)
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        ComposeScreens.idle(1000)
        ComposeScreens.click(app.getString(R.string.title_version_update))
        ComposeScreens.idleUntil { note in ComposeScreens.texts() }
        // A scroll range above zero means the note's box scrolls rather than cutting the text off.
        assertTrue(ComposeScreens.scrollRangeAround(note) > 0f)
    }

    @Test
    fun theSameVersionIsTheLatest() {
        // A release at V1.0 leads to the "latest version" toast, with no dialog and no new
        // version.
        server.addRelease("BT60", "V1.0", "this one", 5_000_000)
        val vm = AboutVM(AboutRepository(api))
        vm.checkAppVersion()
        idleUntil { lastToast() != null }
        assertEquals("This is the latest version.", lastToast())
        assertFalse(vm.showUpdateDialog.value)
        assertFalse(vm.hasNewVersion)
    }

    @Test
    fun withoutANetworkTheCheckSaysSo() {
        // A null active network means no connection, so the check ends with the network error even
        // though the server offers V9.9.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        server.addRelease("BT60", "V9.9", "new report", 5_100_000)
        val vm = AboutVM(AboutRepository(api))
        vm.checkAppVersion()
        idleUntil { lastToast() != null }
        assertEquals(app.getString(StringResources.update_error_network), lastToast())
        assertFalse(vm.showUpdateDialog.value)
    }

    @Test
    fun closingTheAccountRemovesItOnTheServerAndHere() {
        // the main screen underneath, with a battery, a test of it and the stored tester
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val car = BatteryInfo().apply { batteryName = "Car"; DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(this) }
        // insert returns the new row's id; more than 0 means the test row was written.
        assertTrue(ChargingTestingInfoTable.getInstance().insert(ChargingTestInfo().apply { batteryKey = car.batteryKey }) > 0)
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "C0:FF:EE:00:12:34")
        registerOnServer("gus@example.org", "Secret#2024")
        val login = LoginVM(accounts).apply {
            userName.value = "gus@example.org"; password.value = "Secret#2024"; login()
        }
        idleUntil { login.hasMessage.value }
        PreferenceStore.getInstance().putString("KEY_BT50_FIRMWARE_VERSION", "V2.3")
        val vm = AboutVM(AboutRepository(api))
        // The new view model reads the session that the login above created.
        idleUntil { vm.loggedIn.value }

        vm.deleteAccount()
        // The session flag is the last thing cleared, so the checks below start once it reads
        // false.
        idleUntil { !UserSession.isLoggedIn(app) }
        assertEquals("Your account is closed.", lastToast())
        assertFalse(vm.loggedIn.value)
        // The key now reads "" even with a null default, so closing the account writes it empty
        // rather than removing it.
        assertEquals("", PreferenceStore.getInstance().getString("KEY_BT50_FIRMWARE_VERSION", null))
        assertTrue(UserInfoTable.getInstance().queryByUserName("gus@example.org").isNullOrEmpty())
        // The battery list is cleared in the background, hence the wait; the tests of that battery
        // are gone too.
        idleUntil { DataSourceHelper.BatterySource.getBatteryInfos().isEmpty() }
        assertTrue(ChargingTestingInfoTable.getInstance().queryAll().isNullOrEmpty())
        assertEquals("", PreferenceStore.getInstance().getString("BLUETOOTH_MAC", null))
        // The main screen is closed before the same name is registered again on the server.
        main.pause().stop().destroy()
        // the name is free again on the server
        registerOnServer("gus@example.org", "Secret#2024")
    }
}
