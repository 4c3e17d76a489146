/*
 * Forwards touch events and every badge call to a helper made with right-centre gravity, exposes
 * the layout's own touch handling through callSuperOnTouchEvent, and draws the badge after the
 * children so it lies over them.
 */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for the badge library's ConstraintLayout variant, which is not served (its later versions generate it
 * from an annotation): a ConstraintLayout that draws a badge through the served bga-badgeview 1.1.3 helper, as that
 * library's RelativeLayout variant does.
 */
public class BGABadgeConstraintLayout extends ConstraintLayout implements BGABadgeable {
    private final BGABadgeViewHelper mBadgeViewHelper;

    public BGABadgeConstraintLayout(Context context) {
        this(context, null);
    }

    public BGABadgeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgeViewHelper = new BGABadgeViewHelper(this, context, attrs, BGABadgeViewHelper.BadgeGravity.RightCenter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mBadgeViewHelper.onTouchEvent(event);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mBadgeViewHelper.drawBadge(canvas);
    }

    @Override
    public void showCirclePointBadge() {
        mBadgeViewHelper.showCirclePointBadge();
    }

    @Override
    public void showTextBadge(String badgeText) {
        mBadgeViewHelper.showTextBadge(badgeText);
    }

    @Override
    public void hiddenBadge() {
        mBadgeViewHelper.hiddenBadge();
    }

    @Override
    public void showDrawableBadge(Bitmap bitmap) {
        mBadgeViewHelper.showDrawable(bitmap);
    }

    @Override
    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        mBadgeViewHelper.setDragDismissDelegage(delegate);
    }

    @Override
    public boolean isShowBadge() {
        return mBadgeViewHelper.isShowBadge();
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return mBadgeViewHelper;
    }
}
