/*
 * Turns tab radio-button checks in MainActivity into ViewPager page changes. It maps home, watch,
 * games and teams to pages 0 to 3, the same order in which MainPagerAdapter creates its fragments
 * and trackPageView names its events.
 */
package torbetec.client.android.main.activity;

import android.widget.RadioGroup;

import torbetec.client.android.R;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity mainActivity;

    MainTabCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.pinoyhoops_activity_main_radiobutton_home:
                mainActivity.mCustomViewPager.setCurrentItem(0);
                break;
            case R.id.pinoyhoops_activity_main_radiobutton_watch:
                mainActivity.mCustomViewPager.setCurrentItem(1);
                break;
            case R.id.pinoyhoops_activity_main_radiobutton_games:
                mainActivity.mCustomViewPager.setCurrentItem(2);
                break;
            case R.id.pinoyhoops_activity_main_radiobutton_teams:
                mainActivity.mCustomViewPager.setCurrentItem(3);
                break;
            // Unknown IDs leave the current page unchanged.
            default: break;
        }
    }
}
