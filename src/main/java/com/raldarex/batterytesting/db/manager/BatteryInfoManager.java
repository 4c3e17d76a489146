/*
 * Keeps one process-wide list of BatteryInfoListener objects and fans a change signal out to them.
 * getInstance builds the single instance lazily with double-checked locking. Callers register or
 * remove listeners, then call notifyObserver. notifyObserver hands each listener's callback to
 * ThreadUtils.runOnUiThread instead of calling it directly, so the callbacks run on the UI thread.
 * The list is a plain ArrayList shared by every caller of the instance.
 */
package com.raldarex.batterytesting.db.manager;

import com.blankj.utilcode.util.ThreadUtils;
import com.raldarex.batterytesting.db.listener.BatteryInfoListener;

import java.util.ArrayList;
import java.util.List;

public class BatteryInfoManager {
    /**
     * volatile so that a thread passing the first null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile BatteryInfoManager batteryInfoManager;

    private final List<BatteryInfoListener> listeners = new ArrayList<>();

    private BatteryInfoManager() {}

    public static BatteryInfoManager getInstance() {
        if (batteryInfoManager == null) {
            synchronized (BatteryInfoManager.class) {
                if (batteryInfoManager == null)
                    batteryInfoManager = new BatteryInfoManager();
            }
        }
        return batteryInfoManager;
    }

    public void addBatteryInfoListener(BatteryInfoListener listener) {
        // Rejects null and any listener already in the list, so one notifyObserver call reaches
        // each listener at most once.
        if (listener != null && !this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public void clearBatteryInfoListener() {
        listeners.clear();
    }

    public void notifyObserver() {
        for (BatteryInfoListener listener : listeners) {
            ThreadUtils.runOnUiThread(listener::onBatteryInfoChange);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeBatteryInfoListener(BatteryInfoListener observer) {
        this.listeners.remove(observer);
    }
}
