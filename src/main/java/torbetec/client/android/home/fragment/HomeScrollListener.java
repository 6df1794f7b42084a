/*
 * Forwards endless-scroll load requests from the home list to HomeFragment's presenter as
 * loadTeamPage(false), using the layout manager passed to the EndlessScrollListener superclass.
 */
package torbetec.client.android.home.fragment;

import android.support.v7.widget.LinearLayoutManager;

import torbetec.client.android.common.scroll.EndlessScrollListener;

class HomeScrollListener extends EndlessScrollListener {
    final HomeFragment homeFragment;

    HomeScrollListener(HomeFragment homeFragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLoadMore(int page) {
        homeFragment.presenter.loadTeamPage(false);
    }
}
