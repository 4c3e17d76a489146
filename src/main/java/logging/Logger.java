/*
 * Every level method checks enabled and then builds its message with join, which concatenates the
 * parts with no separator, writes null as "null" and turns a Throwable into its full stack trace.
 * The long names (debug, info, log, warn, error) forward to the one-letter methods, and a logs at
 * verbose. The byte helpers write a title followed by the bytes in hex, always at debug.
 */
package logging;

import android.util.Log;

/**
 * The app's log: a thin android.util.Log wrapper. Every message part is joined as text, so callers pass the
 * pieces of a line (strings, numbers, objects, a Throwable) as they come.
 */
public final class Logger {
    /**
     * Public and mutable. Setting it to false silences every method, and the check runs before
     * join, so no message string is built.
     */
    public static boolean enabled = true;

    private Logger() {
    }

    /**
     * Parts are joined without spaces, so callers supply their own: ("took ", 12, "ms") gives
     * "took 12ms". A null array gives an empty message.
     */
    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        if (msg != null) {
            for (Object o : msg) {
                sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
            }
        }
        return sb.toString();
    }

    public static void d(String tag, Object... msg) {
        if (enabled) Log.d(tag, join(msg));
    }

    public static void debug(String tag, Object... msg) {
        d(tag, msg);
    }

    public static void i(String tag, Object... msg) {
        if (enabled) Log.i(tag, join(msg));
    }

    public static void info(String tag, Object... msg) {
        i(tag, msg);
    }

    public static void log(String tag, Object... msg) {
        i(tag, msg);
    }

    public static void w(String tag, Object... msg) {
        if (enabled) Log.w(tag, join(msg));
    }

    public static void warn(String tag, Object... msg) {
        w(tag, msg);
    }

    public static void e(String tag, Object... msg) {
        if (enabled) Log.e(tag, join(msg));
    }

    public static void error(String tag, Object... msg) {
        e(tag, msg);
    }

    public static void a(String tag, Object... msg) {
        if (enabled) Log.v(tag, join(msg));
    }

    public static void printBytes(String title, byte[] data) {
        printTaggedBytes("Logger", title, data);
    }

    public static void printTaggedBytes(String tag, String title, byte[] data) {
        if (!enabled) return;
        StringBuilder sb = new StringBuilder(title);
        if (data != null) {
            // Each byte is printed unsigned as two upper-case hex digits after a space, so -1
            // becomes FF and 10 becomes 0A; a null array logs the title alone.
            for (byte b : data) sb.append(String.format(" %02X", b));
        }
        Log.d(tag, sb.toString());
    }

    public static void dump(String tag, byte[] data) {
        printTaggedBytes(tag, "", data);
    }
}
