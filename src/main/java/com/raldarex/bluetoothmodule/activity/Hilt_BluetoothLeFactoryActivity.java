/*
 * Hilt support base for BluetoothLeFactoryActivity, built the same way as
 * Hilt_BluetoothLeActivity. A listener registered in the constructor injects the concrete activity
 * once, through a component cast to BluetoothLeFactoryActivityComponent. That component comes from
 * a single ActivityComponentManager created under a lock on first use.
 */
package com.raldarex.bluetoothmodule.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.activity.BasePhoneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BluetoothLeFactoryActivity extends BasePhoneActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Turns true on the first inject call and stays true.
     */
    public boolean injected = false;

    public Hilt_BluetoothLeFactoryActivity() {
        // The listener must exist before the activity's context is available; the injection itself
        // waits for that callback.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag goes up before the cast. A component without
        // BluetoothLeFactoryActivityComponent makes the cast throw ClassCastException and leaves
        // injection unretried.
        if (!injected) {
            injected = true;
            ((BluetoothLeFactoryActivityComponent) this.generatedComponent()).inject((BluetoothLeFactoryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once at most, under componentLock. Subclasses may override it to supply another
     * manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Each call adds one more listener; once injected is set, extra callbacks do nothing.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives Hilt's helper the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
