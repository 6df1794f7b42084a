/*
 * Sets up interstitial ads in two steps: createInterstitialAd only assigns the ad unit id, and
 * nothing is fetched until loadAd runs on the result.
 */
package torbetec.client.android.common.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdUtils {
    public static InterstitialAd createInterstitialAd(Context context, String id) {
        InterstitialAd mInterstitialAd = new InterstitialAd(context);

        mInterstitialAd.setAdUnitId(id);
        return mInterstitialAd;
    }

    public static void loadAd(InterstitialAd mInterstitialAd) {
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
