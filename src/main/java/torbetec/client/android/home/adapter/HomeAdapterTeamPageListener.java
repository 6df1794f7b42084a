package torbetec.client.android.home.adapter;

import android.support.v4.view.ViewPager;

/**
 * Remembers the shown team card, so a rebind of the header shows the same team.
 */
class HomeAdapterTeamPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final HomeAdapter adapter;

    HomeAdapterTeamPageListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.teamPage = position;
    }
}
