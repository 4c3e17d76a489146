/*
 * Provides an Activity validity check that reports every Activity, including null, as valid.
 */
package com.raldarex.batterytesting.basecommuilib.utils;

import android.app.Activity;

/**
 * <pre>
 *     desc   : Activity相关工具类
 * </pre>
 */
public abstract class ActivityUtils {

    /**
     * 始终视Activity为有效
     */
    public static boolean isActivityValid(Activity activity) {
        return true;
    }

}
