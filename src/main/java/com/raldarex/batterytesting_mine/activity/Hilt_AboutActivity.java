/*
 * Base class for AboutActivity that injects its members through a Hilt activity component. The
 * constructor registers a context-available listener, so injection runs once the activity has a
 * context. The component manager is created on first use and shared by all later calls, and the
 * default ViewModel factory is wrapped by Hilt.
 */
package com.raldarex.batterytesting_mine.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.activity.BaseComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AboutActivity extends BaseComposeActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked check in getComponentManager sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so repeated context callbacks never inject twice.
   */
  public boolean injected = false;

  public Hilt_AboutActivity() {
    super();
    registerContextListener();
  }

  public GeneratedComponentManager<?> componentManager() {
    return this.getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager for this.
   */
  public final ActivityComponentManager getComponentManager() {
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
   * Called only under componentLock while no manager exists, so it runs once per instance unless
   * it returns null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects as soon as the activity has a context.
  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Runs member injection once through the generated component.
  public void inject() {
    if (!injected) {
      injected = true;
      ((AboutActivityInjector) generatedComponent())
          .inject((AboutActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt-annotated ViewModels be created and falls back to the superclass factory for all
    // others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
