/*
 * A lazily created singleton sends command frames to the VCI service's battery-testing device.
 * Each transmit requires that device and a connection state equal to VCIState.Opened, binds the
 * shared NewHvciTransceiver to the device, sends a copy of the slice and returns whatever receive
 * yields within 8000 ms. transmit is synchronized, so exchanges on the shared transceiver never
 * overlap, and a failed check or send returns null after a debug log line.
 */
package vcibox;

import com.raldarex.vci.IVciAdapter;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.contants.VCIState;

import java.util.Arrays;

import logging.Logger;
import transceiver.NewHvciTransceiver;

/**
 * Carries the diagnostic engine's command frames (58 46 ...) to the boxes other than BOX_VCI000 and returns the
 * box's answer frame: the counterpart of vci.protocol.VciCommandChannel over transceiver.NewHvciTransceiver.
 */
public class BoxCommandChannel {
    private static final String TAG = "BoxCommandChannel";
    /** How long an answer is waited for, as VciCommandChannel waits. */
    private static final int TIMEOUT_MS = 8000;
    private static volatile BoxCommandChannel instance;

    private final NewHvciTransceiver transport = new NewHvciTransceiver();

    public static BoxCommandChannel getInstance() {
        if (instance == null) {
            synchronized (BoxCommandChannel.class) {
                if (instance == null) {
                    instance = new BoxCommandChannel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends cmd[offset, offset + length) through the open VCI and returns the answer frame; null when no VCI is
     * open, the send fails, or no valid answer comes in time.
     */
    public synchronized byte[] transmit(byte[] cmd, int offset, int length) {
        IVciAdapter device = VCIServiceManager.getInstance().getBatteryTestingDevice();
        // The constant sits on the left, so a null connection state simply counts as not open.
        if (device == null || VCIState.Opened != VCIServiceManager.getInstance().getConnectionState()) {
            Logger.debug(TAG, "VCI not open");
            return null;
        }
        // Rebound on every call, so the transceiver always talks to the device found just above.
        transport.setAdapter(device);
        // Offset 0 with length 5 sends cmd[0] to cmd[4]. copyOfRange pads a range past the end
        // with zero bytes and throws on a negative offset or length.
        byte[] frame = Arrays.copyOfRange(cmd, offset, offset + length);
        if (!transport.send(frame, frame.length)) {
            Logger.debug(TAG, "sending failed!");
            return null;
        }
        // The answer, or null, goes straight back to the caller unchanged; nothing is retried.
        return transport.receive(TIMEOUT_MS);
    }
}
