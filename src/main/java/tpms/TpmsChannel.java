/*
 * A lazily created singleton forwards command slices to the VCI service's TPMS device. Each
 * transmit checks that the device exists and the service is open, binds the one shared transceiver
 * to that device, sends a copied slice and waits up to 8000 ms for an answer. Because transmit is
 * synchronized, one exchange ends before the next one uses the shared transceiver.
 */
package tpms;

import com.raldarex.vci.IVciAdapter;
import com.raldarex.vci.VCIServiceManager;

import java.util.Arrays;

import logging.Logger;
import transceiver.TpmsTransceiver;

/**
 * Carries the diagnostic engine's TPMS commands to the TPMS dongle and returns what it answers (raw bytes, no
 * framing) over transceiver.TpmsTransceiver.
 */
public class TpmsChannel {
    private static final String TAG = "TpmsChannel";
    private static final int TIMEOUT_MS = 8000;
    private static volatile TpmsChannel instance;

    private final TpmsTransceiver transport = new TpmsTransceiver();

    public static TpmsChannel getInstance() {
        if (instance == null) {
            synchronized (TpmsChannel.class) {
                if (instance == null) {
                    instance = new TpmsChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends cmd[offset, offset + length) to the open TPMS dongle and returns its first answer; null when the dongle
     * is not open, the send fails or nothing comes in time.
     */
    public synchronized byte[] transmit(byte[] cmd, int offset, int length) {
        IVciAdapter device = VCIServiceManager.getInstance().getTpmsDevice();
        if (device == null || !VCIServiceManager.getInstance().isStateOpened()) {
            Logger.debug(TAG, "TPMS not open");
            return null;
        }
        // Rebound on every call, so the transceiver always talks to the device found just above.
        transport.setAdapter(device);
        // Offset 2 with length 3 sends cmd[2], cmd[3] and cmd[4]. copyOfRange pads a range that
        // runs past the end with zero bytes and throws on a negative offset or length.
        byte[] data = Arrays.copyOfRange(cmd, offset, offset + length);
        if (!transport.send(data, data.length)) {
            Logger.debug(TAG, "sending failed!");
            return null;
        }
        return transport.receive(TIMEOUT_MS);
    }
}
