/*
 * Adapts a serial node to BaseVciAdapter with the TPMS type, reporting through updateState.
 * openImpl, also reached through connectImpl and queryStatusImpl, calls openTpmsDevice, which
 * picks a node either by polling the USB scanner for a listed vendor/product pair or, when
 * BleConfig.enabledFlag is off, by taking ttyMT1, then builds a SerialPort on "dev/" plus that
 * name. openImpl then caches the port's streams for read2 and write2, and close or disconnectImpl
 * release them through closeStreams and report Closed. Port, streams, scanner, path and retry
 * count are shared instance fields; only openTpmsDevice is synchronized.
 */
package app.vci;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ble.BleConfig;

import com.raldarex.common.utils.CollectionUtil;
import com.raldarex.vci.BaseVciAdapter;
import com.raldarex.vci.VciConfig;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIError;
import com.raldarex.vci.contants.VCIState;
import com.raldarex.vci.serialport.api.SerialPort;

import device.UsbDeviceScanner;
import logging.Logger;
import app.usb.UsbDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TpmsVci extends BaseVciAdapter {
    public static final String TAG = "b";
    /**
     * Null until a node is opened and again after closeStreams; read2 and write2 check it before
     * using the streams.
     */
    public SerialPort serialPort = null;
    public FileInputStream fileInput = null;
    public FileOutputStream fileOutput = null;
    public UsbDeviceScanner scanner = null;
    /**
     * Vendor/product pairs accepted by matchesUsbDevice, filled once by the static block below.
     */
    public static final ArrayList<UsbDriver.VidPid> USB_IDS = new ArrayList<UsbDriver.VidPid>();
    /**
     * Path of the node the current port was built on; a different path on the next open rebuilds
     * the port.
     */
    public String devPathName = "dev/ttyACM0";
    /**
     * Scans left in the USB search; a match sets it to 0 to end the loop, and close also zeroes
     * it.
     */
    public int retryCount = 8;

    public TpmsVci(Context context, VciConfig config, String serialNo) {
        super(context, config);
    }

    @Override
    public VCIState queryStatusImpl(Intent intent) {
        openImpl(intent);
        // Querying performs a full open attempt first, then returns lastState as it stands
        // afterwards.
        return lastState;
    }

    static {
        USB_IDS.add(new UsbDriver.VidPid(1155,0x5740));
        USB_IDS.add(new UsbDriver.VidPid(10473,0x018a));
    }

    /**
     * Linear search; true only when both IDs match the same entry, e.g. (1155, 0x5740) matches but
     * (1155, 0x018a) does not.
     */
    public static boolean matchesUsbDevice(int vendorId, int productId) {
        Iterator<UsbDriver.VidPid> ids = USB_IDS.iterator();
        while (ids.hasNext()) {
            UsbDriver.VidPid next = ids.next();
            if (vendorId == next.vendorId && productId == next.productId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true and reports OnLine once a port exists for the chosen node; returns false and
     * reports OffLine when no node was found or any step throws.
     */
    public final synchronized boolean openTpmsDevice() {
        try {
            if (this.scanner == null) {
                this.scanner = new UsbDeviceScanner();
            }
            // Starts empty, so a search that never matches falls through to the empty-path branch
            // below.
            String deviceCode = "";
            // Without the flag the fixed node ttyMT1 is used instead of scanning USB
            if (BleConfig.enabledFlag) {
                // Each call starts a fresh budget, so a fruitless search sleeps 8 × 300 ms = 2.4 s
                // in total.
                this.retryCount = 8;
                while (true) {
                    int retriesLeft = this.retryCount;
                    // While scans remain, one scan runs every 300 ms; at zero the loop ends,
                    // whether by match or by exhaustion.
                    if (retriesLeft > 0) {
                        SystemClock.sleep(300L);
                        List<UsbDeviceScanner.DeviceNode> devices = this.scanner.getDevices();
                        Logger.log(TAG, "111openDevNode: tpms getACMDevices devs = " + devices);
                        for (int index = 0; index < devices.size(); index++) {
                            UsbDeviceScanner.DeviceNode deviceNode = devices.get(index);
                            if (deviceNode != null) {
                                Logger.log(TAG, "openDevNode tpms deviceNode.toString(): " + deviceNode);
                                if (matchesUsbDevice(deviceNode.vendorId, deviceNode.productId)) {
                                    Logger.log(TAG, "openDevNode tpms FXTPMSSerialPort.isUSBSupport");
                                    deviceCode = deviceNode.path;
                                    // Zeroing the count makes the next pass take the break below;
                                    // this break only leaves the for loop.
                                    this.retryCount = 0;
                                    break;
                                }
                            }
                        }
                        // Every scan without a matching device uses up a retry
                        if (CollectionUtil.isEmpty(devices) || TextUtils.isEmpty(deviceCode)) {
                            this.retryCount--;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                deviceCode = "ttyMT1";
            }
            // Both ways of choosing a node meet here: a found or fixed name is opened, an empty
            // one reports OffLine.
            if (!TextUtils.isEmpty(deviceCode)) {
                String namePath = "dev/" + deviceCode;
                Logger.log(TAG, "openDevNode2222: namePath=" + namePath);
                if (this.serialPort == null) {
                    this.serialPort = new SerialPort(new File(namePath), 115200, 0);
                } else if (!this.devPathName.equals(namePath)) {
                    closeStreams();
                    this.serialPort = new SerialPort(new File(namePath), 115200, 0);
                }
                this.devPathName = namePath;
                Logger.log(TAG, "openDevNode2222: tpms mDevPathName=" + this.devPathName);
            } else {
                Logger.log(TAG, "openDevNode2222: namePath is empty");
                updateState(COMMUNICATION_TYPE.TPMS, VCIState.OffLine);
                return false;
            }
        } catch (Exception e) {
            // Any failure, such as the port constructor throwing, releases streams and port and
            // reports OffLine.
            e.printStackTrace();
            closeStreams();
            SerialPort serialPort = this.serialPort;
            if (serialPort != null) {
                serialPort.close();
                this.serialPort = null;
            }
            updateState(COMMUNICATION_TYPE.TPMS, VCIState.OffLine);
            return false;
        }
        // The communication type is set before OnLine is reported.
        COMMUNICATION_TYPE type = COMMUNICATION_TYPE.TPMS;
        setCommunicationType(type);
        updateState(type, VCIState.OnLine);
        return true;
    }

    /**
     * Closes input, output, then port, each in its own try, so one failure still lets the rest
     * close; a field is nulled only when its own close succeeds.
     */
    public final void closeStreams() {
        try {
            FileInputStream fileInputStream = this.fileInput;
            if (fileInputStream != null) {
                fileInputStream.close();
                this.fileInput = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fileOutputStream = this.fileOutput;
            if (fileOutputStream != null) {
                fileOutputStream.close();
                this.fileOutput = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SerialPort serialPort = this.serialPort;
            if (serialPort != null) {
                serialPort.close();
                this.serialPort = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public void close() {
        // Zeroes the scan budget, releases streams and port, then reports Closed.
        this.retryCount = 0;
        closeStreams();
        updateState(COMMUNICATION_TYPE.TPMS, VCIState.Closed);
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public int read2(byte[] buffer, int length, int timeout) {
        FileInputStream fileInputStream;
        int result = -1;
        // There is no closed-state check: after close the streams are null, so -1 comes back; 0
        // means no bytes were waiting, and read errors are logged and leave -1.
        if (this.fileInput != null && (fileInputStream = this.fileInput) != null && this.serialPort != null) {
            try {
                // Reads only when available() reports bytes, so an idle line returns 0 at once;
                // timeout is not used.
                if (fileInputStream.available() > 0) {
                    result = this.fileInput.read(buffer, 0, length);
                } else {
                    result = 0;
                }
            } catch (Exception e) {
                Logger.log("FXTPMSSerialPort", "FXTPMSSerialPort read()  " + e);
            }
        }
        return result;
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public int write2(byte[] buf, int length, int timeout) {
        int result = -1;
        // Returns length after one write of the first length bytes, or -1 when the stream or port
        // is missing or the write throws.
        if (this.fileOutput != null && this.serialPort != null) {
            try {
                this.fileOutput.write(buf, 0, length);
                result = length;
            } catch (Exception e) {
                e.printStackTrace();
                result = -1;
            }
        }
        return result;
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public VCIError disconnectImpl(Intent intent, boolean isNeedUpgrade) {
        try {
            // Keeps the RemoteException handler below valid for the compiler
            if (false) {
                throw new RemoteException();
            }
            // Always returns Success; isNeedUpgrade is not consulted.
            close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return VCIError.Success;
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public boolean initialize() {
        // Only sets the type; no device is touched until openImpl.
        setCommunicationType(COMMUNICATION_TYPE.TPMS);
        return true;
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public VCIError openImpl(Intent intent) {
        COMMUNICATION_TYPE type = COMMUNICATION_TYPE.TPMS;
        // A failed open is reported OffLine again here and maps to NoDevice.
        if (!openTpmsDevice()) {
            updateState(type, VCIState.OffLine);
            return VCIError.NoDevice;
        }
        // After openTpmsDevice returns true a port has been kept or built, so it is used without a
        // null check; streams are fetched once and cached, and a null stream leaves the state
        // OnLine and returns Failed.
        if (this.fileInput == null && (this.fileInput = (FileInputStream) this.serialPort.getInputStream()) == null) {
            updateState(type, VCIState.OnLine);
            return VCIError.Failed;
        }
        if (this.fileOutput == null && (this.fileOutput = (FileOutputStream) this.serialPort.getOutputStream()) == null) {
            updateState(type, VCIState.OnLine);
            return VCIError.Failed;
        }
        // Opened is reported only after both streams exist.
        updateState(type, VCIState.Opened);
        return VCIError.Success;
    }

    @Override // com.raldarex.vci.BaseVciAdapter
    public VCIError connectImpl(Intent intent) {
        // Connecting and opening are the same operation here.
        return openImpl(intent);
    }
}
