/*
 * Static helpers behind a private constructor, so the class is never instantiated; both network
 * checks end in the same NetUtils lookup.
 */
package com.raldarex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkInfo;

/** Closing a screen and asking whether the device has a network, as the account screens do before a request. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Finishes the activity unless it is already finishing or is the task's root: the main screen (the one caller's
     * host, the 24 V dialog's) stays, so the app stays open and its tab goes on to the buy screen.
     */
    public static void closeActivity(Activity activity) {
        // A null activity is ignored, and a second call on an activity already finishing does
        // nothing.
        if (activity != null && !activity.isFinishing() && !activity.isTaskRoot()) {
            activity.finish();
        }
    }

    /** True when a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = NetUtils.getNetworkInfo(context);
        // A null NetworkInfo counts as no network, as does one that exists but is not connected.
        return info != null && info.isConnected();
    }

    /** The same question; every caller passes false for the flag, which changes nothing. */
    public static boolean isNetworkAvailable(Context context, boolean flag) {
        return isNetworkConnected(context);
    }
}
