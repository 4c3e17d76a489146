/*
 * Holds two volatile process-wide flags that any thread reads and writes without locking.
 * setVciOpened updates the link flag first, then broadcasts "on" or "off" only to this app's own
 * package.
 */
package state

import android.content.Context
import android.content.Intent

/** Process-wide flags of the app: whether the tester link is open, whether a test is running. */
object AppState {
    @JvmStatic
    @Volatile
    var isBluetoothConnected: Boolean = false

    @JvmStatic
    @Volatile
    var isRunning: Boolean = false

    /**
     * Called by the VCI service whenever it reports a link state: the tester link is open or not. The service runs in a
     * process of its own, so the state reaches the app's screens (the home tab's Bluetooth icon) as a broadcast.
     */
    @JvmStatic
    fun setVciOpened(context: Context?, opened: Boolean) {
        isBluetoothConnected = opened
        // With a null context only the flag changes and no broadcast goes out; the flag itself
        // stays local to this process.
        context?.sendBroadcast(
            Intent(if (opened) "com.raldarex.action.nav.diag.vci.on" else "com.raldarex.action.nav.diag.vci.off")
                .setPackage(context.packageName)
        )
    }
}
