/*
 * Callback that BatteryInfoManager.notifyObserver posts to the UI thread for each registered
 * listener.
 */
package com.raldarex.batterytesting.db.listener;

public interface BatteryInfoListener {
    void onBatteryInfoChange();
}
