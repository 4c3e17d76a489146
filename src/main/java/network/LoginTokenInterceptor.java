/*
 * Inspects each JSON response for session-expiry codes. On a match it clears the stored token and
 * refresh timestamp, broadcasts a logout and posts a forced return to the login screen to the main
 * thread. Responses not marked successful also get an empty-string data field rewritten to an
 * empty object. An HTML page that fails JSON parsing shows a network error toast when an update
 * screen is on top.
 */
package network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.raldarex.businesslib.StringResources;

import broadcast.BroadcastConstants;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import settings.AppSettings;
import prefs.PreferenceStore;
import ui.ToastHelper;

/**
 * LoginTokenInterceptor 是一个网络拦截器，用于拦截所有请求并根据响应中的错误码判断是否需要登出。
 * 如果检测到特定的错误码（-100, -101, -1310），则会执行登出操作，并通知用户。
 * 此外，还会修改响应中的数据字段，确保数据格式正确。
 */
public class LoginTokenInterceptor extends BaseResponseInterceptor {

    /**
     * Shows the token-error toast and routes to the login screen unless the phone login screen is
     * already on top. The package-scoped TOKEN_INVALID broadcast is sent in either case.
     */
    public static void forceLogout() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || !topActivity.getClass().getName().contains("LoginPhoneActivity")) {
            ToastHelper.show(Utils.getApp(), StringResources.user_login_token_error);
            ARouter.getInstance().build("/login/LoginActivity").withBoolean("IS_GET_USER_INFO", false).navigation();
        }

        Intent intent = new Intent();
        intent.setPackage(Utils.getApp().getPackageName());//设置包名
        intent.setAction("com.foxwelltect.action.TOKEN_INVALID");//设置action
        Utils.getApp().sendBroadcast(intent);//发送广播
    }

    @Override
    public Response handleResponse(Response response, String url, String bodyString) {
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            // Successful responses are returned as they are, without the data patch below.
            if (jsonObject.optBoolean("success")) {
                return response;
            }

            // optInt yields 0 when code is missing, so such responses skip the logout and go
            // straight to the patch step.
            int errorCode = jsonObject.optInt("code");

            // A -1310 reply to a user/check_name request causes no logout, but the data patch
            // still runs.
            if (-100 == errorCode
                    || -101 == errorCode
                    || (-1310 == errorCode && !url.contains("user/check_name"))) {
                //退出登录
                if (-1310 == errorCode) {
                    // Example: a -1310 reply to a URL with user_name=x broadcasts a user logout
                    // only when USER_NAME is x. A missing parameter gives null, which never equals
                    // the stored name.
                    String username = Uri.parse(url).getQueryParameter("user_name");//拿到userName
                    //获取旧账号
                    String oldAccount = PreferenceStore.getInstance().getString("USER_NAME", "");

                    if (oldAccount.equals(username)) {
                        PreferenceStore.getInstance().putString("USER_NAME", "");
                        Intent intent = new Intent(BroadcastConstants.ACTION_LOGOUT_USER);
                        // AREA is cn for the China area and us otherwise.
                        intent.putExtra("AREA", (!AppSettings.getInstance().isChinaArea()) ? "us" : "cn");
                        intent.putExtra(BroadcastConstants.EXTRA_KEY, BroadcastConstants.EXTRA_VALUE);
                        Utils.getApp().sendBroadcast(intent);
                    }
                } else {
                    Intent intent = new Intent(BroadcastConstants.ACTION_LOGOUT_ALL);
                    intent.putExtra("AREA", (!AppSettings.getInstance().isChinaArea()) ? "us" : "cn");
                    intent.putExtra(BroadcastConstants.EXTRA_KEY, BroadcastConstants.EXTRA_VALUE);
                    Utils.getApp().sendBroadcast(intent);
                }

                // Reached for all three codes, so a -1310 with a different stored name still
                // clears the token and timestamp.
                PreferenceStore.getInstance().putString("USER_TOKEN", "");
                PreferenceStore.getInstance().putLong("REFRESH_TIMESTAMP", 0);

                // forceLogout shows a toast and navigates, so it is posted to the main thread
                // instead of running on the network thread.
                ThreadUtils.getMainHandler().post(() -> forceLogout());
            }

            //将返回数据中为空字符串的data替换为{}
            if (response.body() != null) {
                try {
                    // Plain text replacement: only the exact form "data":"" with no spaces is
                    // patched, wherever it appears. string() consumes the body, so a new body is
                    // built with the same content type.
                    String patchedJson = response.body().string().replace("\"data\":\"\"", "\"data\":{}");
                    ResponseBody body = ResponseBody.create(response.body().contentType(), patchedJson);
                    return response.newBuilder().body(body).build();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (response.body() != null && response.body().string().contains("<!DOCTYPE html>")) {
                        new StringBuilder().append("ResponseBodyInterceptor返回失败=============").append(e.getMessage());
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity != null && (activity.getClass().getName().contains("UpdateActivity") || activity.getClass().getName().contains("UpdateV2Activity"))) {
                            ToastHelper.showError(Utils.getApp(), Utils.getApp().getString(StringResources.update_error_network));
                        }
                    }
                }
            }
            return response;
        } catch (Exception e) {
            // Reached mainly when the body is not JSON, such as an HTML error page; the original
            // response is still returned.
            e.printStackTrace();
            try {
                if (bodyString != null && bodyString.contains("<!DOCTYPE html>")) {
                    new StringBuilder().append("ResponseBodyInterceptor返回失败=============").append(e.getMessage());
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity != null && (activity.getClass().getName().contains("UpdateActivity") || activity.getClass().getName().contains("UpdateV2Activity"))) {
                        ToastHelper.showError(Utils.getApp(), Utils.getApp().getString(StringResources.update_error_network));
                    }
                }
            } catch (Exception e2) {
            }
        }
        return response;
    }
}
