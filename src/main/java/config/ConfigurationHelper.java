/*
 * Applies the user's saved language to Android contexts. Both entry points read the LANGUAGE int
 * from the preference file named by PreferenceStore and turn it into a Locale through
 * NetUtils.localeOf; a null Locale means no override, and the context is left as it is.
 * wrapContext returns a new context built from a copied configuration, while applyTo changes an
 * existing activity's resources in place along with the JVM default locale.
 */
package config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.raldarex.common.utils.NetUtils;

import java.util.Locale;

import prefs.PreferenceStore;

/** Runs the application and every screen in the language the user chose (the LANGUAGE setting); -1 keeps the system's. */
public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    /** Read through the given context: the application's own is wrapped before utilcode's Utils knows it. */
    private static Locale chosenLocale(Context context) {
        return NetUtils.localeOf(context.getSharedPreferences(PreferenceStore.FILE_NAME, Context.MODE_PRIVATE).getInt("LANGUAGE", -1));
    }

    public static Context wrapContext(Context base) {
        Locale locale = chosenLocale(base);
        if (locale == null) return base;
        // The configuration is copied so that the base context's own configuration stays
        // unchanged; only the copy carries the new locale.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    public static void applyTo(Activity activity) {
        Locale locale = chosenLocale(activity);
        if (locale == null) return;
        // The default locale is set as well, so formatting that uses Locale.getDefault() matches
        // the screen's language.
        Locale.setDefault(locale);
        Resources res = activity.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
