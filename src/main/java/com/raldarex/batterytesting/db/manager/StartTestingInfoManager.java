/*
 * Holds one process-wide list of StartTestingInfoListener objects and signals them all on request.
 * getInstance builds the single instance lazily with double-checked locking. Listeners are added
 * or removed by reference. notifyObserver then calls each one synchronously, in insertion order.
 * Callbacks must not change the list while notifyObserver is iterating it.
 */
package com.raldarex.batterytesting.db.manager;

import com.raldarex.batterytesting.db.listener.StartTestingInfoListener;

import java.util.ArrayList;
import java.util.List;

public class StartTestingInfoManager {

    /**
     * volatile so the double-checked read in getInstance is only ever given a fully initialized
     * instance.
     */
    private static volatile StartTestingInfoManager batteryTestingInfoManager;

    private final List<StartTestingInfoListener> listeners = new ArrayList<>();

    private StartTestingInfoManager() {}

    public static StartTestingInfoManager getInstance() {
        if (batteryTestingInfoManager == null) {
            synchronized (StartTestingInfoManager.class) {
                if (batteryTestingInfoManager == null)
                    batteryTestingInfoManager = new StartTestingInfoManager();
            }
        }
        return batteryTestingInfoManager;
    }

    public void addStartTestingInfoListener(StartTestingInfoListener listener) {
        // Null and duplicate listeners are skipped, so one notifyObserver call reaches each
        // listener at most once.
        if (listener != null && !this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public void clearStartTestingInfoListener() {
        listeners.clear();
    }

    /**
     * Synchronous: the call returns only after every registered callback has returned.
     */
    public void notifyObserver() {
        for (StartTestingInfoListener listener : listeners) {
            listener.onStartTestingInfoChange();
        }
    }

    public void removevStartTestingInfoListener(StartTestingInfoListener observer) {
        this.listeners.remove(observer);
    }
}
