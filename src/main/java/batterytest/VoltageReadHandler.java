/*
 * Static, stateless helpers. onReadVoltage forwards to handle, which drops readings for a null or
 * finishing activity. Otherwise it writes a debug line with the activity's simple class name and
 * the value.
 */
package batterytest;

import android.app.Activity;

import logging.Logger;

/**
 * The default handling of the tester's voltage readings for exec screens that do not use them themselves (the
 * battery-test screen; the cranking screen keeps its own samples): the reading is logged under the screen's name,
 * unless the screen is already closing.
 */
public final class VoltageReadHandler {
    private static final String TAG = "VoltageReadHandler";

    private VoltageReadHandler() {
    }

    public static void handle(Activity activity, float voltage) {
        // Checked first, so a reading that arrives after finish() logs nothing.
        if (activity == null || activity.isFinishing()) return;
        Logger.d(TAG, activity.getClass().getSimpleName() + " voltage = " + voltage);
    }

    /** The battery-test screen's name for {@link #handle}. */
    public static void onReadVoltage(Activity activity, float voltage) {
        handle(activity, voltage);
    }
}
