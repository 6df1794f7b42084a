/*
 * Adds fixed space around RecyclerView items: left, right and bottom on every item, and top only
 * on adapter position 0. Example: top 16 and bottom 8 give 16 above the first item and 8 between
 * any two items, since later items add no top space.
 */
package torbetec.client.android.common.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int topSpacing;
    private final int bottomSpacing;
    private final int leftSpacing;
    private final int rightSpacing;

    public SpacingItemDecoration(int topSpacing, int bottomSpacing, int leftSpacing, int rightSpacing) {

        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = leftSpacing;
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpacing;
        }
    }
}
