/*
 * Keeps account data as strings in the shared PreferenceStore under keys starting ACCOUNT_.
 * saveString and getString put the prefix on any caller key. saveAccount writes a whole log-in
 * Bundle. clearUser empties the name, the LoginBean and the DETAILS keys, but only for the stored
 * account.
 */
package comm;

import android.os.Bundle;

import com.google.gson.Gson;
import com.raldarex.businesslib.bean.LoginBean;

import prefs.PreferenceStore;

/**
 * The stored account: its name, password digest and details (the Bundle the log-in screens fill:
 * EMAIL, USER_ID, TOKEN, TOKEN_EXPIRES, AREA ...), the last LoginBean, and single values such as
 * the remembered password (PASS). Kept in the app's preferences under the ACCOUNT_ prefix.
 */
public final class CommManager {
    private static final String PREFIX = "ACCOUNT_";
    private static final String KEY_NAME = PREFIX + "NAME";
    private static final String KEY_LOGIN_BEAN = PREFIX + "LOGIN_BEAN";
    /**
     * These are the detail keys clearUser empties. Other keys saved from a bundle are left in
     * place.
     */
    private static final String[] DETAILS = {"EMAIL", "PASS", "USER_ID", "TOKEN", "TOKEN_TYPE", "TOKEN_EXPIRES",
            "LOGIN_TIME", "AREA"};

    private CommManager() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance();
    }

    public static void saveString(String key, String value) {
        store().putString(PREFIX + key, value);
    }

    public static void putString(String key, String value) {
        saveString(key, value);
    }

    public static void setParam(String key, String value) {
        saveString(key, value);
    }

    public static String getString(String key) {
        // An absent key reads as "", so callers cannot tell it apart from a stored empty value.
        return store().getString(PREFIX + key, "");
    }

    /** Stores the account: its name, password digest and the details in the bundle. */
    public static void saveAccount(Bundle bundle, String userName, String password) {
        // Each non-null bundle value is stored as its String.valueOf text under ACCOUNT_ + key.
        // For example, a long 3600 becomes "3600". A null value is skipped, and any older value
        // stays.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                saveString(key, String.valueOf(value));
            }
        }
        store().putString(KEY_NAME, userName);
        // The password is stored as passed in, and after the bundle loop, so it replaces any PASS
        // the bundle held.
        saveString("PASS", password);
    }

    public static void saveLoginInfo(Bundle bundle, String userName, String password) {
        saveAccount(bundle, userName, password);
    }

    public static void saveLoginBean(LoginBean bean) {
        // A null bean is stored as "", which getLoginBean reads as no bean.
        store().putString(KEY_LOGIN_BEAN, bean == null ? "" : new Gson().toJson(bean));
    }

    /** The last stored LoginBean, or null. */
    public static LoginBean getLoginBean() {
        String json = store().getString(KEY_LOGIN_BEAN, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Gson throws JsonSyntaxException if the stored text is not valid JSON.
        return new Gson().fromJson(json, LoginBean.class);
    }

    public static String getUserName() {
        return store().getString(KEY_NAME, "");
    }

    /** Forgets the stored account when it is the named one. */
    public static void clearUser(String name) {
        // A different or null name leaves the stored account untouched.
        if (name == null || !name.equals(getUserName())) {
            return;
        }
        store().putString(KEY_NAME, "");
        store().putString(KEY_LOGIN_BEAN, "");
        // The details are emptied rather than removed. getString then returns "" for them, just as
        // for missing keys.
        for (String key : DETAILS) {
            saveString(key, "");
        }
    }
}
