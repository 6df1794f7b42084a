/*
 * Refresh callback that holds its fragment; onRefresh has an empty body, so a refresh request
 * starts no reload.
 */
package torbetec.client.android.myteams.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MyTeamsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyTeamsLeagueFragment fragment;

    MyTeamsRefreshListener(MyTeamsLeagueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

}
