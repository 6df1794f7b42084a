/*
 * Fetches the user's last-digit forecast for the screen's game and turns the response into display
 * calls on LastDigitResultView. requestForecast publishes a request through the host, and the host
 * later passes events back to onDataEvent and onStatusEvent. A forecast payload in onStatusEvent
 * drives showForecast. Two parallel methods handle halftime and final: each compares the guess
 * with the result and picks the display flags, and both match outcomes go to shareResult.
 */
package torbetec.client.android.playresult.presenter.impl;

import android.text.TextUtils;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.api.social.model.play.forecast.GetForecastResultData;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.playresult.presenter.ResultListener;
import torbetec.client.android.playresult.activity.LastDigitResultView;

public class ForecastPresenter implements EventListener, ResultListener {

	/**
	 * The activity fills both roles, sending requests and showing results.
	 */
	private EventListenerHost requestSender;
	private LastDigitResultView view;
	
	public ForecastPresenter(EventListenerHost requestSender, LastDigitResultView view) {
		this.requestSender = requestSender;
		this.view = view;
	}
	
	private void showForecast(GetForecastResultData response) {
		// Both helpers read getGame().getQuarter(), so nothing is shown until the game has loaded;
		// a null response or a missing game drops the event silently.
		if (response != null && view.getGame() != null) {
			boolean shownHalftime = showHalftimeForecast(response);
			boolean shownFinal = showFinalForecast(response);
			view.shareResult(shownHalftime, shownFinal);
		}
	}
	
	private boolean showHalftimeForecast(GetForecastResultData response) {
		boolean showShare = false;
		boolean hasResult;
		
		String forecastResultTeamA = "";
		String forecastResultTeamB = "";
		String forecastGuessTeamA = "";
		String forecastGuessTeamB = "";
		
		// Only the no-guess branch uses the quarter number.
		int quarterNumber = ScoreUtils.quarterNumber(view.getGame().getQuarter());
		
		// Any missing part leaves its strings empty, and the checks below treat empty strings as
		// absent.
		if (response.getHalftime() != null) {
			if (response.getHalftime().getGuess() != null) {
				forecastGuessTeamA = response.getHalftime().getGuess().getForecastTeamA();
				forecastGuessTeamB = response.getHalftime().getGuess().getForecastTeamB();
			}
			
			if (response.getHalftime().getResult() != null) {
				forecastResultTeamA = response.getHalftime().getResult().getForecastTeamA();
				forecastResultTeamB = response.getHalftime().getResult().getForecastTeamB();
			}
		}
		
		// A result needs both team digits; otherwise the halftime slot is blanked with every flag
		// off.
		if (!TextUtils.isEmpty(forecastResultTeamA) && !TextUtils.isEmpty(forecastResultTeamB)) {
			//  show result
			view.showHalftimeResult(forecastResultTeamA, forecastResultTeamB, true, false, false);
			hasResult = true;
		} else {
			view.showHalftimeResult("", "", false, false, false);
			hasResult = false;
		}

		// With a result, a guess that matches both teams, ignoring case, gets pop, clear and sound
		// and enables sharing. For example, guess 3 and 7 against result 3 and 7 matches, while
		// guess 3 and 9 gets only clear. Without a result, the guess shows with no flags. With no
		// guess, the empty slot is cleared only when the quarter number is above 2.
		if (!TextUtils.isEmpty(forecastGuessTeamA) && !TextUtils.isEmpty(forecastGuessTeamB)) {
			//  show your guess
			if (hasResult) {
				if (forecastGuessTeamA.equalsIgnoreCase(forecastResultTeamA) &&
					forecastGuessTeamB.equalsIgnoreCase(forecastResultTeamB)) {
					//  your guess matched
					view.showHalftimeGuess(forecastGuessTeamA, forecastGuessTeamB, true, true, true);
					showShare = true;
				} else {
					//  your guess didn't matched
					view.showHalftimeGuess(forecastGuessTeamA, forecastGuessTeamB, false, true, false);
				}
			} else {
				//  result not available yet
				view.showHalftimeGuess(forecastGuessTeamA, forecastGuessTeamB, false, false, false);
			}
		} else {
			//  You didn't make a bet...
			if (quarterNumber > 2) {
				//  game is already running/done
				view.showHalftimeGuess("", "", false, true, false);
			} else {
				//  game is not yet running/done
				view.showHalftimeGuess("", "", false, false, false);
			}
		}
		
		return showShare;
	}
	
	/**
	 * Follows the halftime logic for the final score, except for the no-guess test.
	 */
	private boolean showFinalForecast(GetForecastResultData response) {
		boolean showShare = false;
		boolean hasResult;
		
		String forecastResultTeamA = "";
		String forecastResultTeamB = "";
		String forecastGuessTeamA = "";
		String forecastGuessTeamB = "";
		
		int quarterNumber = ScoreUtils.quarterNumber(view.getGame().getQuarter());
		
		if (response.getFinal() != null) {
			if (response.getFinal().getGuess() != null) {
				forecastGuessTeamA = response.getFinal().getGuess().getForecastTeamA();
				forecastGuessTeamB = response.getFinal().getGuess().getForecastTeamB();
			}
			
			if (response.getFinal().getResult() != null) {
				forecastResultTeamA = response.getFinal().getResult().getForecastTeamA();
				forecastResultTeamB = response.getFinal().getResult().getForecastTeamB();
			}
		}
		
		if (!TextUtils.isEmpty(forecastResultTeamA) && !TextUtils.isEmpty(forecastResultTeamB)) {
			//  show result
			view.showFinalResult(forecastResultTeamA, forecastResultTeamB, true, false, false);
			hasResult = true;
		} else {
			view.showFinalResult("", "", false, false, false);
			hasResult = false;
		}

		if (!TextUtils.isEmpty(forecastGuessTeamA) && !TextUtils.isEmpty(forecastGuessTeamB)) {
			//  show your guess
			if (hasResult) {
				if (forecastGuessTeamA.equalsIgnoreCase(forecastResultTeamA) &&
					forecastGuessTeamB.equalsIgnoreCase(forecastResultTeamB)) {
					//  your guess matched
					view.showFinalGuess(forecastGuessTeamA, forecastGuessTeamB, true, true, true);
					showShare = true;
				} else {
					//  your guess didn't matched
					view.showFinalGuess(forecastGuessTeamA, forecastGuessTeamB, false, true, false);
				}
			} else {
				//  result not available yet
				view.showFinalGuess(forecastGuessTeamA, forecastGuessTeamB, false, false, false);
			}
		} else {
			//  You didn't make a bet...
			int gameStatus = ScoreUtils.gameStatus(view.getGame());
			// Without a guess, the final slot is cleared only from quarter 4 on and when
			// gameStatus is 1, so quarter 4 with any other status stays uncleared.
			if (quarterNumber >= 4 && gameStatus == 1) {
				//  game is already running/done
				view.showFinalGuess("", "", false, true, false);
			} else {
				//  game is not yet running/done
				view.showFinalGuess("", "", false, false, false);
			}
		}
		
		// True only when both final digits match exactly.
		return showShare;
	}

	@Override
	public void requestForecast() {
		// The response does not come back from this call; it arrives later through onStatusEvent.
		String accessToken = PinoyHoopsApplication.getRequestConfig().getAccessToken();
		requestSender.publish(RequestFactory.requestForecastResult(accessToken, view.getGame()));
	}
	
	@Override
	public void onDataEvent(TaggedRequest event) {
		int code = event.getCode();
		// For code 310, an invalid-token tag brings up the SSO dialog and any other tag is shown
		// as toast text; all other codes are ignored.
		switch (code) {
			case 310:
				if (RequestService.invalidTokenMessage.equals(event.getTag())) {
					view.showSsoDialog();
				} else {
					view.showToast(event.getTag());
				}
				break;
		}
	}

	@Override
	public void onStatusEvent(RequestEnvelope event) {
		int code = event.getCode();
		switch (code) {
			case 310:
				// Only a code 310 event that carries forecast data is shown; other payloads under
				// that code are skipped.
				if (event.getData() instanceof GetForecastResultData) {
					showForecast((GetForecastResultData) event.getData());
				}
				break;
		}
	}
	
}
