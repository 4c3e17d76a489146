/*
 * Picks the first enabled provider, network before GPS, and asks LocationManagerCompat for a
 * single current fix delivered through the activity's main executor. getInstance builds a new
 * client on every call. The callback runs once: with null straight away when both providers are
 * off, otherwise with whatever the system reports, which can also be null.
 */
package location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/** Asks Android for one fresh location fix (network first, else GPS); callers hold the location permission. */
class LocationClient private constructor(context: Context) {
    /**
     * Taken from the application context, so the manager is not tied to the activity passed to
     * getInstance.
     */
    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val locationTask = LocationTask()

    inner class LocationTask {
        /** Calls [onLocation] on the main thread with the fix, or null when no provider is on. */
        @SuppressLint("MissingPermission")
        fun getCurrentLocation(activity: Activity, onLocation: (Location?) -> Unit) {
            val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .firstOrNull { locationManager.isProviderEnabled(it) }
            if (provider == null) {
                onLocation(null)
                return
            }
            // The cancellation signal is null, so this code cannot cancel the request, and it runs
            // until the system answers.
            LocationManagerCompat.getCurrentLocation(locationManager, provider, null,
                ContextCompat.getMainExecutor(activity)) { onLocation(it) }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = LocationClient(activity)
    }
}
