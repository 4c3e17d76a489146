/*
 * Callers share one instance and one Handler: getInstance and getHandler always return the same
 * objects, created when the class loads.
 */
package bridge;

import logging.Logger;

/**
 * Stand-in for the vehicle engine's bridge (the native diagnostic engine's link to the maker's server and to its
 * memory management; neither can be had). Its handler answers what SVCIRouter asks of it: runGC runs the JVM's
 * garbage collector; getServerFunction and getSecurityAccessCode need the maker's server, which is not there, so they
 * log the request and answer null (no answer), as an unreachable server gives none.
 */
public class BridgeManager {
    private static final BridgeManager instance = new BridgeManager();

    private final Handler handler = new Handler();

    public static BridgeManager getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public static class Handler {
        private static final String TAG = "BridgeManager";

        public String getServerFunction(String funName, String argName, int jsonType) {
            Logger.log(TAG, "getServerFunction " + funName + "(" + argName + ", " + jsonType + "): no server");
            return null;
        }

        public String getSecurityAccessCode(String csrBase64, int numRetry, String aesBase64) {
            Logger.log(TAG, "getSecurityAccessCode (retry " + numRetry + "): no server");
            return null;
        }

        public void runGC() {
            System.gc();
        }
    }
}
