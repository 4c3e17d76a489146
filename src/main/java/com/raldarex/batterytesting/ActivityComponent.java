/*
 * The Hilt activity bases each cast one component to their own injector interface, and this class
 * implements all of those interfaces, so one object serves every activity. A concrete component
 * subclass fills in the abstract injectX methods. Each inject(...) override only forwards to one
 * of them and does no work itself. getHiltInternalFactoryFactory likewise forwards to
 * getViewModelFactories, so both return the same factories.
 */
package com.raldarex.batterytesting;

import com.raldarex.batterytesting.activity.BuyDetailActivity;
import com.raldarex.batterytesting.activity.BuyDetailActivityComponent;
import com.raldarex.batterytesting.activity.MainActivity;
import com.raldarex.batterytesting.activity.MainActivityComponent;
import com.raldarex.batterytesting_mine.activity.AboutActivity;
import com.raldarex.batterytesting_mine.activity.AboutActivityInjector;
import com.raldarex.batterytesting_mine.activity.FeedbackActivity;
import com.raldarex.batterytesting_mine.activity.FeedbackActivityInjector;
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity;
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivityInjector;
import com.raldarex.batterytesting_mine.activity.RegisterPhoneActivity;
import com.raldarex.batterytesting_mine.activity.RegisterPhoneActivityInjector;
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity;
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivityComponent;
import com.raldarex.bluetoothmodule.activity.BluetoothLeFactoryActivity;
import com.raldarex.bluetoothmodule.activity.BluetoothLeFactoryActivityComponent;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The per-activity component: the injectors the Hilt_* activities cast it to, the fragment-component builder and
 * the view-model factories the activities' default factory asks for. The injectors that name their method
 * inject(...) are answered by the injectX(...) member of the same activity.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        MainActivityComponent, BuyDetailActivityComponent, BluetoothLeActivityComponent,
        BluetoothLeFactoryActivityComponent, AboutActivityInjector, FeedbackActivityInjector,
        LoginPhoneActivityInjector, RegisterPhoneActivityInjector {

    @Override
    public abstract void injectMainActivity(MainActivity mainActivity);

    public abstract void injectBluetoothLeActivity(BluetoothLeActivity bluetoothLeActivity);

    public abstract void injectBluetoothLeFactoryActivity(BluetoothLeFactoryActivity bluetoothLeFactoryActivity);

    public abstract void injectAboutActivity(AboutActivity aboutActivity);

    public abstract void injectRegisterPhoneActivity(RegisterPhoneActivity registerPhoneActivity);

    public abstract void injectLoginPhoneActivity(LoginPhoneActivity loginPhoneActivity);

    /**
     * BuyDetailActivityComponent declares this name itself, which is why there is no
     * inject(BuyDetailActivity) forwarder here.
     */
    @Override
    public abstract void injectBuyDetailActivity(BuyDetailActivity buyDetailActivity);

    public abstract void injectFeedbackActivity(FeedbackActivity feedbackActivity);

    /**
     * The Hilt runtime asks for this builder when it makes a fragment's component, so fragment
     * injection depends on it.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * The concrete component supplies these factories, and the entry-point method below only
     * forwards to this one.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactories();

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactories();
    }

    /**
     * The parameter type picks the overload, so a BluetoothLeActivity reaches
     * injectBluetoothLeActivity and nothing else.
     */
    @Override
    public void inject(BluetoothLeActivity activity) {
        injectBluetoothLeActivity(activity);
    }

    @Override
    public void inject(BluetoothLeFactoryActivity activity) {
        injectBluetoothLeFactoryActivity(activity);
    }

    @Override
    public void inject(AboutActivity activity) {
        injectAboutActivity(activity);
    }

    @Override
    public void inject(FeedbackActivity activity) {
        injectFeedbackActivity(activity);
    }

    @Override
    public void inject(LoginPhoneActivity activity) {
        injectLoginPhoneActivity(activity);
    }

    @Override
    public void inject(RegisterPhoneActivity activity) {
        injectRegisterPhoneActivity(activity);
    }
}
