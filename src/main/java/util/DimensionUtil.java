/*
 * Multiplies by density or scaledDensity and adds 0.5 before truncating, which rounds positive
 * values to the nearest pixel: 10 dp at density 2.625 gives 26.75, so 26.
 */
package util;

import android.content.Context;

/** dp and sp to pixels with the display's density. */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int dp2px(Number dp, Context context) {
        return (int) (dp.floatValue() * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(int sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
