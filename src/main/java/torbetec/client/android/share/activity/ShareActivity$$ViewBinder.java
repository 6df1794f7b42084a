/*
 * Connects ShareActivity's layout views to its annotated fields: bind looks up each required view
 * by resource id and casts it to the field's type, and unbind clears the same eight fields. bind
 * must run after the layout is set, because each required lookup fails for a view missing from it;
 * ShareActivity calls ButterKnife.bind right after setContentView. The quoted field names only
 * label the error raised when a view is absent or of the wrong type.
 */
package torbetec.client.android.share.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_imageview_profile_picture, "field 'mProfilePictureImageView'");
    target.mProfilePictureImageView = finder.castView(view, R.id.pinoyhoops_activity_share_imageview_profile_picture, "field 'mProfilePictureImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_textview_profile_name, "field 'mProfileNameTextView'");
    target.mProfileNameTextView = finder.castView(view, R.id.pinoyhoops_activity_share_textview_profile_name, "field 'mProfileNameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_layout_character_count_container, "field 'mCharacterCountContainer'");
    // The container field is a plain View, so the found view is stored without a cast.
    target.mCharacterCountContainer = view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_textview_current_character_count, "field 'mCurrentCharacterCountTextView'");
    target.mCurrentCharacterCountTextView = finder.castView(view, R.id.pinoyhoops_activity_share_textview_current_character_count, "field 'mCurrentCharacterCountTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_textview_max_character_count, "field 'mMaxCharacterCountTextView'");
    target.mMaxCharacterCountTextView = finder.castView(view, R.id.pinoyhoops_activity_share_textview_max_character_count, "field 'mMaxCharacterCountTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_edittext_message, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.pinoyhoops_activity_share_edittext_message, "field 'mMessageEditText'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_imageview_content, "field 'mContentImageView'");
    target.mContentImageView = finder.castView(view, R.id.pinoyhoops_activity_share_imageview_content, "field 'mContentImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_share_item, "field 'mShareItem'");
    target.mShareItem = finder.castView(view, R.id.pinoyhoops_activity_share_item, "field 'mShareItem'");
  }

  /**
   * Nulling every bound field drops the activity's references to the views, so any access to these
   * fields after unbinding fails.
   */
  @Override public void unbind(T target) {
    target.mProfilePictureImageView = null;
    target.mProfileNameTextView = null;
    target.mCharacterCountContainer = null;
    target.mCurrentCharacterCountTextView = null;
    target.mMaxCharacterCountTextView = null;
    target.mMessageEditText = null;
    target.mContentImageView = null;
    target.mShareItem = null;
  }
}
