/*
 * The Hilt runtime calls the two overridden entry-point methods, and each only forwards to an
 * abstract member that a concrete component supplies. App calls injectApp from its onCreate.
 */
package com.raldarex.batterytesting;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application (singleton) component as Hilt's processor would declare it: the entry points the Hilt runtime
 * looks up on the application (retained-component builder, the fragment getContext fix) and the app's injector.
 */
public abstract class ApplicationComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public abstract void injectApp(App app);

    /**
     * The Hilt runtime reads this set, through getDisableFragmentGetContextFix, to decide whether
     * the fragment getContext fix is turned off.
     */
    public abstract Set<Boolean> getExcludedClasses();

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return getExcludedClasses();
    }
}
