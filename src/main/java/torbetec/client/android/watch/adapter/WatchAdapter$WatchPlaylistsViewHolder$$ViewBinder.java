/*
 * Finds the five views of a playlist row by id, assigns them to the holder, and nulls them on
 * unbind so the holder keeps no references to those views. WatchAdapter gives the container field
 * the row's click listener, and fills the image and the three text views with the thumbnail, video
 * count, title and short description.
 */
package torbetec.client.android.watch.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class WatchAdapter$WatchPlaylistsViewHolder$$ViewBinder<T extends WatchAdapter$WatchPlaylistsViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming its field if that id is missing from the inflated
    // playlist item layout.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_playlist_item_layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.pinoyhoops_view_watch_playlist_item_layout_container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_playlist_item_imageview_thumbnail, "field 'mThumbnailImageView'");
    target.mThumbnailImageView = finder.castView(view, R.id.pinoyhoops_view_watch_playlist_item_imageview_thumbnail, "field 'mThumbnailImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_playlist_item_textview_video_count, "field 'mVideoCountTextView'");
    target.mVideoCountTextView = finder.castView(view, R.id.pinoyhoops_view_watch_playlist_item_textview_video_count, "field 'mVideoCountTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_playlist_item_textview_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_watch_playlist_item_textview_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_playlist_item_textview_description, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = finder.castView(view, R.id.pinoyhoops_view_watch_playlist_item_textview_description, "field 'mDescriptionTextView'");
  }

  /**
   * Unbind clears the same fields that bind set, so any newly bound view needs a matching line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mThumbnailImageView = null;
    target.mVideoCountTextView = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
  }
}
