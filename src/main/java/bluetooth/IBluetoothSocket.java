/*
 * Binder contract for a socket handle with no methods of its own. It only carries a binder
 * identity under its descriptor, which lets BluetoothSocketHolder objects travel through listener
 * callbacks.
 */
package bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothSocket extends IInterface {
    abstract class BluetoothSocketStub extends Binder implements IBluetoothSocket {

        /**
         * The proxy holds only the remote binder; the interface has no calls to forward.
         */
        public static class BluetoothSocketProxy implements IBluetoothSocket {
            public IBinder remote;

            public BluetoothSocketProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }

        public BluetoothSocketStub() {
            attachInterface(this, "com.raldarex.vci.bluetooth.IBluetoothSocket");
        }

        /**
         * A binder created in this process yields the stub itself, so the receiver can reach the
         * holder's socket; any other binder gets a proxy that exposes only asBinder.
         */
        public static IBluetoothSocket asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.raldarex.vci.bluetooth.IBluetoothSocket");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IBluetoothSocket)) {
                return new BluetoothSocketProxy(iBinder);
            }
            return (IBluetoothSocket) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every code except the descriptor query goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.raldarex.vci.bluetooth.IBluetoothSocket");
            return true;
        }
    }
}
