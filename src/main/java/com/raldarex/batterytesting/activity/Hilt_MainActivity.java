/*
 * Injects a MainActivity once through a Hilt activity component that is built lazily. The
 * constructor registers a listener, so injection runs when the activity's context becomes
 * available, and inject passes this activity to MainActivityComponent. The component manager is
 * created on first use with double-checked locking and then cached. The same manager backs
 * generatedComponent, and the default ViewModel factory is wrapped so view models are resolved
 * through the activity's component.
 */
package com.raldarex.batterytesting.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.raldarex.businesslib.activity.BasePhoneActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BasePhoneActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so a manager assigned inside the lock is seen fully built by the unlocked null
    * check.
    */
   public volatile ActivityComponentManager cachedComponentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Makes inject idempotent if the context listener fires more than once.
    */
   public boolean injected = false;

   public Hilt_MainActivity() {
      this.registerContextListener();
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((MainActivityComponent)this.generatedComponent()).injectMainActivity((MainActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   public GeneratedComponentManager<?> componentManager() {
      return this.getComponentManager();
   }

   public final ActivityComponentManager getComponentManager() {
      if (this.cachedComponentManager == null) {
         synchronized (this.componentManagerLock) {
            // Rechecked under the lock so only one manager is ever stored, even when two threads
            // race past the first check.
            if (this.cachedComponentManager == null) {
               this.cachedComponentManager = this.createComponentManager();
            }
         }
      }
      return this.cachedComponentManager;
   }

   public final void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_MainActivity.this.inject();
         }
      });
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
