/*
 * Turns off touch paging by refusing every touch event.
 */
package torbetec.client.android.common.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the tabs drive: it does not page on swipes.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets the pages' own children receive touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming nothing means a swipe never moves the pager; setCurrentItem still changes the
        // page.
        return false;
    }
}
