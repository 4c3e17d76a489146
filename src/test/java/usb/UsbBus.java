/*
 * Presents UsbVciStandIn objects to the app as Robolectric USB devices. device() builds the
 * endpoint, interface and configuration descriptors and records which UsbVciStandIn owns each
 * endpoint. attach, detach and answerPermission update the shadow USB manager and send the
 * broadcasts the app receives. ConnectionShadow, once configured as a shadow, looks up that
 * endpoint map on every bulk transfer, so only endpoints built by device() reach a UsbVciStandIn.
 */
package usb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vcidevice.UsbVciStandIn;

/**
 * Puts a {@link UsbVciStandIn} on Robolectric's USB: a device with its ids and one interface holding a bulk IN and a
 * bulk OUT endpoint, listed by the USB manager, the attach/detach/permission broadcasts the system would send, and
 * bulk transfers on its endpoints handed to the stand-in.
 */
public final class UsbBus {
    /**
     * Entries are never removed, so the endpoints of a detached device still route to its
     * UsbVciStandIn.
     */
    private static final Map<UsbEndpoint, UsbVciStandIn> endpoints = new ConcurrentHashMap<>();

    private UsbBus() {
    }

    /** Bulk transfers go to the stand-in that owns the endpoint, IN or OUT by the endpoint's direction. */
    @Implements(UsbDeviceConnection.class)
    public static class ConnectionShadow extends ShadowUsbDeviceConnection {
        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            UsbVciStandIn device = endpoints.get(endpoint);
            if (device == null) {
                // A transfer on an endpoint with no owner returns a negative count, which the
                // caller takes as a failure.
                return -1;
            }
            // Endpoint 0x81 has the direction bit set and goes to bulkIn, which also gets the
            // timeout; endpoint 0x01 goes to bulkOut.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                return device.bulkIn(buffer, offset, length, timeout);
            }
            return device.bulkOut(buffer, offset, length);
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // The four-argument form starts at offset 0, so both overloads share one path.
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }
    }

    /** The USB device the phone sees for the stand-in. */
    public static UsbDevice device(String name, UsbVciStandIn standIn) {
        // Both endpoints carry 64-byte packets; the IN address has the 0x80 direction bit set and
        // the OUT address does not.
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        usbInterface.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "vci", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        // The same UsbVciStandIn is recorded for both directions, so writes and reads reach one
        // object.
        endpoints.put(in, standIn);
        endpoints.put(out, standIn);
        // Returns the same serial string that is passed to the builder below.
        IUsbSerialReader serial = new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "0001";
            }
        };
        // The vendor and product ids come from the UsbVciStandIn, so tests pick whether the app
        // sees a supported device by the ids they construct it with.
        return new UsbDevice.Builder(name, standIn.vendorId, standIn.productId, UsbConstants.USB_CLASS_VENDOR_SPEC,
                0, 0, "stand-in", "VCI", "1.00", new UsbConfiguration[]{configuration}, "0001",
                false, false, false, false, false).build(serial);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static UsbManager manager() {
        return (UsbManager) app().getSystemService(Context.USB_SERVICE);
    }

    /** Plugs the device in (permission already given or not) and sends the attach broadcast. */
    public static void attach(UsbDevice device, boolean permitted) {
        // permitted decides whether the manager already reports permission for this device. An
        // unpermitted device stays waiting until answerPermission.
        shadowOf(manager()).addOrUpdateUsbDevice(device, permitted);
        app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** Unplugs the device and sends the detach broadcast. */
    public static void detach(UsbDevice device) {
        shadowOf(manager()).removeUsbDevice(device);
        app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** The user's answer to the permission dialog, as the system broadcasts it to the app. */
    public static void answerPermission(UsbDevice device, boolean granted) {
        // A denial grants nothing but still sends the broadcast, with granted set to false, so the
        // app learns of the refusal.
        if (granted) {
            manager().grantPermission(device);
        }
        // The action is the package name plus .USB_PERMISSION and the broadcast is limited to this
        // package; only a receiver registered for that exact action sees the answer.
        app().sendBroadcast(new Intent(app().getPackageName() + ".USB_PERMISSION")
                .setPackage(app().getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }
}
