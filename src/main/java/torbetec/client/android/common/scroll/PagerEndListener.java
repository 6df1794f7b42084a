/*
 * Calls onLastPageSelected once when the ViewPager selects its last page, as set by setPageCount,
 * then stays silent until reset clears the flag. Example: with a count of 5, selecting position 4
 * fires it. Position 0 never fires, so a pager with one page, or one whose count was never set,
 * never triggers.
 */
package torbetec.client.android.common.scroll;

import android.support.v4.view.ViewPager;

public abstract class PagerEndListener implements ViewPager.OnPageChangeListener {

    private boolean triggered = false;
    private int pageCount;

    @Override
    public void onPageSelected(int position) {

        if (!triggered) {

            if (position != 0 && position == pageCount - 1) {
                onLastPageSelected(position);
                triggered = true;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public abstract void onLastPageSelected(int position);

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void reset() {

        triggered = false;
    }
}
