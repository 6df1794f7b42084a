/*
 * Dismiss callback for the game screen's sign-in dialog; it does nothing, so any pending action
 * stays stored.
 */
package torbetec.client.android.game.activity;

import torbetec.client.android.sso.customview.SsoDismissListener;

class GameSsoCallback implements SsoDismissListener {

	final GameActivity activity;
	
	GameSsoCallback(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismissed() {
		//Do nothing
	}
}
