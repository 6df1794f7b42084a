/*
 * Tab selection listener that keeps the ViewPager on the selected team tab and restyles the tab
 * texts after each selection. The superclass call moves the pager to the tab's position. TabStyler
 * is then given the holder's tab layout with one style for normal tab text and one for selected
 * tab text.
 */
package torbetec.client.android.home.adapter;

import android.support.design.widget.TabLayout.Tab;
import android.support.design.widget.TabLayout.ViewPagerOnTabSelectedListener;
import android.support.v4.view.ViewPager;

import torbetec.client.android.R;
import torbetec.client.android.common.util.TabStyler;

class HomeAdapterTeamTabListener extends ViewPagerOnTabSelectedListener {
    final HomeAdapter adapter;
    final HomeAdapter.HeaderViewHolder holder;

    HomeAdapterTeamTabListener(HomeAdapter adapter, ViewPager viewPager,
                               HomeAdapter.HeaderViewHolder holder) {
        super(viewPager);

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onTabSelected(Tab tab) {
        super.onTabSelected(tab);
        TabStyler.applyTabStyle(
                adapter.context,
                holder.mTeamTabLayout,
                R.style.pinoyhoops_style_home_team_tabs_text_normal,
                R.style.pinoyhoops_style_home_team_tabs_text_selected);
    }
}
