package torbetec.client.android.main.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Keeps the tab of the shown page checked, and its title and page view tracked.
 */
class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MainActivity mainActivity;

    MainPageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) mainActivity.mTabsRadioGroup.getChildAt(position)).setChecked(true);
        mainActivity.trackCurrentPage();
    }
}
