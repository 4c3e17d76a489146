/*
 * Stand-in for MPAndroidChart's LineChart (not served on Maven Central): draws the given points as one line
 * scaled to the view, the "no data" text when there are none, and on a tap the marker of the nearest point.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final List<Entry> entries = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private Highlight highlight;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.rgb(245, 108, 26));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(28f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEntries(List<Entry> values) {
        entries.clear();
        if (values != null) {
            entries.addAll(values);
        }
        highlight = null;
        invalidate();
    }

    public List<Entry> getEntries() {
        return new ArrayList<>(entries);
    }

    public void clear() {
        setEntries(null);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    private float minOf(boolean x) {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, x ? e.getX() : e.getY());
        }
        return min;
    }

    private float maxOf(boolean x) {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            max = Math.max(max, x ? e.getX() : e.getY());
        }
        return max;
    }

    private float pixelX(float x) {
        // Scales over the data's own minimum and maximum with no axis margins, rescanning all
        // entries on each call, and a single distinct x centres every point; for example, x from 0
        // to 10 over a 200 px content width puts x 5 at 100 px plus the left padding.
        float min = minOf(true), range = maxOf(true) - min;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (range == 0f ? width / 2f : (x - min) / range * width);
    }

    private float pixelY(float y) {
        float min = minOf(false), range = maxOf(false) - min;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (range == 0f ? height / 2f : (1f - (y - min) / range) * height);
    }

    /** Picks the point nearest to the pixel column x and shows the marker for it; null when there are none. */
    public Highlight highlightValue(float pixelX) {
        Entry nearest = null;
        for (Entry e : entries) {
            if (nearest == null || Math.abs(pixelX(e.getX()) - pixelX) < Math.abs(pixelX(nearest.getX()) - pixelX)) {
                nearest = e;
            }
        }
        highlight = nearest == null ? null
                : new Highlight(nearest.getX(), nearest.getY(), pixelX(nearest.getX()), pixelY(nearest.getY()));
        if (highlight != null && marker != null) {
            marker.refreshContent(nearest, highlight);
        }
        invalidate();
        return highlight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch picks a point; there is no drag, pinch zoom or double-tap zoom,
        // which the library's chart does by default.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float px = pixelX(entries.get(i).getX()), py = pixelY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        canvas.drawPath(path, linePaint);
        if (highlight != null && marker != null) {
            marker.draw(canvas, highlight.getDrawX(), highlight.getDrawY());
        }
    }
}
