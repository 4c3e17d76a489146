package com.raldarex.bluetoothmodule.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.activity.BasePhoneActivity;

import dagger.hilt.android.internal.managers.a_2;
import p8.b_2;

/**
 * Base for BluetoothLeFactoryActivity. It injects once, on the first context-available callback.
 */
public abstract class Hilt_BluetoothLeFactoryActivity extends BasePhoneActivity implements b_2 {

    public volatile a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_BluetoothLeFactoryActivity() {
        // Must run in the constructor so the listener exists before the context arrives.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated callback cannot inject a second
            // time.
            injected = true;
            ((BluetoothLeFactoryActivityComponent) this.generatedComponent()).inject((BluetoothLeFactoryActivity) p8.d_2.a(this));
        }
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * Double-checked locking. The volatile read and the locked recheck ensure a single manager
     * even when threads race.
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
