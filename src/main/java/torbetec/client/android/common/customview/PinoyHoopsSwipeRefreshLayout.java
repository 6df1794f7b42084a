/*
 * A SwipeRefreshLayout whose progress colors come from an app array resource, set in both
 * constructors. startRefreshing turns the spinner on through a posted RefreshStarter.
 */
package torbetec.client.android.common.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import torbetec.client.android.R;

public class PinoyHoopsSwipeRefreshLayout extends SwipeRefreshLayout {

    public PinoyHoopsSwipeRefreshLayout(Context context) {
        super(context);
        setupColors();
    }

    public PinoyHoopsSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupColors();
    }

    private void setupColors() {

        int[] colors = getResources().getIntArray(R.array.pinoyhoops_array_swiperefreshlayout_colors);
        setColorSchemeColors(colors);
    }

    public void startRefreshing() {

        // Posting delays setRefreshing(true) until the UI thread has handled the work already
        // queued, such as the view's pending layout.
        post(new RefreshStarter(this));
    }
}
