/*
 * Binds the seven views of the home list's header row to fields of HeaderViewHolder and clears
 * them again. bind works in pairs: findRequiredView finds each view by resource id inside the
 * holder's item view and fails with the quoted field name if the id is missing. castView then
 * converts that view to the field's declared type, so a layout whose view has another class fails
 * at bind time rather than on first use. unbind sets all seven fields to null, after which any
 * header code that touches them needs a fresh bind. The holder's constructor calls
 * ButterKnife.bind, so each inflated header is bound once, when its holder is created.
 */
package torbetec.client.android.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class HomeAdapter$HeaderViewHolder$$ViewBinder<T extends torbetec.client.android.home.adapter.HomeAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // In each pair the lookup and the cast get the same id and field name, so any error
        // message names the right view.
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_team_select_banner, "field 'mTeamSelectBanner'");
        target.mTeamSelectBanner = finder.castView(view, R.id.pinoyhoops_view_home_header_team_select_banner, "field 'mTeamSelectBanner'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_tablayout_team, "field 'mTeamTabLayout'");
        target.mTeamTabLayout = finder.castView(view, R.id.pinoyhoops_view_home_header_tablayout_team, "field 'mTeamTabLayout'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_viewpager_team, "field 'mTeamViewPager'");
        target.mTeamViewPager = finder.castView(view, R.id.pinoyhoops_view_home_header_viewpager_team, "field 'mTeamViewPager'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_textview_league_header, "field 'mLeagueHeaderTextView'");
        target.mLeagueHeaderTextView = finder.castView(view, R.id.pinoyhoops_view_home_header_textview_league_header, "field 'mLeagueHeaderTextView'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_game_panel_game_result, "field 'mGameResultHomeGamePanel'");
        target.mGameResultHomeGamePanel = finder.castView(view, R.id.pinoyhoops_view_home_header_game_panel_game_result, "field 'mGameResultHomeGamePanel'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_game_panel_next_game, "field 'mNextGameHomeGamePanel'");
        target.mNextGameHomeGamePanel = finder.castView(view, R.id.pinoyhoops_view_home_header_game_panel_next_game, "field 'mNextGameHomeGamePanel'");
        view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_header_play_banner, "field 'mPlayBanner'");
        target.mPlayBanner = finder.castView(view, R.id.pinoyhoops_view_home_header_play_banner, "field 'mPlayBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mTeamSelectBanner = null;
        target.mTeamTabLayout = null;
        target.mTeamViewPager = null;
        target.mLeagueHeaderTextView = null;
        target.mGameResultHomeGamePanel = null;
        target.mNextGameHomeGamePanel = null;
        target.mPlayBanner = null;
    }
}
