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
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time) {
        return formatTime(time);
    }

    /** A date stamp fit for a file name, e.g. 20240131235959. */
    public static String formatDate(long time) {
        return formatTime(time, "yyyyMMddHHmmss");
    }

    public static String getDateForTime(long time) {
        return formatTime(time);
    }
}
