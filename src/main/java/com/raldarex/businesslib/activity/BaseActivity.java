/*
 * Base activity that wraps its context and configuration through ConfigurationHelper, records
 * itself in ActivityCollector and listens for login, logout, product-activation and token-invalid
 * broadcasts. onCreate registers authReceiver and onDestroy unregisters it and removes the
 * activity from the collector, so the two must stay paired. The receiver turns each broadcast into
 * a call to an overridable hook that only logs here, so subclasses react by overriding
 * onLoginState, onTokenInvalid or onActivateProduct. Touch dispatch also hides the soft keyboard
 * whenever a press starts outside an EditText.
 */
package com.raldarex.businesslib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.raldarex.businesslib.ViewUtils;
import com.raldarex.common.utils.ActivityCollector;

import config.ConfigurationHelper;
import logging.Logger;

/**
 * Introduce:
 * {@link BaseActivity} 基础Activity
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Points at this activity once onCreate has run and is null before that.
     */
    public Context mContext;
    /**
     * Ignores null intents, null actions and unlisted actions. A login broadcast without the
     * isNeedActivate extra counts as needing activation (true), while an activation broadcast
     * without isSuccess counts as a failure (false).
     */
    public final BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.raldarex.action.USER_LOGIN":
                        boolean isNeedActivate = intent.getBooleanExtra("isNeedActivate", true);
                        onLoginState(true, isNeedActivate);
                        break;
                    case "com.raldarex.action.USER_LOGOUT":
                        onLoginState(false, false);
                        break;
                    case "com.foxwelltect.action.TOKEN_INVALID":
                        onTokenInvalid();
                        break;
                    case "com.raldarex.action.ACTIVATE_PRODUCT":
                        final boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
                        onActivateProduct(isSuccess);
                        break;
                }
            }
        }
    };

    /**
     * Landscape compares the real display width with the content view width, and portrait compares
     * the visible frame bottom with the real height. For example, with a real height of 2400 and a
     * frame bottom of 2274 in portrait, it returns true.
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = window.getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            return point.x != contentView.getWidth();
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            return rect.bottom != point.y;
        }
    }

    public void onTokenInvalid() {
        Logger.d("BaseActivity", "onTokenInvalid");
    }

    public void onLoginState(boolean isLogin, boolean isNeedActivate) {
        Logger.d("BaseActivity", "onReceiverLoginState : isLogin = " + isLogin + " , isNeedActivate = " + isNeedActivate);
    }

    public void onActivateProduct(boolean isSuccess) {
        Logger.d("BaseActivity", "onActivateProduct : isSuccess = " + isSuccess);
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // The activity's base context is whatever wrapContext returns, so resources and
        // configuration come from that wrapped context.
        super.attachBaseContext(ConfigurationHelper.wrapContext(newBase));
    }

    @Override
    public AssetManager getAssets() {
        // Asset lookups go through the same Resources object the activity uses, not through the
        // base context's own assets.
        return getResources().getAssets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the configuration is in place before the superclass sets
        // up the activity.
        ConfigurationHelper.applyTo(this);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        ActivityCollector.getInstance().addActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldarex.action.USER_LOGIN");
        filter.addAction("com.raldarex.action.USER_LOGOUT");
        filter.addAction("com.raldarex.action.ACTIVATE_PRODUCT");
        filter.addAction("com.foxwelltect.action.TOKEN_INVALID");
        // From API 33 a registered receiver must state whether it is exported. Both branches
        // register it as not exported, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(authReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, authReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void recreate() {
        super.recreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("BaseActivity", "onDestroy: " + getClass().getName());
        ActivityCollector.getInstance().removeActivity(this);
        try {
            // An exception from unregistering is discarded, so onDestroy still completes.
            unregisterReceiver(authReceiver);
        } catch (Exception e) {
        }
    }

    public void startActivity(Context context, Class<?> tClass) {
        // Starts the activity from the given context, not from this one, with an explicit intent
        // that has no extras.
        context.startActivity(new Intent(context, tClass));
    }

    public boolean hasNavigationBar(Context context) {
        final String config_showNavigationBar = "config_showNavigationBar";
        int resourceId = 0;
        Resources rs = context.getResources();
        // Looks up the framework's config_showNavigationBar bool by name. If it does not exist,
        // the id is 0 and the method returns false.
        resourceId = rs.getIdentifier(config_showNavigationBar, "bool", "android");
        if (resourceId > 0) {
            return rs.getBoolean(resourceId);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. A null hit is not an EditText either, so tapping
        // empty space hides the keyboard. The event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View findView = ViewUtils.findViewAt(viewGroup, (int) ev.getRawX(), (int) ev.getRawY());
            if (!(findView instanceof EditText)) {
                KeyboardUtils.hideSoftInput(BaseActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Only uiMode (such as night mode) is kept from the override. Every other field is
            // replaced with the base context's configuration before it is applied.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
