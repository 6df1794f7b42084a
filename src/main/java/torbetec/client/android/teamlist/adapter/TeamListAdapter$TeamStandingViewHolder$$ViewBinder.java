/*
 * Fills the holder's mTeamListItem from the row view by id when ButterKnife binds the holder, and
 * clears it on unbind.
 */
package torbetec.client.android.teamlist.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class TeamListAdapter$TeamStandingViewHolder$$ViewBinder<T extends TeamListAdapter.TeamStandingViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the row layout lacks this id, so
    // binding cannot finish without it.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_list_item_base_list_item, "field 'mTeamListItem'");
    target.mTeamListItem = finder.castView(view, R.id.pinoyhoops_view_team_list_item_base_list_item, "field 'mTeamListItem'");
  }

  @Override public void unbind(T target) {
    target.mTeamListItem = null;
  }
}
