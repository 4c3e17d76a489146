/*
 * Draws one horizontal dashed line across the full width at the view's vertical middle, with a
 * grey paint that each constructor sets up once.
 */
package com.raldarex.batterytesting.basecommuilib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res2.ColorRes;

import compat.ColorCompat;

public class DottedLineView extends View {
   public Paint paint;

   public DottedLineView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initPaint();
   }

   public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initPaint();
   }

   public final void initPaint() {
      this.paint = new Paint();
      this.paint.setColor(ColorCompat.getColor(this.getContext(), ColorRes.color_7f7f7f));
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(4.0F);
      // Dashes and gaps are each 10 px long on a 4 px stroke, all in raw pixels, so the pattern
      // does not scale with screen density.
      this.paint.setPathEffect(new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F));
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawLine(0.0F, (float)(this.getHeight() / 2), (float)this.getWidth(), (float)(this.getHeight() / 2), this.paint);
   }
}
