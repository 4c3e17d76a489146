/*
 * Base class for ChargingTestFragment that connects it to a Hilt fragment component. Attaching
 * wraps the host context a single time, creates the component manager on first use, and injects
 * members through ChargingTestFragmentInjector no more than once per instance. The context, the
 * layout inflater and the default ViewModel factory that the fragment exposes all pass through
 * Hilt's wrappers.
 */
package com.raldarex.batterytesting_chargingtest.fragment;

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

public abstract class HiltChargingTestFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Set by ensureContext on first attach or access and kept afterwards, so getContext keeps
   * returning the same wrapper.
   */
  public ContextWrapper attachedContext;

  public boolean hasBaseContext;

  /**
   * Set before the injector call, so a second onAttach does not inject the members again.
   */
  public boolean injected = false;

  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Returns the component manager for this.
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

  @Override
  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Creates the wrapped context once, on first attach or access.
  public final void ensureContext() {
    if (attachedContext == null) {
      attachedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Runs member injection once through the generated component.
  public void inject() {
    if (!injected) {
      injected = true;
      ((ChargingTestFragmentInjector) generatedComponent())
          .inject((ChargingTestFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = attachedContext;
    // The check passes on the first attach (nothing stored yet) or on a re-attach to the same
    // activity; any other activity fails it.
    Preconditions.checkState(wrappedActivity == null ||
        FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while unattached unless the get-context fix is disabled, in which case the
    // stored wrapper keeps being returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContext();
    return attachedContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated through the cloned inflater get the Hilt-wrapped context, so they can reach
    // the fragment's component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
