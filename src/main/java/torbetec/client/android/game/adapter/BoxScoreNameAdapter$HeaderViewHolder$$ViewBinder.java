/*
 * Connects a BoxScoreNameAdapter.HeaderViewHolder to its header layout. bind looks up the team
 * name view by id, casts it to the field's type and stores it on the holder, and unbind sets that
 * field back to null.
 */
package torbetec.client.android.game.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class BoxScoreNameAdapter$HeaderViewHolder$$ViewBinder<T extends BoxScoreNameAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_name_header_item_textview_team_name, "field 'mTeamNameTextView'");
    target.mTeamNameTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_name_header_item_textview_team_name, "field 'mTeamNameTextView'");
  }

  @Override public void unbind(T target) {
    target.mTeamNameTextView = null;
  }
}
