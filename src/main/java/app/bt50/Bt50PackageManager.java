/*
 * Wraps a single Bt50Transceiver session around the Bluetooth LE adapter that VCIServiceManager
 * provides. Every call looks the adapter up again, proceeds only while the connection state is
 * Opened, and attaches the current adapter to the session first. open installs a response listener
 * and runs session.receive(-1) on the IO pool, send writes bytes, receive writes and then reads
 * one result, and close switches the session's looping off.
 */
package app.bt50;

import com.blankj.utilcode.util.ThreadUtils;
import com.raldarex.vci.IVciAdapter;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;

import channel.CommandChannel;
import logging.Logger;
import transceiver.Bt50Transceiver;

public class Bt50PackageManager {
    /**
     * One session serves every call, so the attached adapter and the response listener persist
     * between open, send and receive.
     */
    public Bt50Transceiver session = new Bt50Transceiver();

    public Bt50PackageManager() {
        session = new Bt50Transceiver();
    }

    /**
     * When the adapter is missing or not Opened, only an error is logged: the listener is not
     * installed and no background receive starts.
     */
    public void open(CommandChannel.ResponseListener listener) {
        IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        if (null != device && VCIServiceManager.getInstance().getConnectionState() == VCIState.Opened) {
            if (null != session) {
                session.attach(device);
                session.setResponseListener(listener);
                // keep receiving in the background
                ThreadUtils.getIoPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        session.receive(-1);
                    }
                });
            }
        } else {
            Logger.error("BT50PackageM", "BT50 open failed");
        }
    }

    /**
     * Returns true without writing anything when len is 0 or less. Returns false when the adapter
     * is missing or not Opened, the write fails, or an exception is thrown.
     */
    public boolean send(byte[] data, int len) {
        try {
            IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
            if (null != device && VCIServiceManager.getInstance().getConnectionState() == VCIState.Opened) {
                if (null != session) {
                    session.attach(device);
                    if (len > 0) {
                        boolean ret = session.sendBytes(data, len);
                        if (!ret) {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public byte[] receive(byte[] sndData, int len, int timeout) {
        byte[] result = null;
        try {
            IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
            if (null != device && VCIServiceManager.getInstance().getConnectionState() == VCIState.Opened) {
                if (null != session) {
                    // Clears the listener installed by open before the exchange and does not
                    // restore it afterwards.
                    session.setResponseListener(null);
                    session.attach(device);
                    if (len > 0) {
                        boolean ret = session.sendBytes(sndData, len);
                        if (!ret) {
                            return null;
                        }
                    }
                    // Returns whatever session.receive yields for this timeout; an exception is
                    // printed and leaves result null.
                    result = session.receive(timeout);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only turns off the session's looping flag; the adapter and listener stay attached.
     */
    public synchronized void close() {
        if (null != session) {
            session.setLooping(false);
        }
    }
}
