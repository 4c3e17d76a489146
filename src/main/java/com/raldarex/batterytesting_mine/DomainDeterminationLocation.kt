/*
 * Decides whether the China domain flag is set from the device's location, and records it in
 * AppSettings and as an integer under KEY_BT50_DOMAIN_DETERMINATION in PreferenceStore. A cached
 * GPS or network fix is reverse-geocoded directly. Without one, and with a valid activity,
 * LocationClient is asked for a current fix, and the coroutine suspends until its callback resumes
 * it. When no location can be had, a "zh" UI language with Google Play services unavailable
 * selects the China domain. Callbacks are invoked on the main thread through withContext.
 */
package com.raldarex.batterytesting_mine

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.raldarex.batterytesting.basecommuilib.utils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import location.LocationClient
import logging.Logger
import prefs.PreferenceStore
import settings.AppSettings
import java.util.Locale

@SuppressLint("MissingPermission")
suspend fun domainDeterminationLocation(
    activity: FragmentActivity,
    successBlock: (() -> Unit)?,
    failedBlock: (() -> Unit)?
) {
    val locationManager =
        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val provider1 = LocationManager.GPS_PROVIDER
    val provider2 = LocationManager.NETWORK_PROVIDER
    // GPS is preferred; the network fix is read only when GPS has none cached, and null from both
    // leads to the live request or the language fallback.
    val loc: Location? =
        locationManager.getLastKnownLocation(provider1) ?: locationManager.getLastKnownLocation(provider2)

    println("DomainDeterminationUtils loc = $loc");
    if (loc == null) {
        // With an invalid activity no live request is made; control skips to the language check
        // below and then to the final finished call.
        if (ActivityUtils.isActivityValid(activity)) {
            Logger.info("gpslocation  111latitude = ", "loc==null")
            // The LocationClient is obtained for this activity; its locationTask hands the fresh
            // fix, or null, to the callback below.
            val lc = LocationClient.getInstance(activity)
            val locationTask = lc.locationTask
            // Bridges the callback API to this coroutine: the function does not move on to the
            // finished call until cont.resume runs inside the callback.
            suspendCoroutine<Unit> { cont ->
            locationTask.getCurrentLocation(activity) { loc2 ->
                if (loc2 != null) {
                    val latitude = loc2.latitude
                    val longitude = loc2.longitude
                    Logger.info("gpslocation  111latitude = ", latitude)
                    Logger.info("gpslocation  111longitude= ", longitude)
                    val geocoder = Geocoder(activity, Locale.getDefault())
                    // A throwing lookup becomes an empty list, so the early return below handles
                    // it like a lookup with no match.
                    val tmpAddress = try {
                        geocoder.getFromLocation(latitude, longitude, 1)
                    } catch (e: Exception) {
                        Logger.debug("gpslocation", e.toString())
                        emptyList<Address>()
                    }
                    // An empty or failed lookup stores nothing, as on the cached-fix path.
                    if (tmpAddress?.isEmpty() == true) {
                        cont.resume(Unit)
                        return@getCurrentLocation
                    }
                    // A null result, not an empty one, gets here: default and countryCode become
                    // null, so the China flag is set to false and 0 is stored.
                    val default = tmpAddress?.get(0)
                    val mAddressLine = default?.getAddressLine(0)
                    val countryCode = default?.countryCode
                    Logger.debug("gpslocation 111mAddressLine", mAddressLine)
                    Logger.debug("gpslocation 111countryCode", countryCode)
                    // For example, countryCode "CN" gives true and stores 1, while "DE" gives
                    // false and stores 0.
                    AppSettings.getInstance().setChinaDomain("cn".equals(countryCode, ignoreCase = true))
                    // 1 marks the China domain, 0 any other
                    if ("cn".equals(countryCode, ignoreCase = true)) {
                        PreferenceStore.getInstance()
                            .putInt("KEY_BT50_DOMAIN_DETERMINATION", 1)
                    } else {
                        PreferenceStore.getInstance()
                            .putInt("KEY_BT50_DOMAIN_DETERMINATION", 0)
                    }
                } else {
                    // With no fresh location, the China domain is set only for a "zh" language
                    // without Google Play services; otherwise stored values stay unchanged.
                    val locale = activity.resources.configuration.locale
                    val language = locale.language
                    if ("zh".equals(language, ignoreCase = true) && !isGooglePlayServicesAvailable(activity)) {
                        // s is only printed; it repeats the test just made, so it shows the result
                        // that led into this branch.
                        val s =
                            "sasdodouidjhd  \"zh\".equalsIgnoreCase(language) && !isGooglePlayServicesAvailable(context) = " + ("zh".equals(
                                language,
                                ignoreCase = true
                            ) && !isGooglePlayServicesAvailable(activity))
                        println(s)
                        PreferenceStore.getInstance().putInt("KEY_BT50_DOMAIN_DETERMINATION", 1)
                        AppSettings.getInstance().setChinaDomain(true)
                    }
                }
                // Each callback run resumes once here; the empty-lookup case above resumes and
                // returns before reaching this line.
                cont.resume(Unit)
            }
            }
            // successBlock is invoked once the location request completes, whatever it yields; failedBlock is
            // never called on this path.
            withContext(Dispatchers.Main) {
                domainDeterminationFinished(successBlock)
            }
            return
        }
        // The activity is not valid here, so the language and Google Play services decide, as
        // above; a non-"zh" language stores nothing.
        val locale = activity.resources.configuration.locale
        val language = locale.language
        if ("zh".equals(language, ignoreCase = true) && !isGooglePlayServicesAvailable(activity)) {
            val s =
                "sasdodouidjhd  \"zh\".equalsIgnoreCase(language) && !isGooglePlayServicesAvailable(context) = " + ("zh".equals(
                    language,
                    ignoreCase = true
                ) && !isGooglePlayServicesAvailable(activity))
            println(s)
            PreferenceStore.getInstance().putInt("KEY_BT50_DOMAIN_DETERMINATION", 1)
            AppSettings.getInstance().setChinaDomain(true)
        }
    } else {
        Logger.info("gpslocation  latitude = ", loc.latitude)
        Logger.info("gpslocation  longitude= ", loc.longitude)
        val geocoder = Geocoder(activity, Locale.getDefault())
        try {
            // Only one address is requested; an empty result makes get(0) throw into the catch
            // below.
            val tmpAddress = geocoder.getFromLocation(loc.latitude, loc.longitude, 1)
            val default = tmpAddress?.get(0)
            val mAddressLine = default?.getAddressLine(0)
            val countryCode = default?.countryCode
            Logger.debug("gpslocation mAddressLine", mAddressLine)
            Logger.debug("gpslocation countryCode", countryCode)
            // Both stores are written before successBlock is scheduled on the main thread.
            AppSettings.getInstance().setChinaDomain("cn".equals(countryCode, ignoreCase = true))
            if ("cn".equals(countryCode, ignoreCase = true)) {
                PreferenceStore.getInstance().putInt("KEY_BT50_DOMAIN_DETERMINATION", 1)
            } else {
                PreferenceStore.getInstance().putInt("KEY_BT50_DOMAIN_DETERMINATION", 0)
            }
            withContext(Dispatchers.Main) {
                domainDeterminationSuccess(successBlock)
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("gpslocation", e.toString())
            withContext(Dispatchers.Main) {
                domainDeterminationFailed(failedBlock)
            }
        }
    }
    // Reached after the invalid-activity branch and after the catch above; the live-request and
    // geocoded-success paths return earlier.
    withContext(Dispatchers.Main) {
        domainDeterminationFinished(successBlock)
    }
}

/**
 * Only ConnectionResult.SUCCESS counts as available; any other status code, such as a missing or
 * outdated install, counts as unavailable.
 */
private fun isGooglePlayServicesAvailable(context: Context) =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
