/*
 * Connects a BoxScoreStatsAdapter.ContentViewHolder to one stats row. bind looks up the container
 * and nine stat text views by id in the source, then assigns each to the holder after casting it
 * to its field's type. unbind nulls every one of those fields. These are the fields that the
 * adapter's getView fills with a stripe color, text styles and numbers.
 */
package torbetec.client.android.game.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class BoxScoreStatsAdapter$ContentViewHolder$$ViewBinder<T extends BoxScoreStatsAdapter.ContentViewHolder> implements ViewBinder<T> {
  /**
   * Runs the same find-then-cast pair once for each of the ten fields in turn. The quoted field
   * name is passed along to describe that field if its view cannot be found or cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The container is cast to the holder's LinearLayout field. The nine views after it are text
    // views for the made/attempt pairs and the counting stats.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_layout_container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_field_goals, "field 'mFieldGoalsTextView'");
    target.mFieldGoalsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_field_goals, "field 'mFieldGoalsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_free_throws, "field 'mFreeThrowsTextView'");
    target.mFreeThrowsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_free_throws, "field 'mFreeThrowsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_three_points, "field 'mThreePointsTextView'");
    target.mThreePointsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_three_points, "field 'mThreePointsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_points, "field 'mPointsTextView'");
    target.mPointsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_points, "field 'mPointsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_rebounds, "field 'mReboundsTextView'");
    target.mReboundsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_rebounds, "field 'mReboundsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_assists, "field 'mAssistsTextView'");
    target.mAssistsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_assists, "field 'mAssistsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_steals, "field 'mStealsTextView'");
    target.mStealsTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_steals, "field 'mStealsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_blocks, "field 'mBlocksTextView'");
    target.mBlocksTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_blocks, "field 'mBlocksTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_box_score_stats_content_item_textview_turnovers, "field 'mTurnoversTextView'");
    target.mTurnoversTextView = finder.castView(view, R.id.pinoyhoops_view_box_score_stats_content_item_textview_turnovers, "field 'mTurnoversTextView'");
  }

  /**
   * Clears all ten fields, so after unbinding the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mFieldGoalsTextView = null;
    target.mFreeThrowsTextView = null;
    target.mThreePointsTextView = null;
    target.mPointsTextView = null;
    target.mReboundsTextView = null;
    target.mAssistsTextView = null;
    target.mStealsTextView = null;
    target.mBlocksTextView = null;
    target.mTurnoversTextView = null;
  }
}
