package torbetec.client.android.game.presenter.impl;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.model.ScheduleSnapshot;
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
	 * Game details (the league's schedules, code 100) are requested, and the game's room is joined
	 * (code 1005) only when the details the navigator already holds map to game state 2 or 3, not
	 * the details just requested. Nothing is done before the screen has read its game.
	 */
	public void reloadGame() {
		ScheduleSnapshot game = navigator.getGameDetails();
		if (game == null) {
			return;
		}
		host.publish(RequestFactory.requestSchedules(game.getLeague()));

		//Get game play by play
		switch (ScoreUtils.gameStatus(game)) {
			case 2:
			case 3:
				host.publish(RequestFactory.requestJoinGame(gameId));
				break;
		}
	}
}
