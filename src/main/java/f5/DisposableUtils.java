/*
 * Wraps the null check around an RxJava Disposable's state, so callers can keep a subscription
 * field that may be null.
 */
package f5;

import io.reactivex.rxjava3.disposables.Disposable;

/** Null-safe checks on an RxJava subscription. */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    /** True while the subscription exists and has not been disposed. */
    public static boolean isRunning(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    public static void dispose(Disposable disposable) {
        // Null and already disposed subscriptions are skipped, so calling this twice is harmless.
        if (isRunning(disposable)) {
            disposable.dispose();
        }
    }
}
