/*
 * ButterKnife's ViewBinder for ScheduleFragment. bind finds the single RecyclerView in the
 * inflated view and assigns it to mRecyclerView, with the Finder throwing if the view is missing
 * or not a RecyclerView. unbind clears that field.
 */
package torbetec.client.android.team.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class ScheduleFragment$$ViewBinder<T extends ScheduleFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_fragment_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
