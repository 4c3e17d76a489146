/*
 * Writes text to a file, creating the parent folders first. It reports failure as false and logs
 * it, without throwing.
 */
package com.raldarex.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import logging.Logger;

/** Small file helpers. */
public final class SkinFileUtil {
    private SkinFileUtil() {
    }

    /** Replaces the file's content with text (UTF-8), making its folder if needed; false when it cannot be written. */
    public static boolean writeStringToFile(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // stream below fails and the method returns false.
            dir.mkdirs();
        }
        // false means truncate, not append. Closing the writer flushes the text, and an
        // IOException from that close also ends in the catch.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            // Null text leaves the file empty.
            writer.write(text == null ? "" : text);
            return true;
        } catch (IOException e) {
            Logger.log("SkinFileUtil", "writeStringToFile " + path + ": " + e);
            return false;
        }
    }
}
