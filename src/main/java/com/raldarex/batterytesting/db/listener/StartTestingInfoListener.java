/*
 * Callback that StartTestingInfoManager.notifyObserver calls on each registered listener, on the
 * caller's thread.
 */
package com.raldarex.batterytesting.db.listener;

public interface StartTestingInfoListener {
    void onStartTestingInfoChange();
}
