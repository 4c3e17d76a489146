/*
 * Injection entry point that Hilt_BluetoothLeFactoryActivity casts its generated component to.
 */
package com.raldarex.bluetoothmodule.activity;

public interface BluetoothLeFactoryActivityComponent {

    void inject(BluetoothLeFactoryActivity bluetoothLeActivity);

}
