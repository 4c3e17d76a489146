package bluetooth

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import com.raldarex.batterytesting.R
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.raldarex.batterytesting.basecommuilib.activity.PermissionDialogActivity
import com.raldarex.batterytesting.basecommuilib.utils.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The scan screens' prompt when the Bluetooth permissions were denied for good: OK opens the app's settings page. */
@RunWith(RobolectricTestRunner::class)
class PermissionPromptTest {
    @Test
    fun okOpensTheAppsSettingsPageAndClosesThePrompt() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PermissionDialogActivity::class.java).putExtra("is_finsh", true)
        val prompt = Robolectric.buildActivity(PermissionDialogActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.app_permission_title), prompt.titleView.text.toString())
        assertEquals(app.getString(R.string.app_permission_settings_tips),
            prompt.findViewById<TextView>(R.id.midContentTv).text.toString())

        prompt.findViewById<Button>(1).performClick()

        val settings = shadowOf(prompt).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.data.toString())
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun withoutThePermissionsTheReasonIsShownFirstAndOkGoesOnToAskForThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var asked = 0
        PermissionUtils.checkBluetoothPermission(host, host.supportFragmentManager, onlyLocal = false, successBlock = { asked++ })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("PermissionDialog") as DialogFragment
        assertEquals(host.getString(R.string.permission_request_blue, host.getString(R.string.app_name_bt60)),
            dialog.requireView().findViewById<TextView>(R.id.midContentTv).text.toString())
        assertEquals(0, asked)

        dialog.requireView().findViewById<Button>(1).performClick()
        assertEquals(1, asked)
    }

    @Test
    fun withThePermissionsNothingIsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var asked = 0
        PermissionUtils.checkBluetoothPermission(host, host.supportFragmentManager, onlyLocal = false, successBlock = { asked++ })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.supportFragmentManager.findFragmentByTag("PermissionDialog"))
        assertEquals(1, asked)
    }
}
