/*
 * Reports the active network and maps the app's language setting between stored indexes, language
 * tags and Locales. currentLocale reads the stored index and falls back to the configuration's
 * locale. languageIndex goes the other way, turning any locale into a table index.
 */
package com.raldarex.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import prefs.PreferenceStore;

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

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return getNetworkInfo(context);
    }

    /** 0 without a connected network, else the network's type plus one (1 for mobile, 2 for Wi-Fi, ...). */
    public static int getNetworkType(NetworkInfo info) {
        // ConnectivityManager numbers mobile as 0 and Wi-Fi as 1, so adding one keeps 0 free for
        // "not connected". For example, connected Wi-Fi gives 1 + 1 = 2.
        return info == null || !info.isConnected() ? 0 : info.getType() + 1;
    }

    /** The locale of a language index, or null for -1 (follow the system) and unknown indexes. */
    public static Locale localeOf(int index) {
        // The table has 27 entries. For example, 4 gives "en". Index 24 holds "", and 27 is out of
        // range, so both give null, the same answer as -1.
        return index < 0 || index >= LANGUAGES.length || LANGUAGES[index].isEmpty() ? null : Locale.forLanguageTag(LANGUAGES[index]);
    }

    /** The locale the app's screens run in: the chosen language (LANGUAGE), else the context's own. */
    public static Locale currentLocale(Context context) {
        // Without a stored LANGUAGE the default -1 leads to null and the system fallback.
        Locale chosen = localeOf(PreferenceStore.getInstance().getInt("LANGUAGE", -1));
        // The first entry of the configuration's locale list is the user's top language.
        return chosen != null ? chosen : context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The language index of a locale: Chinese in traditional script or of TW/HK/MO is 1; -1 when not in the table. */
    public static int languageIndex(Locale locale) {
        if (locale == null) return -1;
        String language = locale.getLanguage();
        // Indexes 0 and 1 share the language zh, so only script and country can separate them. For
        // example, zh-HK gives 1 and zh-SG gives 0.
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            return "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country)
                    || "MO".equals(country) ? 1 : 0;
        }
        // The loop starts at 2 because Chinese was decided above. It compares the language alone,
        // so de-AT and de-DE both give 2.
        for (int i = 2; i < LANGUAGES.length; i++) {
            if (!LANGUAGES[i].isEmpty() && Locale.forLanguageTag(LANGUAGES[i]).getLanguage().equals(language)) return i;
        }
        return -1;
    }

    /** The language tag of the locale the app runs in. */
    public static String getLanguage(Context context) {
        return currentLocale(context).toLanguageTag();
    }

    public static int getLanguageIndex(String languageTag) {
        // For example, "zh-Hant" gives 1 and "pt-BR" gives 11.
        return languageIndex(Locale.forLanguageTag(languageTag));
    }
}
