/*
 * Supplies the two pages of the play screen. Position 0 builds a LastDigitFragment from the game
 * id and campaign name, and position 1 builds a RewardsFragment. Page titles come from a list that
 * setTitles sets after construction, so it must be called before the pager asks for any title.
 */
package torbetec.client.android.play.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.common.adapter.CachedFragmentPagerAdapter;
import torbetec.client.android.play.fragment.LastDigitFragment;
import torbetec.client.android.play.fragment.RewardsFragment;

public class PlayPagerAdapter extends CachedFragmentPagerAdapter<BaseFragment> {
    private List<String> titles;
    private String gameId;
    private String campaignName;

    public PlayPagerAdapter(FragmentManager fm, String gameId, String campaignName) {
        super(fm);
        this.gameId = gameId;
        this.campaignName = campaignName;
    }

    public void setTitles(String[] titles) {
        // Arrays.asList wraps the given array as a fixed-size list backed by it.
        this.titles = Arrays.asList(titles);
    }

    @Override
    public int getCount() {
        // The count stays at two whatever titles were set, so the titles array needs at least two
        // entries for getPageTitle.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return LastDigitFragment.newInstance(gameId, campaignName);
            case 1:
                return RewardsFragment.newInstance();
            default:
                return LastDigitFragment.newInstance(gameId, campaignName);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
