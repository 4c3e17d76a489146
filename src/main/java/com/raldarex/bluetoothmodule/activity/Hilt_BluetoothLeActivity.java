package com.raldarex.bluetoothmodule.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.activity.BasePhoneActivity;

import dagger.hilt.android.internal.managers.a_2;
import p8.b_2;

/**
 * Base for BluetoothLeActivity. Injection happens once, when a context first becomes available.
 */
public abstract class Hilt_BluetoothLeActivity extends BasePhoneActivity implements b_2 {

    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_BluetoothLeActivity() {
        // Registered in the constructor, so the listener is in place before any context callback
        // can fire.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // The flag is set first, so later context callbacks do nothing.
            injected = true;
            ((BluetoothLeActivityComponent) this.generatedComponent()).inject((BluetoothLeActivity) p8.d_2.a(this));
        }
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * The volatile field plus the second null check under the lock keep this to one manager across
     * threads.
     */
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.d_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
