/*
 * Sends commands to a BT50 battery tester through the Bluetooth LE adapter held by
 * VCIServiceManager and reads its replies. Most commands are 0x55 0xAA frames from
 * Bt50PacketCodec, addressed 0xF1 with command 0x01 and a command code. sendFrame only writes such
 * a frame, while transceiveWithRetry writes one, waits for a reply and retries once when
 * transceive yields nothing. Voltage instead uses a raw 0x58 0x46 frame, read on demand by
 * readVoltage or picked out of the stream that setBatteryTestListener opens. All traffic runs
 * through the one Bt50PackageManager in packageManager, so request-reply calls and the streaming
 * listener share its session.
 */
package app.bt50;

import com.raldarex.common.utils.ByteUtils;
import com.raldarex.vci.IVciAdapter;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;

import batterytest.BatteryTestListener;
import channel.CommandChannel;

import java.util.concurrent.atomic.AtomicInteger;

public class Bt50FirmwareCmd {
    /**
     * Counts failed attempts in one transceiveWithRetry chain; every return from that method
     * resets it to 0.
     */
    public final AtomicInteger retryCount = new AtomicInteger();
    public int state = 0;
    public Bt50PackageManager packageManager = new Bt50PackageManager();

    public boolean isSupported() {
        return true;
    }

    public boolean startBatteryTest() {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x04, null);
    }

    public boolean start() {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x03, null);
    }

    /**
     * The first three arguments keep only their low 8 bits, so 300 becomes 44.
     * millisecondsPerCount goes big-endian into bytes 3 and 4 when ByteUtils.hexToBytes yields one
     * or two bytes, and a single byte is right-aligned behind a zero. Any other result leaves both
     * bytes 0.
     */
    public boolean setBatteryParams(int positiveGradient, int positiveInter, int unipolar, int millisecondsPerCount) {
        byte data[] = new byte[5];
        data[0] = (byte) positiveGradient;
        data[1] = (byte) positiveInter;
        data[2] = (byte) unipolar;
        byte[] mpc = ByteUtils.hexToBytes(Integer.toHexString(millisecondsPerCount));
        if (null == mpc || mpc.length == 0) {
            data[3] = (byte) 0x00;
            data[4] = (byte) 0x00;
        }
        if (null != mpc && mpc.length == 1) {
            data[3] = (byte) 0x00;
            data[4] = mpc[0];
        }
        if (null != mpc && mpc.length == 2) {
            data[3] = mpc[0];
            data[4] = mpc[1];
        }
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x02, data);
    }

    public boolean sendChargingOption(int mode) {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x07, new byte[]{(byte) mode});
    }

    public boolean moveToStep(int level) {
        byte[] data = new byte[]{(byte) 0x01, (byte) level};
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x0B, data);
    }

    public boolean sendTemperatureOption(int mode) {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x08, new byte[]{(byte) mode});
    }

    public boolean sendBatteryAgeOption(int minutes) {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x09, new byte[]{(byte) minutes});
    }

    public boolean startDischarge() {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x0C, new byte[]{});
    }

    public boolean stopDischarge() {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x0C, new byte[]{});
    }

    public boolean resetTest() {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x0C, new byte[]{});
    }

    public boolean clearTest() {
        return sendFrame((byte) 0xF1, (byte) 0x01, (byte) 0x0C, new byte[]{});
    }

    public void close() {
        packageManager.close();
    }

    /**
     * Succeeds only when the first payload byte equals 0x10, the same code the request carried. No
     * adapter, no reply after the retry, or an empty payload all give false.
     */
    public boolean checkStatus() {
        byte[] resp = transceiveWithRetry((byte) 0xF1, (byte) 0x01, (byte) 0x10, null, 300);
        return null != resp && resp.length > 0 && resp[0] == (byte) 0x10;
    }

    // XOR of all bytes except the last one
    public final byte checksum(byte data[]) {
        byte check = 0;
        for (int i = 0; i < data.length - 1; i++) {
            check ^= data[i];
        }
        return check;
    }

    public String getVersion() {
        byte[] resp = transceiveWithRetry((byte) 0xF1, (byte) 0x01, (byte) 0x0A, null, 500);
        if (null != resp && resp.length >= 2) {
            // skip the first byte of the response
            byte[] boot = new byte[1];
            String version = ByteUtils.bytesToHex(splitPayload(resp, boot), ".");
            // Only one leading character is dropped: "01.02" becomes "1.02" and "00.02" becomes
            // "0.02".
            if (version.startsWith("0")) {
                version = version.substring(1);
            }
            return version;
        }
        return "";
    }

    /**
     * Bypasses Bt50PacketCodec: it writes the raw 0x58 0x46 request and accepts only a 7-byte
     * reply, returning -1 otherwise. It is synchronized on this object, so it never overlaps
     * transceiveWithRetry.
     */
    public synchronized float readVoltage() {
        IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        if (device == null) {
            return -1;
        }
        // 5-byte voltage request 58 46 00 01 + XOR, framed like the 7-byte 58 46 voltage reply
        byte[] sendPack = {0x58, 0x46, 0x00, 0x01, 0x1F};
        byte[] respData = packageManager.receive(sendPack, 5, 1000);
        if (respData != null && respData.length == 7) {
            byte[] temp = new byte[]{respData[4], respData[5]};
            // Byte 4 is written before the point and byte 5 after it, with a zero added when byte
            // 5 is below 10: 12 and 5 give 12.05, and 12 and 50 give 12.5. Readings above 40
            // become -1, the same value as a failed read.
            float r = Float.parseFloat((temp[0] & 0xFF) + ((temp[1] & 0xFF) < 10 ? ".0" : ".") + (temp[1] & 0xFF));
            if (r > 40) {
                r = -1;
            }
            return r;
        }
        return -1;
    }

    /**
     * Throws IllegalStateException when there is no BLE adapter. Otherwise it returns the reply's
     * payload as cut by parseFrame, or null when nothing arrived.
     */
    public final byte[] transceive(byte addr, byte cmd, byte code, byte[] data, int timeout) {
        IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        if (device == null) {
            throw new IllegalStateException("BT50FirmwareCMD BT50 adapter not create. Please create it in the first time.");
        }
        byte[] pack = Bt50PacketCodec.getInstance().buildFrame(addr, cmd, Bt50PacketCodec.nextSequence(), code, data);
        byte[] resp = packageManager.receive(pack, pack == null ? 0 : pack.length, timeout);
        return Bt50PacketCodec.getInstance().parseFrame(resp);
    }

    /**
     * Fills dst from the start of resp and returns the remaining bytes, so a 3-byte resp with a
     * 1-byte dst returns 2 bytes. A null resp, or one shorter than dst, gives null because the
     * failing copy's exception is caught.
     */
    public byte[] splitPayload(byte[] resp, byte[] dst) {
        if (resp != null) {
            try {
                System.arraycopy(resp, 0, dst, 0, dst.length);
                byte[] data = new byte[resp.length - dst.length];
                System.arraycopy(resp, dst.length, data, 0, data.length);
                return data;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Makes at most two attempts. A first null, including a thrown exception (which is printed),
     * moves retryCount from 0 to 1 and recurses. A second null moves it to 2, fails the <= 0 test
     * and returns null. An empty payload is also returned as null, without a retry.
     */
    public final synchronized byte[] transceiveWithRetry(byte addr, byte cmd, byte code, byte[] data, int timeout) {
        byte[] resp = null;
        try {
            resp = transceive(addr, cmd, code, data, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == resp && retryCount.getAndAdd(1) <= 0) {
            if (retryCount.get() > 1) {
                retryCount.set(0);
                return null;
            }
            return transceiveWithRetry(addr, cmd, code, data, timeout);
        }
        retryCount.set(0);
        if (null != resp && resp.length >= 1) {
            return resp;
        }
        return null;
    }

    /**
     * Writes the frame without waiting for a reply and returns whether Bt50PackageManager accepted
     * it. Throws IllegalStateException when there is no BLE adapter, whereas ping and readVoltage
     * return a failure value instead.
     */
    public final boolean sendFrame(byte addr, byte cmd, byte code, byte[] data) {
        IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        if (device == null) {
            throw new IllegalStateException("BT50FirmwareCMD BT50 adapter not create. Please create it in the first time.");
        }
        byte[] pack = Bt50PacketCodec.getInstance().buildFrame(addr, cmd, Bt50PacketCodec.nextSequence(), code, data);
        return packageManager.send(pack, pack == null ? 0 : pack.length);
    }

    /**
     * The send result is not checked, so true only shows that a BLE adapter exists.
     */
    public boolean ping() {
        IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
        if (device == null) {
            return false;
        }
        // 5-byte voltage request 58 46 00 01 + XOR, framed like the 7-byte 58 46 voltage reply
        byte[] sendPack = {0x58, 0x46, 0x00, 0x01, 0x1F};
        packageManager.send(sendPack, 5);
        return true;
    }

    /** The tester answers its status request: it is there and ready for a test. */
    public boolean open() {
        return checkStatus();
    }

    public boolean isReady() {
        return checkStatus();
    }

    public String readVersion() {
        return getVersion();
    }

    public void release() {
        close();
    }

    /** Streams the tester's frames to the listener. */
    public void registerListener(BatteryTestListener listener) {
        setBatteryTestListener(listener);
    }

    /** Streams the tester's frames to the listener, then starts the battery test. */
    public boolean startTest(BatteryTestListener listener) {
        setBatteryTestListener(listener);
        return startBatteryTest();
    }

    /**
     * Bt50PackageManager.receive clears this callback, so after any transceive or readVoltage call
     * it stays off until this method runs again.
     */
    public void setBatteryTestListener(final BatteryTestListener listener) {
        packageManager.open(new CommandChannel.ResponseListener() {
            @Override
            public void onDataReceived(byte[] resp) {
                if (null == resp) {
                    return;
                }
                try {
                    // 7-byte voltage frame starting with 0x58 0x46
                    if (resp.length == 7) {
                        if (resp[0] == (byte) 0x58 && resp[1] == (byte) 0x46) {
                            // A voltage frame is consumed only when byte 3 is 0x01 and its last
                            // byte matches checksum, and this holds even with a null listener. A
                            // 0x58 0x46 frame that fails either test falls through and is reported
                            // as test data.
                            if (resp[3] == (byte) 0x01 && checksum(resp) == resp[resp.length - 1]) {
                                byte v1 = resp[4];
                                byte v2 = resp[5];
                                if (null != listener) {
                                    float v = 0f;
                                    int v1Temp = v1 & 0xFF;
                                    int v2Temp = v2 & 0xFF;
                                    if (v2Temp < 10) {
                                        v = Float.parseFloat(v1Temp + ".0" + v2Temp);
                                    } else {
                                        v = Float.parseFloat(v1Temp + "." + v2Temp);
                                    }
                                    listener.onReadVoltage(v);
                                }
                                return;
                            }
                        }
                    }
                    // Other frames go to the listener both raw and as parseFrame's payload. That
                    // payload is null when the frame is shorter than 5 bytes or its length byte
                    // does not fit.
                    byte[] payload = Bt50PacketCodec.getInstance().parseFrame(resp);
                    if (null != listener) {
                        listener.onBatteryTestingRevData(resp, payload);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

}
