/*
 * Stores the two caches as string entries in the private login_cache preferences file, one key per
 * cache. The saveCachedData and saveCachedRecords names lead to the same two writes.
 */
package com.raldarex.common.utils;

import android.content.Context;

/**
 * The two per-user caches the app empties when another account logs in: the account's cached data
 * (login cache) and its device records (device cache).
 */
public final class LoginCacheUtils {
    private static final String FILE = "login_cache";
    private static final String KEY_LOGIN = "LOGIN_CACHE";
    private static final String KEY_DEVICE = "DEVICE_CACHE";

    private LoginCacheUtils() {
    }

    private static void put(Context context, String key, String value) {
        // apply() commits to disk in the background, while later reads see the value at once.
        // Under the SharedPreferences contract, a null value removes the key.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveLoginCache(Context context, String value) {
        put(context, KEY_LOGIN, value);
    }

    public static void saveCachedData(Context context, String value) {
        saveLoginCache(context, value);
    }

    public static void saveDeviceCache(Context context, String value) {
        put(context, KEY_DEVICE, value);
    }

    public static void saveCachedRecords(Context context, String value) {
        saveDeviceCache(context, value);
    }
}
