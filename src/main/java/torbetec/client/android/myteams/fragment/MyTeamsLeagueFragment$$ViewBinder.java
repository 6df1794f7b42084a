/*
 * ButterKnife binder for MyTeamsLeagueFragment. bind finds the swipe refresh layout and the
 * recycler view by ID in the given source, casts each one and stores it in the fragment's field.
 * unbind nulls both fields. findRequiredView fails when an ID is absent, and the quoted field name
 * labels that error.
 */
package torbetec.client.android.myteams.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;
import torbetec.client.android.common.customview.PinoyHoopsSwipeRefreshLayout;

public class MyTeamsLeagueFragment$$ViewBinder<T extends MyTeamsLeagueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_refresh_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.pinoyhoops_fragment_refresh_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_refresh_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_fragment_refresh_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
