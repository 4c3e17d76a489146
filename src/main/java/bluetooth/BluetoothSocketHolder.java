/*
 * Wraps an Android BluetoothSocket in a Binder stub so the socket can be handed out as an
 * IBluetoothSocket binder.
 */
package bluetooth;

import android.bluetooth.BluetoothSocket;

public class BluetoothSocketHolder extends IBluetoothSocket.BluetoothSocketStub {
    public BluetoothSocket socket;

    public BluetoothSocketHolder(BluetoothSocket socket) {
        this.socket = socket;
    }
}
