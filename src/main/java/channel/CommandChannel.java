/*
 * A subclass is given an adapter through attach or setAdapter, which do the same thing, and a
 * listener through setResponseListener. send writes through the adapter directly, while each
 * subclass supplies its own receive.
 */
package channel;

import android.os.RemoteException;

import com.raldarex.vci.IVciAdapter;

/**
 * Base of the transceivers that carry command frames over a VCI adapter: holds the adapter the frames go through
 * and the listener that streamed frames are handed to.
 */
public abstract class CommandChannel {
    protected IVciAdapter adapter;
    protected ResponseListener listener;

    public void attach(IVciAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdapter(IVciAdapter adapter) {
        attach(adapter);
    }

    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    /** Reads one frame, waiting at most timeoutMills ms (-1: keep streaming frames to the listener). */
    public abstract byte[] receive(int timeoutMills);

    /** Writes len bytes of data to the adapter; true when all of them were taken. */
    public boolean send(byte[] data, int len) {
        // Sending before any adapter is attached returns false instead of throwing.
        if (adapter == null) {
            return false;
        }
        try {
            // A partial write counts as failure: asking for 16 bytes and getting 10 back gives
            // false. A RemoteException from the adapter also gives false.
            return adapter.write2(data, len, 1500) == len;
        } catch (RemoteException e) {
            return false;
        }
    }

    /** Receives the frames a channel streams while it loops. */
    public interface ResponseListener {
        void onDataReceived(byte[] data);
    }
}
