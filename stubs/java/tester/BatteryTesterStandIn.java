package tester;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.bt50.Bt50PacketCodec;
import bluetooth.BluetoothLeVCIAdapter;

/**
 * Stand-in for the Bluetooth LE battery tester (the device itself cannot be had). It advertises the service the
 * app's BLE adapter scans for, takes the app's GATT writes, decodes them with the app's frame layout
 * (55 AA len addr cmd code data XOR; 58 46 .. 01 XOR for a voltage request) and answers by notification with frames
 * built from the values a run gives it (AA 55 len addr cmd code data XOR; 58 46 02 01 V1 V2 XOR for a voltage: one
 * value, or several in turn).
 * Frames with a wrong length or checksum are dropped, as a device would.
 * <p>
 * What it does per command code: 0x10 status -> 0x10 reply; 0x0A version -> 0x0A + version bytes; 0x02 battery
 * parameters -> kept; 0x04 start battery test -> 0x82 refusal without parameters, else the questions 0x07, 0x08,
 * 0x09 one after the other (each answered with the same code and one option byte), then the 12-byte 0x02 result
 * (voltage, measured CCA, the rated CCA the app sent, SOH, SOC, resistance, status); 0x03 start cranking test -> 0x0b
 * 01 "start the engine"; 0x0B 01 step -> the cranking samples as voltage frames, then 0x0E with their average,
 * the cranking time and the result.
 * <p>
 * The radio side is a {@link Link} the host (a test's Bluetooth shadows) supplies.
 */
public class BatteryTesterStandIn {
    /** How the stand-in reaches the phone: a notification on the notify characteristic, or dropping the link. */
    public interface Link {
        void notify(BluetoothGattCharacteristic characteristic, byte[] value);

        void disconnect();
    }

    public static final UUID SERVICE_UUID = UUID.fromString((String) BluetoothLeVCIAdapter.serviceUuids.get(0));
    public static final UUID WRITE_UUID = UUID.fromString((String) BluetoothLeVCIAdapter.writeCharacteristicUuids.get(0));
    public static final UUID NOTIFY_UUID = UUID.fromString((String) BluetoothLeVCIAdapter.notifyCharacteristicUuids.get(0));
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final byte ADDR = (byte) 0xF1;
    private static final byte CMD = (byte) 0x01;

    public final String name;
    public final String address;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private Link link;

    // values of the run
    private float voltage = 12.6f;
    private final List<Float> voltages = new ArrayList<>();
    private int nextVoltage;
    private int voltageRequests;
    private byte[] version = {0x01, 0x00};
    private int measuredCca;
    private float resistanceMilliOhm;
    private int soh;
    private int soc;
    private int status;
    private final List<Float> crankingSamples = new ArrayList<>();
    private float crankingSeconds;
    private int crankingResult;

    // state of the test in progress
    private int[] batteryParams;
    private int question;
    private final List<byte[]> received = new ArrayList<>();

    public BatteryTesterStandIn(String name, String address) {
        this.name = name;
        this.address = address;
        service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCC_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyCharacteristic);
    }

    public BluetoothGattService getService() {
        return service;
    }

    public synchronized void attach(Link link) {
        this.link = link;
    }

    public synchronized void setVoltage(float volts) {
        voltage = volts;
        voltages.clear();
    }

    /** A voltage that varies as a running alternator's does: successive requests get these values in turn, repeating. */
    public synchronized void setVoltages(float... volts) {
        voltages.clear();
        for (float v : volts) {
            voltages.add(v);
        }
        nextVoltage = 0;
    }

    /** How many voltage requests it has answered. */
    public synchronized int getVoltageRequests() {
        return voltageRequests;
    }

    public synchronized void setVersion(byte... version) {
        this.version = version.clone();
    }

    /** The battery-test result: measured CCA, internal resistance (mΩ), state of health and charge (%), status code. */
    public synchronized void setBatteryResult(int measuredCca, float resistanceMilliOhm, int soh, int soc, int status) {
        this.measuredCca = measuredCca;
        this.resistanceMilliOhm = resistanceMilliOhm;
        this.soh = soh;
        this.soc = soc;
        this.status = status;
    }

    /** The cranking test: the voltages sampled while the engine turns, how long it took (s), and the result code. */
    public synchronized void setCranking(List<Float> samples, float seconds, int result) {
        crankingSamples.clear();
        crankingSamples.addAll(samples);
        crankingSeconds = seconds;
        crankingResult = result;
    }

    /** The decoded requests (code byte and data) this stand-in accepted, oldest first. */
    public synchronized List<byte[]> getReceived() {
        return new ArrayList<>(received);
    }

    /** Drops the link, as switching the tester off would. */
    public void disconnect() {
        Link l;
        synchronized (this) {
            l = link;
            link = null;
        }
        if (l != null) {
            l.disconnect();
        }
    }

    /** A GATT write of the app reached the tester. */
    public synchronized void onWrite(byte[] value) {
        if (value == null || value.length < 5) {
            return;
        }
        if (value[0] == 0x58 && value[1] == 0x46 && value.length == 5 && value[3] == 0x01
                && xor(value, value.length - 1) == value[4]) {
            voltageRequests++;
            replyVoltage(voltages.isEmpty() ? voltage : voltages.get(nextVoltage++ % voltages.size()));
            return;
        }
        if (value[0] != 0x55 || value[1] != (byte) 0xAA || (value[2] & 0xFF) + 4 != value.length
                || xor(value, value.length - 1) != value[value.length - 1]) {
            return;
        }
        byte[] payload = Bt50PacketCodec.getInstance().parseFrame(value);
        if (payload == null || payload.length == 0) {
            return;
        }
        received.add(payload);
        handle(payload[0], payload);
    }

    private void handle(byte code, byte[] payload) {
        switch (code) {
            case 0x10:
                reply(0x10);
                break;
            case 0x0A:
                reply(0x0A, version);
                break;
            case 0x02:
                if (payload.length >= 6) {
                    batteryParams = new int[]{payload[1] & 0xFF, payload[2] & 0xFF, payload[3] & 0xFF,
                            ((payload[4] & 0xFF) << 8) | (payload[5] & 0xFF)};
                }
                break;
            case 0x04:
                if (batteryParams == null) {
                    reply(0x82);
                } else {
                    question = 0x07;
                    reply(question);
                }
                break;
            case 0x07:
            case 0x08:
            case 0x09:
                if (code == question && payload.length >= 2) {
                    if (question < 0x09) {
                        question++;
                        reply(question);
                    } else {
                        question = 0;
                        replyBatteryResult();
                    }
                }
                break;
            case 0x03:
                reply(0x0b, (byte) 0x01);
                break;
            case 0x0B:
                if (payload.length >= 3 && payload[1] == 0x01) {
                    replyCranking();
                }
                break;
            default:
                break;
        }
    }

    private void replyBatteryResult() {
        int v = Math.round(voltage * 100);
        int r = Math.round(resistanceMilliOhm * 100);
        int ratedCca = batteryParams[3];
        batteryParams = null;
        reply(0x02, (byte) (v >> 8), (byte) v, (byte) (measuredCca >> 8), (byte) measuredCca,
                (byte) (ratedCca >> 8), (byte) ratedCca, (byte) soh, (byte) soc, (byte) (r >> 8), (byte) r,
                (byte) status);
    }

    private void replyCranking() {
        float sum = 0;
        for (float sample : crankingSamples) {
            replyVoltage(sample);
            sum += sample;
        }
        int avg = crankingSamples.isEmpty() ? 0 : Math.round(sum / crankingSamples.size() * 100);
        int t = Math.round(crankingSeconds * 100);
        reply(0x0E, (byte) (avg >> 8), (byte) avg, (byte) (t >> 8), (byte) t, (byte) crankingResult);
    }

    /** 58 46 02 01 V1 V2 XOR: whole volts, then hundredths. */
    private void replyVoltage(float volts) {
        int hundredths = Math.round(volts * 100);
        byte[] frame = {0x58, 0x46, 0x02, 0x01, (byte) (hundredths / 100), (byte) (hundredths % 100), 0};
        frame[6] = xor(frame, 6);
        send(frame);
    }

    private void reply(int code, byte... data) {
        byte[] frame = Bt50PacketCodec.getInstance().buildFrame(ADDR, CMD, (byte) 0, (byte) code, data);
        // replies run the other way: AA 55 (swapping the two header bytes leaves the XOR as it is)
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        send(frame);
    }

    private void send(byte[] frame) {
        // Notifies whenever a link is attached, without checking whether the app has written the
        // client configuration descriptor (CCC_UUID) to turn notifications on. A peripheral that
        // follows the Bluetooth specification sends notifications only after that descriptor has
        // been enabled.
        if (link != null) {
            link.notify(notifyCharacteristic, frame);
        }
    }

    private static byte xor(byte[] data, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= data[i];
        }
        return x;
    }
}
