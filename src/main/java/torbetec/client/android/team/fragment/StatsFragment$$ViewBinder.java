/*
 * Wires the stats fragment's view fields to the inflated layout. bind looks up each required view
 * by id in the source, casts it to the field's type and assigns it straight onto the target;
 * unbind sets the same thirteen fields back to null. The fields are assigned directly, so they
 * must stay non-private and in this package, and each id here must match the one in the fragment's
 * annotation.
 */
package torbetec.client.android.team.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;
import torbetec.client.android.team.customview.GameItem;
import torbetec.client.android.team.customview.StatItem;
import torbetec.client.android.teamlist.customview.TeamListItem;

public class StatsFragment$$ViewBinder<T extends StatsFragment> implements ViewBinder<T> {
  /**
   * Each lookup throws an exception naming the field when the id is absent from the source, so a
   * layout missing any of these views stops binding at that field and leaves the later fields
   * unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used only by the cast right after it.
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_teamlistitem_basic_info, "field 'mTeamListItem'");
    // The cast reports the same field description if the found view is not a TeamListItem, instead
    // of a bare class-cast failure.
    target.mTeamListItem = finder.<TeamListItem>castView(view, R.id.pinoyhoops_fragment_team_stats_teamlistitem_basic_info, "field 'mTeamListItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_points, "field 'mStatItemPoints'");
    target.mStatItemPoints = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_points, "field 'mStatItemPoints'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_fgpercentage, "field 'mStatItemFgpercentage'");
    target.mStatItemFgpercentage = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_fgpercentage, "field 'mStatItemFgpercentage'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_3ptpercentage, "field 'mStatItem3Ptpercentage'");
    target.mStatItem3Ptpercentage = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_3ptpercentage, "field 'mStatItem3Ptpercentage'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_ftpercentage, "field 'mStatItemFtpercentage'");
    target.mStatItemFtpercentage = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_ftpercentage, "field 'mStatItemFtpercentage'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_rebounds, "field 'mStatItemRebounds'");
    target.mStatItemRebounds = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_rebounds, "field 'mStatItemRebounds'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_assists, "field 'mStatItemAssists'");
    target.mStatItemAssists = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_assists, "field 'mStatItemAssists'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_blocks, "field 'mStatItemBlocks'");
    target.mStatItemBlocks = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_blocks, "field 'mStatItemBlocks'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_statsitem_steals, "field 'mStatItemSteals'");
    target.mStatItemSteals = finder.<StatItem>castView(view, R.id.pinoyhoops_fragment_team_stats_statsitem_steals, "field 'mStatItemSteals'");
    // The three game slots are bound one by one; the fragment shows or hides each slot depending
    // on how many recent games arrive.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_gameitem1, "field 'mGameItem1'");
    target.mGameItem1 = finder.<GameItem>castView(view, R.id.pinoyhoops_fragment_team_stats_gameitem1, "field 'mGameItem1'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_gameitem2, "field 'mGameItem2'");
    target.mGameItem2 = finder.<GameItem>castView(view, R.id.pinoyhoops_fragment_team_stats_gameitem2, "field 'mGameItem2'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_gameitem3, "field 'mGameItem3'");
    target.mGameItem3 = finder.<GameItem>castView(view, R.id.pinoyhoops_fragment_team_stats_gameitem3, "field 'mGameItem3'");
    // The container around the game slots, which the fragment hides as a whole when there is
    // nothing to show.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_stats_linearlayout_latest_games, "field 'mLatestGames'");
    target.mLatestGames = finder.<LinearLayout>castView(view, R.id.pinoyhoops_fragment_team_stats_linearlayout_latest_games, "field 'mLatestGames'");
  }

  /**
   * Drops every bound view reference, so the fragment no longer holds views after its layout is
   * gone; the fields read as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTeamListItem = null;
    target.mStatItemPoints = null;
    target.mStatItemFgpercentage = null;
    target.mStatItem3Ptpercentage = null;
    target.mStatItemFtpercentage = null;
    target.mStatItemRebounds = null;
    target.mStatItemAssists = null;
    target.mStatItemBlocks = null;
    target.mStatItemSteals = null;
    target.mGameItem1 = null;
    target.mGameItem2 = null;
    target.mGameItem3 = null;
    target.mLatestGames = null;
  }
}
