/*
 * Wires the video list screen's views into the activity's annotated fields by resource id, and
 * clears them again on unbind. bind looks up each id in the given source, casts the view to the
 * field's type and assigns it. The description strings name the field in the error raised when a
 * view is missing or has the wrong type.
 */
package torbetec.client.android.videolist.activity;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_video_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_activity_video_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_video_list_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pinoyhoops_fragment_video_list_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_video_list_adview_banner, "field 'mBannerAdView'");
    target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_activity_video_list_adview_banner, "field 'mBannerAdView'");
  }

  /**
   * Nulls exactly the fields bind filled, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mBannerAdView = null;
  }
}
