/*
 * ButterKnife binder for NewsActivity. bind finds the view pager and the banner ad view by ID,
 * casts each one into the activity's field and fails if either is missing. unbind sets both fields
 * back to null, so the activity no longer references those views.
 */
package torbetec.client.android.news.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import torbetec.client.android.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_news_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pinoyhoops_activity_news_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_news_adview_banner, "field 'mBannerAdView'");
    target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_activity_news_adview_banner, "field 'mBannerAdView'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mBannerAdView = null;
  }
}
