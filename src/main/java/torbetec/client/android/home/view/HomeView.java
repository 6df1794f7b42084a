/*
 * Operations for loading home data and reading team ids and the league code.
 */
package torbetec.client.android.home.view;

public interface HomeView {

    void loadHome();

    void loadTeamPage(boolean loadMore);

    String[] getTeamIds();

    String getLeagueCode();

}
