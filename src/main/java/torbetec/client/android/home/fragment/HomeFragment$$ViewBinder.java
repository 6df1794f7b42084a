/*
 * Binds HomeFragment's SwipeRefreshLayout and RecyclerView from the view passed to
 * ButterKnife.bind in onCreateView, and nulls both fields in unbind. A missing id, or a view of
 * the wrong type, fails with the quoted field text.
 */
package torbetec.client.android.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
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
