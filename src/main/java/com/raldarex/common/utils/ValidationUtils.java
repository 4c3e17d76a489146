/*
 * Validates the log-in form fields with precompiled patterns. Every check uses matches(), so the
 * whole text must fit the pattern. A null text is always invalid.
 */
package com.raldarex.common.utils;

import java.util.regex.Pattern;

/**
 * The account form checks: a mainland mobile number (11 digits, starting 1), an e-mail address, an account
 * name (either of those) and a password (6 to 16 characters holding both letters and digits, no spaces).
 */
public final class ValidationUtils {
    /**
     * The second digit must be 3 to 9, so an 11-digit number starting 12 fails, as do 10 or 12
     * digits.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    /**
     * The two lookaheads require a letter and a digit somewhere. \S rejects spaces. For example,
     * "abc123" passes, while "abcdef" (no digit) and "abc 12" (space) fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("(?=.*[A-Za-z])(?=.*\\d)\\S{6,16}");

    private ValidationUtils() {
    }

    public static boolean isValidPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isValidPhone(text);
    }

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return isValidEmail(text);
    }

    public static boolean isValidAccount(String text) {
        // Either form is accepted. The e-mail check runs first.
        return isValidEmail(text) || isValidPhone(text);
    }

    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
