/*
 * Supplies one MyTeamsLeagueFragment page per entry in LeagueNames.leagueNames. The base class
 * provides getCachedFragment, which MyTeamsActivity uses to read the pages back by position.
 */
package torbetec.client.android.myteams.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import torbetec.client.android.common.adapter.CachedFragmentPagerAdapter;
import torbetec.client.android.common.league.LeagueNames;
import torbetec.client.android.myteams.fragment.MyTeamsLeagueFragment;

public class LeaguePagerAdapter extends CachedFragmentPagerAdapter<MyTeamsLeagueFragment> {

    public LeaguePagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public int getCount() {
        return LeagueNames.leagueNames.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null when position is outside 0 to count minus one. A match passes the league
        // name, its index and 100 plus the index, so position 2 gets 102.
        MyTeamsLeagueFragment fragment = null;

        for (int i = 0; i < LeagueNames.leagueNames.length; i++) {
            if (position == i) {
                fragment = MyTeamsLeagueFragment.newInstance(LeagueNames.leagueNames[i], i, 100 + i);
                break;
            }
        }

        return fragment;
    }
}
