/*
 * Wires the seven text views of the matchup details panel into MatchupGameDetails and releases
 * them. bind looks up each required view by id in the source and casts it to TextView, and unbind
 * nulls the same seven fields. MatchupGameDetails reaches this binder through
 * ButterKnife.bind(this), so these ids and fields must match its @Bind annotations.
 */
package torbetec.client.android.game.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import torbetec.client.android.R;

/**
 * Bounding T by MatchupGameDetails lets the same binder fill the fields of that class or of any
 * subclass.
 */
public class MatchupGameDetails$$ViewBinder<T extends MatchupGameDetails> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line passes the id and the field description twice, once for the lookup and once
        // for the cast, so a failure in either step names the field.
        target.mTeam1NameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_team_1_name, "field 'mTeam1NameTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_team_1_name, "field 'mTeam1NameTextView'");
        target.mTeam2NameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_team_2_name, "field 'mTeam2NameTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_team_2_name, "field 'mTeam2NameTextView'");
        target.mVenueTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_venue, "field 'mVenueTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_venue, "field 'mVenueTextView'");
        // The coach and assistant coach views are bound in the same team 1 then team 2 order that
        // setGame fills them.
        target.mTeam1CoachTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_team_1_coach, "field 'mTeam1CoachTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_team_1_coach, "field 'mTeam1CoachTextView'");
        target.mTeam2CoachTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_team_2_coach, "field 'mTeam2CoachTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_team_2_coach, "field 'mTeam2CoachTextView'");
        target.mTeam1AssistantCoachTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_team_1_assistant_coach, "field 'mTeam1AssistantCoachTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_team_1_assistant_coach, "field 'mTeam1AssistantCoachTextView'");
        target.mTeam2AssistantCoachTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_game_details_textview_team_2_assistant_coach, "field 'mTeam2AssistantCoachTextView'"), R.id.pinoyhoops_view_matchup_game_details_textview_team_2_assistant_coach, "field 'mTeam2AssistantCoachTextView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the panel's references to its child views after unbinding.
        target.mTeam1NameTextView = null;
        target.mTeam2NameTextView = null;
        target.mVenueTextView = null;
        target.mTeam1CoachTextView = null;
        target.mTeam2CoachTextView = null;
        target.mTeam1AssistantCoachTextView = null;
        target.mTeam2AssistantCoachTextView = null;
    }
}
