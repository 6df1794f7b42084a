/*
 * Team info loader: reload publishes a schedules request for the team through the host. Data
 * events with code 100 pass their tag text to the message view for display. Status events and all
 * other codes are ignored.
 */
package torbetec.client.android.team.loader.impl;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.team.activity.TeamMessageView;
import torbetec.client.android.team.loader.TeamRetryable;

public class TeamInfoLoader implements EventListener, TeamRetryable {

    private String teamId;

    private EventListenerHost view;
    private TeamMessageView messageView;

    public TeamInfoLoader(EventListenerHost view, TeamMessageView messageView, String teamId) {
        this.view = view;
        this.messageView = messageView;
        this.teamId = teamId;
    }

    @Override
    public void reload() {
        view.publish(RequestFactory.requestSchedules(teamId));
    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        // Only code 100 is acted on, with its tag as the message text; in TeamActivity it shows
        // only if no toast has appeared yet.
        switch (request.getCode()) {
            case 100:
                messageView.showMessage(request.getTag());
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope request) {
    }
}
