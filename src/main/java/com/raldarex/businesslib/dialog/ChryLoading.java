/*
 * Spinner view drawing 12 bars rotated 30 degrees apart around the centre. The colour offset
 * shifts after every frame and the view redraws every 100 ms until stop() is called. onMeasure
 * must run before the first draw, because drawing uses the size and line dimensions it computes.
 */
package com.raldarex.businesslib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ChryLoading extends View {

    public Paint paint;
    public int colorOffset = 12;
    public RectF bounds;
    public final String[] colors = {"#CFCFD0",
            "#CBCCCC",
            "#C5C6C7",
            "#C1C2C2",
            "#BCBDBD",
            "#B7B8B9",
            "#B4B5B5",
            "#B0B1B1",
            "#DFE0E0",
            "#DCDDDD",
            "#D8D9D9",
            "#D4D5D5",
    };
    public int size;
    public int lineWidth;
    public int lineLength;
    public boolean stopped = false;

    public ChryLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds == null) {
            // Worked on first draw and then cached. With size 200, lineLength is 50 and lineWidth
            // is 12, giving bar bounds (94, 0, 106, 50) through integer division.
            bounds = new RectF((size - lineWidth) / 2, 0, (size + lineWidth) / 2, lineLength);
        }
        for (int i = 0; i < 12; i++) {
            paint.setColor(Color.parseColor(colors[(colorOffset + i) % 12]));
            canvas.drawRect(bounds, paint);
            canvas.drawRoundRect(bounds, 10, 10, paint);
            // Twelve 30-degree turns make 360, so the canvas ends the loop at its starting
            // rotation.
            canvas.rotate(30, size / 2, size / 2);
        }
        // After stop(), the current frame is drawn but no further redraw is scheduled.
        if (stopped) return;
        colorOffset--;
        if (colorOffset < 0) {
            // Offsets 12 and 0 select the same colours through the modulo.
            colorOffset = 12;
        }
        postInvalidateDelayed(100);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is a square with the smaller side of the two specs. For example, 200 by 300
        // gives 200.
        final int minSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        size = minSize;
        lineLength = minSize / 4;
        lineWidth = lineLength / 4;
        setMeasuredDimension(minSize, minSize);
    }

    public ChryLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void stop() {
        stopped = true;
    }
}
