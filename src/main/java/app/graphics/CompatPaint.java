/*
 * A Paint subclass that keeps alpha within 0–255, writes it straight into the color below API 30,
 * and ignores text-locale changes; two constructors also install a PorterDuff transfer mode.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class CompatPaint extends Paint {
    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        // Out-of-range input is pinned, so 300 becomes 255 and -5 becomes 0.
        int clampedAlpha = MathUtils.clamp(alpha, 0, 255);
        if (Build.VERSION.SDK_INT < 30) {
            // Older platforms: put the alpha into the top byte of the current color
            int color = getColor();
            // Keeps the RGB bits and replaces only alpha, e.g. color 0x80FF0000 with alpha 255
            // gives 0xFFFF0000.
            setColor((color & 0xffffff) | (clampedAlpha << 24));
        } else {
            super.setAlpha(clampedAlpha);
        }
    }

    // Locale changes are ignored
    @Override
    public void setTextLocales(LocaleList localeList) {
    }

    public CompatPaint() {
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
