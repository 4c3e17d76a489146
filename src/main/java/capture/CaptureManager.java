package capture;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Keeps the capture files HVCIRouter creates: its record handler is told of each new file (vehicle, special name,
 * path) and keeps them in the order they were made.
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
        private final List<String> capturePaths = new ArrayList<>();

        public synchronized void onCaptureFileCreated(String vehicleId, String specialName, String capturePath) {
            Logger.log("CaptureManager", "capture of " + vehicleId + "/" + specialName + ": " + capturePath);
            capturePaths.add(capturePath);
        }

        /** The capture files created so far, oldest first. */
        public synchronized List<String> getCapturePaths() {
            return new ArrayList<>(capturePaths);
        }
    }
}
