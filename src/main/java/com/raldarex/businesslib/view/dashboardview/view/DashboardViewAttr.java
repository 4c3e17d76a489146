/*
 * Reads DashboardView's styled XML attributes once, in the constructor, into fields with defaults,
 * and then recycles the TypedArray. DashboardView.loadAttributes copies the values out through the
 * getters. Defaults are: text size 24 sp, stroke 24 px, numbers 0 to 120, padding 0 and tick label
 * size 10 px. The colors fall back to app color resources, black, or 0.
 */
package com.raldarex.businesslib.view.dashboardview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.raldarex.businesslib.ColorRes;
import com.raldarex.businesslib.Styleable;

import util.DimensionUtil;

public class DashboardViewAttr {
    public final int progressStrokeWidth;
    public final int endProgressColor, startProgressColor;
    public final int textSize;
    public final int backgroundColor;
    public final int textColor;
    public final String unit;
    /**
     * Not final. It is overwritten by getString, which returns null when the attribute is absent.
     */
    public String text = "";
    public final float startNumber;
    public final float maxNumber;
    public final int progressColor;
    public final int centerCircleColor;
    public final CharSequence[] tickLabels;
    public final int padding;
    public final int tickLabelColor;
    public final float tickLabelSize;

    public DashboardViewAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DashboardView, defStyleAttr, 0);
        // getDimensionPixelSize rounds to whole pixels. The 24 sp default is converted by
        // DimensionUtil first.
        textSize = a.getDimensionPixelSize(Styleable.DashboardView_android_textSize, DimensionUtil.sp2px(24, context));
        text = a.getString(Styleable.DashboardView_android_text);
        // getDimension gives float pixels, so the default 24 is 24 px, not dp. The cast truncates,
        // so 24.7 becomes 24.
        progressStrokeWidth = (int)a.getDimension(Styleable.DashboardView_progressStrokeWidth, 24);
        // Null when absent, in which case DashboardView draws neither text line.
        unit = a.getString(Styleable.DashboardView_unit);
        textColor = a.getColor(Styleable.DashboardView_textColor, context.getResources().getColor(ColorRes.textColor));
        backgroundColor = a.getColor(Styleable.DashboardView_backgroundColor, 0);
        // A default of 0 means unset. DashboardView builds a gradient only when both colors are
        // non-zero.
        endProgressColor = a.getColor(Styleable.DashboardView_endProgressColor, 0);
        startProgressColor = a.getColor(Styleable.DashboardView_startProgressColor, 0);
        // Integer attribute values are widened to float for the value calculation in drawText.
        startNumber = a.getInt(Styleable.DashboardView_startNumber, 0);
        maxNumber = a.getInt(Styleable.DashboardView_maxNumber, 120);
        // Padding is written as a plain integer and treated as dp. For example, 8 becomes
        // dp2px(8), while 0 stays 0 and signals unset.
        padding = DimensionUtil.dp2px(a.getInt(Styleable.DashboardView_padding, 0), context);
        progressColor = a.getColor(Styleable.DashboardView_progress_Color, context.getResources().getColor(ColorRes.skyblue));
        // Null when absent. DashboardView treats null and empty arrays the same way.
        tickLabels = a.getTextArray(Styleable.DashboardView_tikeStrArray);
        tickLabelColor = a.getColor(Styleable.DashboardView_tikeStrColor, context.getResources().getColor(android.R.color.black));
        tickLabelSize = a.getDimension(Styleable.DashboardView_tikeStrSize,10);
        centerCircleColor = a.getColor(Styleable.DashboardView_centerCircleColor, context.getResources().getColor(ColorRes.outsideBlue));
        // Must come after every read, because a recycled TypedArray throws on further getter
        // calls.
        a.recycle();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCenterCircleColor() {
        return centerCircleColor;
    }

    public int getEndProgressColor() {
        return endProgressColor;
    }

    public float getMaxNumber() {
        return maxNumber;
    }

    public int getPadding() {
        return padding;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    public int getStartProgressColor() {
        return startProgressColor;
    }

    public float getStartNumber() {
        return startNumber;
    }

    public int getTextColor() {
        return textColor;
    }

    public CharSequence[] getTickLabels() {
        return tickLabels;
    }

    public int getTickLabelColor() {
        return tickLabelColor;
    }

    public float getTickLabelSize() {
        return tickLabelSize;
    }

    public String getUnit() {
        return unit;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }
}
