/*
 * Custom horizontal progress bar that draws a rounded track, a fill up to the current percent, and
 * a marker box with a downward arrow above the end of the fill, showing the percent as text. Pixel
 * sizes are computed once in the constructor. onMeasure stores the width and height, setProgress
 * turns a percent into a fill width and marker position, and each onDraw pass paints track, fill,
 * marker, arrow and label in that order. The marker occupies the top barHeight of the view, the
 * arrow sits below it, and the track starts topOffset lower.
 */
package com.raldarex.batterytesting.basecommuilib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;

public class HorizontalProgressBar extends View {
   public int animDuration = 500;
   public final Path arrowPath = new Path();
   public Paint arrowPaint;
   public int arrowHeight;
   public int backgroundColor = -1972760;
   public final RectF backgroundRect = new RectF();
   public Paint backgroundPaint;
   public int barHeight;
   public int borderWidth;
   public int cornerRadius;
   public int defaultHeight;
   public int markerWidth;
   public final RectF markerRect = new RectF();
   public float markerX;
   public int maxValue = 1000;
   public float progress;
   public int progressColor = -627950;
   public final RectF progressRect = new RectF();
   public Paint progressPaint;
   public float progressWidth;
   public int strokeWidth;
   public final Rect textBounds = new Rect();
   public Paint textPaint;
   public int textSize;
   public String text = "0";
   public int topOffset;
   public int totalHeight;
   public int totalWidth;

   public HorizontalProgressBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initDimensions();
      this.initPaints();
   }

   public static String formatPercent(int value) {
      return new DecimalFormat("0").format(value);
   }

   // The style argument is not applied; every paint is filled.
   public final Paint createPaint(int width, int color, Paint.Style style) {
      Paint paint = new Paint(1);
      paint.setStrokeWidth((float)width);
      paint.setColor(color);
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.FILL);
      return paint;
   }

   public final void drawArrow(Canvas canvas) {
      // Builds a downward triangle whose base lies on the marker's bottom edge. With markerX 105,
      // a 90 px marker and a 9 px arrowHeight, the base runs from x 141 to 159 at y 45 and the tip
      // is at 150, 54.
      this.arrowPath.moveTo((float)(this.markerWidth / 2 - this.arrowHeight) + this.markerX, (float)this.barHeight);
      this.arrowPath.lineTo((float)(this.markerWidth / 2) + this.markerX, (float)(this.barHeight + this.arrowHeight));
      this.arrowPath.lineTo((float)(this.markerWidth / 2 + this.arrowHeight) + this.markerX, (float)this.barHeight);
      canvas.drawPath(this.arrowPath, this.arrowPaint);
      // arrowPath is a reused field, so it is reset after drawing; otherwise the next frame would
      // add a second triangle to it.
      this.arrowPath.reset();
   }

   public final void drawBackground(Canvas canvas) {
      RectF rect = this.backgroundRect;
      rect.left = 0.0F;
      rect.top = (float)this.barHeight + (float)this.topOffset;
      rect.right = (float)this.getMeasuredWidth();
      // The track and the fill share the same top and height, so the fill lies exactly over the
      // left part of the track.
      this.backgroundRect.bottom = this.backgroundRect.top + (float)this.barHeight;
      RectF background = this.backgroundRect;
      int radius = this.cornerRadius;
      canvas.drawRoundRect(background, (float)radius, (float)radius, this.backgroundPaint);
   }

   public final void drawIndicator(Canvas canvas) {
      this.drawMarker(canvas);
      this.drawArrow(canvas);
   }

   public final void drawLabel(Canvas canvas, String label) {
      Rect bounds = this.textBounds;
      bounds.left = (int)this.markerX;
      bounds.top = 0;
      bounds.right = (int)((float)this.markerWidth + this.markerX);
      this.textBounds.bottom = this.barHeight;
      Paint.FontMetricsInt fontMetrics = this.textPaint.getFontMetricsInt();
      Rect labelBounds = this.textBounds;
      // Centers the text vertically in the marker box: the baseline is the middle of the box
      // shifted by half the font's top and bottom extents, so the glyphs straddle the midpoint.
      int baseline = (labelBounds.bottom + labelBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
      // textPaint is center-aligned, so drawing at centerX places the label in the middle of the
      // marker.
      canvas.drawText(label + "%", (float)this.textBounds.centerX(), (float)baseline, this.textPaint);
   }

   public final void drawMarker(Canvas canvas) {
      RectF rect = this.markerRect;
      float left = this.markerX;
      rect.set(left, 0.0F, (float)this.markerWidth + left, (float)this.barHeight);
      canvas.drawRoundRect(this.markerRect, (float)this.dpToPx(2), (float)this.dpToPx(2), this.arrowPaint);
   }

   public final void drawProgress(Canvas canvas) {
      this.progressRect.left = 0.0F;
      RectF rect = this.progressRect;
      int height = this.barHeight;
      float top = (float)height + (float)this.topOffset;
      rect.top = top;
      rect.right = this.progressWidth;
      rect.bottom = top + (float)height;
      int radius = this.cornerRadius;
      canvas.drawRoundRect(rect, (float)radius, (float)radius, this.progressPaint);
   }

   public final void initDimensions() {
      this.strokeWidth = this.dpToPx(15);
      this.barHeight = this.dpToPx(15);
      this.markerWidth = this.dpToPx(30);
      this.borderWidth = this.dpToPx(1);
      this.arrowHeight = this.dpToPx(3);
      this.cornerRadius = this.dpToPx(8);
      this.textSize = this.spToPx(10);
      this.topOffset = this.dpToPx(8);
      // With 3 px per dp the marker spans y 0 to 45, the arrow 45 to 54, and the track 69 to 114,
      // inside a default height of 126.
      this.defaultHeight = this.barHeight + this.borderWidth + this.arrowHeight + this.strokeWidth + this.topOffset;
   }

   public final void initPaints() {
      this.backgroundPaint = this.createPaint(this.strokeWidth, this.backgroundColor, Paint.Style.STROKE);
      this.progressPaint = this.createPaint(this.strokeWidth, this.progressColor, Paint.Style.STROKE);
      this.arrowPaint = this.createPaint(this.borderWidth, this.progressColor, Paint.Style.FILL);
      this.initTextPaint();
   }

   public final void initTextPaint() {
      this.textPaint = new Paint(1);
      this.textPaint.setTextSize((float)this.textSize);
      this.textPaint.setColor(-1);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.textPaint.setAntiAlias(true);
   }

   public final int measureHeight(int mode, int size) {
      // AT_MOST and UNSPECIFIED specs both fall back to defaultHeight, while an EXACTLY spec takes
      // the given size.
      if (mode != Integer.MIN_VALUE && mode != 0) {
         if (mode == 1073741824) {
            this.totalHeight = size;
         }
      } else {
         this.totalHeight = this.defaultHeight;
      }

      return this.totalHeight;
   }

   public final int measureWidth(int mode, int size) {
      // Only an EXACTLY spec sets the width; otherwise the last stored width is returned, 0 before
      // any exact pass. setProgress scales by this width, and onMeasure applies it again.
      if (mode == 1073741824) {
         this.totalWidth = size;
      }

      return this.totalWidth;
   }

   public int dpToPx(int dp) {
      return (int)TypedValue.applyDimension(1, (float)dp, this.getResources().getDisplayMetrics());
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.drawBackground(canvas);
      this.drawProgress(canvas);
      this.drawIndicator(canvas);
      this.drawLabel(canvas, this.text);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      this.setMeasuredDimension(this.measureWidth(widthMode, widthSize), this.measureHeight(heightMode, heightSize));
   }

   public HorizontalProgressBar setProgress(float percent) {
      this.progress = percent;
      // progressWidth is fixed from the width known at this call and is not recomputed by a later
      // measure pass, so calls need a measured width. A width of 600 px at 25 percent gives 150.
      this.progressWidth = (float)this.totalWidth * percent / 100.0F;
      // The label drops the fraction, so 99.9 shows as 99.
      this.text = formatPercent(toInt((double)percent));
      float width = this.progressWidth;
      int marker = this.markerWidth;
      // The marker follows the fill end only while it fits fully inside the bar. With a 90 px
      // marker and a 600 px width, that range is 45 to 555 px, and 150 gives markerX 105. Outside
      // that range the marker stops at the nearer end of the bar.
      if (width >= (float)(marker / 2) && width <= (float)(this.totalWidth - marker / 2)) {
         this.markerX = width - (float)(marker / 2);
      } else {
         this.markerX = width < (float)(marker / 2) ? 0.0F : (float)(this.totalWidth - marker);
      }

      // invalidate schedules onDraw, which reads the text, progressWidth and markerX set here.
      this.invalidate();
      return this;
   }

   public int spToPx(int sp) {
      return (int)TypedValue.applyDimension(2, (float)sp, this.getResources().getDisplayMetrics());
   }

   public static int toInt(double value) {
      return (int)value;
   }
}
