/*
 * Connects a BoxScoreNameAdapter.ContentViewHolder to its row layout. bind finds the container
 * view and the name view by id in the source, casts each to its field's type and stores it on the
 * holder. unbind sets both fields back to null, so the holder no longer refers to those views.
 */
package torbetec.client.android.game.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class BoxScoreNameAdapter$ContentViewHolder$$ViewBinder<T extends BoxScoreNameAdapter.ContentViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_name_content_item_layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.pinoyhoops_view_box_score_name_content_item_layout_container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_name_content_item_textview_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_name_content_item_textview_name, "field 'mNameTextView'");
  }

  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mNameTextView = null;
  }
}
