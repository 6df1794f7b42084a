/*
 * Binds the view pager and banner ad view of GameActivity's layout to its fields and clears them
 * again on unbind. findRequiredView fails if a view id is missing from the layout, and castView
 * converts the view to the field's type.
 */
package torbetec.client.android.game.activity;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class GameActivity$$ViewBinder<T extends GameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_game_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pinoyhoops_activity_game_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_game_adview_banner, "field 'mBannerAdView'");
    target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_activity_game_adview_banner, "field 'mBannerAdView'");
  }

  /**
   * Clearing both fields stops the activity holding its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mBannerAdView = null;
  }
}
