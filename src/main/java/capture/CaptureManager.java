/*
 * One process-wide instance, built eagerly, holds a single RecordHandler. Callers reach it through
 * getInstance().getRecordHandler() and report each capture file, and the only effect is a log
 * line.
 */
package capture;

import logging.Logger;

/**
 * Told of the capture files HVCIRouter creates: its record handler logs each new file (vehicle, special name, path).
 */
public class CaptureManager {
    private static final CaptureManager instance = new CaptureManager();

    private final RecordHandler recordHandler = new RecordHandler();

    public static CaptureManager getInstance() {
        return instance;
    }

    public RecordHandler getRecordHandler() {
        return recordHandler;
    }

    public static class RecordHandler {
        /**
         * Nothing is stored, and a null argument shows up as "null" in the log line.
         */
        public void onCaptureFileCreated(String vehicleId, String specialName, String capturePath) {
            Logger.log("CaptureManager", "capture of " + vehicleId + "/" + specialName + ": " + capturePath);
        }
    }
}
