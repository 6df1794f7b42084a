/*
 * Connects TeamListItem's five view fields to their child views by id when ButterKnife binds the
 * item, and nulls them on unbind. Each lookup uses findRequiredView, so a missing id stops binding
 * with the quoted field name. castView converts the found view to the field's declared type.
 */
package torbetec.client.android.teamlist.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class TeamListItem$$ViewBinder<T extends TeamListItem> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The lookup order only decides which missing id is reported first; every field has to be
    // found before bind returns.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_list_item_imageview_logo, "field 'mImageViewTeamLogo'");
    target.mImageViewTeamLogo = finder.castView(view, R.id.pinoyhoops_view_team_list_item_imageview_logo, "field 'mImageViewTeamLogo'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_list_item_textview_name, "field 'mTextViewTeamName'");
    target.mTextViewTeamName = finder.castView(view, R.id.pinoyhoops_view_team_list_item_textview_name, "field 'mTextViewTeamName'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_list_item_textview_ranking, "field 'mTextViewRanking'");
    target.mTextViewRanking = finder.castView(view, R.id.pinoyhoops_view_team_list_item_textview_ranking, "field 'mTextViewRanking'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_list_item_textview_record, "field 'mTextViewRecord'");
    target.mTextViewRecord = finder.castView(view, R.id.pinoyhoops_view_team_list_item_textview_record, "field 'mTextViewRecord'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_list_item_textview_win_streak, "field 'mTextViewStreak'");
    target.mTextViewStreak = finder.castView(view, R.id.pinoyhoops_view_team_list_item_textview_win_streak, "field 'mTextViewStreak'");
  }

  @Override public void unbind(T target) {
    // Clears the same five fields that bind sets, so a field added to one method has to be added
    // to the other.
    target.mImageViewTeamLogo = null;
    target.mTextViewTeamName = null;
    target.mTextViewRanking = null;
    target.mTextViewRecord = null;
    target.mTextViewStreak = null;
  }
}
