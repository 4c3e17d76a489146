/*
 * Keeps one shared list of activities behind a single instance; add, remove and finishAll
 * synchronize on it, so registrations from other threads don't interleave with a sweep.
 */
package com.raldarex.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, so that the app can close them all at once. */
public final class ActivityCollector {
    private static final ActivityCollector INSTANCE = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishAll() {
        // A copy is walked so that a removeActivity reached during the loop can't change the list
        // being iterated; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        // Cleared afterwards, so later removeActivity calls from the finished screens find nothing
        // to remove.
        activities.clear();
    }

    /** Closes every screen; the process then ends as Android ends an app without activities. */
    public void exitApp() {
        finishAll();
    }
}
