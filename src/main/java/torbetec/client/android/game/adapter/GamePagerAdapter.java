/*
 * Supplies the three game tabs of a view pager. The constructor keeps the game's identifiers, and
 * getItem builds a new fragment for each position from them. getPageTitle reads the labels passed
 * to setTabTitles, so that call has to come before the pager asks for titles. getMatchupFragment
 * reads index 0 of the fragments list inherited from the superclass.
 */
package torbetec.client.android.game.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import torbetec.client.android.common.adapter.CachedFragmentPagerAdapter;
import torbetec.client.android.game.fragment.BoxScoreFragment;
import torbetec.client.android.game.fragment.GameFragment;
import torbetec.client.android.game.fragment.LiveTweetsFragment;
import torbetec.client.android.game.fragment.MatchupFragment;

public class GamePagerAdapter extends CachedFragmentPagerAdapter<GameFragment>  {
    private String season;
    private String league;
    private String homeTeamId;
    private String awayTeamId;
    private String gameId;
    private String gameTime;
    private String venueId;
    /**
     * Wraps the array given to setTabTitles, which needs at least three entries, one per position.
     */
    private List<String> tabTitles;

    public GamePagerAdapter(FragmentManager fragmentManager, String season, String league, String homeTeamId, String awayTeamId, String gameId, String gameTime, String venueId) {
        super(fragmentManager);
        this.season = season;
        this.league = league;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.gameId = gameId;
        this.gameTime = gameTime;
        this.venueId = venueId;
    }

    /**
     * Assumes the inherited fragments list holds the position-0 fragment, which getItem always
     * creates as a MatchupFragment.
     */
    public MatchupFragment getMatchupFragment() {
        return (MatchupFragment) fragments.get(0);
    }

    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = Arrays.asList(tabTitles);
    }

    @Override
    public int getCount() {
        // Fixed at three to match cases 0 to 2 in getItem and the three titles.
        return 3;
    }

    @Override
    public Fragment getItem(int i) {
        // Each position passes only the identifiers its fragment takes: the box score gets no
        // venue, and live tweets get neither team ids nor venue.
        GameFragment fragment = null;

        switch (i) {
            case 0: {
                fragment = MatchupFragment.newInstance(season, league, homeTeamId, awayTeamId, gameId, gameTime, venueId);
                break;
            }
            case 1: {
                fragment = BoxScoreFragment.newInstance(season, league, homeTeamId, awayTeamId, gameId, gameTime);
                break;
            }
            case 2: {
                fragment = LiveTweetsFragment.newInstance(season, league, gameId, gameTime);
                break;
            }
            // Positions outside 0 to 2 fall back to a matchup fragment, so getItem never returns
            // null.
            default: {
                fragment = MatchupFragment.newInstance(season, league, homeTeamId, awayTeamId, gameId, gameTime, venueId);
                break;
            }
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Position i indexes tabTitles directly, so this throws if setTabTitles was never called
        // or was given fewer than three titles.
        return tabTitles.get(i);
    }
}
