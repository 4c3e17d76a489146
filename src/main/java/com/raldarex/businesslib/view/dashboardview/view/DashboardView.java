/*
 * Custom Android view that draws a gauge: a 240-degree track arc with a progress arc over it, a
 * two-tone needle with a hub circle, and two lines of centered text. Construction reads XML
 * attributes through DashboardViewAttr and then builds every Paint. onSizeChanged stores the size
 * and rebuilds the arc bounds and the optional sweep gradient, which onDraw needs before it runs.
 * onDraw moves the origin to the view center and turns targetPercent, a 0 to 100 value set by
 * setPercent, into one fraction. That fraction is shared by the arc, the needle and the value
 * text. Setters write fields or paints directly, and only some of them request a redraw.
 */
package com.raldarex.businesslib.view.dashboardview.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raldarex.businesslib.ColorRes;

import anim.ProgressInterpolator;

import util.DimensionUtil;

import util.ValueFormatter;

/**
 * Dashboard View
 * */
public class DashboardView extends View {
    /**
     * Display number
     * */
    public String displayText = "";
    /**
     * Unit string
     * */
    public String unit = "";
    //background color
    public int backgroundColor = 0;

    /**
     * Created in createPaints, which must run before any draw call or any setter that touches a
     * paint.
     */
    public Paint scalePaint,needleLeftPaint,needleRightPaint
            ,centerCirclePaint,trackPaint,progressPaint,textPaint
            ,fillPaint,tickPaint,dotPaint,borderPaint, seriesPaint;

    /**
     * Drawn by drawText on the upper text line, above the formatted value.
     */
    public String text = "";     //center string
    /**
     * Overwritten with 5 by loadAttributes during construction, and used there to compute
     * tickCount from the label count.
     */
    public int labelInterval = 3;
    public CharSequence[] tickLabels = null;      //刻度标签值

    /**
     * Copied from getWidth and getHeight in onSizeChanged, and zero until the first layout.
     */
    public int viewWidth, viewHeight;

    /**
     *Progress width
     * */
    public int progressStrokeWidth;
    /**
     * Gradient colors of the progress arc
     * */
    public int startColor, endColor;
    /**
     * Circle color
     * */
    public int progressColor,tickColor;

    /**
     * textSize is in pixels. textBaseline is recomputed on every drawText call from the current
     * width.
     */
    public int textSize,textBaseline,textColor;
    /**
     * Recomputed as viewWidth / 15 in loadAttributes, drawText and drawNeedle, so it follows the
     * latest size.
     */
    public int tickLength;

    /**
     * Parsed attribute values, read once by loadAttributes during setup.
     */
    public final DashboardViewAttr attr;

    /**
     * Start value of progress
     */
    public float startNum,maxNum;

    public Context context;

    /**
     * XML inflation entry point, which delegates to the three-argument constructor with
     * defStyleAttr 0.
     */
    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        setup(context);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be built before setup, because loadAttributes reads every value from attr.
        attr = new DashboardViewAttr(context, attrs, defStyleAttr);
        setup(context);
    }


    /**
     * Inset of the arc from the view edges, replaced in loadAttributes by the padding attribute or
     * by the stroke width plus 10.
     */
    public int viewPadding = 30;

    /**
     * Angles are in degrees, clockwise from 3 o'clock as Canvas measures them. The arc starts at
     * 150, sweeps 240 and ends at 30, which leaves a 120-degree gap at the bottom.
     */
    public int sweepAngle = 240, startAngle = 150;
    /**
     * Stays null until updateArcBounds runs (from onSizeChanged or a color setter), so it must be
     * set before onDraw draws the arc.
     */
    public RectF arcBounds;
    /**
     * currentPercent is the 0 to 1 fraction recomputed in each onDraw. targetPercent holds the raw
     * 0 to 100 value from setPercent.
     */
    public float currentPercent = 0, targetPercent = 0;
    public TimeInterpolator interpolator = new ProgressInterpolator();
    /**
     * Rebuilt on every drawNeedle call as a square of side tickLength centered on the origin.
     */
    public RectF needleBounds;
    /**
     * The arc is drawn before the needle, so the needle always lies on top of it.
     */
    public final void drawDial(Canvas canvas, float percent) {
        drawProgressArc(canvas, percent);
        drawNeedle(canvas,percent);
    }

    public final void drawProgressArc(Canvas canvas, float percent) {
        RectF arcRect = arcBounds;
        // Draw series
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);
        // Draw progress
        if (percent > 1) percent = 1;
        // At zero or below, only the grey track shows.
        if (percent <= 0) return;
        // For example, 0.5 sweeps 120 degrees, from 150 to 270, which stops exactly at 12 o'clock.
        canvas.drawArc(arcRect, startAngle, sweepAngle * percent, false, progressPaint);
    }

    public final void drawText(Canvas canvas, float percent){
        // A null or empty unit skips both text lines, including the center text.
        if(TextUtils.isEmpty(unit)) return;
        tickLength = viewWidth / 15;
        // For viewWidth 300, tickLength is 20 and textBaseline is 40 + 1 = 41, using integer
        // division. The two lines then sit at y 82 and 102.5 below the center.
        textBaseline = tickLength * 2 + tickLength / 20;

        textPaint.setTextSize(textSize);
        float centerTextWidth = textPaint.measureText(text);
        // Starting x at minus half the measured width centers the text, because the origin is the
        // view center.
        canvas.drawText(text, -centerTextWidth / 2, textBaseline * 2, textPaint);

        textPaint.setTextSize(textSize * 1.2f);
        // Maps the fraction linearly onto startNum..maxNum. With the defaults 0..120 and 0.5, the
        // value is 60, which is formatted and then suffixed with the unit.
        float max = startNum + (maxNum - startNum) * percent;
        displayText = ValueFormatter.format(max,0) + unit;
        float unitTextWidth = textPaint.measureText(displayText);
        canvas.drawText(displayText, -unitTextWidth / 2, textBaseline * 2.5f, textPaint);
    }

    /**
     * draw needle implement
     * @param canvas
     * @param percent
     * */
    public final void drawNeedle(Canvas canvas, float percent){
        tickLength = viewWidth / 15;
        needleBounds = new RectF(-tickLength / 2f, -tickLength / 2f, tickLength / 2f, tickLength / 2f);
        canvas.save();
        // The needle path points along +y, which is straight down. A rotation of startDegree - 180
        // aims it along the arc. For percent 0: startDegree is -120, the rotation is -300, and the
        // needle lands at the 150-degree arc start. For percent 0.5 the rotation is -180, pointing
        // up. For percent 1 it lands at 30, the arc end.
        float startDegree = sweepAngle * (percent - 0.5f);
        canvas.rotate(startDegree - 180, 0, 0);
        Path rPath = new Path();
        rPath.moveTo(0, tickLength / 2f);
        rPath.arcTo(needleBounds, 270, -90f);
        // The tip stops at half the height minus padding and stroke width, so it stays inside the
        // progress ring.
        rPath.lineTo(0, viewHeight / 2f - viewPadding - progressStrokeWidth);
        rPath.lineTo(0, tickLength / 2f);
        rPath.close();

        Path lPath = new Path();
        lPath.moveTo(0, tickLength / 2f);
        lPath.arcTo(needleBounds, 270, 90f);
        lPath.lineTo(0, viewHeight / 2f - viewPadding - progressStrokeWidth);
        lPath.lineTo(0, tickLength / 2f);
        lPath.close();

        Path cCircle = new Path();
        cCircle.addCircle(0,0,tickLength / 4f, Path.Direction.CW);

        // Both halves are drawn before the hub circle, so the hub covers the needle's base.
        canvas.drawPath(lPath, needleLeftPaint);
        canvas.drawPath(rPath, needleRightPaint);
        canvas.drawPath(cCircle, centerCirclePaint);
        // Restoring undoes the rotation, so drawText, which runs next in onDraw, draws unrotated.
        canvas.restore();
    }

    /**
     * Attributes load before paints are created, because the paints take their stroke width and
     * colors from the loaded fields.
     */
    public final void setup(Context context) {
        this.context = context;
        loadAttributes();
        createPaints();
    }

    public final void loadAttributes() {
        // During construction viewWidth is still 0, so this yields 0 here.
        tickLength = viewWidth / 15;
        tickLabels = attr.getTickLabels();
        labelInterval = 5;
        // A null or empty label array gives 36 ticks. For example, 4 labels with interval 5 give
        // (4 - 1) * 5 + 1 = 16 ticks.
        if(tickLabels == null || tickLabels.length == 0) {
            tickLabels = new String[0];
            tickCount = 36;
        }
        else {
            tickCount = ((tickLabels.length - 1) * labelInterval + 1);
        }


        textSize = attr.getTextSize();
        textColor = attr.getTextColor();
        text = attr.getText();
        progressStrokeWidth = attr.getProgressStrokeWidth();
        unit = attr.getUnit();
        backgroundColor = attr.getBackgroundColor();
        startColor = attr.getStartProgressColor();
        endColor = attr.getEndProgressColor();
        startNum = attr.getStartNumber();
        maxNum = attr.getMaxNumber();
        progressColor = attr.getProgressColor();
        tickColor = attr.getCenterCircleColor();
        // A padding of 0 means unset. With the default stroke of 24, the inset becomes 34.
        if(attr.getPadding() == 0) {
            viewPadding = progressStrokeWidth + 10;
        }
        else viewPadding = attr.getPadding();
    }

    public final void createPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(getResources().getColor(ColorRes.shadow));
        borderPaint.setDither(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        fillPaint.setDither(true);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        // The track and progress paints share the stroke width and round caps, so the progress arc
        // overlays the track exactly.
        trackPaint.setStrokeWidth(progressStrokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(getResources().getColor(ColorRes.shadow));
        trackPaint.setDither(true);

        seriesPaint = new Paint();
        seriesPaint.setAntiAlias(true);
        seriesPaint.setStrokeWidth(progressStrokeWidth);
        seriesPaint.setStyle(Paint.Style.STROKE);
        seriesPaint.setStrokeCap(Paint.Cap.ROUND);
        seriesPaint.setColor(getResources().getColor(ColorRes.series_not_end));
        seriesPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // This color applies only while no shader is set. updateGradient's shader takes precedence
        // once it is installed.
        progressPaint.setColor(progressColor);
        progressPaint.setDither(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setDither(true);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(tickLength);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(getResources().getColor(ColorRes.scale));
        scalePaint.setStrokeWidth(2);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setDither(true);

        needleRightPaint = new Paint();
        needleRightPaint.setAntiAlias(true);
        needleRightPaint.setColor(getResources().getColor(ColorRes.rightRight));
        needleRightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needleRightPaint.setDither(true);

        needleLeftPaint = new Paint();
        needleLeftPaint.setAntiAlias(true);
        needleLeftPaint.setColor(getResources().getColor(ColorRes.leftRight));
        needleLeftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needleLeftPaint.setDither(true);

        centerCirclePaint = new Paint();
        centerCirclePaint.setAntiAlias(true);
        centerCirclePaint.setColor(getResources().getColor(ColorRes.insideCircle));
        centerCirclePaint.setStyle(Paint.Style.FILL);
        centerCirclePaint.setDither(true);

        // Text paint for tick labels, whose color and size come from attr.
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(attr.getTickLabelColor());
        labelPaint.setTextSize(attr.getTickLabelSize());
    }

    public final void updateGradient() {
        updateArcBounds();

        // Zero is the attribute default for both colors, so a gradient is built only when both are
        // set to non-zero values.
        if (startColor != 0 && endColor != 0) {
            // Centered on (0, 0) because drawing happens after onDraw translates the origin to the
            // view center. The two colors blend once around the full circle.
            Shader shader = new SweepGradient(0, 0, new int[]{startColor, endColor}, null);
            Matrix matrix = new Matrix();

            // Rotating 90 degrees moves the gradient's start and end seam from 3 o'clock to 6
            // o'clock, inside the arc's bottom gap. The visible arc, from 150 to 30, then spans
            // about one sixth through five sixths of the blend with no seam.
            matrix.preRotate(90, 0, 0);
            shader.setLocalMatrix(matrix);
            progressPaint.setShader(shader);
        }
    }

    /**
     * Coordinates are relative to the view center. For a 400 by 400 view with viewPadding 34 and
     * no view padding, the bounds are -166 to 166 on both axes.
     */
    public final void updateArcBounds() {
        arcBounds = new RectF(
                -viewWidth / 2f + viewPadding + getPaddingLeft(),
                -viewHeight / 2f + getPaddingTop() + viewPadding,
                viewWidth / 2f - getPaddingRight() - viewPadding,
                viewHeight / 2f - getPaddingBottom() - viewPadding);
    }

    /**
     * An EXACTLY spec returns its size. AT_MOST and UNSPECIFIED both fall back to 200 dp converted
     * by DimensionUtil.
     */
    public final int measureSize(int size) {
        int spacs = MeasureSpec.getMode(size);
        int midSize = MeasureSpec.getSize(size);
        if (spacs == MeasureSpec.EXACTLY) {
            return midSize;
        }
        return DimensionUtil.dp2px(200, context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, setPercent(75) gives a fraction of 0.75.
        currentPercent = targetPercent / 100f;
        canvas.translate(viewWidth / 2f, viewHeight / 2f);
        drawDial(canvas, currentPercent);
        drawText(canvas, currentPercent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        // Width and height are measured independently, so wrap_content on both sides gives a 200
        // dp square.
        setMeasuredDimension(width, measureSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Rebuilds the arc bounds and gradient, because both depend on the new width and height.
        updateGradient();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        currentPercent = targetPercent;
    }

    /**
     * Set unit
     * @param unit unit text appended to the displayed value
     * */
    public void setUnit(String unit) {
        // Does not invalidate, so the change appears on the next redraw. An empty or null unit
        // hides both text lines.
        this.unit = unit;
    }
    /**
     * Set text size
     * */
    public void setTextSize(int textSize) {
        // The size is in pixels. The value line is drawn at 1.2 times this size.
        this.textSize = textSize;
        invalidate();
    }
    /**
     * Set text
     * */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }
    /**
     * Set maximum
     * */
    public void setMaxNum(float maxNum) {
        // Does not invalidate. The value text uses the new maximum on the next draw.
        this.maxNum = maxNum;
    }
    /**
     * Start value of the increase circle
     * @param startNum
     */
    public void setStartNum(float startNum) {
        this.startNum = startNum;
    }
    /**
     * Set text color
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The paint is updated directly, because createPaints reads textColor only once.
        textPaint.setColor(textColor);
        invalidate();
    }
    /**
     * Set ring progress width
     * @param strokeWidth
     */
    public void setProgressStroke(int strokeWidth) {
        // Takes dp and converts it to pixels, whereas the XML attribute is read already in pixels.
        progressStrokeWidth = DimensionUtil.dp2px(strokeWidth, context);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        trackPaint.setStrokeWidth(progressStrokeWidth);
        invalidate();
    }
    /**
     * Start circle color
     * @param color
     */
    public void setStartColor(int color) {
        this.startColor = color;
        // Rebuilds the shader but does not invalidate, so the color shows on the next draw.
        updateGradient();
    }
    /**
     * Set the end color of the circle (if two colors are set, it is a gradient. If there is a color, it is a solid color)
     * @param color
     */
    public void setEndColor(int color) {
        this.endColor = color;
        updateGradient();
    }
    /**
     * Set progress percent
     * @param targetPercent
     */
    public void setPercent(int targetPercent) {
        // Expects 0 to 100. Values above 100 fill the whole arc, but the needle and value text use
        // the unclamped fraction.
        this.targetPercent = targetPercent;
        invalidate(); //redraw
    }
    /**
     * Setting Animation Interpolation
     * @param interpolator
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    //刻度文字的画笔
    public Paint labelPaint;
    //刻度个数
    public int tickCount;
}
