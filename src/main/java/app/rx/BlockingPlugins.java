package app.rx;

import io.reactivex.rxjava3.functions.BooleanSupplier;

/**
 * Hook that decides whether blocking calls are allowed.
 */
public abstract class BlockingPlugins {

    /**
     * Volatile so a checker set on one thread is seen by callers on others; null selects the
     * default.
     */
    public static volatile BooleanSupplier onBeforeBlocking;

    /**
     * Asks the installed checker, or {@code defaultChecker} when none is installed,
     * whether blocking is allowed. Errors thrown by either checker are rethrown unchecked.
     *
     * @param defaultChecker checker used when no hook is installed
     * @return {@code true} if blocking is allowed
     */
    public static boolean isBlockingAllowed(BooleanSupplier defaultChecker) {
        if(defaultChecker == null){
            throw new NullPointerException("defaultChecker == null");
        }
        // Read once so a concurrent swap can't come between the null test and the call.
        BooleanSupplier f = onBeforeBlocking;
        try {
            if (f == null) {
                return defaultChecker.getAsBoolean();
            }
            return f.getAsBoolean();
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(ex);
        }
    }

}
