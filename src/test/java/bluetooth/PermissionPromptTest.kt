/*
 * Opens the scan screen, taps its search button and follows the Bluetooth permission flow under
 * two setups. With nothing granted, the test reads the reason dialog found under the
 * "PermissionDialog" tag, accepts it, refuses the system request for good and drives the
 * PermissionDialogActivity that follows out to the app's details settings. With every permission
 * granted but Bluetooth off, it answers the enable request and checks that no dialog or request
 * comes after. idle moves the paused main looper's clock forward, so delayed work falls due.
 */
package bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ble.BleScheduler
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.activity.PermissionDialogActivity
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import com.raldarex.vci.VCIService
import com.raldarex.vci.VCIServiceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The scan screen's Bluetooth permission prompts: the reason first, the system's request, the way to the settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionPromptTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops the singleton scheduler's polling and unbinds, so neither carries into the next
        // test.
        BleScheduler.instance.cancelPolling()
        VCIServiceManager.getInstance().unbindVCIService(app)
    }

    /**
     * With no argument only what is due now runs; a time runs everything that falls due within it.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The scan screen, its search button tapped. */
    private fun search() = Robolectric.buildActivity(BluetoothLeActivity::class.java).setup().get()
        .apply { findViewById<View>(R.id.searchDevBtn).performClick(); idle() }

    @Test
    fun withoutThePermissionsTheReasonComesFirstAndARefusalForGoodLeadsToTheAppsSettings() {
        val screen = search()
        // The non-null cast fails the test outright when no dialog with that tag was shown.
        val reason = screen.supportFragmentManager.findFragmentByTag("PermissionDialog") as DialogFragment
        assertEquals(app.getString(R.string.permission_request_blue, app.getString(R.string.app_name_bt60)),
            reason.requireView().findViewById<TextView>(R.id.midContentTv).text.toString())
        // Nothing has been asked of the system before the reason is accepted.
        assertNull(shadowOf(screen).lastRequestedPermission)
        reason.requireView().findViewById<Button>(1).performClick()
        idle()
        val request = shadowOf(screen).lastRequestedPermission
        // Only BLUETOOTH_SCAN is checked; the request may name others too.
        assertTrue(Manifest.permission.BLUETOOTH_SCAN in request.requestedPermissions)
        // refused, with no rationale to show: for good
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(5) { -1 })
        idle()

        // The screen started the prompt through the application; building it from that intent
        // drives it as Android would.
        val prompt = Robolectric.buildActivity(PermissionDialogActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        assertEquals(app.getString(R.string.app_permission_title), prompt.titleView.text.toString())
        assertEquals(app.getString(R.string.app_permission_settings_tips),
            prompt.findViewById<TextView>(R.id.midContentTv).text.toString())
        prompt.findViewById<Button>(1).performClick()
        val settings = shadowOf(prompt).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page opens for this app's own package.
        assertEquals("package:" + app.packageName, settings.data.toString())
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun withThePermissionsTurningBluetoothOnAsksNothingMore() {
        // Every permission the flow could ask for is granted, so any prompt seen afterwards would
        // be a fault in the flow.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val service = Robolectric.buildService(VCIService::class.java).create().get()
        // Registers the created service's binder for bindService, so the screen's bind reaches a
        // real VCIService.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VCIService::class.java), service.onBind(null))
        val screen = search()
        // Bluetooth is off, so the search asks for it to be turned on, with a result expected.
        val enable = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        // Bluetooth is turned on before the result comes back, so the screen finds it on when it
        // checks.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(screen).receiveResult(enable.intent, Activity.RESULT_OK, null)
        idle(1000) // the check runs 888 ms after Bluetooth comes on
        assertNull(screen.supportFragmentManager.findFragmentByTag("PermissionDialog"))
        assertNull(shadowOf(screen).lastRequestedPermission)
    }
}
