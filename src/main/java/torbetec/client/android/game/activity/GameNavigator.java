/*
 * Gives the game event handler the loaded game, screen navigation, video start and the
 * interstitial ad.
 */
package torbetec.client.android.game.activity;

import torbetec.client.android.data.model.ScheduleSnapshot;

public interface GameNavigator {

	ScheduleSnapshot getGameDetails();

	void onVideoStreamRequested(String videoUrl);

	void openPlayScreen();

	void openLastDigitScreen();

	void showInterstitial();
}
