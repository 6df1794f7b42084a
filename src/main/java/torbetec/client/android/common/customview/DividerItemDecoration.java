/*
 * Draws a drawable divider between the items of a RecyclerView laid out by a LinearLayoutManager,
 * never before the first item. getItemOffsets reserves the divider's intrinsic height above each
 * later item, or its width to the left when horizontal. onDrawOver then paints the drawable into
 * exactly that gap, just outside the child's margin. Both methods call getOrientation every time,
 * so a layout manager that is not a LinearLayoutManager makes them throw IllegalStateException.
 */
package torbetec.client.android.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null; getItemOffsets then adds no offset, and onDrawOver only runs the default
     * drawing.
     */
    private Drawable divider;


    public DividerItemDecoration(Context context, int resId) {

        divider = ContextCompat.getDrawable(context, resId);
    }

    private int getOrientation(RecyclerView parent) {

        // GridLayoutManager extends LinearLayoutManager, so it passes this check as well.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // Returns VERTICAL or HORIZONTAL; the callers treat any value other than VERTICAL as
            // horizontal.
            return layoutManager.getOrientation();
        }

        else {

            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The default call zeroes outRect, so items that get no divider keep no offset.
        super.getItemOffsets(outRect, view, parent, state);

        if (divider != null) {

            int position = parent.getChildAdapterPosition(view);

            // The first item and NO_POSITION (-1) get no offset, which matches the draw loops
            // below that skip those positions.
            if (position >= 1) {

                int orientation = getOrientation(parent);

                if (orientation == LinearLayoutManager.VERTICAL) {

                    outRect.top = divider.getIntrinsicHeight();
                }
                else {

                    outRect.left = divider.getIntrinsicWidth();
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // onDrawOver paints after the items, so the divider lies on top of anything drawn in the
        // same area.
        if (divider == null) {

            super.onDrawOver(c, parent, state);
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Vertical dividers span the parent's width inside its horizontal padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Skips adapter position 0, so the first item gets no divider drawn.
            for (int i = 0; i < childCount; i++) {

                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) < 1) {
                    continue;
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: child top 100, topMargin 8 and a divider 2 high give bounds from 90 to
                // 92.
                int top = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            // Horizontal dividers span the parent's height inside its vertical padding, and the
            // loop skips adapter position 0 and unbound children just like the vertical one.
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) < 1) {
                    continue;
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: child left 50, leftMargin 4 and a divider 3 wide give bounds from 43 to
                // 46.
                int left = child.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
                int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
