/*
 * Defines the callback through which the VCI service reports connection-state changes and device
 * events, plus hand-written binder plumbing that carries it across processes. VCIStateListenerStub
 * is the receiving side: an implementation extends it, and onTransact decodes each incoming Parcel
 * and calls the matching method. VCIStateListenerProxy is the sending side: each call writes the
 * descriptor token and arguments into a Parcel and sends it through the remote binder. asInterface
 * picks between them, so in-process callers get the real object and others get a proxy. Both sides
 * must agree on the descriptor, the transaction codes and the argument order.
 */
package com.raldarex.vci;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * VCI State Listener
 * 监听VCI 连接状态变化
 */
public interface VCIStateListener extends IInterface {
    /**
     * VCI connect state change
     * @param version       VCI版本
     * @param state         VCI状态
     *                      <p>{@link com.raldarex.vci.contants.VCIState#OffLine 下线}</p>
     *                      <p>{@link com.raldarex.vci.contants.VCIState#OnLine 在线}</p>
     *                      <p>{@link com.raldarex.vci.contants.VCIState#Connecting 连接中}</p>
     *                      <p>{@link com.raldarex.vci.contants.VCIState#Opened 连接}</p>
     *                      <p>{@link com.raldarex.vci.contants.VCIState#Closed 关闭}</p>
     *                      <p>{@link com.raldarex.vci.contants.VCIState#ConnectFail 连接失败}</p>
     *                      <p>{@link com.raldarex.vci.contants.VCIState#Closed_Active 主动断开}</p>
     */
    void onStateChanged(int version, int state) throws RemoteException;

    /**
     * 设备事件回调
     *
     * @param event     事件类型
     * @param type      通讯类型
     *                  {@link com.raldarex.vci.contants.COMMUNICATION_TYPE 通讯类型}
     * @param params    event事件携带的参数
     */
    void onDeviceEvent(int event, int type, String params) throws RemoteException;

    abstract class  VCIStateListenerStub extends Binder implements VCIStateListener{

        /**
         * Token written by the proxy and checked by enforceInterface; changing it on one side only
         * makes enforceInterface reject every call.
         */
        private static final String DESCRIPTOR = "com.raldarex.vci.IVCIStateListener";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; renumbering them breaks any peer that
         * still uses the current numbering.
         */
        static final int TRANSACTION_onDeviceEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);



        public VCIStateListenerStub(){
            // Registers this object under the descriptor so queryLocalInterface returns it for
            // in-process lookups.
            this.attachInterface(this,DESCRIPTOR);
        }

        public static VCIStateListener asInterface(IBinder iBinder) {
            if (iBinder == null){
                return null;
            }else{
                // A local object found under the descriptor is returned directly, skipping
                // parceling; otherwise the binder lives in another process and is wrapped in a
                // proxy.
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof VCIStateListener)
                    return (VCIStateListener) iInterface;
                else
                    return new VCIStateListenerProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel1, int flags) throws RemoteException{
            switch (code){
                case INTERFACE_TRANSACTION:{
                    // Answers the framework's interface query with the descriptor.
                    parcel1.writeString(DESCRIPTOR);
                    return true;
                }
                case VCIStateListenerStub.TRANSACTION_onDeviceEvent:{
                    // Reads in the order the proxy wrote, event, type, then params;
                    // enforceInterface throws a SecurityException first if the token differs.
                    parcel.enforceInterface(DESCRIPTOR);
                    onDeviceEvent(parcel.readInt(),parcel.readInt(),parcel.readString());
                    // Writes the empty exception header that the proxy's readException consumes.
                    parcel1.writeNoException();
                    return true;
                }
                case VCIStateListenerStub.TRANSACTION_onStateChanged:{
                    parcel.enforceInterface(DESCRIPTOR);
                    onStateChanged(parcel.readInt(),parcel.readInt());
                    parcel1.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code,parcel,parcel1,flags);
            }
        }

        public static VCIStateListener getDefaultImpl() {
            return VCIStateListenerProxy.defaultImpl;
        }

        public static class VCIStateListenerProxy implements  VCIStateListener{

            /**
             * Fallback used only when transact returns false; it stays null until some code
             * assigns it.
             */
            public static VCIStateListener defaultImpl;

            public IBinder remote;
            public VCIStateListenerProxy(IBinder remote){
                this.remote = remote;

            }

            @Override
            public void onDeviceEvent(int event, int type, String params) throws RemoteException {
                // Parcels come from a pool and are recycled in finally even when transact throws,
                // so each call returns both.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    _data.writeInt(type);
                    _data.writeString(params);
                    // Flags 0 makes this a two-way call: the sender blocks until the receiver's
                    // onTransact returns.
                    boolean _status = remote.transact(VCIStateListenerStub.TRANSACTION_onDeviceEvent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null){
                        getDefaultImpl().onDeviceEvent(event,type,params);
                        return;
                    }

                    // Rethrows an exception the receiver wrote into the reply; the stub only
                    // writes writeNoException, so this normally returns.
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStateChanged(int version, int state ) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Same pattern as onDeviceEvent, writing version then state, which onTransact
                    // reads back in that order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(version);
                    _data.writeInt(state);
                    boolean _status = remote.transact(VCIStateListenerStub.TRANSACTION_onStateChanged, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null){
                        getDefaultImpl().onStateChanged(version,state);
                        return;
                    }

                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this proxy object.
                return remote;
            }
        }
        @Override
        public IBinder asBinder(){
            return this;
        }
    }
}
