/*
 * Supplies the three pages of a team screen to a view pager: index 0 is stats, 1 is roster and 2
 * is schedule. Each fragment is built from the same team id, name and season given to the
 * constructor. Page titles come from a separate setTitles call, which has to happen before the
 * pager asks for a title.
 */
package torbetec.client.android.team.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import torbetec.client.android.common.adapter.CachedFragmentPagerAdapter;
import torbetec.client.android.team.fragment.RosterFragment;
import torbetec.client.android.team.fragment.ScheduleFragment;
import torbetec.client.android.team.fragment.StatsFragment;
import torbetec.client.android.team.fragment.TeamBaseFragment;

/**
 * The team page adapter provides the fragments needed displaying the team stats, roster and
 * schedule
 */
public class TeamPagerAdapter extends CachedFragmentPagerAdapter<TeamBaseFragment> {

    private String teamId;

    private String teamName;

    private String season;

    private List<String> titles;

    public TeamPagerAdapter(FragmentManager fm, String teamId, String teamName, String season) {
        super(fm);

        this.teamId = teamId;
        this.teamName = teamName;
        this.season = season;
    }

    /**
     * Arrays.asList wraps the array rather than copying it, and the entries must follow the stats,
     * roster, schedule order of getItem.
     */
    public void setTitles(String[] titles) {
        this.titles = Arrays.asList(titles);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int i) {
        TeamBaseFragment fragment;
        switch (i) {
            case 0:
                fragment = StatsFragment.newInstance(teamId, teamName, season);
                break;
            case 1:
                fragment = RosterFragment.newInstance(teamId, teamName, season);
                break;
            case 2:
                fragment = ScheduleFragment.newInstance(teamId, teamName, season);
                break;
            // Not reached while getCount returns 3, but any other index falls back to a stats
            // page.
            default:
                fragment = StatsFragment.newInstance(teamId, teamName, season);
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if setTitles has not been called or the array has no entry at position.
        return titles.get(position);
    }
}
