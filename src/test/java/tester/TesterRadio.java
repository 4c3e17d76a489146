/*
 * Wires BatteryTesterStandIn objects into Robolectric's Bluetooth shadows through two registries
 * keyed by address. powerOn registers a tester, names its device, puts its advertisement in the LE
 * scanner and installs a connection interceptor. When the app connects, the interceptor builds a
 * Link on the main looper that turns the tester's notifications into GATT callbacks, then reports
 * the connection. TesterGattShadow reads the same registry to hand the app's writes to the tester,
 * and takes effect only when configured as a shadow.
 */
package tester;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;

import com.raldarex.vci.VCIService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Puts a {@link BatteryTesterStandIn} on Robolectric's Bluetooth: its advertisement in the LE scanner, a GATT
 * connection to it (connected and discovered on the main looper, as the Bluetooth stack calls back), app writes
 * handed to it, its notifications delivered to the app's GATT callback.
 */
public final class TesterRadio {
    /**
     * Testers by Bluetooth address; a second powerOn with the same address replaces the first.
     */
    private static final Map<String, BatteryTesterStandIn> testers = new ConcurrentHashMap<>();
    /**
     * Links by address, filled only once the app has connected to that device; link() returns null
     * before then.
     */
    private static final Map<String, BatteryTesterStandIn.Link> links = new ConcurrentHashMap<>();

    private TesterRadio() {
    }

    /** Forwards every accepted characteristic write of the app to the stand-in at the other end. */
    @Implements(BluetoothGatt.class)
    public static class TesterGattShadow extends ShadowBluetoothGatt {
        @RealObject
        BluetoothGatt realGatt;

        @Override
        public boolean writeIncomingCharacteristic(BluetoothGattCharacteristic characteristic) {
            // The base shadow decides whether the write is accepted; a refused write is returned
            // as refused and never reaches the tester.
            boolean accepted = super.writeIncomingCharacteristic(characteristic);
            BatteryTesterStandIn tester = testers.get(realGatt.getDevice().getAddress());
            // Forwards only writes to WRITE_UUID on a device that was powered on here. Other
            // writes are accepted but go nowhere.
            if (accepted && tester != null && BatteryTesterStandIn.WRITE_UUID.equals(characteristic.getUuid())) {
                tester.onWrite(characteristic.getValue());
            }
            return accepted;
        }
    }

    /**
     * What the app's Bluetooth work needs on the phone: its Bluetooth permissions granted, the adapter on, and a VCI
     * service that answers the app's bind.
     */
    public static void ready(Application app) {
        // Grants the Bluetooth scan, connect and advertise permissions together with both location
        // permissions, so whichever set the app checks, the check passes.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A VCIService created by Robolectric; its binder is what bindService hands back for that
        // component name.
        VCIService service = Robolectric.buildService(VCIService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VCIService.class), service.onBind(null));
    }

    /** Switches the tester on: it advertises and accepts GATT connections. */
    public static void powerOn(BatteryTesterStandIn tester) {
        testers.put(tester.address, tester);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(tester.address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(tester.name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        // Runs when the app connects to this device. Posting to the main looper means services,
        // the Link and the connection callback only appear once the looper runs.
        shadowDevice.setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper()).post(() -> {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            // Discovery will find the tester's service, and notifications are allowed on its
            // NOTIFY_UUID characteristic.
            shadowGatt.addDiscoverableService(tester.getService());
            shadowGatt.allowCharacteristicNotification(
                    tester.getService().getCharacteristic(BatteryTesterStandIn.NOTIFY_UUID));
            BatteryTesterStandIn.Link link = new BatteryTesterStandIn.Link() {
                @Override
                public void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
                    // The value is stored on the characteristic as well as passed, so a callback
                    // that reads getValue() sees the same bytes.
                    characteristic.setValue(value);
                    shadowGatt.getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
                }

                @Override
                public void disconnect() {
                    shadowGatt.notifyDisconnection(tester.address);
                }
            };
            links.put(tester.address, link);
            // The tester gets its link before the connection is reported, so it can notify as soon
            // as the app reacts to the connection.
            tester.attach(link);
            shadowGatt.notifyConnection(tester.address);
        }));
        // Advertising starts right away, before any connection.
        advertise(device, tester.name, BatteryTesterStandIn.SERVICE_UUID);
    }

    /** The radio link of a connected tester, to put raw notifications on the air. */
    public static BatteryTesterStandIn.Link link(String address) {
        return links.get(address);
    }

    /** Another LE device nearby, advertising a name and, if given, a service. */
    public static void advertise(BluetoothDevice device, String name, UUID service) {
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // Every result carries an RSSI of -60 and a timestamp of 0.
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertisement(name, service)), -60, 0));
    }

    /** Flags, the complete list of 128-bit services and the complete local name, as AD structures. */
    private static byte[] advertisement(String name, UUID service) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each AD structure is a length byte, then a type byte, then data. The length counts the
        // type byte plus the data, so the flags structure, with one data byte, has length 2.
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        if (service != null) {
            // Bluetooth sends 128-bit UUIDs least significant byte first. Writing the low half,
            // then the high half, in little-endian order reverses the UUID's big-endian bytes.
            ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            uuid.putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
            // The length is 17: one type byte plus 16 UUID bytes. With a null service this
            // structure is left out.
            out.write(17);
            out.write(0x07);
            out.write(uuid.array(), 0, 16);
        }
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        // The length byte is the UTF-8 byte count plus one, so a 4-byte name gives 5.
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        return out.toByteArray();
    }
}
