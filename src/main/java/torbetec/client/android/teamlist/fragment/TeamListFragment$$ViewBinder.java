/*
 * Connects TeamListFragment's swipe-refresh layout, recycler view and banner ad view from the
 * fragment layout by id, and nulls all three on unbind.
 */
package torbetec.client.android.teamlist.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class TeamListFragment$$ViewBinder<T extends TeamListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, so all three views must
    // exist in the fragment layout.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.pinoyhoops_fragment_team_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_fragment_team_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_list_adview_banner, "field 'mBannerAdView'");
    target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_fragment_team_list_adview_banner, "field 'mBannerAdView'");
  }

  @Override public void unbind(T target) {
    // After unbind these fields are null, which is the case resetRefresh checks for.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBannerAdView = null;
  }
}
