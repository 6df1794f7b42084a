package torbetec.client.android.game.presenter.impl;

import android.text.TextUtils;

import java.util.List;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.game.presenter.GamePresenter;
import torbetec.client.android.game.view.GameView;

public class GamePresenterImpl implements EventListener, GamePresenter {

	private EventListenerHost host;
	private GameView view;
	private String gameId;
	private String scheduleId;
	/** Set by a tap on Live stream: only then does the next current-schedules answer open it. */
	private boolean streamRequested;
	
	public GamePresenterImpl(EventListenerHost host, GameView view, String gameId, String scheduleId) {
		this.host = host;
		this.view = view;
		this.gameId = gameId;
		this.scheduleId = scheduleId;
	}
	
	/**
	 * Codes 101 and 108 show the request tag as the error; 108 only after a tap on Live stream,
	 * and it also hides the loading indicator.
	 */
	@Override
	public void onDataEvent(TaggedRequest request) {
		switch (request.getCode()) {
		
			case 101:
				view.showError(request.getTag());
				break;
				
			case 108:
				if (streamRequested) {
					streamRequested = false;
					view.hideProgressDialog();
					view.showError(request.getTag());
				}
				break;
		}
	}

	@Override
	public void onStatusEvent(RequestEnvelope envelope) {
		switch (envelope.getCode()) {
		
			// Loading is shown after both requests are published; the game screen hides it again when
			// the stored game is shown (MatchupFragment.renderGame).
			case 1002:
				loadGame();
				loadSchedule();
				view.showRefreshing();
				break;

			// Only the first schedule that is streamable, has a video id and matches scheduleId
			// ignoring case is kept. After a tap on Live stream it opens, and a null list or no match
			// shows the no livestream error.
			case 108:
				//Parse list of videos
				@SuppressWarnings("unchecked")
				List<CurrentSchedule> schedules = (List<CurrentSchedule>) envelope.getData();
				boolean hasSchedule = false;
				if (schedules != null) {
					
					for (CurrentSchedule game: schedules) {
						if (game.isStreamable() && 
								!TextUtils.isEmpty(game.getVideoId()) && 
								game.getId().equalsIgnoreCase(scheduleId)) {
							
							view.setCurrentSchedule(game);
							hasSchedule = true;
							break;
						}
					}
				}
				if (streamRequested) {
					streamRequested = false;
					view.hideProgressDialog();
					if (hasSchedule) {
						view.openLiveStream();
					} else {
						view.showError("No livestream available.");
					}
				}
				break;
		}
	}

	@Override
	public void loadGame() {
		host.publish(RequestFactory.requestSchedules(gameId));
	}

	@Override
	public void showError(String code) {
		// A null or empty code publishes nothing.
		if (code != null && !code.isEmpty()) {
			host.publish(RequestFactory.requestToken(code));
		}		
	}
	
	@Override
	public void loadSchedule() {
		host.publish(RequestFactory.requestCurrentSchedules());
	}

	@Override
	public void requestLiveStream() {
		streamRequested = true;
		loadSchedule();
	}

	@Override
	public void loadDefaultView() {
		host.publish(RequestFactory.requestSocialStream());
	}
}
