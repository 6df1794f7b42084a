/*
 * Handles pull-to-refresh on HomeFragment by resetting the fragment's endless scroll listener and
 * then asking its presenter to reload the home content.
 */
package torbetec.client.android.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        homeFragment.scrollListener.reset();
        homeFragment.presenter.loadHome();
    }
}
