/*
 * Converts between Java's signed bytes, hex text and ints. Every byte is read as unsigned, so
 * values from 0x80 up parse and print as two hex digits instead of going negative.
 */
package com.raldarex.common.utils;

/** Conversions between bytes, hex text and numbers. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int unsignedByte(byte b) {
        // Masking drops the sign extension. For example, (byte) 0xF0 is -16 as a byte, and -16 &
        // 0xFF gives 240.
        return b & 0xFF;
    }

    /** "1A2b" -> {0x1A, 0x2B}; an odd-length text gets a leading 0. Null or empty text gives an empty array. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.trim();
        // The text is trimmed before the length test, so surrounding spaces don't decide the
        // padding. For example, "ABC" becomes "0ABC", which gives {0x0A, 0xBC}.
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Integer.parseInt throws NumberFormatException for a pair that is not hex. The cast
            // keeps the low 8 bits, so "FF" parses as 255 and is stored as -1.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** {0x1A, 0x2B} with " " -> "1A 2B". Null bytes give "". */
    public static String bytesToHex(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            // Without the mask, a negative byte would widen to an int and format as eight digits,
            // such as FFFFFFF0 instead of F0.
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** "04D2" -> 1234; empty text gives 0. */
    public static int hexToInt(String hex) {
        if (hex == null || hex.isEmpty()) {
            return 0;
        }
        // The text is not trimmed here. "FFFFFFFF" is above Integer.MAX_VALUE, so it throws
        // instead of giving -1.
        return Integer.parseInt(hex, 16);
    }
}
