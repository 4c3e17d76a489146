/*
 * Base class for dialogs built from a shared layout with a title, a middle container and a bottom
 * button row. onViewCreated fills these from three subclass hooks, called in the order
 * getMidContent, getButtons, onDialogReady, and then widens the window to 92% of the display
 * width. A fragment recreated from saved state closes itself in onCreate and skips all of this
 * setup, so its views stay unbound.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import res.DimenIds;
import app.res2.IdRes;
import app.res2.LayoutIds;
import res.StyleIds;

public abstract class BaseDialogFragment extends DialogFragment {
    public LinearLayout bottomLayout;
    public TextView titleView;
    public FrameLayout midContainer;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With saved state the fragment is already being dismissed in onCreate, so none of the
        // hooks run and titleView stays null.
        if (savedInstanceState != null) {
            return;
        }
        titleView = view.findViewById(IdRes.tv_dialog_title);
        midContainer = view.findViewById(IdRes.fl_dialog_mid);
        midContainer.addView(getMidContent());

        bottomLayout = view.findViewById(IdRes.ll_dialog_bottom);
        //分割线，线的颜色和大小
        int dividerSize =  getResources().getDimensionPixelOffset(DimenIds.dp_10);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(Color.TRANSPARENT);
        dividerDrawable.setSize(dividerSize / 2, dividerSize / 2);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomLayout.setDividerDrawable(dividerDrawable);
        bottomLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        List<Button> buttons = getButtons();
        // A null or empty list hides the row with GONE, so it takes no space.
        if (buttons != null && buttons.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            for (Button button : buttons) {
                bottomLayout.addView(button);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Runs after the title, middle content and buttons are in place, so subclasses can use
        // titleView and setTitle here.
        onDialogReady();

        Activity context = getActivity();
        Dialog dialog = getDialog();
        // Without an activity or a dialog, the width step is skipped and the window keeps its
        // current size.
        if (null == context || null == dialog) {
            return;
        }
        // make the dialog 92% of the screen width
        @SuppressWarnings("deprecation")
        Display d = context.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The cast truncates toward zero: a display 1080 pixels wide gives 993.
        p.width = (int) (d.getWidth() * 0.92);
        getDialog().getWindow().setAttributes(p);
    }

    public abstract View getMidContent();

    public abstract List<Button> getButtons();

    public abstract void onDialogReady();

    /**
     * titleView is bound only in onViewCreated, so setTitleRes and setTitle work only after that
     * has run without saved state.
     */
    public final void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.ActivityDialogTheme);
        // A dialog that the framework rebuilds after its activity was recreated has lost the values
        // and callbacks that its caller gave (it comes from the no-argument constructor): it closes
        // at once, without content.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.activity_base_dialog_layout, null);
    }

    /**
     * Subclasses can override this to change how buttons are made; by default it delegates to the
     * final buildButton.
     */
    public Button createButton(Context context, int id, String text, int textColor, int background, View.OnClickListener listener) {
        return buildButton(context, id, text, textColor, background, listener);
    }

    public final Button buildButton(Context context, int id, String text, int textColor, int background, View.OnClickListener listener) {
        Button btn = (Button) getLayoutInflater().inflate(LayoutIds.layout_dialog_button, null);
        btn.setId(id);
        btn.setText(text);
        btn.setTextColor(textColor);
        btn.setBackgroundResource(background);
        btn.setOnClickListener(listener);
        // A weight of 1 with wrap-content width lets the buttons share the row's leftover space
        // evenly when the row is horizontal, with dp_12 margins on both sides.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(context.getResources().getDimensionPixelOffset(DimenIds.dp_12), 0, context.getResources().getDimensionPixelOffset(DimenIds.dp_12), 0);
        ll.weight = 1.0f;
        btn.setLayoutParams(ll);
        return btn;
    }
}
