/*
 * hasDividerBelow decides for one child whether a line goes under it, and both steps ask it.
 * getItemOffsets reserves the drawable's intrinsic height below such a child, and onDraw draws the
 * drawable into exactly that band. Because the two steps share one rule, the reserved space and
 * the drawn lines stay in step as items are added or removed.
 */
package m4;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable as a line between the rows of a vertical list. The mode says where: "middle" only between
 * rows, anything else also below the last row. The inset moves the line in from both sides.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int inset;
    private final String mode;

    public DividerItemDecoration(Drawable divider, int inset, String mode) {
        this.divider = divider;
        this.inset = inset;
        this.mode = mode;
    }

    private boolean hasDividerBelow(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter the count is 0, so in middle mode no child gets a line.
        int count = adapter == null ? 0 : adapter.getItemCount();
        // A child that is being removed has no adapter position and gets neither space nor a line.
        // In middle mode with 5 items, positions 0 to 3 get a line and position 4 does not; in any
        // other mode, including null, all 5 do.
        return position != RecyclerView.NO_POSITION && (!"middle".equals(mode) || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDividerBelow(view, parent) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerBelow(child, parent)) {
                continue;
            }
            // The line starts below the child's bottom margin, where the band reserved in
            // getItemOffsets begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // The bounds are reset for each child because the same drawable is drawn at every
            // position.
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
