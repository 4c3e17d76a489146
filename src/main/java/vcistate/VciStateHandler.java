/*
 * Static helpers that only log. Each first drops a report for a null or finishing activity.
 * Otherwise it logs the activity's simple class name with the type and state, plus the message for
 * link reports. handleState and onTpmsState only forward to handleTpmsState, so every TPMS entry
 * point logs the same way.
 */
package vcistate;

import android.app.Activity;

import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;

import logging.Logger;

/**
 * The default handling of VCI state reports for screens that do not act on them themselves (the scan screens
 * for TPMS states, the exec screens' base for both): the report is logged under the screen's name, unless the
 * screen is already closing.
 */
public final class VciStateHandler {
    private static final String TAG = "VciStateHandler";

    private VciStateHandler() {
    }

    public static void handleVciState(Activity activity, COMMUNICATION_TYPE type, VCIState state, String message) {
        // A screen that is already finishing returns without a log line, so reports that arrive
        // during its close leave no trace.
        if (activity == null || activity.isFinishing()) return;
        Logger.info(TAG, activity.getClass().getSimpleName(), " VCI ", type, " ", state, " ", message);
    }

    public static void handleTpmsState(Activity activity, COMMUNICATION_TYPE type, VCIState state) {
        if (activity == null || activity.isFinishing()) return;
        // Logs with the " TPMS " marker, which tells these lines from the link reports above.
        Logger.info(TAG, activity.getClass().getSimpleName(), " TPMS ", type, " ", state);
    }

    /** The factory scan screen's and the cranking screen's name for {@link #handleTpmsState}. */
    public static void handleState(Activity activity, COMMUNICATION_TYPE type, VCIState state) {
        handleTpmsState(activity, type, state);
    }

    /** The scan screen's and the battery-test screen's name for {@link #handleTpmsState}. */
    public static void onTpmsState(Activity activity, COMMUNICATION_TYPE type, VCIState state) {
        handleTpmsState(activity, type, state);
    }
}
