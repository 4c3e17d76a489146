/*
 * Binder contract for one VCI adapter, following the usual AIDL stub and proxy pattern: the
 * interface lists the calls, VciAdapterStub unpacks incoming transactions on the serving side, and
 * VciAdapterProxy packs calls into Parcels on the client side. Each call has a fixed transaction
 * code (open 1, close 2, connect 3, queryStatus 4, disconnect 5, start 6, read2 7, write2 8,
 * control 9, getCallback 10). For each code the proxy must write its arguments in exactly the
 * order the stub reads them. Clients get an instance through asInterface, which returns the stub
 * itself inside its own process and a proxy otherwise. When the remote side does not handle a
 * code, the proxy falls back to the static defaultImpl if one is set.
 */
package com.raldarex.vci;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import bluetooth.IBluetooth;

/**
 * vci适配器接口
 */
public abstract interface IVciAdapter extends IInterface
{
  //返回适配器回调对象
  public abstract IBluetooth getCallback()
      throws RemoteException;

  /**
   * 打开设备操作
   */
  public abstract int open(Intent extraCommand)
      throws RemoteException;

  /**
   * 连接设备(具体连接操作在适配器实现)
   */
  public abstract int connect(Intent extraCommand)
      throws RemoteException;

  /**
   * The proxy sends the whole buffer together with length and timeout; only the int result comes
   * back.
   */
  public abstract int write2(byte[] buffer, int length, int timeout)
      throws RemoteException;

  /**
   * 关闭设备
   */
  public abstract void close()
      throws RemoteException;

  /**
   * 开启连接接口
   */
  public abstract int start(Intent extraCommand);

  /**
   * 停止连接接口
   */
  public abstract int disconnect(Intent extraCommand);

  /**
   * 查询连接状态
   */
  public abstract int queryStatus(Intent extraCommand);

  /**
   * Across processes the stub gets a copy of buffer and passes it to read2, then sends that copy
   * back after the result; the proxy copies it into the caller's array, so the bytes read end up
   * in buffer.
   */
  public abstract int read2(byte[] buffer, int length, int timeout)
      throws RemoteException;

  public abstract int control(int value1, int value2, int value3, int value4, byte[] data, int offset, int length);
  
  public static abstract class VciAdapterStub extends Binder implements IVciAdapter
  {
    public VciAdapterStub()
    {
      // Registers this object under the descriptor so that queryLocalInterface can find it in the
      // same process. The string differs in case from the Java name and must match exactly in
      // writeInterfaceToken and enforceInterface.
      attachInterface(this, "com.raldarex.vci.IVCIAdapter");
    }

    public static IVciAdapter asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A non-null result means the binder lives in this process, so calls go straight to the
      // object without marshalling; a remote binder yields null and is wrapped in a proxy.
      IInterface query = binder.queryLocalInterface("com.raldarex.vci.IVCIAdapter");
      if ((query != null) && ((query instanceof IVciAdapter))) {
        return (IVciAdapter)query;
      }
      return new VciAdapterProxy(binder);
    }

    public static IVciAdapter getDefaultImpl()
    {
      // Null unless VciAdapterProxy.defaultImpl is assigned; proxies use it only when transact
      // returns false.
      return VciAdapterProxy.defaultImpl;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
      // For INTERFACE_TRANSACTION the reply is just the descriptor string.
      if (code != IBinder.INTERFACE_TRANSACTION)
      {
        Intent intent;
        int result;
        switch (code)
        {
        default:
          // Binder.onTransact returns false for codes it does not handle, and that false is what
          // makes a calling proxy try defaultImpl.
          return super.onTransact(code, data, reply, flags);
        case 10:
          // enforceInterface throws SecurityException when the token the caller wrote is not this
          // descriptor, so a parcel meant for another interface is rejected before any argument is
          // read.
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          IBinder iBinder = null;
          IBluetooth callback = getCallback();
          // The marker has to come before the payload because the proxy calls readException before
          // it reads the binder.
          reply.writeNoException();
          if (callback != null) {
            iBinder = callback.asBinder();
          }
          reply.writeStrongBinder(iBinder);
          return true;
        case 9:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          // The arguments are read as four ints, then the array, then offset and length, so a
          // caller has to write them in that same sequence.
          result = control(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case 8:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          result = write2(data.createByteArray(), data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case 7:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          // createByteArray makes a new array of the length the caller sent (null if it sent
          // null); read2 fills it and the same array is written back after the result.
          byte[] buffer = data.createByteArray();
          result = read2(buffer, data.readInt(), data.readInt());
          reply.writeNoException();
          reply.writeInt(result);
          reply.writeByteArray(buffer);
          return true;
        case 6:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          // A leading int says whether an Intent follows: 0 means the caller passed null, and any
          // other value means the Intent's data comes next. Codes 5, 4, 3 and 1 use the same
          // convention.
          if (data.readInt() != 0) {
            intent = Intent.CREATOR.createFromParcel(data);
          } else {
            intent = null;
          }
          result = start(intent);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case 5:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          if (data.readInt() != 0) {
            intent = Intent.CREATOR.createFromParcel(data);
          } else {
            intent = null;
          }
          result = disconnect(intent);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case 4:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          if (data.readInt() != 0) {
            intent = Intent.CREATOR.createFromParcel(data);
          } else {
            intent = null;
          }
          result = queryStatus(intent);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case 3:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          if (data.readInt() != 0) {
            intent = Intent.CREATOR.createFromParcel(data);
          } else {
            intent = null;
          }
          result = connect(intent);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case 2:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          // close returns nothing, so the reply holds only the no-exception marker.
          close();
          reply.writeNoException();
          return true;
        case 1:
          data.enforceInterface("com.raldarex.vci.IVCIAdapter");
          if (data.readInt() != 0) {
            intent = Intent.CREATOR.createFromParcel(data);
          } else {
            intent = null;
          }
          result = open(intent);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        }
      }
      reply.writeString("com.raldarex.vci.IVCIAdapter");
      return true;
    }

    public static class VciAdapterProxy implements IVciAdapter
    {
      /**
       * Static, so one fallback serves every proxy of this interface; it is used only when
       * transact returns false and it is non-null.
       */
      public static IVciAdapter defaultImpl;
      /**
       * Every call goes out through this binder, and asBinder returns it so that the proxy can be
       * passed on as a binder again.
       */
      public IBinder mRemote;

      public VciAdapterProxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public void close()
          throws RemoteException
      {
        // Parcels come from a pool, so both are recycled in finally on every exit, including the
        // fallback return and a thrown exception.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
          // Flag 0 makes a call that waits for the reply; false means the remote did not handle
          // code 2.
          if ((!this.mRemote.transact(2, data, reply, 0)) && (VciAdapterStub.getDefaultImpl() != null))
          {
            VciAdapterStub.getDefaultImpl().close();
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

      public int connect(Intent args)
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
          if (args != null)
          {
            // The stub reads this 1 or 0 before deciding whether to unmarshal an Intent.
            data.writeInt(1);
            args.writeToParcel(data, 0);
          }else{
            data.writeInt(0);
          }
          boolean bool = this.mRemote.transact(3, data, reply, 0);
          int ret = 0;
          if ((!bool) && (VciAdapterStub.getDefaultImpl() != null)) {
            return VciAdapterStub.getDefaultImpl().connect(args);
          }
          // readException rethrows an exception the remote recorded in the reply; otherwise it
          // consumes the no-exception header, so readInt then reads the result.
          reply.readException();
          ret = reply.readInt();
          return ret;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Answered locally: no parcel is sent and 0 is returned for any arguments, so this proxy
       * never uses code 9.
       */
      public int control(int value1, int value2, int value3, int value4, byte[] buffer, int offset, int length)
      {
        return 0;
      }

      public int disconnect(Intent extraCommand)
      {
        try
        {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
            if (extraCommand != null)
            {
              data.writeInt(1);
              extraCommand.writeToParcel(data, 0);
            }
            else
            {
              data.writeInt(0);
            }
            boolean bool = this.mRemote.transact(5, data, reply, 0);
            int ret = 0;
            if ((!bool) && (VciAdapterStub.getDefaultImpl() != null)) {
              return VciAdapterStub.getDefaultImpl().disconnect(extraCommand);
            }
            reply.readException();
            ret = reply.readInt();
            return ret;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }
        catch (Throwable throwable)
        {
          // disconnect declares no RemoteException, so a RemoteException from transact or
          // readException goes through rethrow unchanged rather than being wrapped.
          throw rethrow(throwable);
        }
      }

      public IBluetooth getCallback()
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
          if ((!this.mRemote.transact(10, data, reply, 0)) && (VciAdapterStub.getDefaultImpl() != null)) {
            return VciAdapterStub.getDefaultImpl().getCallback();
          }
          reply.readException();
          // A null binder in the reply becomes a null callback; any other binder is converted by
          // IBluetooth.BluetoothStub.asInterface.
          IBluetooth iBluetooth = IBluetooth.BluetoothStub.asInterface(reply.readStrongBinder());
          return iBluetooth;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int open(Intent extraCommand)
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
          if (extraCommand != null)
          {
            data.writeInt(1);
            extraCommand.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          boolean bool = this.mRemote.transact(1, data, reply, 0);
          int ret = 0;
          if ((!bool) && (VciAdapterStub.getDefaultImpl() != null)) {
            return VciAdapterStub.getDefaultImpl().open(extraCommand);
          }
          reply.readException();
          ret = reply.readInt();
          return ret;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int read2(byte[] buffer, int length, int timeout)
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
          // The buffer is sent as well, because its length sets the size of the array the remote
          // read2 fills.
          data.writeByteArray(buffer);
          data.writeInt(length);
          data.writeInt(timeout);
          int ret = 0;
          if ((!this.mRemote.transact(7, data, reply, 0)) && (VciAdapterStub.getDefaultImpl() != null)) {
            // The fallback receives the caller's own array, so it fills buffer directly.
            return VciAdapterStub.getDefaultImpl().read2(buffer, length, timeout);
          }
          reply.readException();
          ret = reply.readInt();
          // Parcel.readByteArray copies into the existing array and throws if the returned length
          // differs from buffer's.
          reply.readByteArray(buffer);
          return ret;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int queryStatus(Intent extraCommand)
      {
        try
        {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
            if (extraCommand != null)
            {
              data.writeInt(1);
              extraCommand.writeToParcel(data, 0);
            }
            else
            {
              data.writeInt(0);
            }
            boolean bool = this.mRemote.transact(4, data, reply, 0);
            int ret = 0;
            if ((!bool) && (VciAdapterStub.getDefaultImpl() != null)) {
              return VciAdapterStub.getDefaultImpl().queryStatus(extraCommand);
            }
            reply.readException();
            ret = reply.readInt();
            return ret;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }
        catch (Throwable throwable)
        {
          throw rethrow(throwable);
        }
      }

      public int start(Intent extraCommand)
      {
        try
        {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
            if (extraCommand != null)
            {
              data.writeInt(1);
              extraCommand.writeToParcel(data, 0);
            }
            else
            {
              data.writeInt(0);
            }
            boolean bool = this.mRemote.transact(6, data, reply, 0);
            int ret = 0;
            if ((!bool) && (VciAdapterStub.getDefaultImpl() != null)) {
              return VciAdapterStub.getDefaultImpl().start(extraCommand);
            }
            reply.readException();
            ret = reply.readInt();
            return ret;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }
        catch (Throwable throwable)
        {
          throw rethrow(throwable);
        }
      }

      public int write2(byte[] buffer, int length, int timeout)
          throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.raldarex.vci.IVCIAdapter");
          data.writeByteArray(buffer);
          data.writeInt(length);
          data.writeInt(timeout);
          int ret = 0;
          if ((!this.mRemote.transact(8, data, reply, 0)) && (VciAdapterStub.getDefaultImpl() != null)) {
            return VciAdapterStub.getDefaultImpl().write2(buffer, length, timeout);
          }
          reply.readException();
          ret = reply.readInt();
          return ret;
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
        // T is inferred as RuntimeException at each call site and the cast is unchecked after
        // erasure, so any Throwable, checked or not, leaves here unchanged and undeclared. The
        // RuntimeException return type only lets callers write throw rethrow(...) so that the
        // compiler sees the path end.
        throw (T) thrown;
      }
    }
  }
}
