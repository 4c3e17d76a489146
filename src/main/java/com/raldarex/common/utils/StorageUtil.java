/*
 * Resolves the app's storage folders through the application from Utils.getApp(). It prefers
 * external files storage and falls back to internal storage. ensureDir creates each folder and
 * adds a trailing separator, so callers join file names by plain concatenation.
 */
package com.raldarex.common.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The app's folders on shared storage (its external files folder, or its internal files folder
 * when no external storage is mounted). Every folder path ends with "/" and exists on return.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static String getAppDir() {
        // The result is null when external storage is not available, hence the internal fallback.
        File dir = Utils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return ensureDir(dir);
    }

    /** The folder for vehicle captures under the app folder: getAppDir() + name + "/". */
    public static String getCaptureDir(String name) {
        // Every call creates the app folder again if it is missing, then creates the named
        // subfolder.
        return ensureDir(new File(getAppDir(), name));
    }

    /** The file that records the path of the capture being written. */
    public static String getRecordTempFile() {
        // getAppDir already ends with the separator, so this forms .../record.tmp with no extra
        // slash.
        return getAppDir() + "record.tmp";
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The separator is added so every returned folder path can be followed directly by a file
        // name.
        return dir.getAbsolutePath() + File.separator;
    }
}
