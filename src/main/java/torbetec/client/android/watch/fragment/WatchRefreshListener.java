/*
 * Handles the pull-to-refresh gesture on the Watch list: it shows the spinner, empties the
 * adapter's schedules and playlists, and asks the presenter to load again.
 */
package torbetec.client.android.watch.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class WatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WatchFragment fragment;

    WatchRefreshListener(WatchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.mSwipeRefreshLayout.setRefreshing(true);

        fragment.adapter.clearSchedules();
        fragment.adapter.clearPlaylists();

        fragment.presenter.load();
    }
}
