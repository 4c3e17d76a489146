/*
 * All access goes through sp(), which fetches the SharedPreferences file on every call, using the
 * application that utilcode's Utils holds. Reads return the caller's default when a key is absent.
 * Writes open an editor, set one key and call apply(), which updates the in-memory map at once and
 * writes the file in the background. The static accessors are aliases, and the instance holds no
 * state, so any of them gives the same view.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.Set;

/**
 * The app's key/value store: one SharedPreferences file read and written through one object (getX and putX on
 * the same instance). Every static accessor returns that instance.
 */
public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    /**
     * ConfigurationHelper also reads this file directly with MODE_PRIVATE, so renaming it would
     * cut that code off from the stored language.
     */
    public static final String FILE_NAME = "app_preferences";

    private PreferenceStore() {
    }

    /** The VCI service writes here from its own process: each access rereads the file when that process changed it. */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public static PreferenceStore get() { return getInstance(); }
    public static PreferenceStore instance() { return getInstance(); }
    public static PreferenceStore getPreferences() { return getInstance(); }
    public static PreferenceStore prefs() { return getInstance(); }
    public static PreferenceStore store() { return getInstance(); }
    public static PreferenceStore sharedPreferences() { return getInstance(); }
    public static PreferenceStore mmkv() { return getInstance(); }
    public static PreferenceStore getMmkv() { return getInstance(); }

    public String getString(String key, String def) { return sp().getString(key, def); }
    /**
     * Each put is a separate apply, so two puts are two separate commits with nothing tying them
     * together.
     */
    public void putString(String key, String value) { sp().edit().putString(key, value).apply(); }
    /**
     * A key that was stored with a different type makes the getter throw ClassCastException
     * instead of returning the default.
     */
    public long getLong(String key, long def) { return sp().getLong(key, def); }
    public void putLong(String key, long value) { sp().edit().putLong(key, value).apply(); }
    public int getInt(String key, int def) { return sp().getInt(key, def); }
    public void putInt(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }
    public void putBoolean(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }
    public void putStringSet(String key, Set<String> value) { sp().edit().putStringSet(key, value).apply(); }
}
