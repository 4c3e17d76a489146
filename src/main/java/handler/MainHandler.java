/*
 * A shared Handler on the main looper. postDelayed returns false when the message cannot be
 * queued, for example when the looper is exiting.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/** One Handler on the main looper, for work posted from any thread to run on the UI thread. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
