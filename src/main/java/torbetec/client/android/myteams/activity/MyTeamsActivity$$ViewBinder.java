/*
 * Fills MyTeamsActivity's mViewPager and mTabLayout fields by looking up each view by id in the
 * source. A missing view makes findRequiredView fail, naming the quoted field in its message.
 * ButterKnife.bind in onCreate runs this before setupTabs reads the fields, and unbind sets both
 * back to null.
 */
package torbetec.client.android.myteams.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class MyTeamsActivity$$ViewBinder<T extends MyTeamsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_my_teams_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pinoyhoops_activity_my_teams_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_my_teams_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.pinoyhoops_activity_my_teams_tablayout, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
