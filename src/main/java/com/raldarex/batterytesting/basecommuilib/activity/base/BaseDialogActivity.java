/*
 * Base for activities shown as dialogs, with a title row, a middle area filled by the subclass,
 * and an optional row of buttons. onCreate inflates the shared layout, asks the subclass for its
 * middle view and its button list, spaces the buttons, and narrows the window to 92 percent of the
 * display width. Each instance is added to ActivityCollector in onCreate and removed in onDestroy.
 * Subclasses build their buttons through createButton, which gives every button the same styling
 * and sizing.
 */
package com.raldarex.batterytesting.basecommuilib.activity.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import res.DimenRes;
import app.res2.IdRes;
import app.res2.LayoutIds;

import com.raldarex.common.utils.ActivityCollector;

import java.util.Iterator;
import java.util.List;

public abstract class BaseDialogActivity extends AppCompatActivity {
   public static final String BUTTONS = "buttons";
   public static final String MESSAGE = "message";
   public static final String TITLE = "title";
   public LinearLayout bottomLayout;
   public FrameLayout middleLayout;
   public TextView titleView;

   /**
    * Inflates the shared button layout with no parent, so the layout params set below replace any
    * from the XML. Weight 1 gives each button an equal share of the row's spare width, with a
    * dp_12 margin on each side.
    */
   public final Button createDialogButton(Context context, int id, String text, int textColor, int backgroundRes, View.OnClickListener listener) {
      Button button = (Button)LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_button, (ViewGroup)null);
      button.setId(id);
      button.setText(text);
      button.setTextColor(textColor);
      button.setBackgroundResource(backgroundRes);
      button.setOnClickListener(listener);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
      Resources resources = context.getResources();
      int marginRes = DimenRes.dp_12;
      params.setMargins(resources.getDimensionPixelOffset(marginRes), 0, context.getResources().getDimensionPixelOffset(marginRes), 0);
      params.weight = 1.0F;
      button.setLayoutParams(params);
      return button;
   }

   public abstract List getButtons();

   public abstract View getMiddleView();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must run before setContentView, because window features can only be requested before
      // content is set.
      this.supportRequestWindowFeature(1);
      ActivityCollector.getInstance().addActivity(this);
      this.setContentView(LayoutIds.activity_base_dialog_layout);
      this.titleView = (TextView)this.findViewById(IdRes.tv_dialog_title);
      this.middleLayout = (FrameLayout)this.findViewById(IdRes.fl_dialog_mid);
      // getMiddleView, and getButtons below, are called during this onCreate, so anything they
      // need must already be set up before the subclass's own onCreate continues past its super
      // call.
      this.middleLayout.addView(this.getMiddleView());
      this.bottomLayout = (LinearLayout)this.findViewById(IdRes.ll_dialog_bottom);
      int spacing = this.getResources().getDimensionPixelOffset(DimenRes.dp_10);
      GradientDrawable divider = new GradientDrawable();
      // Color 0 is fully transparent, so the divider adds only an empty gap of half dp_10 between
      // buttons.
      divider.setColor(0);
      divider.setSize(spacing / 2, spacing / 2);
      this.bottomLayout.setGravity(16);
      this.bottomLayout.setDividerDrawable(divider);
      this.bottomLayout.setShowDividers(2);
      List buttons = this.getButtons();
      // A null or empty list hides the bottom row completely.
      if (buttons != null && buttons.size() > 0) {
         this.bottomLayout.setVisibility(View.VISIBLE);
         Iterator iterator = buttons.iterator();

         while(iterator.hasNext()) {
            this.bottomLayout.addView((Button)iterator.next());
         }
      } else {
         this.bottomLayout.setVisibility(View.GONE);
      }

      Display display = this.getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
      // Only the width is changed. On a display 1080 px wide the window becomes 993 px, which is
      // 993.6 truncated.
      attributes.width = (int)((double)display.getWidth() * 0.92D);
      this.getWindow().setAttributes(attributes);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      ActivityCollector.getInstance().removeActivity(this);
   }

   @Override
   public final void setTitle(int titleRes) {
      // Both setTitle overloads need titleView, which exists only after onCreate has run.
      this.titleView.setText(titleRes);
   }

   public void setTitle(String title) {
      this.titleView.setText(title);
   }

   public Button createButton(Context context, int id, String text, int textColor, int backgroundRes, View.OnClickListener listener) {
      return this.createDialogButton(context, id, text, textColor, backgroundRes, listener);
   }
}
