/*
 * Reads the build settings from resources on every call, with nothing cached, and keeps the region
 * in preferences under one key, using the resource as the fallback. Every region and log-in getter
 * returns isChina(). IS_ZH_CN is a snapshot field that only the constructor and setChinaDomain
 * write.
 */
package settings;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.raldarex.batterytesting.R;

import prefs.PreferenceStore;

/**
 * The app's build settings (res/values/settings.xml: variant, channel, OEM name, privacy policy, Bluetooth, mode)
 * and its account region. The region starts as the shipped default and follows setChinaDomain, which the domain
 * determination calls; China means log-in by phone number and the "cn" area.
 */
public final class AppSettings {
    /**
     * Built in the static initializer, so the constructor's isChina() runs on the first use of the
     * class. Utils' application and the preference store must already be reachable then.
     */
    public static final AppSettings instance = new AppSettings();
    /**
     * Only setChinaDomain writes this key. While it is absent, isChina falls back to
     * R.bool.app_region_china.
     */
    private static final String KEY_CHINA_DOMAIN = "KEY_BT50_CHINA_DOMAIN";

    /** The region when this object was made (China or not); setChinaDomain keeps it current. */
    public boolean IS_ZH_CN;

    private AppSettings() {
        IS_ZH_CN = isChina();
    }

    public static AppSettings getInstance() { return instance; }
    public static AppSettings get() { return instance; }
    public static AppSettings instance() { return instance; }

    private static Resources res() {
        return Utils.getApp().getResources();
    }

    public String getVariant() { return res().getString(R.string.app_variant); }
    /**
     * The channel has no resource of its own; it is the variant string.
     */
    public String getChannel() { return getVariant(); }
    public String getOemName() { return res().getString(R.string.app_oem_name); }
    public boolean isPolicyRequired() { return res().getBoolean(R.bool.app_policy_required); }
    public boolean isBluetoothDisabled() { return res().getBoolean(R.bool.app_bluetooth_disabled); }
    public int getMode() { return res().getInteger(R.integer.app_mode); }

    public boolean isChina() {
        // The stored choice wins over the shipped default. With nothing stored and
        // app_region_china true, the result is true. After setChinaDomain(false) it is false,
        // whatever the resource says.
        return PreferenceStore.getInstance().getBoolean(KEY_CHINA_DOMAIN, res().getBoolean(R.bool.app_region_china));
    }

    public void setChinaDomain(boolean china) {
        PreferenceStore.getInstance().putBoolean(KEY_CHINA_DOMAIN, china);
        // Keeps the field in step with the stored value, because nothing else refreshes it after
        // construction.
        IS_ZH_CN = china;
    }

    public boolean isChinaArea() { return isChina(); }
    public boolean isChinaRegion() { return isChina(); }
    public boolean isCnArea() { return isChina(); }
    public boolean isCn() { return isChina(); }

    /** Log-in with a phone number (China) instead of an e-mail address. */
    public boolean usesPhoneNumber() { return isChina(); }
    public boolean isTelephoneMode() { return isChina(); }
    public boolean isPhoneLogin() { return isChina(); }
}
