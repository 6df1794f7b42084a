/*
 * Requests the presenter can publish: all teams, a save of the selection, and the selection
 * itself.
 */
package torbetec.client.android.myteams.presenter;

import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;

public interface MyTeamsPresenter {

    public void fetchTeams();

    public void saveTeams(List<MyTeamsItem> list);

    public void fetchSelectedTeams();

}
