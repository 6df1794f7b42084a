/*
 * Binds and releases the logo image, name text and score text views of a MatchupTeamItem. bind
 * finds each view by id under source and casts it to its field's type, failing with the quoted
 * field name if the view is missing or has the wrong type. unbind clears all three fields to null.
 */
package torbetec.client.android.game.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class MatchupTeamItem$$ViewBinder<T extends torbetec.client.android.game.customview.MatchupTeamItem> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_team_item_imageview_logo, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.pinoyhoops_view_matchup_team_item_imageview_logo, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_team_item_textview_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_team_item_textview_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_matchup_team_item_textview_score, "field 'mScoreTextView'");
    target.mScoreTextView = finder.castView(view, R.id.pinoyhoops_view_matchup_team_item_textview_score, "field 'mScoreTextView'");
  }

  /**
   * Clearing the fields drops the target's references to its child views once unbinding happens.
   */
  @Override
  public void unbind(T target) {
    target.mLogoImageView = null;
    target.mNameTextView = null;
    target.mScoreTextView = null;
  }
}
