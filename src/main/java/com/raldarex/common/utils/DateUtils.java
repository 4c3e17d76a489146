/*
 * Formats epoch milliseconds as text in the default time zone and locale. Every entry point ends
 * in formatTime(long, String). format and getDateForTime are further names for the default
 * date-and-time form.
 */
package com.raldarex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times in milliseconds since the epoch written as local date and time text. */
public final class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static String formatTime(long time) {
        return formatTime(time, DATE_TIME);
    }

    public static String formatTime(long time, String pattern) {
        // A new SimpleDateFormat is made on every call, so no instance is shared between threads,
        // which that class does not support. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time) {
        return formatTime(time);
    }

    /** The date alone, as a reader reads it and a file name can hold it, e.g. 2024-01-31. */
    public static String formatDate(long time) {
        return formatTime(time, "yyyy-MM-dd");
    }

    public static String getDateForTime(long time) {
        return formatTime(time);
    }
}
