/*
 * Keeps the tab text styles in step with the selection: the inherited handler moves the pager to
 * the chosen tab, then TabStyler restyles the activity's tabs with the normal and selected styles.
 */
package torbetec.client.android.myteams.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import torbetec.client.android.R;
import torbetec.client.android.common.util.TabStyler;

class MyTeamsTabListener extends TabLayout.ViewPagerOnTabSelectedListener {

    final MyTeamsActivity activity;

    MyTeamsTabListener(MyTeamsActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        TabStyler.applyTabStyle(activity, activity.mTabLayout,
                R.style.pinoyhoops_style_my_teams_tabs_text_normal,
                R.style.pinoyhoops_style_my_teams_tabs_text_selected);
    }
}
