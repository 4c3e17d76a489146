/*
 * Finds, opens and exchanges data with a USB device through Android's UsbManager, accepting only
 * devices whose vendor and product ids appear in a list read from an XML resource.
 * loadSupportedDevices must run first to fill the static list that isSupportedDevice,
 * findAttachedDevice and openDevice2 consult. connectImpl and openImpl both lead to openDevice2,
 * which gets the manager, takes the device from an intent or from the attached list, requests
 * permission if needed, picks endpoints through configureEndpoints, opens a connection and reports
 * each outcome through notifyStateChanged. read2 and write2 then run bulk transfers on that
 * connection, and close shuts it and calls resetState so the next open starts from empty fields.
 */
package app.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.raldarex.vci.BaseVciAdapter;
import com.raldarex.vci.VCIResourceIds;
import com.raldarex.vci.VciConfig;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIError;
import com.raldarex.vci.contants.VCIState;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import logging.Logger;

public class  UsbDriver extends BaseVciAdapter {

    public static final String TAG = "b";

    /**
     * Static, so every instance shares it; it holds VidPid entries and is filled only by
     * loadSupportedDevices, so until that runs isSupportedDevice rejects every device.
     */
    public static ArrayList supportedDevices = new ArrayList<>();

    /**
     * Clears and refills the list from the filter_devices XML resource and returns true once the
     * document is read to its end; it returns false if the parser is null or any exception is
     * thrown, and entries added before an exception stay in the list.
     */
    public static boolean loadSupportedDevices(Context context) {
        if (supportedDevices.size() > 0)
           supportedDevices.clear();

        try {
            XmlResourceParser parser = context.getResources().getXml(com.raldarex.vci.VCIResourceIds.filter_devices);

            if (parser != null) {
                for (int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    String nodeName = parser.getName();
                    Logger.debug(TAG, "nodemame :" + nodeName + "---- event type :" + eventType);

                    // The double negation reduces to: a START_TAG event named usb-device; end
                    // tags, text and other element names are skipped.
                    if (!(eventType != XmlPullParser.START_TAG || !"usb-device".equals(nodeName))) {
                        // A missing attribute yields the default -1, and an entry is kept only
                        // when both ids are present, so a tag with vendor-id but no product-id
                        // gives pid -1 and is dropped.
                        int vid = parser.getAttributeIntValue(null, "vendor-id", -1);
                        int pid = parser.getAttributeIntValue(null, "product-id", -1);
                        if (-1 != vid && -1 !=pid) {
                            supportedDevices.add(new VidPid(vid, pid));
                            Logger.debug(TAG, "loadSupportUsbID(): VID=0x" + Integer.toHexString(vid) + ", PID=0x" + Integer.toHexString(pid));
                        }
                    }
                }
                parser.close();
                return true;
            }
        } catch (Exception e) {

            Logger.error(UsbDriver.TAG, "loadSupportUsbID() failed");
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Linear search for an exact match on both ids; duplicate entries do not change the answer,
     * and an empty list rejects every device.
     */
    public static boolean isSupportedDevice(int vendorId, int productId) {
        if (null == supportedDevices) {

            return false;
        }

        for (Iterator localIterator = supportedDevices.iterator(); localIterator.hasNext(); ) {
            VidPid item = (VidPid) localIterator.next();
            if ((vendorId == item.vendorId) && (productId == item.productId)){
                return true;
            }

        }
        return false;
    }

    /**
     * The action string is kept for the permission broadcasts built in openDevice2.
     */
    public UsbDriver(Context context, VciConfig ice, String action) {
        super(context, ice);
        this.permissionAction = action;
    }
    /**
     * Only marks the communication type as USB; the system service is fetched later by
     * initUsbManager.
     */
    @Override
    public boolean initialize() {
        setCommunicationType(com.raldarex.vci.contants.COMMUNICATION_TYPE.USB);
        return true;
    }
    /**
     * Returns at once when already Opened; otherwise every branch ends in openImpl(null), so
     * openDevice2 looks the device up itself. Only when there is neither an intent nor a
     * previously found device does findAttachedDevice run here first, so that a miss is reported
     * as OffLine with NoDevice.
     */
    @Override
    public VCIError connectImpl(Intent intent) {

        if (VCIState.Opened == state){
            return VCIError.Success;
        }else if (null != intent || null != usbDevice) {
            return openImpl(null);
        }else {
            findAttachedDevice();
            if (null == usbDevice) {
                notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
                return VCIError.NoDevice;
            }
            return openImpl(null);
        }
    }
    /**
     * Calls connect with the same intent before reading state, so a status query can also open the
     * device.
     */
    @Override
    public VCIState queryStatusImpl(Intent intent){
        connect(intent);
        return state;
    }
    /**
     * Reports success without touching the connection; the connection is shut only by close.
     */
    @Override
    public VCIError disconnectImpl(Intent intent, boolean isForce) {
        return VCIError.Success;
    }
    /**
     * A null intent makes openDevice2 search the attached devices instead of reading the device
     * extra.
     */
    @Override
    public VCIError openImpl(Intent intent){

        return openDevice2(  intent);
    }


    public final String permissionAction;
    /**
     * Rebuilt on each permission request in openDevice2; null until the first one.
     */
    public PendingIntent permissionIntent = null;

    /**
     * Set lazily by initUsbManager; findAttachedDevice dereferences it, so that method relies on
     * initUsbManager having succeeded.
     */
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    /**
     * Allocated by configureEndpoints only while null, sized by the device's interface count;
     * resetState sets it back to null.
     */
    public android.hardware.usb.UsbInterface[] interfaces = null;
    public UsbDeviceConnection connection = null;
    public UsbAccessory[] accessories = null;
    /**
     * The -1 and null values mean no device is recorded; openDevice2 copies them from usbDevice,
     * and resetState resets vendorId and productId but not deviceId or deviceName.
     */
    public int deviceId = -1;
    public String deviceName = null;
    public int productId = -1;
    public int vendorId = -1;
    /**
     * Index of the interface holding the chosen bulk IN or interrupt IN endpoint; resetState
     * leaves both as they are.
     */
    public int bulkInInterfaceIndex = -1;
    public int interruptInInterfaceIndex = -1;

    /**
     * Drops the references to device, endpoints and connection and reports Closed; it does not
     * close the connection, which is why close shuts the connection before calling it.
     */
    public final void resetState(){

        bulkInEndpoint = null;
        bulkOutEndpoint = null;
        interruptInEndpoint = null;
        interfaces = null;
        usbDevice = null;
        accessories = null;
        connection = null;
        vendorId = -1;
        productId = -1;
        notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.Closed);
    }

    /**
     * Keeps the first device in the manager's map whose ids are supported; HashMap order is
     * unspecified, so with several supported devices attached the pick is not fixed. With no match
     * it returns false and leaves usbDevice unchanged.
     */
    public final boolean findAttachedDevice() {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList != null) {
            Logger.debug(TAG, "getMyDevice: size=", deviceList.size());
        }

        Iterator localIterator = deviceList.values().iterator();
        do {
            if ((localIterator == null) || (!localIterator.hasNext()))
                break;

            UsbDevice temp = (UsbDevice) localIterator.next();
            if (isSupportedDevice(temp.getVendorId(), temp.getProductId())) {
                usbDevice = temp;
                return true;
            }

        } while (true);
        return false;
    }
    /**
     * Pairs an endpoint with the index of the interface it belongs to.
     */
    public class EndpointHolder {
        public UsbEndpoint endpoint;
        public int interfaceIndex;

        public EndpointHolder() {
        }
    }
    /**
     * Each stays null until configureEndpoints finds a match, and is cleared again by
     * configureEndpoints and resetState.
     */
    public UsbDriver.EndpointHolder interruptInEndpoint = null;
    public UsbDriver.EndpointHolder bulkInEndpoint = null;
    public UsbDriver.EndpointHolder bulkOutEndpoint = null;

    /**
     * Keeps the first bulk IN, first bulk OUT and first interrupt IN in interface-then-endpoint
     * order, and succeeds only when both bulk endpoints exist. Example: interface 0 with an
     * interrupt IN and interface 1 with bulk IN and OUT gives interruptInInterfaceIndex 0,
     * bulkInInterfaceIndex 1 and Success.
     */
    public final VCIError configureEndpoints() {
        // Cleared first so endpoints of an earlier device never survive a new scan.
        bulkInEndpoint = null;
        bulkOutEndpoint = null;
        interruptInEndpoint = null;

        int interfaceCount = usbDevice.getInterfaceCount();
        if (interfaces == null) {
            interfaces = new UsbInterface[interfaceCount];
        }

        int endpointCount = 0;
        for (int i = 0; i < interfaceCount; ++i) {
            UsbInterface uin = usbDevice.getInterface(i);
           if (uin == null)
               continue;

            interfaces[i] = uin;

            // Overwritten for each interface, so the zero check after the loop sees only the count
            // of the last non-null interface visited.
            endpointCount = uin.getEndpointCount();
            for (int j = 0; j < endpointCount; j++) {
                UsbEndpoint endpoint = uin.getEndpoint(j);
                if (endpoint == null)
                    continue;
                int type = endpoint.getType();
                int direction = endpoint.getDirection();
                if (UsbConstants.USB_ENDPOINT_XFER_BULK == type) {
                    if (UsbConstants.USB_DIR_IN == direction) {
                        if (bulkInEndpoint == null) {
                            bulkInEndpoint = new UsbDriver.EndpointHolder();
                            bulkInEndpoint.endpoint = endpoint;
                            bulkInEndpoint.interfaceIndex = i;
                            bulkInInterfaceIndex = i;
                        }
                    } else if (UsbConstants.USB_DIR_OUT == direction) {
                        if (bulkOutEndpoint == null) {
                            bulkOutEndpoint = new UsbDriver.EndpointHolder();
                            bulkOutEndpoint.endpoint = endpoint;
                            bulkOutEndpoint.interfaceIndex = i;
                        }
                    }
                } else {
                    // Endpoint types other than bulk and interrupt, such as control or
                    // isochronous, are ignored.
                    if (UsbConstants.USB_ENDPOINT_XFER_INT != type)
                        continue;

                    if (interruptInEndpoint == null
                            && UsbConstants.USB_DIR_IN == direction) {
                        interruptInEndpoint = new UsbDriver.EndpointHolder();
                        interruptInEndpoint.endpoint = endpoint;
                        interruptInEndpoint.interfaceIndex = i;
                        interruptInInterfaceIndex = i;
                    }

                }
            }
        }
        // The checks run in order, so the first missing requirement picks the log message; each
        // returns Failed.
        if (0 == endpointCount) {
            Logger.error(TAG, "getSpecifiedDevice() -> No any ep!");
            return VCIError.Failed;
        }
        if (null == this.bulkInEndpoint) {
            Logger.error(TAG, "getSpecifiedDevice() -> No any IN-ep!");
            return VCIError.Failed;
        }
        if (null == this.bulkOutEndpoint) {
            Logger.error(TAG, "getSpecifiedDevice() -> No any OUT-ep!");
            return VCIError.Failed;
        }
        return VCIError.Success;
    }

    /**
     * Fetches the manager once and caches it; it returns false and reports OffLine only when the
     * system service is unavailable.
     */
    public synchronized  boolean initUsbManager(){
        setCommunicationType(com.raldarex.vci.contants.COMMUNICATION_TYPE.USB);
        if ((usbManager == null) && ((usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE)) == null)) {
            notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
            return false;
        }else {
            return true;
        }
    }

    /**
     * Returns Success without any checks when already Opened. Failures where no usable device is
     * found report OffLine, while failures with a device present (no permission, open refused)
     * report OnLine.
     */
    public final VCIError openDevice2(Intent intent) {
        if (VCIState.Opened ==state){
            return VCIError.Success;
        }

        if (!initUsbManager()) {
            notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
            return VCIError.NoDevice;
        } else if (null !=intent) {
            usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (null == usbDevice) {
                notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
                return VCIError.NoDevice;
            }

        } else {
            if (findAttachedDevice() == false) {
                notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
                return VCIError.NoDevice;
            }
        }
        // An intent-supplied device skips the list scan, so this check is what rejects it with
        // Nonsupport.
        this.deviceId = usbDevice.getDeviceId();
        this.deviceName = usbDevice.getDeviceName();
        this.vendorId = usbDevice.getVendorId();
        this.productId = usbDevice.getProductId();
        if (!isSupportedDevice(vendorId, productId)) {
            notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
            return VCIError.Nonsupport;
        }

        Logger.debug(TAG,"onUsbDeviceAttached: VID:0X",Integer.toHexString(vendorId),", PID:0X",Integer.toHexString(productId));
        if (!this.usbManager.hasPermission(this.usbDevice)) {
            // Request code 0 yields the same PendingIntent for this action on every call. It is
            // mutable (the system adds the device and the answer) and aimed at this app, as
            // Android 12+ and 14+ require.
            this.permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(this.permissionAction).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
            this.usbManager.requestPermission(this.usbDevice, this.permissionIntent);
            Logger.error(TAG,"hasPermission 0: NoPermission!!!");
            // requestPermission answers later through the broadcast, so this second check usually
            // still fails and the call returns NoPermission; an open made after the grant gets
            // past this block.
            if (!this.usbManager.hasPermission(this.usbDevice)) {
                this.permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(this.permissionAction).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                this.usbManager.requestPermission(this.usbDevice, this.permissionIntent);
                notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OnLine);
                Logger.error(TAG,"hasPermission 1: NoPermission!!!");
                return VCIError.NoPermission;
            }
        }

        // Endpoints are chosen before openDevice, so a device lacking a bulk IN or OUT endpoint is
        // rejected without opening a connection.
        VCIError ret = configureEndpoints();
        if (VCIError.Success != ret) {
            notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OffLine);
            return ret;
        }

         this.connection = this.usbManager.openDevice(this.usbDevice);
        if ( this.connection != null) {
            Logger.debug(TAG, "openDevice() success");
            boolean exclusiveAecess =  requestExclusiveAccess(true);
            if (!exclusiveAecess) {
                this.connection.close();
                Logger.error(TAG, "exclusiveAccess() failed!");
                notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OnLine);
                return VCIError.Failed;
            }
             notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.Opened);
            return VCIError.Success;
        }else
        {
            Logger.error(TAG, "openDevice() failed!");
            notifyStateChanged(COMMUNICATION_TYPE.USB, VCIState.OnLine);
            return VCIError.Failed;
        }
    }

    public final boolean requestExclusiveAccess( boolean isExclusive){
        return true;
    }

    /**
     * Returns -999 when Closed, -1 for a null or empty buffer, zero length or no connection, else
     * the bulkTransfer result: bytes read, or a negative value on error or timeout. An exception
     * leaves result at 0. Example: length 64 with the device sending 8 bytes returns 8.
     */
    @Override
    public int read2(byte[] readBuffer,int length, int timeout) {
        if (state == VCIState.Closed)return -999;
        if ((readBuffer == null) || (readBuffer.length == 0) || (length ==0)) {
            Logger.error(TAG, "read() --> param error!");
            return -1;
        } else if (connection != null && bulkInEndpoint.endpoint != null) {
            int result =0;
            try {
                // Locking the IN endpoint serializes concurrent reads without blocking writes,
                // which lock the OUT endpoint.
                synchronized (this.bulkInEndpoint.endpoint) {
                    result = connection.bulkTransfer( bulkInEndpoint.endpoint, readBuffer, length, timeout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {

                if (result < 0) {
                    Logger.error(TAG, "read() --> read result: " + result);
                }
            }
            String string = "read: " + result;
            return result;
        }else {
            Logger.error(TAG, "read() -> No USBDriver object's instance!");
            return -1;
        }

    }
    /**
     * Same results as read2 except there is no Closed-state check: -1 for bad arguments or no
     * connection, else bytes written or a negative value, and 0 after an exception.
     */
    @Override
    public int write2(byte[] writeBuffer, int length, int timeout) {
        if ((writeBuffer == null) || (writeBuffer.length == 0) || (length==0)) {
            Logger.error(TAG, "write() --> param error!");
             return -1;
        }
        if (connection != null && bulkOutEndpoint.endpoint != null) {
        int result =0;
        try {
            synchronized (bulkOutEndpoint.endpoint) {
                result =  connection.bulkTransfer(bulkOutEndpoint.endpoint, writeBuffer, length, timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "Exception: ", e.toString());
        }
        finally {

            if (result < 0) {
                Logger.error(TAG, "write() -> write result: " + result);
            }
        }
        return result;

    }else
        {
            Logger.error(TAG, "write() -> No USBDriver object's instance");
            return -1;
        }
    }



    /**
     * The method lock and the connection lock keep two closes from interleaving. Release is tried
     * before connection.close and once more afterwards if it failed, with failures only logged;
     * resetState runs even with no connection, so Closed is always reported.
     */
    @Override
    public synchronized void close() {
        Logger.debug(TAG, "close()");
        if (connection != null) {
            synchronized (connection) {
                try {
                    boolean success = releaseExclusiveAccess2();
                    connection.close();
                    if (!success) {
                        if (!releaseExclusiveAccess2()) {
                            Logger.error(TAG, "try releaseExclusiveAccess() failed agian, - time[1]");
                        } else {
                            Logger.error(TAG, "try releaseExclusiveAccess() success, - time[1]");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Logger.debug(TAG, "Device [" + String.format("0x%x", vendorId) + "," + String.format("0x%x", productId) + "] Closed!");
                }
            }
        }
         resetState();
    }
    public final boolean releaseExclusiveAccess2() {
        return true;
    }

    /**
     * Plain id pair; isSupportedDevice compares its fields directly rather than through equals.
     */
    public static class VidPid {

        public int vendorId;
        public int productId;

        public VidPid(int vid, int pid) {
            this.vendorId = vid;
            this.productId = pid;
        }
    }

}
