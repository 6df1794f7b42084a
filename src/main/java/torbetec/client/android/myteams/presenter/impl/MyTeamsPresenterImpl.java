/*
 * Turns view requests into published requests and incoming request events into view calls.
 * MyTeamsActivity registers this object as an event listener, so onDataEvent and onStatusEvent
 * receive the results of requests published here. A data event with code 103 becomes a message,
 * and data events with code 302 or 303 either ask for a new session or end the screen.
 */
package torbetec.client.android.myteams.presenter.impl;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.myteams.activity.MyTeamsView;
import torbetec.client.android.myteams.presenter.MyTeamsPresenter;

public class MyTeamsPresenterImpl implements EventListener, MyTeamsPresenter {

    private EventListenerHost requestExecutor;
    private MyTeamsView view;

    public MyTeamsPresenterImpl(EventListenerHost requestExecutor, MyTeamsView view) {
        this.requestExecutor = requestExecutor;
        this.view = view;
    }

    @Override
    public void onDataEvent(TaggedRequest taggedRequest) {
        switch (taggedRequest.getCode()) {
            case 103:
                // For code 103 the tag holds the text shown to the user.
                view.showMessage(taggedRequest.getTag());
                break;

            case 302:
            // For these two codes the tag holds the error text. On an invalid token the code goes
            // to showSsoDialog, so MyTeamsActivity can rerun the matching request.
            case 303:
                // an invalid token means the session expired, so ask the user to sign in again
                if (RequestService.invalidTokenMessage.equals(taggedRequest.getTag()))
                    view.showSsoDialog(taggedRequest.getCode());
                else
                    view.onFailure(taggedRequest.getTag());
                break;

            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {
        // Status 303 ends the screen, because onSuccess dismisses the progress dialog and
        // finishes the activity.
        switch (envelope.getCode()) {
            case 303:
                view.onSuccess();
                break;

            default:
                break;
        }
    }

    @Override
    public void fetchTeams() {
        // Publishes without any token, unlike the other two requests.
        requestExecutor.publish(RequestFactory.requestTeams());
    }

    @Override
    public void saveTeams(List<MyTeamsItem> list) {
        // The access token is read at each call rather than stored in this presenter.
        requestExecutor.publish(RequestFactory.requestSaveMyTeams(PinoyHoopsApplication.getRequestConfig().getAccessToken(), list));
    }

    @Override
    public void fetchSelectedTeams() {
        // Both branches read the same token. Only the kind of request depends on the login state:
        // the saved teams (302) or a login that brings them.
        if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
            String token = PinoyHoopsApplication.getRequestConfig().getAccessToken();
            requestExecutor.publish(RequestFactory.requestMyTeams(token));
        } else {
            String token = PinoyHoopsApplication.getRequestConfig().getAccessToken();
            requestExecutor.publish(RequestFactory.requestLogin(token));
        }
    }

}
