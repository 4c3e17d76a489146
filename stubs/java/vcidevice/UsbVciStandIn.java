/*
 * Bytes written through bulkOut pile up in received until parse finds whole frames at their start;
 * any trailing incomplete frame stays buffered for the next write, and each accepted frame queues
 * its reply frames in toHost. bulkIn hands out one queued frame at a time, keeping the unread rest
 * in partial and partialOffset, so a single read never joins the end of one frame to the start of
 * the next. The wait on the queue is done outside the object lock, so bulkOut can still run while
 * a read is waiting.
 */
package vcidevice;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a USB VCI (the vehicle communication box on the phone's USB port; the device itself cannot be had).
 * It is the device side of two bulk endpoints: the host writes command frames to {@link #bulkOut}, and reads the
 * box's answers from {@link #bulkIn}, which waits up to the host's timeout as a bulk IN transfer does.
 * <p>
 * It takes the two frame layouts the app writes and answers in the same layout:
 * <ul>
 * <li>D1 EE lenLo lenHi ~lenLo ~lenHi seq data sumLo sumHi (16-bit sum of data): first an acknowledge frame with the
 * same seq and the data {data[0], 0x40}, then the answer frame with the same seq;</li>
 * <li>58 46 b2 b3 cmd b5 b6 lenLo lenHi data sum (8-bit sum of all bytes before it): one answer frame with bytes 2..6
 * of the command.</li>
 * </ul>
 * The answer's data is what the {@link Vehicle} behind the box answers to the command's data. A frame whose length
 * or checksum does not add up is dropped, as the box would; bytes before a frame header are skipped.
 * The USB side (descriptors, endpoints, the transfers themselves) is the host's: a test's USB shadows.
 */
public class UsbVciStandIn {
    /** The vehicle bus behind the box: answers a request's data with the response data (null: no answer). */
    public interface Vehicle {
        byte[] answer(byte[] request);
    }

    public final int vendorId;
    public final int productId;
    private final Vehicle vehicle;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final LinkedBlockingQueue<byte[]> toHost = new LinkedBlockingQueue<>();
    private byte[] partial;
    private int partialOffset;
    private int framesTaken;

    public UsbVciStandIn(int vendorId, int productId, Vehicle vehicle) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.vehicle = vehicle;
    }

    /** Number of well-formed command frames the box has taken. */
    public synchronized int getFramesTaken() {
        return framesTaken;
    }

    /** Host to device: takes length bytes of data, returns the count taken. */
    public synchronized int bulkOut(byte[] data, int offset, int length) {
        received.write(data, offset, length);
        byte[] pending = received.toByteArray();
        int used = parse(pending);
        received.reset();
        received.write(pending, used, pending.length - used);
        return length;
    }

    /** Device to host: copies up to length bytes of the box's answers into buffer; -1 when none came in time. */
    public int bulkIn(byte[] buffer, int offset, int length, int timeoutMs) {
        byte[] chunk;
        synchronized (this) {
            chunk = partial;
        }
        if (chunk == null) {
            try {
                chunk = timeoutMs > 0 ? toHost.poll(timeoutMs, TimeUnit.MILLISECONDS) : toHost.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
            if (chunk == null) {
                return -1;
            }
            synchronized (this) {
                partial = chunk;
                partialOffset = 0;
            }
        }
        synchronized (this) {
            int n = Math.min(length, partial.length - partialOffset);
            System.arraycopy(partial, partialOffset, buffer, offset, n);
            partialOffset += n;
            if (partialOffset == partial.length) {
                partial = null;
            }
            return n;
        }
    }

    /** Parses every whole frame at the start of data; returns the number of bytes used up. */
    private int parse(byte[] data) {
        int pos = 0;
        while (pos < data.length) {
            int b0 = data[pos] & 0xff;
            if (pos + 1 >= data.length) {
                return (b0 == 0xD1 || b0 == 0x58) ? pos : data.length;
            }
            int b1 = data[pos + 1] & 0xff;
            if (b0 == 0xD1 && b1 == 0xEE) {
                if (data.length - pos < 7) {
                    return pos;
                }
                int len = (data[pos + 2] & 0xff) | ((data[pos + 3] & 0xff) << 8);
                if (((data[pos + 2] & 0xff) + (data[pos + 4] & 0xff)) != 0xff
                        || ((data[pos + 3] & 0xff) + (data[pos + 5] & 0xff)) != 0xff) {
                    pos++;
                    continue;
                }
                if (data.length - pos < len + 9) {
                    return pos;
                }
                byte[] frame = Arrays.copyOfRange(data, pos, pos + len + 9);
                pos += len + 9;
                onOldFrame(frame, len);
            } else if (b0 == 0x58 && b1 == 0x46) {
                if (data.length - pos < 9) {
                    return pos;
                }
                int len = (data[pos + 7] & 0xff) | ((data[pos + 8] & 0xff) << 8);
                if (data.length - pos < len + 10) {
                    return pos;
                }
                byte[] frame = Arrays.copyOfRange(data, pos, pos + len + 10);
                pos += len + 10;
                onNewFrame(frame, len);
            } else {
                pos++;
            }
        }
        return pos;
    }

    private void onOldFrame(byte[] frame, int len) {
        int sum = 0;
        for (int i = 7; i < 7 + len; i++) {
            sum += frame[i] & 0xff;
        }
        int check = (frame[len + 7] & 0xff) | ((frame[len + 8] & 0xff) << 8);
        if (len == 0 || check != (sum & 0xffff)) {
            return;
        }
        framesTaken++;
        byte seq = frame[6];
        byte[] request = Arrays.copyOfRange(frame, 7, 7 + len);
        toHost.add(oldFrame(seq, new byte[]{request[0], 0x40}));
        byte[] answer = vehicle.answer(request);
        if (answer != null) {
            toHost.add(oldFrame(seq, answer));
        }
    }

    private void onNewFrame(byte[] frame, int len) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xff;
        }
        if ((sum & 0xff) != (frame[frame.length - 1] & 0xff)) {
            return;
        }
        framesTaken++;
        byte[] answer = vehicle.answer(Arrays.copyOfRange(frame, 9, 9 + len));
        if (answer == null) {
            return;
        }
        byte[] out = new byte[answer.length + 10];
        System.arraycopy(frame, 0, out, 0, 7);
        out[7] = (byte) answer.length;
        out[8] = (byte) (answer.length >> 8);
        System.arraycopy(answer, 0, out, 9, answer.length);
        int outSum = 0;
        for (int i = 0; i < out.length - 1; i++) {
            outSum += out[i] & 0xff;
        }
        out[out.length - 1] = (byte) outSum;
        toHost.add(out);
    }

    private static byte[] oldFrame(byte seq, byte[] data) {
        byte[] out = new byte[data.length + 9];
        out[0] = (byte) 0xD1;
        out[1] = (byte) 0xEE;
        out[2] = (byte) data.length;
        out[3] = (byte) (data.length >> 8);
        out[4] = (byte) ~out[2];
        out[5] = (byte) ~out[3];
        out[6] = seq;
        System.arraycopy(data, 0, out, 7, data.length);
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        out[data.length + 7] = (byte) sum;
        out[data.length + 8] = (byte) (sum >> 8);
        return out;
    }
}
