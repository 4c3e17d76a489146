/*
 * Injection entry point that Hilt_BluetoothLeActivity casts its generated component to.
 */
package com.raldarex.bluetoothmodule.activity;

public interface BluetoothLeActivityComponent {

    void inject(BluetoothLeActivity bluetoothLeActivity);
}
