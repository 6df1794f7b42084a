/*
 * On a pull to refresh, sets the fragment's scroll-pending flag and asks the presenter to reload,
 * so the next non-empty result scrolls to the selected game.
 */
package torbetec.client.android.gamelist.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GameListFragment fragment;

    RefreshListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPending = true;
        fragment.presenter.loadGames();
    }


}
