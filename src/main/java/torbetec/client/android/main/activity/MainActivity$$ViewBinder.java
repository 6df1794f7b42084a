/*
 * ButterKnife.bind(this) in MainActivity.onCreate uses this binder to fill the six @Bind view
 * fields, and unbind clears them again.
 */
package torbetec.client.android.main.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;
import torbetec.client.android.common.customview.CustomViewPager;
import torbetec.client.android.main.customview.MainDrawer;

/**
 * T may be MainActivity or a subclass. The target fields are package-private, so this class in the
 * same package can assign them directly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {

        // Each statement finds the view by ID in source, where it is required to exist, and then
        // casts it to the field's type. The quoted field name only identifies the field in the
        // error text if the lookup or the cast fails.
        target.mDrawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_activity_main_drawer_layout, "field 'mDrawerLayout'")
                , R.id.pinoyhoops_activity_main_drawer_layout, "field 'mDrawerLayout'");
        target.mCustomViewPager = finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_activity_main_viewpager, "field 'mCustomViewPager'")
                , R.id.pinoyhoops_activity_main_viewpager, "field 'mCustomViewPager'");
        target.mTabsRadioGroup = finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_activity_main_radiogroup_tabs, "field 'mTabsRadioGroup'")
                , R.id.pinoyhoops_activity_main_radiogroup_tabs, "field 'mTabsRadioGroup'");
        target.mGamesRadioButton = finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_activity_main_radiobutton_games, "field 'mGamesRadioButton'")
                , R.id.pinoyhoops_activity_main_radiobutton_games, "field 'mGamesRadioButton'");
        target.mNavigationView = finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_activity_main_navigationview, "field 'mNavigationView'")
                , R.id.pinoyhoops_activity_main_navigationview, "field 'mNavigationView'");
        target.mMainDrawer = finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_activity_main_drawer, "field 'mMainDrawer'")
                , R.id.pinoyhoops_activity_main_drawer, "field 'mMainDrawer'");
    }

    /**
     * Nulling every field drops the activity's references to its views, mirroring the six
     * assignments in bind.
     */
    @Override
    public void unbind(T target) {
        target.mDrawerLayout = null;
        target.mCustomViewPager = null;
        target.mTabsRadioGroup = null;
        target.mGamesRadioButton = null;
        target.mNavigationView = null;
        target.mMainDrawer = null;
    }
}
