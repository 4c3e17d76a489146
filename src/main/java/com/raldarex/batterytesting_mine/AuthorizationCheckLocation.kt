/*
 * Decides from the device's last known position whether the China domain applies, stores that in
 * AppSettings and PreferenceStore, and reports back on the main thread. The cached fix is
 * reverse-geocoded to one address, and its country code sets both stores before successBlock runs.
 * With no cached fix, or when geocoding throws, nothing is stored and failedBlock runs.
 */
package com.raldarex.batterytesting_mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import prefs.PreferenceStore
import settings.AppSettings
import java.util.Locale

@SuppressLint("MissingPermission")
suspend fun authorizationCheckLocation(activity: Activity, successBlock: (() -> Unit)?, failedBlock: (() -> Unit)?) {
    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val provider1 = LocationManager.GPS_PROVIDER
    val provider2 = LocationManager.NETWORK_PROVIDER
    // GPS is tried first; the network fix is used only when GPS has none cached.
    val loc = locationManager.getLastKnownLocation(provider1) ?: locationManager.getLastKnownLocation(provider2)
    if(loc !=null) {
        Logger.info("gpslocation  latitude = ", loc.latitude)
        Logger.info("gpslocation  longitude= ", loc.longitude)
        val geocoder = Geocoder(activity, Locale.getDefault())
        try {
            val tmpAddress = geocoder.getFromLocation(loc.latitude, loc.longitude, 1)
            // An empty result makes get(0) throw, so it ends in the catch and the failure
            // callback.
            val default = tmpAddress?.get(0);
            val mAddressLine = default?.getAddressLine(0)
            val countryCode = default?.countryCode
            Logger.debug("gpslocation mAddressLine", mAddressLine);
            Logger.debug("gpslocation countryCode", countryCode);
            // Country code "CN" or "cn" gives true and a stored 1; "US" or a null code gives false
            // and 0.
            AppSettings.getInstance().setChinaDomain("cn".equals(countryCode, ignoreCase = true));
            // 1 marks the China domain, 0 any other
            if ("cn".equals(countryCode, ignoreCase = true)) {
                PreferenceStore.getInstance().putInt("KEY_BT50_DOMAIN_DETERMINATION", 1);
            } else {
                PreferenceStore.getInstance().putInt("KEY_BT50_DOMAIN_DETERMINATION", 0);
            }
            withContext(Dispatchers.Main) {
                authorizationCheckSuccess(successBlock)
            }
            return
        } catch (e: Exception) {
            e.printStackTrace();
            Logger.debug("gpslocation", e.toString())
        }
    }
    withContext(Dispatchers.Main) {
        authorizationCheckFailed(failedBlock)
    }
}
