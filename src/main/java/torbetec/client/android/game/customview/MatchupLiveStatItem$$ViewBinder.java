/*
 * Binds the five views of a live-stat row into MatchupLiveStatItem. The three text views are cast
 * to TextView, while the two bar views are kept as plain Views. unbind nulls all five, and both
 * sets must match the @Bind annotations in MatchupLiveStatItem.
 */
package torbetec.client.android.game.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class MatchupLiveStatItem$$ViewBinder<T extends MatchupLiveStatItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTeam1StatTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_live_stat_item_textview_team_1_stat, "field 'mTeam1StatTextView'"), R.id.pinoyhoops_view_matchup_live_stat_item_textview_team_1_stat, "field 'mTeam1StatTextView'");
        target.mStatNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_live_stat_item_textview_stat_name, "field 'mStatNameTextView'"), R.id.pinoyhoops_view_matchup_live_stat_item_textview_stat_name, "field 'mStatNameTextView'");
        target.mTeam2StatTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_live_stat_item_textview_team_2_stat, "field 'mTeam2StatTextView'"), R.id.pinoyhoops_view_matchup_live_stat_item_textview_team_2_stat, "field 'mTeam2StatTextView'");
        // The bars need no cast because their fields are typed View. Only the presence of the id
        // is checked.
        target.mTeam1StatBarView = (View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_live_stat_item_view_team_1_stat_bar, "field 'mTeam1StatBarView'");
        target.mTeam2StatBarView = (View) finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_live_stat_item_view_team_2_stat_bar, "field 'mTeam2StatBarView'");
    }

    @Override
    public void unbind(T target) {
        // Clears all five fields so the item releases its child views after unbinding.
        target.mTeam1StatTextView = null;
        target.mStatNameTextView = null;
        target.mTeam2StatTextView = null;
        target.mTeam1StatBarView = null;
        target.mTeam2StatBarView = null;
    }
}
