/*
 * Singleton channel that sends commands to the battery-testing VCI adapter and returns the reply
 * payload. sendCommand takes a sequence byte from a shared static counter, wraps the command in a
 * frame, and transmits it through an OldHvciTransceiver, waiting up to 8000 ms. It rejects replies
 * whose sequence byte differs and then unwraps the rest with parseFrame. Every failure is reported
 * as null.
 */
package vci.protocol;

import com.raldarex.common.utils.ByteUtils;
import com.raldarex.vci.IVciAdapter;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.contants.VCIState;

import logging.Logger;
import transceiver.OldHvciTransceiver;

/**
 * Vci指令通道，vci指令发送和接收处理
 */
public class VciCommandChannel {
    public static final String TAG = "q5.a";
    public static volatile VciCommandChannel instance = null;

    /**
     * Static, so it is shared by all callers; the first frame uses -10.
     */
    public static byte sequenceNumber = -10;
    public final int headerOffset = 0;
    public final int lengthOffset = 2;
    public final int lengthHighOffset = headerOffset + 4;
    /**
     * Position 6, which holds the sequence byte; the payload starts at 7.
     */
    public final int checksumOffset = headerOffset + 6;

    public VciCommandChannel() {
        // A field without an initializer is still null here, so each construction creates a new
        // transceiver.
        if (transport == null) {
            transport = new OldHvciTransceiver();
        }
    }

    public static VciCommandChannel getInstance() {
        if (instance == null) {
            synchronized (VciCommandChannel.class) {
                if (instance == null) {
                    instance = new VciCommandChannel();
                }
            }
        }
        return instance;
    }

    public OldHvciTransceiver transport;

    /**
     * 向设备发送Vci指令，获取返回值
     */
    public byte[] sendCommand(byte[] command) {
        byte location = nextSequence();
        byte[] frame = buildFrame(location, command);
        byte[] executeFrame = transmit(frame, frame.length, 8000);
        // Replies of 7 bytes or fewer skip this check, and parseFrame then returns null for them.
        if (executeFrame != null && executeFrame.length > checksumOffset
                && executeFrame[checksumOffset] != location) {
            return null;
        }
        return parseFrame(executeFrame);
    }

    /**
     * 构建数据帧
     * 帧格式：D1 EE | 长度(低,高) | 长度取反(低,高) | 序号 | 数据 | 校验和(低,高)
     */
    public byte[] buildFrame(byte sequence, byte[] data) {
        // The frame adds 9 bytes around the data. For example, data {01,02,03} with sequence s
        // gives D1 EE 03 00 FC FF s 01 02 03 06 00.
        byte[] frame = new byte[data.length + 9];
        frame[0] = (byte) 0xd1;
        frame[1] = (byte) 0xee;
        frame[lengthOffset] = (byte) (data.length & 0xff);
        frame[lengthOffset + 1] = (byte) ((data.length & 0xff00) >> 8);
        // Subtracting the signed byte from 0xff and casting back always yields its bitwise
        // complement, including for negative bytes such as 0x80 → 0x7F.
        frame[lengthHighOffset] = (byte) (0xff - frame[lengthOffset]);
        frame[lengthHighOffset + 1] = (byte) (0xff - frame[lengthOffset + 1]);
        frame[checksumOffset] = sequence;
        System.arraycopy(data, 0, frame, checksumOffset + 1, data.length);
        int num = checksumOffset + 1 + data.length;
        int sum = payloadSum(data);
        frame[num] = (byte) (sum & 0xff);
        // Only the low 16 bits of the sum are kept. For example, 300 bytes of 0xFF sum to 76500
        // (0x12AD4), which is stored as D4 2A.
        frame[num + 1] = (byte) ((sum >> 8) & 0xff);
        return frame;
    }

    /**
     * 解析数据帧
     */
    public byte[] parseFrame(byte[] buffer) {
        byte[] data = null;
        if (buffer != null && buffer.length > checksumOffset) {
            byte header1 = buffer[headerOffset];
            byte header2 = buffer[headerOffset + 1];
            byte length1 = buffer[lengthOffset];
            byte length2 = buffer[lengthOffset + 1];
            byte length3 = buffer[lengthHighOffset];
            byte length4 = buffer[lengthHighOffset + 1];
            byte sequence = buffer[checksumOffset];
            int size = (ByteUtils.unsignedByte(length1) + (ByteUtils.unsignedByte(length2) << 8));
            // Each length byte XORed with its stored complement must give 0xff.
            if (header1 != (byte) 0xd1 || header2 != (byte) 0xee
                    || ((length1 ^ length3) & 0xff) != 0xff || ((length2 ^ length4) & 0xff) != 0xff) {
                return null;
            }
            // A declared size larger than the bytes after the sequence byte is rejected rather
            // than copied.
            if (size > buffer.length - (checksumOffset + 1)) {
                return null;
            }
            data = new byte[size];
            System.arraycopy(buffer, checksumOffset + 1, data, 0, size);
            int end = checksumOffset + 1 + size;
            // The checksum is verified only when both of its bytes are present; otherwise the
            // payload is returned unchecked.
            if (buffer.length >= end + 2) {
                int sum = payloadSum(data);
                if (buffer[end] != (byte) (sum & 0xff) || buffer[end + 1] != (byte) ((sum >> 8) & 0xff)) {
                    return null;
                }
            }
        }
        return data;
    }

    /**
     * 传输数据
     */
    public synchronized byte[] transmit(byte[] frame,
                                        int length,
                                        int timeoutMs) {
        byte[] rec = null;
        try {
            IVciAdapter currentDevice =
                    VCIServiceManager.getInstance().getBatteryTestingDevice();
            if (currentDevice != null && VCIState.Opened == VCIServiceManager.getInstance().getConnectionState()) {
                Logger.debug(TAG, "baseVCIAdapter = " + currentDevice);
                if (transport != null) {
                    // The adapter is set again on every call, so the transceiver always uses the
                    // device that is current at that moment.
                    transport.setAdapter(currentDevice);
                    boolean isSend = transport.send(frame, length);
                    if (!isSend) {
                        Logger.debug(TAG, "sending failed!");
                        return null;
                    }
                    rec = transport.receive(timeoutMs);
                }
            } else {
                Logger.debug(TAG, "VCI open failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rec;
    }

    public byte nextSequence() {
        // The counter is read and then incremented. After 127, the byte wraps around to -128.
        return sequenceNumber++;
    }

    private static int payloadSum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            // Bytes are added as unsigned values from 0 to 255.
            sum += ByteUtils.unsignedByte(b);
        }
        return sum;
    }
}
