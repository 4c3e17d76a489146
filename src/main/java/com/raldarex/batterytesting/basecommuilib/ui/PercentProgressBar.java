/*
 * A ProgressBar that writes its completion percent as text centered over the bar, unless
 * showPercent is false. The text size follows the view height on each size change, and the text
 * color is chosen again on every draw.
 */
package com.raldarex.batterytesting.basecommuilib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.res2.ColorRes;

public class PercentProgressBar extends ProgressBar {
   public String percentText;
   public boolean showPercent = true;
   public Paint textPaint;

   public PercentProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initPaint();
   }

   public PercentProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initPaint();
   }

   public final void initPaint() {
      this.textPaint = new Paint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setDither(true);
      this.textPaint.setColor(this.getResources().getColor(ColorRes.color_272727));
   }

   @Override
   public synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (!this.showPercent) {
         return;
      }

      if (this.getMax() > 0 && this.getProgress() >= 0) {
         // Integer math truncates, so progress 37 of max 120 gives 3700 / 120 = 30. A max of 0 or
         // a negative progress skips the label.
         int percent = this.getProgress() * 100 / this.getMax();
         StringBuilder builder = new StringBuilder();
         builder.append(percent);
         builder.append("%");
         this.percentText = builder.toString();
         Rect bounds = new Rect();
         Paint paint = this.textPaint;
         String label = this.percentText;
         paint.getTextBounds(label, 0, label.length(), bounds);
         // Text bounds are measured relative to the draw origin and baseline, so subtracting their
         // center from the view's center centers the text in both directions.
         int x = this.getWidth() / 2 - bounds.centerX();
         int y = this.getHeight() / 2 - bounds.centerY();
         if (percent >= 50) {
            this.textPaint.setColor(this.getResources().getColor(ColorRes.color_white));
         } else {
            this.textPaint.setColor(this.getResources().getColor(ColorRes.color_272727));
         }

         canvas.drawText(this.percentText, (float)x, (float)y, this.textPaint);
      }
   }

   @Override
   public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      this.textPaint.setTextSize((float)height);
   }

   public void setTextColor(int color) {
      // A color set here lasts only until the next draw that shows the percent, because onDraw
      // picks white or the dark color again at the 50 percent mark.
      Paint paint = this.textPaint;
      if (paint != null) {
         paint.setColor(color);
      }

   }
}
