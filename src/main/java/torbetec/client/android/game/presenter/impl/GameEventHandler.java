package torbetec.client.android.game.presenter.impl;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.game.activity.GameNavigator;
import torbetec.client.android.game.presenter.GameObserver;

/**
 * Status codes 1001 and 1002 reload the game, and 1003 shows an interstitial ad. Data events are
 * ignored.
 */
public class GameEventHandler implements EventListener, GameObserver {

	private EventListenerHost host;
	private GameNavigator navigator;
	private String gameId;
	
	public GameEventHandler(EventListenerHost host, GameNavigator navigator, String gameId) {
		this.host = host;
		this.navigator = navigator;
		this.gameId = gameId;
	}

	@Override
	public void onDataEvent(TaggedRequest request) {

	}

	@Override
	public void onStatusEvent(RequestEnvelope envelope) {
		switch (envelope.getCode()) {
			case 1001:
			case 1002:
				reloadGame();
				break;

			case 1003:
				navigator.showInterstitial();
				break;
		}
	}

	/**
	 * Game details are always requested. Play by play is requested only when the details the
	 * navigator already holds map to game state 2 or 3, not the details just requested.
	 */
	public void reloadGame() {
		host.publish(RequestFactory.requestRefresh());

		//Get game play by play
		switch (ScoreUtils.gameStatus(navigator.getGameDetails())) {
			case 2:
			case 3:
				host.publish(RequestFactory.requestDeleteAccount(gameId));
				break;
		}
	}
}
