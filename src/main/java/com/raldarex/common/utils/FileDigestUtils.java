package com.raldarex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits: of a text (passwords are sent and stored this way), a
 * file or a stream.
 */
public final class FileDigestUtils {

    private FileDigestUtils() {
    }

    public static String MD5(String text) {
        MessageDigest md = md5();
        return hex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String digest(String text) {
        return MD5(text);
    }

    /** Whether the text already is such a digest. */
    public static boolean isMD5(String text) {
        return text != null && text.matches("[0-9a-fA-F]{32}");
    }

    public static boolean isDigest(String text) {
        return isMD5(text);
    }

    /** The file's digest, or "" when it cannot be read. */
    public static String getFileDigest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getStreamDigest(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** The digest of what is left in the stream, or "" when it cannot be read. */
    public static String getStreamDigest(InputStream in) {
        MessageDigest md = md5();
        byte[] buf = new byte[8192];
        try {
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return hex(md.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
