package com.raldarex.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/** Network state and the app's language indexes (the LANGUAGE setting: -1 follows the system, 0 is Chinese). */
public final class NetUtils {
    /** Language index -> language tag; the index is what the LANGUAGE setting stores (24 is unused). */
    public static final String[] LANGUAGES = {"zh-CN", "zh-TW", "de", "nl", "en", "fr", "hu", "it", "ja", "ko", "pl",
            "pt", "es", "sv", "th", "ru", "sk", "cs", "el", "ro", "tr", "in", "sl", "hr", "", "uk", "vi"};

    private NetUtils() {
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** 0 without a connected network, else the network's type plus one (1 for mobile, 2 for Wi-Fi, ...). */
    public static int getNetworkType(NetworkInfo info) {
        return info == null || !info.isConnected() ? 0 : info.getType() + 1;
    }

    /** The locale of a language index, or null for -1 (follow the system) and unknown indexes. */
    public static Locale localeOf(int index) {
        return index < 0 || index >= LANGUAGES.length || LANGUAGES[index].isEmpty() ? null : Locale.forLanguageTag(LANGUAGES[index]);
    }
}
