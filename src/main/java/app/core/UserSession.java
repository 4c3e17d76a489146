package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.raldarex.businesslib.bean.LoginBean;

import comm.CommManager;
import prefs.PreferenceStore;

/**
 * User token/session checks.
 */
public abstract class UserSession {

    /**
     * Checks if the user token exists and is not expired.
     *
     * @param context app context
     * @return true when token is present and valid enough to start
     */
    public static boolean isLoggedIn(Context context) {
        String token = PreferenceStore.getInstance().getString("USER_TOKEN", "");
        long userId = PreferenceStore.getInstance().getLong("USER_ID", 0);
        long tokenExpiredTime = PreferenceStore.getInstance().getLong("USER_TOKEN_EXPIRED_TIME", 0L);

        // An empty or missing token means logged out, whatever the stored expiry.
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        // The expiry is checked in seconds first, so a value already behind the current time in
        // seconds is rejected in either unit.
        if (tokenExpiredTime < System.currentTimeMillis() / 1000) {
            return false;
        }

        // Values below 10^10 are treated as seconds, larger ones as milliseconds
        if (tokenExpiredTime >= System.currentTimeMillis() / 1000 && tokenExpiredTime < 10000000000L) {
            return true;
        }

        // Values of 10^10 or more are taken as milliseconds, e.g. 1700000000000 must be at least
        // the current time in milliseconds.
        return tokenExpiredTime >= System.currentTimeMillis();
    }

    /**
     * Clear stored session details.
     */
    public static void clearSession() {
        // Resetting the expiry to 0 also makes isLoggedIn return false.
        PreferenceStore.getInstance().putString("USER_TOKEN", "");
        PreferenceStore.getInstance().putLong("USER_TOKEN_EXPIRED_TIME", 0L);
        PreferenceStore.getInstance().putLong("USER_ID", 0L);
    }

    /**
     * Takes the session from the stored account (CommManager), as another sender logged in.
     * Nothing changes when no logged-in account is stored.
     */
    public static void refresh() {
        LoginBean bean = CommManager.getLoginBean();
        if (bean == null || !bean.isLogin() || TextUtils.isEmpty(bean.getToken())) {
            return;
        }
        PreferenceStore.getInstance().putString("USER_NAME", bean.getUser_name());
        PreferenceStore.getInstance().putString("USER_TOKEN", bean.getToken());
        PreferenceStore.getInstance().putLong("USER_TOKEN_EXPIRED_TIME", bean.getToken_outtime());
        PreferenceStore.getInstance().putLong("USER_ID", bean.getUser_id());
        PreferenceStore.getInstance().putString("USER_TYPE", bean.getSys_users_type());
    }

    /**
     * Logs out: clears the session and marks the stored account's LoginBean as logged out.
     */
    public static void clear() {
        clearSession();
        LoginBean bean = CommManager.getLoginBean();
        if (bean != null && bean.isLogin()) {
            bean.setLogin(false);
            CommManager.saveLoginBean(bean);
        }
    }
}
