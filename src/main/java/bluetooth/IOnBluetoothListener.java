/*
 * Binder callback contract through which a Bluetooth service reports scan, bond, connection, PIN,
 * socket and state events to registered listeners. The sending side holds an
 * OnBluetoothListenerProxy, obtained with asInterface on a listener binder. Each proxy method
 * packs its arguments and sends them under a fixed code. The listener's process unpacks them in
 * OnBluetoothListenerStub.onTransact and calls the concrete subclass. The codes do not follow
 * declaration order, so proxy and stub must agree code by code.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.raldarex.vci.models.BluetoothBean;

public interface IOnBluetoothListener extends IInterface {
    void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) throws RemoteException;

    void onConnectionStateChanged(BluetoothDevice bluetoothDevice, int i, int i2) throws RemoteException;

    void onDeviceConnected(BluetoothDevice bluetoothDevice) throws RemoteException;

    void onDeviceDisconnected(BluetoothDevice bluetoothDevice) throws RemoteException;

    void onDeviceFound(BluetoothBean bluetoothBean) throws RemoteException;

    void onPinRequest(BluetoothDevice bluetoothDevice, String str) throws RemoteException;

    void onScanFinished() throws RemoteException;

    void onScanStarted() throws RemoteException;

    void onSocketConnected(BluetoothDevice bluetoothDevice, IBluetoothSocket iBluetoothSocket) throws RemoteException;

    void onStateChanged(int i, int i2) throws RemoteException;

    /**
     * Implemented on the listener's side; each incoming transaction is unpacked in onTransact and
     * dispatched to the subclass's callback methods.
     */
    abstract class OnBluetoothListenerStub extends Binder implements IOnBluetoothListener {

        /**
         * Sending side. Every callback is a blocking round trip with flags 0, so a slow listener
         * delays whoever raised the event.
         */
        public static class OnBluetoothListenerProxy implements IOnBluetoothListener {
            /**
             * Shared by all proxies; when set, it receives any callback whose transact returned
             * false because the listener did not handle the code.
             */
            public static IOnBluetoothListener defaultImpl;
            public IBinder remote;

            public OnBluetoothListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Code 8 carries the two ints in argument order. For example, a call with 10 and 12
             * writes 10 and then 12, and the stub's two readInt calls deliver i=10 and i2=12.
             */
            public void onStateChanged(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // This descriptor differs from the interface's Java name. The proxy, the stub
                    // constructor and asInterface all use this same string, and changing one
                    // without the others makes enforceInterface throw.
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    data.writeInt(i);
                    data.writeInt(i2);
                    // A false transact means the listener did not handle code 8; only then, with a
                    // default set, does defaultImpl get the event. Otherwise the reply's exception
                    // header is checked.
                    if (!this.remote.transact(8, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onStateChanged(i, i2);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3 sends a BluetoothBean behind the same 1/0 presence flag used for devices. The
             * bean's writeToParcel and BluetoothBean.CREATOR must write and read the same fields
             * in the same order.
             */
            public void onDeviceFound(BluetoothBean bluetoothBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothBean != null) {
                        data.writeInt(1);
                        bluetoothBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(3, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onDeviceFound(bluetoothBean);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9: the flagged device, then the string, which may be null.
             */
            public void onPinRequest(BluetoothDevice bluetoothDevice, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothDevice != null) {
                        data.writeInt(1);
                        bluetoothDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    if (!this.remote.transact(9, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onPinRequest(bluetoothDevice, str);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 1, with no payload beyond the token.
             */
            public void onScanStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (!this.remote.transact(1, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onScanStarted();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4, with no payload.
             */
            public void onScanFinished() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (!this.remote.transact(4, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onScanFinished();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5 sends the device followed by the socket's binder, so a BluetoothSocketHolder
             * reaches the listener as a live binder reference rather than as copied data.
             */
            public void onSocketConnected(BluetoothDevice bluetoothDevice, IBluetoothSocket iBluetoothSocket) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothDevice != null) {
                        data.writeInt(1);
                        bluetoothDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null socket becomes a null binder, which the stub's asInterface turns back
                    // into null.
                    data.writeStrongBinder(iBluetoothSocket != null ? iBluetoothSocket.asBinder() : null);
                    if (!this.remote.transact(5, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onSocketConnected(bluetoothDevice, iBluetoothSocket);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 2: the flagged device, then the int.
             */
            public void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothDevice != null) {
                        data.writeInt(1);
                        bluetoothDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    if (!this.remote.transact(2, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onBondStateChanged(bluetoothDevice, i);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6, with the flagged device only.
             */
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothDevice != null) {
                        data.writeInt(1);
                        bluetoothDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(6, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onDeviceConnected(bluetoothDevice);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10: the flagged device followed by both ints, the order in which case 10 reads
             * them.
             */
            public void onConnectionStateChanged(BluetoothDevice bluetoothDevice, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothDevice != null) {
                        data.writeInt(1);
                        bluetoothDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(i);
                    data.writeInt(i2);
                    if (!this.remote.transact(10, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onConnectionStateChanged(bluetoothDevice, i, i2);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7, with the flagged device only.
             */
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.OnBluetoothListener");
                    if (bluetoothDevice != null) {
                        data.writeInt(1);
                        bluetoothDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(7, data, reply, 0) && OnBluetoothListenerStub.getDefaultImpl() != null) {
                        OnBluetoothListenerStub.getDefaultImpl().onDeviceDisconnected(bluetoothDevice);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Attaching under the descriptor lets asInterface return this listener itself, without
         * marshalling, when it is used in the same process.
         */
        public OnBluetoothListenerStub() {
            attachInterface(this, "com.raldarex.vci.bluetooth.OnBluetoothListener");
        }

        /**
         * Null gives null. A binder attached locally under the listener descriptor yields the
         * listener itself, and any other binder gets a fresh proxy on each call.
         */
        public static IOnBluetoothListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOnBluetoothListener)) {
                return new OnBluetoothListenerProxy(iBinder);
            }
            return (IOnBluetoothListener) queryLocalInterface;
        }

        /**
         * Proxies check this before falling back on an unhandled callback.
         */
        public static IOnBluetoothListener getDefaultImpl() {
            return OnBluetoothListenerProxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the listener's process for each incoming callback. Returning true marks the code
         * as handled, so the proxy does not use defaultImpl.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These start as null, so a zero presence flag in cases 3, 6 and 7 passes null to the
            // callback. Each call gets fresh locals, so no value carries over between calls.
            BluetoothBean bluetoothBean = null;
            BluetoothDevice bluetoothDevice = null;
            // For INTERFACE_TRANSACTION the reply is the descriptor.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // The token check runs before any payload read, so a parcel meant for
                        // another interface is rejected before any callback runs.
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        onScanStarted();
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        // The flag and the device are read before the int because arguments are
                        // evaluated left to right, matching the proxy's write order.
                        onBondStateChanged(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        if (data.readInt() != 0) {
                            bluetoothBean = BluetoothBean.CREATOR.createFromParcel(data);
                        }
                        onDeviceFound(bluetoothBean);
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        onScanFinished();
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        // The socket binder is read after the device. A holder created in this
                        // process comes back as the BluetoothSocketHolder itself, otherwise as a
                        // proxy.
                        onSocketConnected(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null, IBluetoothSocket.BluetoothSocketStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        if (data.readInt() != 0) {
                            bluetoothDevice = BluetoothDevice.CREATOR.createFromParcel(data);
                        }
                        onDeviceConnected(bluetoothDevice);
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        if (data.readInt() != 0) {
                            bluetoothDevice = BluetoothDevice.CREATOR.createFromParcel(data);
                        }
                        onDeviceDisconnected(bluetoothDevice);
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        // Left-to-right evaluation makes the first readInt i and the second i2,
                        // the order onStateChanged wrote them.
                        onStateChanged(data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        // The flag and the device come first, then the string, as onPinRequest
                        // wrote them.
                        onPinRequest(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null, data.readString());
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.raldarex.vci.bluetooth.OnBluetoothListener");
                        // The device is read first, then the two ints in write order.
                        onConnectionStateChanged(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 10 go to Binder's default handling, which returns
                        // false for codes it does not know, so the sender's transact reports the
                        // callback as unhandled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.raldarex.vci.bluetooth.OnBluetoothListener");
                return true;
            }
        }
    }
}
