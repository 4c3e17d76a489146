/*
 * A ViewPager whose height wraps its tallest attached page and whose swipe paging stays off until
 * setScrollable(true) is called.
 */
package com.raldarex.batterytesting.basecommuilib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
   public boolean scrollable = false;

   public CustomViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // Sizes the pager to the tallest child.
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int maxHeight = 0;

      for(int index = 0; index < this.getChildCount(); index++) {
         View child = this.getChildAt(index);
         // Each child is measured with the pager's width spec and a height spec taken from its own
         // layout height with no padding. With pages of 200 and 340 px the pager is measured at
         // exactly 340 px; with no children its height is 0.
         child.measure(widthMeasureSpec, ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
         int childHeight = child.getMeasuredHeight();
         if (childHeight > maxHeight) {
            maxHeight = childHeight;
         }
      }

      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, 1073741824));
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // While scrollable is false, both touch methods return false, so the pager neither takes
      // over nor handles drags.
      return this.scrollable && super.onInterceptTouchEvent(event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return this.scrollable && super.onTouchEvent(event);
   }

   public void setScrollable(boolean scrollable) {
      this.scrollable = scrollable;
   }
}
