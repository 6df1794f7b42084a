/*
 * ButterKnife binder for TeamActivity: bind stores the view pager and the banner ad view from the
 * activity's layout into its fields, and unbind nulls them. TeamActivity.onCreate triggers bind
 * right after setContentView.
 */
package torbetec.client.android.team.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class TeamActivity$$ViewBinder<T extends TeamActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_team_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pinoyhoops_activity_team_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_team_adview_banner, "field 'mBannerAdView'");
    target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_activity_team_adview_banner, "field 'mBannerAdView'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mBannerAdView = null;
  }
}
