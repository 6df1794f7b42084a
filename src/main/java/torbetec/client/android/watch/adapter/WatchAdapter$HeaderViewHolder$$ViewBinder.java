/*
 * Looks up the four views of a section header row by id, stores them in the holder's fields, and
 * nulls all four on unbind. One holder type serves both the live stream header and the videos
 * header, so the header layout must contain every one of these views even though each header hides
 * some of them.
 */
package torbetec.client.android.watch.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class WatchAdapter$HeaderViewHolder$$ViewBinder<T extends WatchAdapter$HeaderViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops the bind with an error naming the field instead
    // of leaving that field null.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_header, "field 'mHeaderTextView'");
    target.mHeaderTextView = finder.castView(view, R.id.pinoyhoops_view_watch_header, "field 'mHeaderTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_textview_livestream_unavailable, "field 'mLivestreamUnavailableTextView'");
    target.mLivestreamUnavailableTextView = finder.castView(view, R.id.pinoyhoops_view_watch_textview_livestream_unavailable, "field 'mLivestreamUnavailableTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_textview_vod_unavailable, "field 'mVodUnavailableTextView'");
    target.mVodUnavailableTextView = finder.castView(view, R.id.pinoyhoops_view_watch_textview_vod_unavailable, "field 'mVodUnavailableTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_watch_progressbar_vod, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pinoyhoops_view_watch_progressbar_vod, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mHeaderTextView = null;
    target.mLivestreamUnavailableTextView = null;
    target.mVodUnavailableTextView = null;
    target.mProgressBar = null;
  }
}
