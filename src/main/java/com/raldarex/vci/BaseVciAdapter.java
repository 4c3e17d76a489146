/*
 * Base class for VCI adapters served over Binder. It extends the adapter stub, so transactions for
 * open, connect, start, disconnect and queryStatus land here and are passed to the abstract *Impl
 * methods; the VCIError or VCIState they return becomes the int sent back to the caller.
 * Subclasses report progress through notifyStateChanged or notifyStateChangedWithMessage, which
 * set state, or through updateState, which sets lastState. Each of these writes the report into
 * vciInfo, puts it on callbackInfo when both exist, and hands callbackInfo to the listener when
 * one is set. All three are synchronized on the adapter, so reports from different threads reach
 * the listener one at a time.
 */
package com.raldarex.vci;

import android.content.Context;
import android.content.Intent;

import bluetooth.IBluetooth;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIError;
import com.raldarex.vci.contants.VCIState;
import logging.Logger;

public abstract class BaseVciAdapter extends IVciAdapter.VciAdapterStub
{
    /**
     * 当前状态
     */
    public VCIState state = VCIState.Unknown;
    /**
     * 最后一次状态
     */
    public VCIState lastState = VCIState.Unknown;
    //通信类型
    public COMMUNICATION_TYPE communicationType = COMMUNICATION_TYPE.UNKNOWN;
    //上下文对象
    public final Context context;

    /**
     * May be null, in which case reports only update vciInfo and callbackInfo and no callback is
     * made.
     */
    public final VciConfig listener;
    /**
     * Not final, so each report method recreates the wrapper if it has been set to null.
     */
    public AdapterWrapper callbackInfo;
    /**
     * One detail object reused for every report: its type, state and (in
     * notifyStateChangedWithMessage) mac are overwritten in place before it is set on
     * callbackInfo.
     */
    public final AdapterDetail vciInfo;


    /**
     * Runs from the constructor before listener, callbackInfo and vciInfo are assigned and before
     * subclass field initializers run, so an override must not depend on any of them; a
     * communicationType it sets becomes vciInfo's starting type.
     */
    public abstract boolean initialize();

    public BaseVciAdapter(Context context, VciConfig vciConfig)
    {
        this.context = context.getApplicationContext();
        this.initialize();
        this.listener = vciConfig;
        this.callbackInfo = new AdapterWrapper(this);
        // vciInfo starts with empty strings, mode UNKNOW, the type left by initialize (UNKNOWN if
        // it set none) and state Closed, while state and lastState stay Unknown until the first
        // report.
        this.vciInfo = new AdapterDetail("","", VciMode.UNKNOW);
        vciInfo.setCommunicationType(communicationType);
        vciInfo.setState(VCIState.Closed);
    }

    /**
     * 更新最后一次状态
     */
    public synchronized void updateState(COMMUNICATION_TYPE type, VCIState state)
    {
        // Only lastState changes here. state is left to notifyStateChanged, and the listener gets
        // onTpmsStateChanged instead of onStateChanged (the TPMS adapter reports through here).
        lastState = state;
        if (null != this.callbackInfo && null != this.vciInfo)
        {
            this.vciInfo.setCommunicationType(type);
            this.vciInfo.setState(state);
            this.callbackInfo.setDetail(this.vciInfo);
        }
        if (null == this.callbackInfo){
            this.callbackInfo = new AdapterWrapper(this);
        }
        if (null != this.listener)
        {
            this.listener.onTpmsStateChanged(type, state, this.callbackInfo);
        }
    }

    /**
     * 开启连接
     */
    @Override
    public int start(Intent extraCommand)
    {
        // start and disconnect share disconnectImpl: the flag is true for start and false for
        // disconnect.
        VCIError vciError = disconnectImpl(extraCommand,true);
        return vciError.getState();
    }

    /**
     * 打开设备
     */
    @Override
    public final int open(Intent extraCommand)
    {
        // open and connect are final, so these transactions always pass through openImpl or
        // connectImpl.
        VCIError vciError = openImpl(extraCommand);
        return vciError.getState();
    }

    public abstract VCIError openImpl(Intent extraCommand);

    public abstract VCIError disconnectImpl(Intent extraCommand, boolean isStart);

    /**
     * 连接
     */
    @Override
    public final int connect(Intent extraCommand)
    {
        VCIError vciError = connectImpl(extraCommand);
        return vciError.getState();
    }

    public abstract VCIError connectImpl(Intent extraCommand);

    /**
     * 状态改变（获取状态）
     */
    @Override
    public int queryStatus(Intent extraCommand)
    {
        // queryStatusImpl reports a VCIState rather than a VCIError, so the returned int comes
        // from the state enum's own getState.
        VCIState vciState = queryStatusImpl(extraCommand);

        return vciState.getState();
    }

    public abstract VCIState queryStatusImpl(Intent extraCommand);


    /**
     * 断开连接
     */
    @Override
    public int disconnect(Intent extraCommand)
    {
        VCIError vciError = disconnectImpl(extraCommand, false);
        return vciError.getState();
    }


    @Override
    public IBluetooth getCallback()
    {
        // Default when a subclass has no callback object; the stub then writes a null binder for
        // that transaction.
        return null;
    }

    @Override
    public int control(int value1, int value2, int value3, int value4, byte[] data, int offset, int length)
    {
        return 0;
    }

    public synchronized void notifyStateChanged(COMMUNICATION_TYPE type, VCIState state)
    {
        // Unlike updateState, this sets state and leaves lastState as it was.
        this.state = state;
        Logger.log("BaseVCIAdapterM", "notifyStateChanged    communicationType = " + type + " , state = " + state);
        if ((this.callbackInfo != null) && (this.vciInfo != null))
        {
            this.vciInfo.setCommunicationType(type);
            this.vciInfo.setState(state);
            this.callbackInfo.setDetail(this.vciInfo);
        }
        if (this.callbackInfo == null) {
            this.callbackInfo = new AdapterWrapper(this);
        }
        if (this.listener != null) {
            this.listener.onStateChanged(type, state, this.callbackInfo);
        }
    }

    public synchronized void notifyStateChangedWithMessage(COMMUNICATION_TYPE type, VCIState state, String mac)
    {
        this.state = state;
        Logger.log("BaseVCIAdapterM", "notifyStateChanged    communicationType = " + type + " , state = " + state);
        if ((this.callbackInfo != null) && (this.vciInfo != null))
        {
            this.vciInfo.setCommunicationType(type);
            this.vciInfo.setState(state);
            // The mac is stored on vciInfo before the listener is called; it is skipped together
            // with type and state when callbackInfo or vciInfo is null.
            this.vciInfo.setMac(mac);
            this.callbackInfo.setDetail(this.vciInfo);
        }
        if (this.callbackInfo == null) {
            this.callbackInfo = new AdapterWrapper(this);
        }
        if (this.listener != null) {
            this.listener.onStateChanged(type, state, this.callbackInfo);
        }
    }

    public void setCommunicationType(COMMUNICATION_TYPE communicationType)
    {
        // Only sets the field; vciInfo takes a type only from later reports, so this does not
        // change what the listener was last told.
        this.communicationType = communicationType;
    }
}
