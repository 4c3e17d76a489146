/*
 * Holds one process-wide list of BatteryTestingInfoListener objects and signals them all on
 * demand. getInstance builds the single instance lazily with double-checked locking on the class.
 * notifyObserver calls each listener directly on the calling thread, in registration order.
 * Listeners must not add or remove listeners from inside the callback, because the list is being
 * iterated at that moment.
 */
package com.raldarex.batterytesting.db.manager;

import com.raldarex.batterytesting.db.listener.BatteryTestingInfoListener;

import java.util.ArrayList;
import java.util.List;

public class BatteryTestingInfoManager {

    /**
     * volatile so the double-checked read in getInstance never observes a partly built instance.
     */
    private static volatile BatteryTestingInfoManager batteryTestingInfoManager;

    private final List<BatteryTestingInfoListener> listeners = new ArrayList<>();

    private BatteryTestingInfoManager() {}

    public static BatteryTestingInfoManager getInstance() {
        if (batteryTestingInfoManager == null) {
            synchronized (BatteryTestingInfoManager.class) {
                if (batteryTestingInfoManager == null)
                    batteryTestingInfoManager = new BatteryTestingInfoManager();
            }
        }
        return batteryTestingInfoManager;
    }

    public void addBatteryTestingInfoListener(BatteryTestingInfoListener listener) {
        // Rejects null and duplicate listeners, so one notifyObserver call reaches each listener
        // at most once.
        if (listener != null && !this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public void clearBatteryInfoListener() {
        listeners.clear();
    }

    /**
     * Runs synchronously, so the call returns only after every listener's callback has returned.
     */
    public void notifyObserver() {
        for (BatteryTestingInfoListener listener : listeners) {
            listener.onBatteryTestingInfoChange();
        }
    }

    public void removeBatteryTestingInfoListener(BatteryTestingInfoListener observer) {
        this.listeners.remove(observer);
    }
}
