/*
 * Loads a new interstitial into the activity each time one is closed, so an ad can be ready for
 * the next fifth page change.
 */
package torbetec.client.android.news.activity;

import com.google.android.gms.ads.AdListener;

import torbetec.client.android.common.util.AdUtils;

class NewsAdListener extends AdListener {

    final NewsActivity activity;

    NewsAdListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdUtils.loadAd(activity.interstitialAd);
    }

}
