/*
 * Looks up three required text views of a team stats game item in the source and stores them in
 * the target's opposing team, date and result fields. Unbind nulls all three so the item no longer
 * holds the views.
 */
package torbetec.client.android.team.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class GameItem$$ViewBinder<T extends torbetec.client.android.team.customview.GameItem> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;


        // The ids are looked up in turn, and the first missing one stops binding, leaving the
        // later fields unset.
        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_stats_game_item_textview_game_item_opposing_team,"field 'mTextViewOpposingTeam'");

        target.mTextViewOpposingTeam = finder.castView(view,R.id.pinoyhoops_view_team_stats_game_item_textview_game_item_opposing_team,"field 'mTextViewOpposingTeam'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_stats_game_item_textview_game_item_date,"field 'mTextViewDate'");

        target.mTextViewDate = finder.castView(view,R.id.pinoyhoops_view_team_stats_game_item_textview_game_item_date,"field 'mTextViewDate'");


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_stats_game_item_textview_result,"field 'mTextViewResult'");

        target.mTextViewResult = finder.castView(view,R.id.pinoyhoops_view_team_stats_game_item_textview_result,"field 'mTextViewResult'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the target's references to the views once it is unbound.
        target.mTextViewOpposingTeam = null;
        target.mTextViewDate = null;
        target.mTextViewResult = null;
    }

}
