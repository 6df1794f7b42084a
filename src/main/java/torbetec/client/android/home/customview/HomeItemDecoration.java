/*
 * Adds spacing to the home RecyclerView. Three of the four SpacingItemDecoration values are the
 * home item margin in whole pixels and the first is 0, and this spacing applies to every item
 * except adapter position 0.
 */
package torbetec.client.android.home.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import torbetec.client.android.R;
import torbetec.client.android.common.customview.SpacingItemDecoration;

public class HomeItemDecoration extends SpacingItemDecoration
{
    public HomeItemDecoration(Context context)
    {
        super(
            0,
            getItemMargin(context),
            getItemMargin(context),
            getItemMargin(context)
        );
    }

    private static int getItemMargin(Context context)
    {
        return context.getResources().getDimensionPixelOffset(
                R.dimen.pinoyhoops_dimen_home_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Skipping super leaves position 0 with zero offsets, while a child with no adapter
        // position (-1) still gets spacing.
        if (parent.getChildAdapterPosition(view) != 0)
        {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
