/*
 * Each call carries the row's position in the list and the state that the row's select or connect
 * control now asks for.
 */
package callback;

/**
 * The two actions of a row of the factory scan list (BluetoothLeFactoryAdapter → BluetoothLeFactoryActivity):
 * "select" copies the row's MAC for upload, "connect" connects or disconnects it.
 */
public interface OnDeviceActionListener {
    void onSelect(int position, boolean isSelect);

    void onConnect(int position, boolean isConnect);
}
