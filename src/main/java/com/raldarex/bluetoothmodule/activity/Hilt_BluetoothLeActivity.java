/*
 * Hilt support base for BluetoothLeActivity. The constructor registers a context-available
 * listener that injects the concrete activity through the component, cast to
 * BluetoothLeActivityComponent. That component comes from one lazily created
 * ActivityComponentManager. The default ViewModel factory is wrapped by a Hilt helper.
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

public abstract class Hilt_BluetoothLeActivity extends BasePhoneActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set on the first inject call and never cleared.
     */
    public boolean injected = false;

    public Hilt_BluetoothLeActivity() {
        // Registering during construction puts the listener in place before the activity's context
        // becomes available. Injection runs in that callback, not in the constructor.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag is set before the cast. If the component lacks BluetoothLeActivityComponent,
        // the cast throws ClassCastException and no retry follows.
        if (!injected) {
            injected = true;
            ((BluetoothLeActivityComponent) this.generatedComponent()).inject((BluetoothLeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the inner check stops two racing threads from each creating a
        // manager.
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
     * Runs at most once, under componentLock. It is not final, so subclasses may override it.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Adds another listener on every call; the injected flag turns any extra callback into a
     * no-op.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
