/*
 * Binder contract for the VCI service that clients bind to. It registers and unregisters
 * VCIStateListener callbacks, hands out IVciAdapter objects (the current one, one by index, or the
 * default) and reports adapter count, version and service state. VciServiceStub dispatches codes 1
 * to 8 on the serving side, and VciServiceProxy marshals the same calls on the client side. Both
 * use the same descriptor token, argument order and defaultImpl fallback as the adapter contract.
 * Adapters and listeners cross only as binders, and the receiving side rewraps each binder with
 * the matching asInterface, so calls on it go back over Binder when the object lives in another
 * process.
 */
package com.raldarex.vci;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVciService extends IInterface
{
    public abstract void registerCallback(VCIStateListener listener)
            throws RemoteException;

    public abstract void unregisterCallback(VCIStateListener listener)
            throws RemoteException;

    public abstract IVciAdapter getAdapter()
            throws RemoteException;

    //获得VCI适配器
    public abstract IVciAdapter getAdapterByIndex(int index)
            throws RemoteException;

    /**
     * Declared without RemoteException, but the proxy still lets one escape through rethrow, so
     * the compiler will not make callers handle it.
     */
    public abstract IVciAdapter getDefaultAdapter();

    public abstract int getServiceState()
            throws RemoteException;

    public abstract int getAdapterCount()
            throws RemoteException;

    public abstract int getVersion()
            throws RemoteException;

    public static abstract class VciServiceStub extends Binder implements IVciService
    {
        public VciServiceStub()
        {
            // Proxy tokens and enforceInterface checks must use this exact string, which differs
            // in case from the class name.
            attachInterface(this, "com.raldarex.vci.IVCIService");
        }

        public static IVciService asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            // Inside the service's own process the stub is returned directly; from another process
            // queryLocalInterface returns null and the caller gets a proxy.
            IInterface query = binder.queryLocalInterface("com.raldarex.vci.IVCIService");
            if ((query != null) && ((query instanceof IVciService))) {
                return (IVciService)query;
            }
            return new VciServiceProxy(binder);
        }

        public static IVciService getDefaultImpl()
        {
            // Null unless VciServiceProxy.defaultImpl is assigned; proxies call it only when
            // transact returns false.
            return VciServiceProxy.defaultImpl;
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            if (code != IBinder.INTERFACE_TRANSACTION)
            {
                IBinder iBinder = null;
                IInterface adapter;
                int result;
                switch (code)
                {
                    default:
                        // Binder.onTransact handles the standard codes and returns false for the
                        // rest, which the calling proxy treats as unhandled.
                        return super.onTransact(code, data, reply, flags);
                    case 8:
                        // Any parcel whose leading token is not this descriptor is rejected with
                        // SecurityException before its arguments are read.
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        result = getServiceState();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 7:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        result = getVersion();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 6:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        result = getAdapterCount();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 5:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        // A null adapter is sent as a null binder. Otherwise its asBinder is sent:
                        // a local VciAdapterStub sends itself, and a VciAdapterProxy sends its
                        // remote binder.
                        adapter = getDefaultAdapter();
                        reply.writeNoException();
                        if (adapter != null) {
                            iBinder = adapter.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 4:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        // The index is passed on exactly as read; which range is accepted is up to
                        // the getAdapterByIndex implementation.
                        adapter = getAdapterByIndex(data.readInt());
                        reply.writeNoException();
                        if (adapter != null) {
                            iBinder = adapter.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 3:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        adapter = getAdapter();
                        reply.writeNoException();
                        if (adapter != null) {
                            iBinder = adapter.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 2:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        // The listener arrives as a binder and is rewrapped by
                        // VCIStateListenerStub.asInterface before unregisterCallback sees it, so
                        // across processes the implementation never holds the caller's own object.
                        unregisterCallback(VCIStateListener.VCIStateListenerStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 1:
                        data.enforceInterface("com.raldarex.vci.IVCIService");
                        // Nothing is returned, so after the listener is handed over the reply
                        // carries only the no-exception marker.
                        registerCallback(VCIStateListener.VCIStateListenerStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                }
            }
            reply.writeString("com.raldarex.vci.IVCIService");
            return true;
        }

        public static class VciServiceProxy implements IVciService
        {
            /**
             * Static, so one fallback serves every VciServiceProxy.
             */
            public static IVciService defaultImpl;
            public IBinder mRemote;

            public VciServiceProxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public IVciAdapter getAdapter()
                    throws RemoteException
            {
                // The parcels are pooled and released in finally on every path, including the
                // fallback return and exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    // Flag 0 makes the call wait for the reply; a false result passes the call to
                    // defaultImpl when one is set.
                    if ((!this.mRemote.transact(3, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null)) {
                        return VciServiceStub.getDefaultImpl().getAdapter();
                    }
                    reply.readException();
                    // Turns the returned binder back into an adapter: null stays null, a binder
                    // from this process gives the adapter object itself, and any other binder
                    // gives a new VciAdapterProxy.
                    IVciAdapter vciAdapter = IVciAdapter.VciAdapterStub.asInterface(reply.readStrongBinder());
                    return vciAdapter;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IVciAdapter getAdapterByIndex(int index)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    // Written right after the token as the single int the stub reads for code 4.
                    data.writeInt(index);
                    if ((!this.mRemote.transact(4, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null)) {
                        return VciServiceStub.getDefaultImpl().getAdapterByIndex(index);
                    }
                    reply.readException();
                    IVciAdapter vciAdapter = IVciAdapter.VciAdapterStub.asInterface(reply.readStrongBinder());
                    return vciAdapter;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getAdapterCount()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    if ((!this.mRemote.transact(6, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null)) {
                        return VciServiceStub.getDefaultImpl().getAdapterCount();
                    }
                    reply.readException();
                    // The int is read only after readException returns normally, that is, when no
                    // remote exception was recorded.
                    int i = reply.readInt();
                    return i;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IVciAdapter getDefaultAdapter()
            {
                try
                {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try
                    {
                        data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                        if ((!this.mRemote.transact(5, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null)) {
                            return VciServiceStub.getDefaultImpl().getDefaultAdapter();
                        }
                        reply.readException();
                        IVciAdapter vciAdapter = IVciAdapter.VciAdapterStub.asInterface(reply.readStrongBinder());
                        return vciAdapter;
                    }
                    finally
                    {
                        reply.recycle();
                        data.recycle();
                    }
                }
                catch (Throwable throwable)
                {
                    // getDefaultAdapter declares no checked exception, so a RemoteException or any
                    // other Throwable is rethrown unchanged through rethrow rather than wrapped.
                    throw rethrow(throwable);
                }
            }

            public int getServiceState()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    if ((!this.mRemote.transact(8, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null)) {
                        return VciServiceStub.getDefaultImpl().getServiceState();
                    }
                    reply.readException();
                    int i = reply.readInt();
                    return i;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getVersion()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    if ((!this.mRemote.transact(7, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null)) {
                        return VciServiceStub.getDefaultImpl().getVersion();
                    }
                    reply.readException();
                    int i = reply.readInt();
                    return i;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerCallback(VCIStateListener listener)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    // Only the listener's binder is written (null when there is no listener), and
                    // the service side builds its own listener object from it.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if ((!this.mRemote.transact(1, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null))
                    {
                        VciServiceStub.getDefaultImpl().registerCallback(listener);
                        return;
                    }
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterCallback(VCIStateListener listener)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.raldarex.vci.IVCIService");
                    // Same encoding as registerCallback, the listener's binder or null, sent under
                    // code 2.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if ((!this.mRemote.transact(2, data, reply, 0)) && (VciServiceStub.getDefaultImpl() != null))
                    {
                        VciServiceStub.getDefaultImpl().unregisterCallback(listener);
                        return;
                    }
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            //接口未声明受检异常,远程调用异常原样抛出
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
            {
                // The unchecked cast to the erased T lets the original Throwable escape unchanged;
                // the RuntimeException return type exists only so callers can write throw
                // rethrow(...).
                throw (T) thrown;
            }
        }
    }
}
