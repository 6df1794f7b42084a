/*
 * Loads a team's player roster page by page from the application's local database. loadPage
 * queries the stored players for the league, team and page. A non-empty result goes to the result
 * listener with the first entry selected, while a null or empty one publishes a players request
 * through the host instead. Data events with code 105 are shown to the user through the message
 * view.
 */
package torbetec.client.android.team.loader.impl;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.team.activity.TeamMessageView;
import torbetec.client.android.team.listener.TeamListener;
import torbetec.client.android.team.loader.TeamLoader;

public class TeamListLoader implements EventListener, TeamLoader {

    private String leagueId, teamId;

    private EventListenerHost view;
    private TeamMessageView messageView;
    private TeamListener resultSink;

    public TeamListLoader(EventListenerHost view, TeamMessageView messageView, TeamListener resultSink,
                             String leagueId, String teamId) {
        this.view = view;
        this.messageView = messageView;
        this.resultSink = resultSink;
        this.leagueId = leagueId;
        this.teamId = teamId;
    }

    private void applyResults(List<PlayerProfile> models) {
        resultSink.onRosterLoaded(models);
        // Selecting index 0 right after each load resets the selection to the first player, even
        // when a later page was loaded.
        resultSink.onIndexSelected(0);
    }

    @Override
    public void showEmpty() {
        view.publish(RequestFactory.requestPlayers(leagueId, teamId));
    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        switch (request.getCode()) {
            case 105:
                messageView.showMessage(request.getTag());
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope request) {
    }

    @Override
    public boolean loadPage(int pageNumber) {
        List<PlayerProfile> cModels = PinoyHoopsApplication.getDatabase().queryPlayers(leagueId, teamId, pageNumber);

        boolean fromCache = false;

        if (cModels != null && !cModels.isEmpty()) {
            applyResults(cModels);
            fromCache = true;
        } else {
            showEmpty();
        }

        // True only when stored rows were passed to the listener; false means a players request
        // was published instead.
        return fromCache;
    }
}
