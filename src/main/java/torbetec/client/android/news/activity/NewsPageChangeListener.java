/*
 * Tracks page selections for NewsActivity: each selection becomes the activity's current position
 * and adds one to its page change count. When the count reaches 5 it returns to 0 and the
 * interstitial shows, so selections 5, 10 and 15 show ads. Scroll callbacks do nothing.
 */
package torbetec.client.android.news.activity;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsActivity activity;

    NewsPageChangeListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.pageChangeCount++;
        activity.currentPosition = position;
        logging.Timber.a("Number of page changes " + activity.pageChangeCount);
        // Show an interstitial every fifth page change
        if(activity.pageChangeCount == 5) {
            activity.pageChangeCount = 0;
            activity.interstitialAd.show();
        }
    }

}
