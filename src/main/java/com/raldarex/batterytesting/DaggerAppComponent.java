/*
 * Builds a tree of Hilt dependency injection components. At the root, an application component
 * owns one cached Retrofit instance and one cached ApiService. Below it are activity-retained,
 * activity, fragment and view-model components, and each is created by a builder that receives its
 * parents, so every level can reach the application's providers directly. Objects come from
 * SwitchingProvider classes that pick a factory by an integer id. Providers wrapped in DoubleCheck
 * return one shared instance, while the view-model providers build a new view model and a new
 * repository on every call, looked up by class-name key in getHiltViewModelMap.
 */
package com.raldarex.batterytesting;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.raldarex.batterytesting.activity.BuyDetailActivity;
import com.raldarex.batterytesting.activity.MainActivity;
import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragment;
import com.raldarex.batterytesting_chargingtest.fragment.ChargingTestFragment;
import com.raldarex.batterytesting_mine.activity.AboutActivity;
import com.raldarex.batterytesting_mine.activity.FeedbackActivity;
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity;
import com.raldarex.batterytesting_mine.activity.RegisterPhoneActivity;
import com.raldarex.batterytesting_mine.vm.AboutVM;
import com.raldarex.batterytesting_mine.vm.AboutVMProvider;
import com.raldarex.batterytesting_mine.vm.FeedbackVM;
import com.raldarex.batterytesting_mine.vm.FeedbackVMProvider;
import com.raldarex.batterytesting_mine.vm.LoginVM;
import com.raldarex.batterytesting_mine.vm.LoginVMProvider;
import com.raldarex.batterytesting_mine.vm.RegisterVM;
import com.raldarex.batterytesting_mine.vm.RegisterVMProvider;
import com.raldarex.batterytesting_sas.fragment.CrankingTestFragment;
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity;
import com.raldarex.bluetoothmodule.activity.BluetoothLeFactoryActivity;
import com.raldarex.businesslib.other.BuyVM;
import com.raldarex.businesslib.other.BuyVmNameProvider;
import com.raldarex.businesslib.other.OtherRepository;
import com.raldarex.businesslib.other.OtherVM;
import com.raldarex.businesslib.other.OtherVmNameProvider;
import com.raldarex.businesslib.other.ProductRepository;

import network.ApiService;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import javax.inject.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import network.ApiComponent;
import network.ApiServiceFactory;
import network.RetrofitFactory;
import repository.AboutRepository;
import repository.AccountRepository;
import repository.FeedbackRepository;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * 应用依赖注入组件的实现
 */
public abstract class DaggerAppComponent {
    /**
     * Returns a fresh Builder on every call, so separate callers never share a builder's
     * apiComponent field.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Entry point of the tree: build() works even when no setter has been called.
     */
    public static final class Builder {
        /**
         * Public and settable before build(); if it is left null, build() fills it with a new
         * ApiComponent, which then feeds both RetrofitFactory and ApiServiceFactory.
         */
        public ApiComponent apiComponent;

        public Builder() {
        }

        /**
         * Only checks that the module is non-null, throwing a NullPointerException otherwise, and
         * returns the same builder for chaining; the module is not stored in any field.
         */
        public Builder applicationModule(ApplicationContextModule applicationModule) {
            dagger.internal.Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            // The created ApiComponent is written back to the field. Calling build() twice on one
            // builder therefore gives two application components that share one ApiComponent,
            // while each keeps its own cached Retrofit and ApiService.
            if (apiComponent == null) {
                this.apiComponent = new ApiComponent();
            }

            return new ApplicationComponentImpl(apiComponent);
        }
    }

    /**
     * Root of the tree: holds the ApiComponent and the two cached providers, which every lower
     * component reaches through its applicationComponentImpl reference.
     */
    public static final class ApplicationComponentImpl extends ApplicationComponent {
        public final ApiComponent apiComponent;

        /**
         * Self-reference set by a field initializer, which runs before the constructor body, so it
         * is already non-null when initialize() passes it to the SwitchingProviders.
         */
        public final ApplicationComponentImpl applicationComponentImpl = this;

        /**
         * Raw Provider whose result callers cast, for example to Retrofit in SwitchingProvider
         * case 0.
         */
        public Provider retrofitProvider;

        /**
         * Yields the single ApiService shared by every repository that ViewModelCImpl builds.
         */
        public Provider apiServiceProvider;

        public ApplicationComponentImpl(ApiComponent apiComponentParam) {
            this.apiComponent = apiComponentParam;
            initialize(apiComponentParam);

        }

        /**
         * Wraps each SwitchingProvider in DoubleCheck, so the first get() runs the factory and
         * later calls return that same object. The order of the two assignments does not matter,
         * because case 0 reads retrofitProvider only when get() is called, and by then the
         * constructor has set both fields.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(final ApiComponent apiComponentParam) {
            this.retrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<Object>(applicationComponentImpl, 1));
            this.apiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<Object>(applicationComponentImpl, 0));
        }

        @Override
        public void injectApp(App app) {

        }

        @Override
        public Set<Boolean> getExcludedClasses() {
            return Collections.<Boolean>emptySet();
        }

        /**
         * Each call returns a new builder, and each build() on it yields a new retained component
         * with its own lifecycle cache; all of them share this application component's providers.
         */
        @Override
        public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
            return new ActivityRetainedCBuilder(applicationComponentImpl);
        }

        /**
         * Maps an integer id to a factory call: id 0 builds the ApiService and id 1 builds the
         * Retrofit instance. The id is fixed when initialize() creates the provider, so a given
         * provider always takes the same branch.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponentImpl applicationComponentImpl;

            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:  {
                        // Gets Retrofit through retrofitProvider instead of calling
                        // RetrofitFactory directly. The first ApiService request therefore also
                        // creates and caches Retrofit, and any later Retrofit request returns that
                        // same instance.
                        return (T) ApiServiceFactory.provideApiService(applicationComponentImpl.apiComponent, (Retrofit) applicationComponentImpl.retrofitProvider.get());
                    }

                    case 1:  {
                        return (T) RetrofitFactory.provideRetrofit(applicationComponentImpl.apiComponent);
                    }

                    default: {
                        // Reached only for an id other than 0 or 1, such as 2; the AssertionError
                        // carries the bad id.
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }

    /**
     * Needs no input beyond the application component, so build() can be called repeatedly, each
     * time yielding a distinct retained component.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl applicationComponentImpl;

        public ActivityRetainedCBuilder(ApplicationComponentImpl applicationComponentImplParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(applicationComponentImpl);
        }
    }

    /**
     * Created on each ActivityRetainedCBuilder.build() call; it passes itself and the application
     * component to every activity builder it makes.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        /**
         * Cached through DoubleCheck, so getActivityRetainedLifecycle() returns one lifecycle
         * object per retained component rather than one per call.
         */
        public Provider activityRetainedLifecycleProvider;

        public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImplParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            initialize();

        }

        @SuppressWarnings("unchecked")
        public final void initialize() {
            this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(applicationComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        /**
         * Uses the same id switch as the application-level provider, with 0 as its only valid id.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponentImpl applicationComponentImpl;

            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:  {
                        // Delegates to the factory of Hilt's ActivityRetainedComponentManager
                        // lifecycle module; DoubleCheck keeps the object it returns.
                        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    }

                    default: {
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }

    /**
     * Collects the Activity before build(); activity(...) must be called first or build() fails.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public Activity activity;

        public ActivityCBuilder(ApplicationComponentImpl applicationComponentImplParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        }

        @Override
        public ActivityCBuilder activity(Activity activityParam) {
            // Rejects null at once with a NullPointerException, so a null activity is caught at
            // the setter rather than inside the component.
            this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws an IllegalStateException if activity(...) was never called, because the field
            // is then still null.
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Activity-level component: it passes its parents plus itself down to fragment builders, and
     * its parents alone to view-model builders.
     */
    public static final class ActivityCImpl extends ActivityComponent {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityCImpl activityCImpl = this;

        public ActivityCImpl(ApplicationComponentImpl applicationComponentImplParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                Activity activityParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;


        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public void injectBluetoothLeActivity(BluetoothLeActivity bluetoothLeActivity) {
        }

        @Override
        public void injectBluetoothLeFactoryActivity(BluetoothLeFactoryActivity bluetoothLeFactoryActivity) {
        }

        @Override
        public void injectAboutActivity(AboutActivity aboutActivity) {
        }

        @Override
        public void injectRegisterPhoneActivity(RegisterPhoneActivity registerPhoneActivity) {
        }

        @Override
        public void injectLoginPhoneActivity(LoginPhoneActivity loginPhoneActivity) {
        }

        @Override
        public void injectBuyDetailActivity(BuyDetailActivity buyDetailActivity) {
        }

        @Override
        public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
        }

        /**
         * Returns a new builder on each call, carrying this activity component so that fragment
         * components can send view-model lookups back to it.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityCImpl);
        }

        /**
         * Builds a new key set and a new ViewModelCBuilder on each call. The builder gets this
         * activity's existing retained component, not a new one.
         */
        @SuppressWarnings("unchecked")
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactories() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(applicationComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * Collects the six view-model names from their provider helpers into a set presized for
         * six. A name returned twice would be stored once, leaving fewer than six keys.
         */
        public Set getViewModelKeys() {
            return dagger.internal.SetBuilder.newSetBuilder(6).add(AboutVMProvider.getAboutVMName())
                    .add(BuyVmNameProvider.className()).add(FeedbackVMProvider.getFeedbackVMName())
                    .add(LoginVMProvider.getLoginVMName()).add(OtherVmNameProvider.className())
                    .add(RegisterVMProvider.getRegisterVMName()).build();
        }
    }

    /**
     * Works like ActivityCBuilder but for a Fragment, and also passes the owning ActivityCImpl
     * down.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityCImpl activityCImpl;

        public Fragment fragment;

        public FragmentCBuilder(ApplicationComponentImpl applicationComponentImplParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                ActivityCImpl activityCImplParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
            this.activityCImpl = activityCImplParam;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
            // Rejects null at once with a NullPointerException.
            this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragmentParam);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws an IllegalStateException when fragment(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(applicationComponentImpl, activityRetainedComponentImpl, activityCImpl, fragment);
        }
    }

    public static final class FragmentCImpl extends FragmentComponent {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl = this;

        public FragmentCImpl(ApplicationComponentImpl applicationComponentImplParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                ActivityCImpl activityCImplParam, Fragment fragmentParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
            this.activityCImpl = activityCImplParam;


        }

        @Override
        public void injectChargingTestFragment(ChargingTestFragment chargingTestFragment) {
        }

        @Override
        public void injectBatteryTestingFragment(BatteryTestingFragment batteryTestingFragment) {
        }

        @Override
        public void injectCrankingTestFragment(CrankingTestFragment crankingTestFragment) {
        }

        /**
         * Returns the owning activity's factory, so a fragment resolves view models with the same
         * keys and the same retained component as its activity. Each call still builds a fresh key
         * set and builder inside the activity component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactories() {
            return activityCImpl.getViewModelFactories();
        }
    }

    /**
     * Both the SavedStateHandle and the ViewModelLifecycle are required. Each setter rejects
     * null, and build() fails if either was never set.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle savedStateHandleHolder;

        public ViewModelCBuilder(ApplicationComponentImpl applicationComponentImplParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(
                ViewModelLifecycle savedStateHandleHolderParam) {
            this.savedStateHandleHolder = (ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(savedStateHandleHolderParam);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // The checks run in this order, so when both values are missing the error names
            // SavedStateHandle.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, ViewModelLifecycle.class);
            return new ViewModelCImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, savedStateHandleHolder);
        }
    }

    /**
     * Turns a class-name key into a provider and builds repositories on demand from the
     * application's shared ApiService.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {
        public final ApplicationComponentImpl applicationComponentImpl;

        public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        public final ViewModelCImpl viewModelCImpl = this;

        /**
         * These six providers are not wrapped in DoubleCheck, so each get() creates a new view
         * model. initialize() sets all of them before getHiltViewModelMap() can hand them out.
         */
        public Provider aboutVMProvider;

        public Provider buyVMProvider;

        public Provider feedbackVMProvider;

        public Provider loginVMProvider;

        public Provider otherVMProvider;

        public Provider registerVMProvider;

        public ViewModelCImpl(ApplicationComponentImpl applicationComponentImplParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle savedStateHandleHolderParam) {
            this.applicationComponentImpl = applicationComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;


            initialize(savedStateHandleParam, savedStateHandleHolderParam);

        }

        /**
         * Each repository method creates a new repository on every call but passes it the same
         * cached ApiService from the application component. Repository instances differ while the
         * network service is shared.
         */
        public final AboutRepository aboutRepository() {
            return new AboutRepository((ApiService) applicationComponentImpl.apiServiceProvider.get());
        }

        public final OtherRepository otherRepository() {
            return new OtherRepository((ApiService) applicationComponentImpl.apiServiceProvider.get());
        }

        public final FeedbackRepository feedbackRepository() {
            return new FeedbackRepository((ApiService) applicationComponentImpl.apiServiceProvider.get());
        }

        public final ProductRepository productRepository() {
            return new ProductRepository((ApiService) applicationComponentImpl.apiServiceProvider.get());
        }

        public final AccountRepository accountRepository() {
            return new AccountRepository((ApiService) applicationComponentImpl.apiServiceProvider.get());
        }

        /**
         * Assigns ids 0 to 5 in the same order as the cases in SwitchingProvider.get(). Changing
         * an id here without changing the matching case would make a key build the wrong view
         * model.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle savedStateHandleHolderParam) {
            this.aboutVMProvider = new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 0);
            this.buyVMProvider = new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 1);
            this.feedbackVMProvider = new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 2);
            this.loginVMProvider = new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 3);
            this.otherVMProvider = new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 4);
            this.registerVMProvider = new SwitchingProvider<Object>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 5);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Keys are fully qualified class-name strings. A lookup of the LoginVM name, for
            // example, returns loginVMProvider with id 3, whose get() yields a new LoginVM backed
            // by a new AccountRepository. The map is presized to six entries.
            return dagger.internal.MapBuilder.newMapBuilder(6).put("com.raldarex.batterytesting_mine.vm.AboutVM", aboutVMProvider)
                    .put("com.raldarex.businesslib.other.BuyVM", buyVMProvider)
                    .put("com.raldarex.batterytesting_mine.vm.FeedbackVM", feedbackVMProvider)
                    .put("com.raldarex.batterytesting_mine.vm.LoginVM", loginVMProvider)
                    .put("com.raldarex.businesslib.other.OtherVM", otherVMProvider)
                    .put("com.raldarex.batterytesting_mine.vm.RegisterVM", registerVMProvider).build();
        }

        /**
         * Dispatches on the id set in initialize() and takes each repository from its own
         * ViewModelCImpl, so view models from different view-model components never share a
         * repository instance.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponentImpl applicationComponentImpl;

            public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            public final ViewModelCImpl viewModelCImpl;

            public final int id;

            public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:  {
                        return (T) new AboutVM(viewModelCImpl.aboutRepository());
                    }

                    case 1:  {
                        // BuyVM is built on an OtherRepository here, while OtherVM in case 4 is
                        // built on a ProductRepository.
                        return (T) new BuyVM(viewModelCImpl.otherRepository());
                    }

                    case 2:  {
                        return (T) new FeedbackVM(viewModelCImpl.feedbackRepository());
                    }

                    case 3:  {
                        // LoginVM and RegisterVM, in case 5, both use accountRepository(), but
                        // each call creates a separate AccountRepository, so the two view models
                        // never share one.
                        return (T) new LoginVM(viewModelCImpl.accountRepository());
                    }

                    case 4:  {
                        return (T) new OtherVM(viewModelCImpl.productRepository());
                    }

                    case 5:  {
                        return (T) new RegisterVM(viewModelCImpl.accountRepository());
                    }

                    default: {
                        // Only ids outside 0 to 5 reach this branch, such as 6, and the
                        // AssertionError reports that id.
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }
}
