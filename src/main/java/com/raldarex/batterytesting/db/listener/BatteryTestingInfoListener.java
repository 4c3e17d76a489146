/*
 * Callback that BatteryTestingInfoManager.notifyObserver calls on each registered listener, on the
 * caller's thread.
 */
package com.raldarex.batterytesting.db.listener;

public interface BatteryTestingInfoListener {
    void onBatteryTestingInfoChange();
}
