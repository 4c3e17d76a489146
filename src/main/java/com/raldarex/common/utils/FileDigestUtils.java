/*
 * Hashes text, files or streams with MD5 and returns the digest as lower-case hex. Files are
 * routed through the stream path. Any read failure returns "" instead of throwing.
 */
package com.raldarex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits, of a string (UTF-8), a file or a stream.
 * digest/isDigest are the same calls as MD5/isMD5 under the names some callers use.
 */
public final class FileDigestUtils {
    private FileDigestUtils() {
    }

    public static String MD5(String text) {
        MessageDigest md = newDigest();
        // A null text throws NullPointerException. Encoding as UTF-8 means the same text always
        // gives the same digest, whatever the platform charset.
        return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String digest(String text) {
        return MD5(text);
    }

    /** True when the text already is a digest (32 hex digits). */
    public static boolean isMD5(String text) {
        // matches() must cover the whole text. Upper-case digits are accepted as well, although
        // toHex only writes lower case.
        return text != null && text.matches("[0-9a-fA-F]{32}");
    }

    public static boolean isDigest(String text) {
        return isMD5(text);
    }

    /** Digest of the file's bytes, or "" when it cannot be read. */
    public static String getFileDigest(File file) {
        try {
            // FileNotFoundException is an IOException, so a missing or unreadable file also gives
            // "".
            return getStreamDigest(new FileInputStream(file));
        } catch (IOException e) {
            return "";
        }
    }

    /** Digest of the rest of the stream, which is closed afterwards; "" when it cannot be read. */
    public static String getStreamDigest(InputStream in) {
        MessageDigest md = newDigest();
        // The try-with-resources closes the caller's stream on both success and failure.
        try (InputStream is = in) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                // read may fill only part of the buffer, so only the first len bytes are hashed.
                md.update(buf, 0, len);
            }
        } catch (IOException e) {
            return "";
        }
        return toHex(md.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is turned into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble is written first. The & 0xF removes sign extension: byte 0xAB is
            // -85, -85 >> 4 is -6, and -6 & 0xF is 10, which forDigit writes as 'a'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
