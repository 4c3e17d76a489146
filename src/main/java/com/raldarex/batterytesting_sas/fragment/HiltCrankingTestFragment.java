/*
 * Hilt support base for CrankingTestFragment. One FragmentComponentManager is created on demand
 * and shared by generatedComponent and componentManager. Attaching first builds a wrapper around
 * the host context, then injects the concrete fragment through the generated component cast to
 * CrankingTestFragmentComponent. getContext hands out that wrapper. onGetLayoutInflater and
 * getDefaultViewModelProviderFactory pass their superclass results through Hilt helpers, so
 * inflation and default view model creation use Hilt's wrappers for this fragment.
 */
package com.raldarex.batterytesting_sas.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CrankingTestFragment. It builds its component lazily and injects once, from whichever
 * onAttach runs first.
 */
public abstract class HiltCrankingTestFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by initContext and then kept. It stays null until an attach, or a getContext call
     * made while the host supplies a context.
     */
    public ContextWrapper componentContext;

    /**
     * Set only alongside componentContext, from the flag query. When true, getContext keeps
     * returning the wrapper after super.getContext() becomes null; when false, it returns null in
     * that state.
     */
    public boolean contextCreated;

    /**
     * Volatile, so the lock-free first check in getComponentManager sees a fully built manager
     * once another thread has stored it.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only for the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Becomes true on the first inject call and is never cleared, so later attaches skip
     * injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    /**
     * Called at most once, under componentLock, by getComponentManager. It is not final, so a
     * subclass may supply a different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the manager exists. The inner
     * check stops two threads that both passed the outer check from each creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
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
     * Does nothing after the first successful call. It reads super.getContext() because the
     * getContext override calls initContext, so calling the override here would recurse.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting, so a second onAttach call, or a reentrant one, cannot
     * inject twice.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((CrankingTestFragmentComponent) this.generatedComponent()).inject((CrankingTestFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is read before initContext, so the check compares against a wrapper from an
        // earlier attach rather than one built just now.
        ContextWrapper wrapper = componentContext;
        // Fails if an earlier wrapper exists whose findActivity result is not this activity. This rejects
        // a fragment kept across attaches to different activities.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        // The wrapper is built before injection runs.
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Has no activity check of its own. initContext and inject are both no-ops on repeat, so
        // running after the other overload changes nothing.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // There are three cases. If the host context is present, the wrapper is built if needed
        // and returned. If the host context is null and contextCreated is true, the existing
        // wrapper is returned. If the host context is null and contextCreated is false, the result
        // is null.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater bound to a Hilt wrapper around the inflater's own
        // context; the superclass inflater itself is not changed.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's helper as the delegate for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
