package state

import android.content.Context

/** Process-wide flags of the app: whether the tester link is open, whether a test is running. */
object AppState {
    @JvmStatic
    @Volatile
    var isBluetoothConnected: Boolean = false

    @JvmStatic
    @Volatile
    var isRunning: Boolean = false

    /** Called by the VCI service whenever it reports a link state: the tester link is open or not (in the service's own process). */
    @JvmStatic
    fun setVciOpened(context: Context?, opened: Boolean) {
        isBluetoothConnected = opened
    }
}
