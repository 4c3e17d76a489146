package com.raldarex.batterytesting_sas.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.fragment.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;
import p8.b_2;
import p8.c_2;

/**
 * Base for CrankingTestFragment. It builds its component lazily and injects once, from whichever
 * of i0 or j0 runs first.
 */
public abstract class HiltCrankingTestFragment extends BaseFragment implements b_2 {

    public ContextWrapper componentContext;

    public boolean contextCreated;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * componentManager is volatile, so other threads see a fully built manager. The second null
     * check inside the lock stops two managers from being created.
     */
    public final f_2 getComponentManager() {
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
     * Only the first call does work. Later calls keep the same componentContext and
     * contextCreated.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.o(), this);
            contextCreated = k8.a_2.a(super.o());
        }
    }

    /**
     * The flag is set before injecting, so a second i0 or j0 call, or a reentrant one, cannot
     * inject twice.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((CrankingTestFragmentComponent) this.generatedComponent()).inject((CrankingTestFragment) p8.d_2.a(this));
        }
    }

    @Override
    public void i0(Activity activity) {
        super.i0(activity);
        ContextWrapper wrapper = componentContext;
        // Fails if an earlier wrapper exists whose f_2.d result is not this activity. This rejects
        // a fragment kept across attaches to different activities.
        c_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }

    @Override
    public void j0(Context context) {
        super.j0(context);
        initContext();
        inject();
    }

    @Override
    public Context o() {
        // Returns null only while super has no context and none was ever created. Otherwise it
        // returns the wrapper, building it first if needed.
        if (super.o() == null && !contextCreated) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public LayoutInflater v0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.v0(savedInstanceState);
        // The inflater is cloned rather than changed in place, so the one from super is left as it
        // was.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
