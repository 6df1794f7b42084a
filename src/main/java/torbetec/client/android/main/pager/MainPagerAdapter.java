/*
 * Supplies MainActivity's ViewPager with its four pages (home, watch, games and teams) as
 * BaseMainFragment instances. refreshAll lets the activity ask each cached fragment to rebuild its
 * view after a league change.
 */
package torbetec.client.android.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import torbetec.client.android.common.adapter.CachedFragmentPagerAdapter;
import torbetec.client.android.gamelist.fragment.GameListFragment;
import torbetec.client.android.home.fragment.HomeFragment;
import torbetec.client.android.main.fragment.BaseMainFragment;
import torbetec.client.android.teamlist.fragment.TeamListFragment;
import torbetec.client.android.watch.fragment.WatchFragment;

public class MainPagerAdapter extends CachedFragmentPagerAdapter<BaseMainFragment> {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void refreshAll() {
        // Calls setUpView on each entry of the inherited fragments list in index order, so pages
        // absent from that list are not touched.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setUpView();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        BaseMainFragment fragment;
        switch (position) {
            case 0: fragment = HomeFragment.newInstance(); break;
            case 1: fragment = WatchFragment.newInstance(); break;
            case 2: fragment = GameListFragment.newInstance(); break;
            case 3: fragment = TeamListFragment.newInstance(); break;
            // Positions outside 0 to 3 fall back to a new home page.
            default: fragment = HomeFragment.newInstance(); break;
        }
        return fragment;
    }
}
