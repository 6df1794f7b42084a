/*
 * Swipe-to-refresh handler that asks the fragment's presenter to load teams again, reading the
 * presenter field on each pull.
 */
package torbetec.client.android.teamlist.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TeamListFragment fragment;

    RefreshListener(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadTeams();
    }

}
