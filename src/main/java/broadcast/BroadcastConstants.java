/*
 * Holds constant action and extra names for account broadcasts. It also holds baseUrl, the one
 * place the server root is resolved; the two other URL methods return that root unchanged. baseUrl
 * reads the preference on every call, so a new KEY_SERVER_BASE_URL value applies from the next
 * call. Several constants alias others, so the same string can be reached by different names.
 */
package broadcast;

import com.blankj.utilcode.util.Utils;
import com.raldarex.batterytesting.R;

import prefs.PreferenceStore;

/**
 * The account broadcasts (actions and extras) the app sends and listens for, and the server base
 * URLs. Every base URL comes from one setting: the preference KEY_SERVER_BASE_URL when set, else
 * res/values/settings_net.xml server_base_url (the stand-in of stubs/ on this machine).
 */
public final class BroadcastConstants {

    private BroadcastConstants() {
    }

    /** Preference that overrides the server base URL of settings_net.xml. */
    public static final String KEY_SERVER_BASE_URL = "KEY_SERVER_BASE_URL";

    // Actions BaseActivity listens for (com/raldarex/businesslib/activity/BaseActivity.java)
    public static final String ACTION_LOGIN = "com.raldarex.action.USER_LOGIN";
    public static final String ACTION_LOGOUT = "com.raldarex.action.USER_LOGOUT";
    public static final String ACTION_TOKEN_INVALID = "com.foxwelltect.action.TOKEN_INVALID";
    public static final String ACTION_ACTIVATE_PRODUCT = "com.raldarex.action.ACTIVATE_PRODUCT";

    /** The account was closed. */
    public static final String ACTION_DELETE = "com.raldarex.action.USER_DELETE";
    /** The account state the log-in screen tells (EXTRA_STATE); the other account screens send the action of their event. */
    public static final String ACTION_USER_STATE = "com.raldarex.action.USER_STATE";
    public static final String ACTION = ACTION_USER_STATE;
    /** A token error logged out the account named by the request (-1310) or every account (-100, -101). */
    public static final String ACTION_LOGOUT_USER = ACTION_LOGOUT;
    public static final String ACTION_LOGOUT_ALL = ACTION_LOGOUT;
    /** The same account logged in on another device. */
    public static final String ACTION_LOGINED_OTHER_DEVICE = "com.raldarex.action.LOGINED_OTHER_DEVICE";

    /** Who sent the broadcast: FROM_SELF when this app did. */
    public static final String EXTRA_FROM = "FROM";
    public static final String FROM_SELF = "com.raldarex.batterytesting";
    /**
     * EXTRA_KEY and KEY equal EXTRA_FROM, and EXTRA_VALUE and VALUE equal FROM_SELF, so every name
     * pair builds the same sender extra.
     */
    public static final String EXTRA_KEY = EXTRA_FROM;
    public static final String EXTRA_VALUE = FROM_SELF;
    public static final String KEY = EXTRA_KEY;
    public static final String VALUE = EXTRA_VALUE;

    public static final String EXTRA_STATE = "STATE";
    public static final String STATE_LOGIN = "LOGIN";
    public static final String EXTRA_LOGIN_MSG = "LOGIN_MSG";
    public static final String LOGIN_MSG_QUIT = "QUIT";
    /** The token of the session the other device's log-in ended. */
    public static final String DISCONNECT_LAST_PLATFORM_TOKEN = "DISCONNECT_LAST_PLATFORM_TOKEN";
    /** The platform token this app sends with its own log-ins. */
    public static final String TOKEN = "BatteryTesting";

    /** The server root, ending in '/'. */
    public static String baseUrl() {
        // A missing preference yields the empty default, which the check below treats the same as
        // a blank setting.
        String url = PreferenceStore.getInstance().getString(KEY_SERVER_BASE_URL, "");
        if (url == null || url.isEmpty()) {
            url = Utils.getApp().getString(R.string.server_base_url);
        }
        // A trailing slash is added only when absent: a root ending in api becomes api/, and one
        // already ending in / is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    /** Base of the FoxwellAndroidAppApi endpoints (and of Retrofit). */
    public static String baseUrlAndroidApp() {
        // Returns baseUrl() unchanged, so it follows the preference too.
        return baseUrl();
    }

    /** Base of the FoxwellBtmacApi endpoints. */
    public static String baseUrlBtmac() {
        // Also returns baseUrl() unchanged; both endpoint families share one root.
        return baseUrl();
    }
}
