/*
 * Reloads the game screen's interstitial ad each time it is closed, so the next showInterstitial
 * call can find a loaded ad.
 */
package torbetec.client.android.game.activity;

import com.google.android.gms.ads.AdListener;

import torbetec.client.android.common.util.AdUtils;

class GameAdListener extends AdListener {

	final GameActivity activity;
	
	GameAdListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		//Refresh interstitial ad
		AdUtils.loadAd(activity.interstitialAd);
	}
}
