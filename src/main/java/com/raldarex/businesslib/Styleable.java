/*
 * Gives the dashboard view's styleable array and its attribute indices public names, copied from R
 * when the class initialises.
 */
package com.raldarex.businesslib;

/** The dashboard view's attributes (R.styleable.DashboardView and its indices). */
public final class Styleable {
    /**
     * The array to pass to obtainStyledAttributes; the TypedArray it returns holds one entry per
     * attribute, in this array's order.
     */
    public static final int[] DashboardView = R.styleable.DashboardView;
    /**
     * Each index is a position in that TypedArray, so these indices only fit an array obtained
     * with DashboardView. The android_ prefix marks platform attributes, such as android:text,
     * that the view reuses.
     */
    public static final int DashboardView_android_text = R.styleable.DashboardView_android_text;
    public static final int DashboardView_android_textSize = R.styleable.DashboardView_android_textSize;
    public static final int DashboardView_backgroundColor = R.styleable.DashboardView_backgroundColor;
    public static final int DashboardView_centerCircleColor = R.styleable.DashboardView_centerCircleColor;
    public static final int DashboardView_endProgressColor = R.styleable.DashboardView_endProgressColor;
    public static final int DashboardView_maxNumber = R.styleable.DashboardView_maxNumber;
    public static final int DashboardView_padding = R.styleable.DashboardView_padding;
    public static final int DashboardView_progressStrokeWidth = R.styleable.DashboardView_progressStrokeWidth;
    public static final int DashboardView_progress_Color = R.styleable.DashboardView_progress_Color;
    public static final int DashboardView_startNumber = R.styleable.DashboardView_startNumber;
    public static final int DashboardView_startProgressColor = R.styleable.DashboardView_startProgressColor;
    public static final int DashboardView_textColor = R.styleable.DashboardView_textColor;
    public static final int DashboardView_tikeStrArray = R.styleable.DashboardView_tikeStrArray;
    public static final int DashboardView_tikeStrColor = R.styleable.DashboardView_tikeStrColor;
    public static final int DashboardView_tikeStrSize = R.styleable.DashboardView_tikeStrSize;
    public static final int DashboardView_unit = R.styleable.DashboardView_unit;
}
