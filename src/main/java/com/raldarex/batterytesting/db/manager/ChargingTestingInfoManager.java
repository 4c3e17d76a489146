/*
 * Holds one process-wide list of ChargingTestingInfoListener objects and signals them all
 * together. getInstance builds the single instance lazily with double-checked locking.
 * notifyObserver runs each callback in turn on the calling thread, in the order the listeners were
 * added. The list is a plain ArrayList, so listeners must not change it from inside
 * onChargingTestingInfo while it is being iterated.
 */
package com.raldarex.batterytesting.db.manager;

import com.raldarex.batterytesting.db.listener.ChargingTestingInfoListener;

import java.util.ArrayList;
import java.util.List;

public class ChargingTestingInfoManager {

    /**
     * volatile so the unsynchronized first null check in getInstance sees the completed object.
     */
    private static volatile ChargingTestingInfoManager chargingTestingInfoManager;

    private final List<ChargingTestingInfoListener> listeners = new ArrayList<>();

    private ChargingTestingInfoManager() {}

    public static ChargingTestingInfoManager getInstance() {
        if (chargingTestingInfoManager == null) {
            synchronized (ChargingTestingInfoManager.class) {
                if (chargingTestingInfoManager == null)
                    chargingTestingInfoManager = new ChargingTestingInfoManager();
            }
        }
        return chargingTestingInfoManager;
    }

    public void addChargingTestingInfoListener(ChargingTestingInfoListener listener) {
        // Rejects null and already-present listeners, so one notifyObserver call reaches each
        // listener at most once.
        if (listener != null && !this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public void clearChargingTestingInfoListener() {
        listeners.clear();
    }

    /**
     * Runs on the caller's thread and returns only after every callback has finished.
     */
    public void notifyObserver() {
        for (ChargingTestingInfoListener listener : listeners) {
            listener.onChargingTestingInfo();
        }
    }

    public void removevChargingTestingInfoListener(ChargingTestingInfoListener observer) {
        this.listeners.remove(observer);
    }
}
