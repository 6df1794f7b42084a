/*
 * Wires a MatchupQuarterScore to the views of its inflated layout and releases them again. bind
 * looks up fifteen views by id under the given source, casts each to its field's declared type and
 * stores it in the matching package-private field of the target. unbind sets the same fifteen
 * fields back to null. bind can only succeed after the layout has been inflated, because each
 * lookup expects the view to exist already.
 */
package torbetec.client.android.game.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

/**
 * Typed on T so any MatchupQuarterScore subclass can be bound. It writes the target's fields
 * directly, so those fields must stay visible to this package.
 */
public class MatchupQuarterScore$$ViewBinder<T extends torbetec.client.android.game.customview.MatchupQuarterScore> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each found view from findRequiredView to castView.
    View view;
    // The overtime label comes first, but the order of the bindings has no effect, since no lookup
    // depends on another.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_overtime_label, "field 'mOvertimeLabelTextView'");
    target.mOvertimeLabelTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_overtime_label, "field 'mOvertimeLabelTextView'");
    // The seven team 1 views run name, four quarters, overtime, then total, and match the seven
    // team 2 views below one for one.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_name, "field 'mTeam1NameTextView'");
    target.mTeam1NameTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_name, "field 'mTeam1NameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_first_quarter_score, "field 'mTeam1FirstQuarterScoreTextView'");
    target.mTeam1FirstQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_first_quarter_score, "field 'mTeam1FirstQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_second_quarter_score, "field 'mTeam1SecondQuarterScoreTextView'");
    target.mTeam1SecondQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_second_quarter_score, "field 'mTeam1SecondQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_third_quarter_score, "field 'mTeam1ThirdQuarterScoreTextView'");
    target.mTeam1ThirdQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_third_quarter_score, "field 'mTeam1ThirdQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_fourth_quarter_score, "field 'mTeam1FourthQuarterScoreTextView'");
    target.mTeam1FourthQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_fourth_quarter_score, "field 'mTeam1FourthQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_overtime_score, "field 'mTeam1OvertimeScoreTextView'");
    target.mTeam1OvertimeScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_overtime_score, "field 'mTeam1OvertimeScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_total_score, "field 'mTeam1TotalScoreTextView'");
    target.mTeam1TotalScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_1_total_score, "field 'mTeam1TotalScoreTextView'");
    // Team 2 follows the same id pattern with team_2 in place of team_1. Renaming an id in the
    // layout means changing both the id and the description string here.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_name, "field 'mTeam2NameTextView'");
    target.mTeam2NameTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_name, "field 'mTeam2NameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_first_quarter_score, "field 'mTeam2FirstQuarterScoreTextView'");
    target.mTeam2FirstQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_first_quarter_score, "field 'mTeam2FirstQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_second_quarter_score, "field 'mTeam2SecondQuarterScoreTextView'");
    target.mTeam2SecondQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_second_quarter_score, "field 'mTeam2SecondQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_third_quarter_score, "field 'mTeam2ThirdQuarterScoreTextView'");
    target.mTeam2ThirdQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_third_quarter_score, "field 'mTeam2ThirdQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_fourth_quarter_score, "field 'mTeam2FourthQuarterScoreTextView'");
    target.mTeam2FourthQuarterScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_fourth_quarter_score, "field 'mTeam2FourthQuarterScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_overtime_score, "field 'mTeam2OvertimeScoreTextView'");
    target.mTeam2OvertimeScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_overtime_score, "field 'mTeam2OvertimeScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_total_score, "field 'mTeam2TotalScoreTextView'");
    target.mTeam2TotalScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_quarter_score_textview_team_2_total_score, "field 'mTeam2TotalScoreTextView'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds its child views. Any use of
   * these fields before a new bind finds null.
   */
  @Override
  public void unbind(T target) {
    target.mOvertimeLabelTextView = null;
    target.mTeam1NameTextView = null;
    target.mTeam1FirstQuarterScoreTextView = null;
    target.mTeam1SecondQuarterScoreTextView = null;
    target.mTeam1ThirdQuarterScoreTextView = null;
    target.mTeam1FourthQuarterScoreTextView = null;
    target.mTeam1OvertimeScoreTextView = null;
    target.mTeam1TotalScoreTextView = null;
    target.mTeam2NameTextView = null;
    target.mTeam2FirstQuarterScoreTextView = null;
    target.mTeam2SecondQuarterScoreTextView = null;
    target.mTeam2ThirdQuarterScoreTextView = null;
    target.mTeam2FourthQuarterScoreTextView = null;
    target.mTeam2OvertimeScoreTextView = null;
    target.mTeam2TotalScoreTextView = null;
  }
}
