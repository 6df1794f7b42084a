/*
 * Binds the three child views of a share item layout to ShareItem's fields by resource id, and
 * clears them again on unbind.
 */
package torbetec.client.android.share.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class ShareItem$$ViewBinder<T extends ShareItem> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent under source, so a
    // layout missing any of the three views stops binding at that point.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_share_item_textview_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.pinoyhoops_view_share_item_textview_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_share_item_textview_url, "field 'mTextViewLink'");
    target.mTextViewLink = finder.castView(view, R.id.pinoyhoops_view_share_item_textview_url, "field 'mTextViewLink'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_share_item_imageview_thumbnail, "field 'mImageViewThumbnail'");
    target.mImageViewThumbnail = finder.castView(view, R.id.pinoyhoops_view_share_item_imageview_thumbnail, "field 'mImageViewThumbnail'");
  }

  /**
   * Nulls every bound field; ShareItem's setters need bind to have run and unbind not yet.
   */
  @Override public void unbind(T target) {
    target.mTextViewTitle = null;
    target.mTextViewLink = null;
    target.mImageViewThumbnail = null;
  }
}
