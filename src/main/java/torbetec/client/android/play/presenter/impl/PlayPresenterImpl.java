/*
 * Turns play-screen actions into requests published through an EventListenerHost, and turns the
 * host's results back into PlayView calls. RequestFactory builds each outgoing request using the
 * access token from the application's request config. Results arrive on two paths: onDataEvent
 * carries a code and a text tag and drives message handling, while onStatusEvent carries a code
 * and data and drives what the screen shows. Both paths act only on codes 307, 308 and 309, and
 * each of those codes disables the send button.
 */
package torbetec.client.android.play.presenter.impl;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.social.model.play.forecast.GetForecastData;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.play.presenter.PlayPresenter;
import torbetec.client.android.play.view.PlayView;

public class PlayPresenterImpl implements EventListener, PlayPresenter {

    private PlayView view;
    private EventListenerHost callback;

    public PlayPresenterImpl(EventListenerHost callback, PlayView view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void requestPlayData(String gameId) {
        callback.publish(
                RequestFactory.requestForecast(
                        PinoyHoopsApplication.getRequestConfig().getAccessToken(),
                        gameId
                )
        );
        view.hideProgress();
    }

    @Override
    public void submitForecast(ScheduleRoster roster, String teamAScore, String teamBScore) {
        // Uses the halftime save request, while updateForecast sends the same arguments through
        // the final save request.
        callback.publish(
                RequestFactory.requestSaveHalftimeForecast(
                        PinoyHoopsApplication.getRequestConfig().getAccessToken(),
                        roster, teamAScore, teamBScore
                )
        );
        view.hideProgress();
    }

    /**
     * The tag is checked against RequestService constants: the token message shows the error code
     * instead of text, and for 308 and 309 the guess message locks the inputs and shows a
     * dedicated message. Any other tag is shown as it is.
     */
    @Override
    public void onDataEvent(TaggedRequest event) {
        switch (event.getCode()) {
            case 307:
                view.disableSendButton();
                if (RequestService.invalidTokenMessage.equals(event.getTag())) {
                    view.showErrorCode(event.getCode());
                } else {
                    view.showMessage(event.getTag());
                }
                break;
            case 308:
                // Interaction is turned on first and switched off again only when the tag is the
                // invalid-guess message.
                view.setInteractive(true);
                view.disableSendButton();
                if (RequestService.invalidTokenMessage.equals(event.getTag())) {
                    view.showErrorCode(event.getCode());
                } else if (RequestService.invalidGuessMessage.equals(event.getTag())) {
                    view.lockInputs();
                    view.setInteractive(false);
                    view.showMessage(RequestService.invalidHalftimeGuessMessage);
                } else {
                    view.showMessage(event.getTag());
                }
                break;
            case 309:
                // The finished flag is set first and cleared again in the invalid-guess branch,
                // which also empties the inputs.
                view.setFinished(true);
                view.disableSendButton();
                if (RequestService.invalidTokenMessage.equals(event.getTag())) {
                    view.showErrorCode(event.getCode());
                } else if (RequestService.invalidGuessMessage.equals(event.getTag())) {
                    view.lockInputs();
                    view.setInteractive(false);
                    view.clearInputs();
                    view.setFinished(false);
                    view.showMessage(RequestService.invalidFulltimeGuessMessage);
                } else {
                    view.showMessage(event.getTag());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {
        switch (envelope.getCode()) {
            case 307:
                view.disableSendButton();

                // Data of any other type is skipped, so only the send button changes.
                if (envelope.getData() instanceof GetForecastData) {
                    GetForecastData data = (GetForecastData) envelope.getData();
                    view.showForecast(data);
                }
                break;
            case 308:
                view.disableSendButton();
                // Status labels here are literal strings, while onDataEvent takes its messages
                // from RequestService or the event tag.
                view.showStatus("Halftime");
                view.showHalftime();
                break;
            case 309:
                view.disableSendButton();
                view.showStatus("Final Score");
                view.showFinalScore();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateForecast(ScheduleRoster roster, String teamAScore, String teamBScore) {
        callback.publish(
                RequestFactory.requestSaveFinalForecast(
                        PinoyHoopsApplication.getRequestConfig().getAccessToken(),
                        roster, teamAScore, teamBScore
                )
        );
        view.hideProgress();
    }
}
