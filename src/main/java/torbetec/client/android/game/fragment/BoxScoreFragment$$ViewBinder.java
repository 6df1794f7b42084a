/*
 * Connects BoxScoreFragment's six view fields to the views of its inflated layout and releases
 * them again. bind looks up each view by resource id in the source, casts it to the field's
 * declared type and assigns it, and unbind sets the same fields back to null. BoxScoreFragment
 * binds right after inflating its layout in onCreateView, so these fields are set before any of
 * its listeners or adapters use them.
 */
package torbetec.client.android.game.fragment;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class BoxScoreFragment$$ViewBinder<T extends BoxScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup carries its field's name, so a layout without this id fails here and
    // names the field, instead of failing later as a null dereference.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_box_score_radiogroup_team, "field 'mTeamRadioGroup'");
    target.mTeamRadioGroup = finder.castView(view, R.id.pinoyhoops_fragment_box_score_radiogroup_team, "field 'mTeamRadioGroup'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_box_score_radiobutton_team_1, "field 'mTeam1RadioButton'");
    target.mTeam1RadioButton = finder.castView(view, R.id.pinoyhoops_fragment_box_score_radiobutton_team_1, "field 'mTeam1RadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_box_score_radiobutton_team_2, "field 'mTeam2RadioButton'");
    target.mTeam2RadioButton = finder.castView(view, R.id.pinoyhoops_fragment_box_score_radiobutton_team_2, "field 'mTeam2RadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_listview_name, "field 'mNameListView'");
    target.mNameListView = finder.castView(view, R.id.pinoyhoops_view_box_score_listview_name, "field 'mNameListView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_horizontalscrollview_stats, "field 'mStatsHorizontalScrollView'");
    target.mStatsHorizontalScrollView = finder.castView(view, R.id.pinoyhoops_view_box_score_horizontalscrollview_stats, "field 'mStatsHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_listview_stats, "field 'mStatsListView'");
    target.mStatsListView = finder.castView(view, R.id.pinoyhoops_view_box_score_listview_stats, "field 'mStatsListView'");
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the views be released while the fragment object itself lives
    // on.
    target.mTeamRadioGroup = null;
    target.mTeam1RadioButton = null;
    target.mTeam2RadioButton = null;
    target.mNameListView = null;
    target.mStatsHorizontalScrollView = null;
    target.mStatsListView = null;
  }
}
