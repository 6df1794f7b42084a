/*
 * Passes each swipe-to-refresh gesture to the fragment's presenter, which reloads the game; the
 * fragment's presenter must already be set when a refresh fires.
 */
package torbetec.client.android.game.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MatchupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MatchupFragment fragment;

    MatchupRefreshListener(MatchupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadGame();
    }
}
