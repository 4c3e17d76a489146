/*
 * Implemented by the screen that owns the list; onItemClick receives the tapped row's adapter
 * position together with the flag.
 */
package listeners;

/**
 * A row of the BLE scan list was tapped (BluetoothLeAdapter → BluetoothLeActivity). isUpdate is what the adapter
 * passes along with the position; the adapter always passes false.
 */
public interface DeviceListener {
    void onItemClick(int position, boolean isUpdate);
}
