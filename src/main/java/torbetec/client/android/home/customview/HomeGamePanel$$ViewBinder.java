/*
 * Binds the seven annotated view fields of a HomeGamePanel by id and clears them again. bind looks
 * up each id in the source with findRequiredView, which throws if the id is missing, then converts
 * the found view to the field's type with castView. unbind sets every field back to null, so the
 * panel's setters can reach the views only while it is bound.
 */
package torbetec.client.android.home.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class HomeGamePanel$$ViewBinder<T extends torbetec.client.android.home.customview.HomeGamePanel> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for each lookup, and each call's description string is what appears
        // in the error if a view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_textview_title, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_textview_title, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_textview_details, "field 'mDetailsTextView'");
        target.mDetailsTextView = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_textview_details, "field 'mDetailsTextView'");
        // The vs layout is cast to ViewGroup, the type of its field, while the other six are
        // TextViews.
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_layout_vs, "field 'mVsLayout'");
        target.mVsLayout = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_layout_vs, "field 'mVsLayout'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_textview_team_1_name, "field 'mTeam1NameTextView'");
        target.mTeam1NameTextView = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_textview_team_1_name, "field 'mTeam1NameTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_textview_team_1_score, "field 'mTeam1ScoreTextView'");
        target.mTeam1ScoreTextView = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_textview_team_1_score, "field 'mTeam1ScoreTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_textview_team_2_name, "field 'mTeam2NameTextView'");
        target.mTeam2NameTextView = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_textview_team_2_name, "field 'mTeam2NameTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_game_panel_textview_team_2_score, "field 'mTeam2ScoreTextView'");
        target.mTeam2ScoreTextView = finder.castView(view, R.id.pinoyhoops_view_home_game_panel_textview_team_2_score, "field 'mTeam2ScoreTextView'");
    }

    /**
     * After this runs, any panel setter touching these fields fails with a NullPointerException
     * until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mTitleTextView = null;
        target.mDetailsTextView = null;
        target.mVsLayout = null;
        target.mTeam1NameTextView = null;
        target.mTeam1ScoreTextView = null;
        target.mTeam2NameTextView = null;
        target.mTeam2ScoreTextView = null;
    }
}
