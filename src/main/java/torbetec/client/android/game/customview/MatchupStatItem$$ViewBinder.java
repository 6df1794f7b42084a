/*
 * Binds and releases the three text views of a MatchupStatItem. bind finds each view by id under
 * source, casts it to its field type and stores it in the target, failing with the quoted field
 * name when a view is absent or has the wrong type. unbind sets the three fields back to null.
 */
package torbetec.client.android.game.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class MatchupStatItem$$ViewBinder<T extends torbetec.client.android.game.customview.MatchupStatItem> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_stat_item_textview_team_1_stat, "field 'mTeam1StatTextView'");
    target.mTeam1StatTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_stat_item_textview_team_1_stat, "field 'mTeam1StatTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_stat_item_textview_stat_name, "field 'mStatNameTextView'");
    target.mStatNameTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_stat_item_textview_stat_name, "field 'mStatNameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_stat_item_textview_team_2_stat, "field 'mTeam2StatTextView'");
    target.mTeam2StatTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_stat_item_textview_team_2_stat, "field 'mTeam2StatTextView'");
  }

  /**
   * After this, the target's setters would act on null fields until it is bound again.
   */
  @Override
  public void unbind(T target) {
    target.mTeam1StatTextView = null;
    target.mStatNameTextView = null;
    target.mTeam2StatTextView = null;
  }
}
