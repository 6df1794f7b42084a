/*
 * Turns home-screen actions into requests published on the event host, and turns the host's data
 * and status events back into calls on the home callback. loadHome publishes schedule, team-stats
 * and login requests for the current league, then asks for the first headlines page. The event
 * code picks the callback. A data code of 100 passes the request tag on, and 200 on either channel
 * calls onOpen. A status of 300 calls onClose once if any of the profile's teams is in the current
 * league, and 301 calls onClose. Other codes are ignored.
 */
package torbetec.client.android.home.view.presenter;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.league.LeagueCodes;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.home.listener.HomeEventListener;
import torbetec.client.android.home.view.HomeView;
import torbetec.client.android.main.activity.MainView;

public class HomePresenter
        implements EventListener, HomeView {

    private EventListenerHost view;
    private MainView leagueProvider;
    private HomeEventListener homeCallback;

    public HomePresenter(EventListenerHost view, MainView provider, HomeEventListener homeCallback) {
        this.view = view;
        this.leagueProvider = provider;
        this.homeCallback = homeCallback;
    }

    @Override
    public void loadHome() {
        this.view.publish(RequestFactory.requestSchedules(leagueProvider.getLeague()));
        this.view.publish(RequestFactory.requestTeamStats(leagueProvider.getLeague()));
        this.view.publish(RequestFactory.requestLogin(PinoyHoopsApplication.getRequestConfig().getAccessToken()));
        // Passing true asks for page 1 of the headlines.
        loadTeamPage(true);
    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        switch (request.getCode()) {
            case 100:
                homeCallback.onQueryChanged(request.getTag());
                break;
            case 200:
                homeCallback.onOpen();
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope status) {
        switch (status.getCode()) {
            case 200:
                homeCallback.onOpen();
                break;
            case 300:
                // This cast assumes that a 300 status carries a login profile as its data.
                LogInProfile result = (LogInProfile) status.getData();

                for (MyTeamsItem team : result.getTeams()) {
                    if (leagueProvider.getLeague().equals(team.getLeague())) {
                        homeCallback.onClose();
                        // Leaving the loop on the first match means that two matching teams still
                        // close only once.
                        break;
                    }
                }
                break;
            case 301:
                homeCallback.onClose();
                break;
        }
    }

    @Override
    public void loadTeamPage(boolean loadMore) {
        // With loadMore the page is 1. Otherwise it is this league's stored page number plus one,
        // so a stored 2 gives page 3.
        int page = loadMore ? 1 : PinoyHoopsApplication.getSettings().getNewsPageNumber(getLeagueCode()) + 1;
        this.view.publish(RequestFactory.requestHeadlines(getLeagueCode(), page));
    }

    @Override
    public String[] getTeamIds() {
        return PinoyHoopsApplication.getDatabase().getMyTeamIds(leagueProvider.getLeague());
    }

    @Override
    public String getLeagueCode() {
        // The league is read from the main view on each call, so a league change is picked up
        // without rebuilding the presenter.
        return LeagueCodes.getLeagueCode(leagueProvider.getLeague());
    }

}
