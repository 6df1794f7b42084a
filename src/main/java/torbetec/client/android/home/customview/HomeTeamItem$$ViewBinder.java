/*
 * Binds the nine views of HomeTeamItem's inflated layout to its package-private fields by resource
 * id, and clears them again in unbind.
 */
package torbetec.client.android.home.customview;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class HomeTeamItem$$ViewBinder<T extends HomeTeamItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups start from source, the view passed to ButterKnife.bind. In HomeTeamItem that is the
    // item itself, so its layout must be inflated before bind runs.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_imageview_logo, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_imageview_logo, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_textview_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_textview_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_textview_rank, "field 'mRankTextView'");
    target.mRankTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_textview_rank, "field 'mRankTextView'");
    // The last six ids share the stats prefix, and their fields receive the formatted numbers in
    // setTeamStanding.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_stats_textview_record, "field 'mRecordTextView'");
    target.mRecordTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_stats_textview_record, "field 'mRecordTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_stats_textview_points, "field 'mPointsTextView'");
    target.mPointsTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_stats_textview_points, "field 'mPointsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_stats_textview_streak, "field 'mStreakTextView'");
    target.mStreakTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_stats_textview_streak, "field 'mStreakTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_stats_textview_rebounds, "field 'mReboundsTextView'");
    target.mReboundsTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_stats_textview_rebounds, "field 'mReboundsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_stats_textview_percentage, "field 'mPercentageTextView'");
    target.mPercentageTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_stats_textview_percentage, "field 'mPercentageTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_item_stats_textview_assists, "field 'mAssistsTextView'");
    target.mAssistsTextView = finder.castView(view, R.id.pinoyhoops_view_home_team_item_stats_textview_assists, "field 'mAssistsTextView'");
  }

  /**
   * Nulling every field drops the references to the layout's views, so any later setText on them
   * needs a fresh bind.
   */
  @Override public void unbind(T target) {
    target.mLogoImageView = null;
    target.mNameTextView = null;
    target.mRankTextView = null;
    target.mRecordTextView = null;
    target.mPointsTextView = null;
    target.mStreakTextView = null;
    target.mReboundsTextView = null;
    target.mPercentageTextView = null;
    target.mAssistsTextView = null;
  }
}
