/*
 * Connects the twelve view fields of a GameListItem to the child views of its inflated layout, and
 * clears them again. bind looks up each child by resource id inside source, casts it to the
 * field's declared type and stores it on the target; unbind sets the same twelve fields back to
 * null. GameListItem reaches bind through ButterKnife.bind(this) in its inflateLayout, which runs
 * right after the row layout is inflated, so every child is present at that point.
 */
package torbetec.client.android.gamelist.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class GameListItem$$ViewBinder<T extends torbetec.client.android.gamelist.customview.GameListItem> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is not found under source, and the quoted field name
   * goes into the error message; castView then converts the found View to the field's type and
   * names the same field if the types don't match. A failure stops binding at that field, leaving
   * earlier fields set and later ones unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local holds each lookup result just long enough to be cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.pinoyhoops_view_game_list_item_layout_container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_imageview_team_1_logo, "field 'mTeam1LogoImageView'");
    target.mTeam1LogoImageView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_imageview_team_1_logo, "field 'mTeam1LogoImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_team_1_name, "field 'mTeam1NameTextView'");
    target.mTeam1NameTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_team_1_name, "field 'mTeam1NameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_team_1_score, "field 'mTeam1ScoreTextView'");
    target.mTeam1ScoreTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_team_1_score, "field 'mTeam1ScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_imageview_team_2_logo, "field 'mTeam2LogoImageView'");
    target.mTeam2LogoImageView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_imageview_team_2_logo, "field 'mTeam2LogoImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_team_2_name, "field 'mTeam2NameTextView'");
    target.mTeam2NameTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_team_2_name, "field 'mTeam2NameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_team_2_score, "field 'mTeam2ScoreTextView'");
    target.mTeam2ScoreTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_team_2_score, "field 'mTeam2ScoreTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_status, "field 'mStatusTextView'");
    target.mStatusTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_status, "field 'mStatusTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_time, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_vs, "field 'mVsTextView'");
    target.mVsTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_vs, "field 'mVsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_play, "field 'mPlayTextView'");
    target.mPlayTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_play, "field 'mPlayTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_game_list_item_textview_watch, "field 'mWatchTextView'");
    target.mWatchTextView = finder.castView(view, R.id.pinoyhoops_view_game_list_item_textview_watch, "field 'mWatchTextView'");
  }

  /**
   * Clears exactly the fields that bind sets, so the item stops holding its child views; the
   * GameListItem setters would throw a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mTeam1LogoImageView = null;
    target.mTeam1NameTextView = null;
    target.mTeam1ScoreTextView = null;
    target.mTeam2LogoImageView = null;
    target.mTeam2NameTextView = null;
    target.mTeam2ScoreTextView = null;
    target.mStatusTextView = null;
    target.mTimeTextView = null;
    target.mVsTextView = null;
    target.mPlayTextView = null;
    target.mWatchTextView = null;
  }
}
