/*
 * Defines the Binder IPC contract for controlling Bluetooth scanning, pairing, connecting and
 * listener registration, with a client proxy and a server stub. A caller turns an IBinder into an
 * IBluetooth through asInterface. It gets the service object itself when that object lives in the
 * same process, or a BluetoothProxy otherwise. Each proxy method writes the descriptor token and
 * its arguments into a Parcel and sends them under a fixed code. The stub's onTransact checks the
 * token, reads the arguments back in the same order and calls the subclass, so codes and argument
 * order must match on both sides.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Each method is bound to a transaction code from 1 to 10, in the order start scan, stop scan,
 * pair, connect, disconnect, register, unregister, close, paired list, connected list.
 */
public interface IBluetooth extends IInterface {
    void close();

    void connect(BluetoothDevice bluetoothDevice, String str);

    void disconnect(BluetoothDevice bluetoothDevice);

    List<BluetoothDevice> getConnectedDevices();

    List<BluetoothDevice> getPairedDevices();

    void pairDevice(BluetoothDevice bluetoothDevice);

    void registerListener(IOnBluetoothListener iOnBluetoothListener);

    void startScan() throws RemoteException;

    void stopScan() throws RemoteException;

    void unregisterListener(IOnBluetoothListener iOnBluetoothListener);

    /**
     * Server side: a concrete subclass implements the IBluetooth methods, and incoming calls reach
     * them through onTransact.
     */
    abstract class BluetoothStub extends Binder implements IBluetooth {

        /**
         * Client side that forwards every call to the remote binder. Each call passes flags 0, not
         * one-way, so it is a blocking round trip that waits for the stub's reply.
         */
        public static class BluetoothProxy implements IBluetooth {
            /**
             * Shared by every proxy; when non-null, it receives any call whose transact returned
             * false, which means the remote side did not handle the code.
             */
            public static IBluetooth defaultImpl;
            public IBinder remote;

            public BluetoothProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void startScan() throws RemoteException {
                // Parcels come from a pool, and both are recycled in the finally block so they
                // return to it even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because the stub's enforceInterface reads
                    // it back before any argument and throws SecurityException if it differs.
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                    // transact returns false when the remote did not handle code 1; only then, and
                    // only if a default implementation exists, does the call go to it. Otherwise
                    // readException rethrows any exception the stub recorded in the reply.
                    if (!this.remote.transact(1, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                        BluetoothStub.getDefaultImpl().startScan();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same shape as startScan under code 2; a RemoteException from transact or
             * readException reaches the caller through the declared throws clause.
             */
            public void stopScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                    if (!this.remote.transact(2, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                        BluetoothStub.getDefaultImpl().stopScan();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Unlike the two scan methods, this one declares no checked exception, so the outer
             * catch passes any Throwable, RemoteException included, through rethrow unchanged.
             */
            public void pairDevice(BluetoothDevice bluetoothDevice) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        // A device is written as a presence flag followed by its parcel form: 1
                        // and then the device, or 0 alone for null. The stub reads the flag to
                        // decide whether to rebuild a device.
                        if (bluetoothDevice != null) {
                            data.writeInt(1);
                            bluetoothDevice.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (!this.remote.transact(3, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                            BluetoothStub.getDefaultImpl().pairDevice(bluetoothDevice);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends code 4 with the flagged device followed by the string. Case 4 of onTransact
             * reads them in exactly this order, so adding or moving a field here needs the same
             * change there.
             */
            public void connect(BluetoothDevice bluetoothDevice, String str) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        if (bluetoothDevice != null) {
                            data.writeInt(1);
                            bluetoothDevice.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // A null string is allowed; readString on the stub side turns it back into
                        // null.
                        data.writeString(str);
                        if (!this.remote.transact(4, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                            BluetoothStub.getDefaultImpl().connect(bluetoothDevice, str);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 5, carrying only the flagged device.
             */
            public void disconnect(BluetoothDevice bluetoothDevice) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        if (bluetoothDevice != null) {
                            data.writeInt(1);
                            bluetoothDevice.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (!this.remote.transact(5, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                            BluetoothStub.getDefaultImpl().disconnect(bluetoothDevice);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * The listener travels as its binder, not as data. The stub rebuilds an
             * IOnBluetoothListener from it with OnBluetoothListenerStub.asInterface, so the
             * receiver can call back into the caller's process.
             */
            public void registerListener(IOnBluetoothListener iOnBluetoothListener) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        // A null listener is sent as a null binder, which asInterface on the stub
                        // side turns back into null.
                        data.writeStrongBinder(iOnBluetoothListener != null ? iOnBluetoothListener.asBinder() : null);
                        if (!this.remote.transact(6, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                            BluetoothStub.getDefaultImpl().registerListener(iOnBluetoothListener);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Across processes the stub wraps the binder in a new proxy on every call, so the
             * object that arrives here is not the one that arrived at registerListener. Only
             * asBinder() identifies the same listener.
             */
            public void unregisterListener(IOnBluetoothListener iOnBluetoothListener) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        data.writeStrongBinder(iOnBluetoothListener != null ? iOnBluetoothListener.asBinder() : null);
                        if (!this.remote.transact(7, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                            BluetoothStub.getDefaultImpl().unregisterListener(iOnBluetoothListener);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 8, with no arguments beyond the token.
             */
            public void close() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        if (!this.remote.transact(8, data, reply, 0) && BluetoothStub.getDefaultImpl() != null) {
                            BluetoothStub.getDefaultImpl().close();
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * The condition is the inverse of the one in the void methods. The reply is read when
             * transact succeeded or no default is set, and only a false transact with a default
             * present goes to defaultImpl.
             */
            public List<BluetoothDevice> getPairedDevices() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        if (this.remote.transact(9, data, reply, 0) || BluetoothStub.getDefaultImpl() == null) {
                            // readException must come before the list, because the stub writes the
                            // no-exception header ahead of the list; it throws if the stub
                            // recorded an exception.
                            reply.readException();
                            // Each entry is rebuilt with BluetoothDevice.CREATOR; a null list
                            // written by the stub comes back as null, so callers may receive null.
                            return reply.createTypedArrayList(BluetoothDevice.CREATOR);
                        }
                        return BluetoothStub.getDefaultImpl().getPairedDevices();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same protocol as getPairedDevices, under code 10.
             */
            public List<BluetoothDevice> getConnectedDevices() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.raldarex.vci.bluetooth.IBluetooth");
                        if (this.remote.transact(10, data, reply, 0) || BluetoothStub.getDefaultImpl() == null) {
                            reply.readException();
                            return reply.createTypedArrayList(BluetoothDevice.CREATOR);
                        }
                        return BluetoothStub.getDefaultImpl().getConnectedDevices();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Lets a checked exception such as RemoteException pass through a method that does not declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * attachInterface records this object under the descriptor, which lets asInterface in the
         * same process return it directly instead of wrapping it in a proxy.
         */
        public BluetoothStub() {
            attachInterface(this, "com.raldarex.vci.bluetooth.IBluetooth");
        }

        /**
         * A null binder gives null. queryLocalInterface finds this stub only when the binder is a
         * local object attached under the same descriptor; any other binder gets a new
         * BluetoothProxy on each call.
         */
        public static IBluetooth asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.raldarex.vci.bluetooth.IBluetooth");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IBluetooth)) {
                return new BluetoothProxy(iBinder);
            }
            return (IBluetooth) queryLocalInterface;
        }

        /**
         * Reads the static field on BluetoothProxy; every proxy method checks this before falling
         * back.
         */
        public static IBluetooth getDefaultImpl() {
            return BluetoothProxy.defaultImpl;
        }

        /**
         * The stub is its own binder, while a proxy returns the remote one.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the receiving process for each incoming call. Returning true tells the caller's
         * transact that the code was handled, which stops the proxy from using defaultImpl.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor string.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // Each case checks the token first, so a parcel meant for another
                        // interface is rejected before any argument is read or any method runs.
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        startScan();
                        // For void methods the reply holds only this header, which the proxy's
                        // readException consumes.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        stopScan();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        // A device is rebuilt only when the presence flag is non-zero; flag 0
                        // passes null.
                        pairDevice(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        // Java evaluates arguments left to right, so the flag and the device are
                        // read before the string, matching the order the proxy wrote them.
                        connect(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null, data.readString());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        disconnect(data.readInt() != 0 ? BluetoothDevice.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        // A listener binder created in this same process yields the original
                        // listener object rather than a proxy.
                        registerListener(IOnBluetoothListener.OnBluetoothListenerStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        unregisterListener(IOnBluetoothListener.OnBluetoothListenerStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        close();
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        // The list is fetched before the header is written. writeTypedList then
                        // writes its size and each device, or a null marker when the list is null.
                        List<BluetoothDevice> pairedDevices = getPairedDevices();
                        reply.writeNoException();
                        reply.writeTypedList(pairedDevices);
                        return true;
                    case 10:
                        data.enforceInterface("com.raldarex.vci.bluetooth.IBluetooth");
                        List<BluetoothDevice> connectedDevices = getConnectedDevices();
                        reply.writeNoException();
                        reply.writeTypedList(connectedDevices);
                        return true;
                    default:
                        // Other codes go to Binder's default handling, which returns false for
                        // codes it does not know, so the caller's transact reports them as
                        // unhandled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.raldarex.vci.bluetooth.IBluetooth");
                return true;
            }
        }
    }
}
