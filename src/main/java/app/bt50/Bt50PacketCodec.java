/*
 * Builds outgoing BT50 frames and cuts payloads out of replies through one shared instance from
 * getInstance. A static byte counter hands out sequence numbers to all callers.
 */
package app.bt50;

public class Bt50PacketCodec {
    /**
     * Starts at 245, which is stored as -11, and wraps from 127 to -128 on increment.
     */
    public static byte sequence = (byte) 245;

    public Bt50PacketCodec() {

    }

    public static byte nextSequence() {
        return sequence++;
    }

    public static Bt50PacketCodec getInstance() {
        return Holder.INSTANCE;
    }

    public static abstract class Holder {
        public static Bt50PacketCodec INSTANCE  = new Bt50PacketCodec();
    }

    // frame: 0x55 0xAA, length, address, command, flag, payload, XOR checksum;
    // the sequence argument is not written into the frame
    public byte[] buildFrame(byte targetAddr, byte command, byte sequence, byte flag, byte[] data) {
        int dataLen = 0;
        if (null != data) {
            dataLen = data.length;
        }
        // Frame size is the payload plus 6 header bytes and 1 checksum byte, so 5 payload bytes
        // give a 12-byte frame with length byte 8.
        int msgLen = dataLen + 6 + 1;
        byte msg[] = new byte[msgLen];
        msg[0] = (byte) 0x55;
        msg[1] = (byte) 0xAA;
        msg[2] = (byte) (dataLen + 3);
        msg[3] = targetAddr;
        msg[4] = command;
        msg[5] = flag;
        if (dataLen > 0) {
            System.arraycopy(data, 0, msg, 6, dataLen);
        }
        byte check = 0;
        for (int i = 0; i < msgLen - 1; i++) {
            check ^= msg[i];
        }
        msg[msgLen - 1] = (byte) (check & 0xFF);
        return msg;
    }

    // returns (length - 2) bytes starting after the 5-byte header
    public byte[] parseFrame(byte[] resp) {
        if (null != resp) {
            if (resp.length < 5) {
                return null;
            }
            byte head1 = resp[0];
            byte head2 = resp[1];
            byte length = resp[2];
            byte flag = resp[4];
            byte target = resp[3];
            // For a frame shaped like buildFrame's output, length - 2 covers the flag byte and the
            // payload but not the checksum: a length byte of 4 yields 2 bytes from index 5. A
            // length byte of 0x80 or above is negative as a signed byte and gives null.
            int size = length - 2;
            if (size < 0 || size > resp.length - 5) {
                return null;
            }
            byte[] temp = new byte[size];
            System.arraycopy(resp, 5, temp, 0, temp.length);
            return temp;
        }
        return null;
    }
}
