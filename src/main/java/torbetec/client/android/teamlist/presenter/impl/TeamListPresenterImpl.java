/*
 * Presenter for the team list: loadTeams publishes a team-stats request for the activity's league
 * to the event host, and onDataEvent passes the tag of code-102 events to the view's showError.
 * Status events are ignored. It receives events only while the fragment keeps it registered.
 */
package torbetec.client.android.teamlist.presenter.impl;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.main.activity.MainView;
import torbetec.client.android.teamlist.presenter.TeamListPresenter;
import torbetec.client.android.teamlist.view.TeamListView;

public class TeamListPresenterImpl implements EventListener, TeamListPresenter {

    /**
     * The event host, used here only to publish requests.
     */
    private EventListenerHost listener;
    private MainView activity;
    private TeamListView view;

    public TeamListPresenterImpl(EventListenerHost listener, MainView activity, TeamListView view) {
        this.listener = listener;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {

    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        switch (request.getCode()) {
            // this code carries a message that is shown as an error
            case 102:
                view.showError(request.getTag());
                break;
        }
    }

    @Override
    public void loadTeams() {
        // The league is read on every call, so each refresh uses the current one.
        listener.publish(
                RequestFactory.requestTeamStats(activity.getLeague())
        );
    }
}
