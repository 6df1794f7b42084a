package torbetec.client.android.teamlist.presenter;

/**
 * Presenter contract for the team list screen; the swipe refresh calls loadTeams.
 */
public interface TeamListPresenter {

    /**
     * Sends a request for the list of all teams.
     */
    void loadTeams();

}
