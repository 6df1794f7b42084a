/*
 * Binds the views of one video list row to the view holder's fields by resource id: the container,
 * thumbnail, title, date and duration. Each view is looked up in the row, cast to its field's type
 * and assigned, with the description string naming the field if the lookup or cast fails. unbind
 * nulls all five fields.
 */
package torbetec.client.android.videolist.adapter;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class VideoListAdapter$VideoListViewHolder$$ViewBinder<T extends VideoListAdapter.VideoListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the VideoListViewHolder constructor, so it runs once per
   * inflated row, and recycled holders keep their bindings.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_video_list_item_layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.pinoyhoops_view_video_list_item_layout_container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_video_list_item_imageview_thumbnail, "field 'mThumbnailImageView'");
    target.mThumbnailImageView = finder.castView(view, R.id.pinoyhoops_view_video_list_item_imageview_thumbnail, "field 'mThumbnailImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_video_list_item_textview_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_video_list_item_textview_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_video_list_item_textview_date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, R.id.pinoyhoops_view_video_list_item_textview_date, "field 'mDateTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_video_list_item_textview_duration, "field 'mDurationTextView'");
    target.mDurationTextView = finder.castView(view, R.id.pinoyhoops_view_video_list_item_textview_duration, "field 'mDurationTextView'");
  }

  /**
   * Clears the same five fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mThumbnailImageView = null;
    target.mTitleTextView = null;
    target.mDateTextView = null;
    target.mDurationTextView = null;
  }
}
