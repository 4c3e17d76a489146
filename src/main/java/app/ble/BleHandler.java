/*
 * Provides one process-wide Handler whose messages run on a dedicated background HandlerThread,
 * which is created and started on the first getInstance call.
 */
package app.ble;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handler bound to a lazily started background thread used for BLE work.
 */
public class BleHandler extends Handler {
    public static BleHandler instance;

    public static BleHandler getInstance() {
        BleHandler bleHandler;
        // The class lock makes creation happen only once; the thread must be started before
        // getLooper, which waits for the looper to be ready.
        synchronized (BleHandler.class) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("Ble thread");
                thread.start();
                instance = new BleHandler(thread.getLooper());
            }
            bleHandler = instance;
        }
        return bleHandler;
    }

    public BleHandler(Looper looper) {
        super(looper);
    }
}
