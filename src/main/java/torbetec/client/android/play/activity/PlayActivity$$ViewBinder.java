/*
 * Attaches and releases the three views of a PlayActivity. bind finds each required view by id in
 * the source, casts it and stores it in the pager, tab or banner field. unbind sets the same
 * fields back to null. Each description string names its field, so a missing or wrongly typed view
 * can be reported by field.
 */
package torbetec.client.android.play.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class PlayActivity$$ViewBinder<T extends torbetec.client.android.play.activity.PlayActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_activity_play_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pinoyhoops_activity_play_viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_activity_play_tablayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.pinoyhoops_activity_play_tablayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_activity_play_adview_banner, "field 'mBannerAdView'");
        target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_activity_play_adview_banner, "field 'mBannerAdView'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mBannerAdView = null;
    }
}
