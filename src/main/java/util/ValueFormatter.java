/*
 * Rounds the decimal text from value.toString(), not the double's binary value: 1.005 at 2
 * decimals gives "1.01". toPlainString never uses exponent notation.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A number written with a fixed count of decimals, rounded half up (2.5 with 0 decimals gives "3"). */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(Number value, int decimals) {
        return new BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
