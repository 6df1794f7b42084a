/*
 * Copies the six views of the last-digit result screen into the matching fields of
 * LastDigitResultActivity, and clears them again. bind finds each view in source by its resource
 * ID and then casts it to the field's type. The quoted field name appears only in the error raised
 * when a view is missing or has the wrong type. unbind nulls the same six fields so that the
 * activity no longer holds the views.
 */
package torbetec.client.android.playresult.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class LastDigitResultActivity$$ViewBinder<T extends torbetec.client.android.playresult.activity.LastDigitResultActivity> implements ViewBinder<T> {
  /**
   * Every view is required: if the layout lacks one of these IDs, findRequiredView throws before
   * the later fields are set, and those fields stay null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_last_digit_result_imageview_background, "field 'mBackgroundImageView'");
    target.mBackgroundImageView = finder.castView(view, R.id.pinoyhoops_activity_last_digit_result_imageview_background, "field 'mBackgroundImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_last_digit_result_winning_entries, "field 'mWinningEntriesLastDigitResultItem'");
    target.mWinningEntriesLastDigitResultItem = finder.castView(view, R.id.pinoyhoops_activity_last_digit_result_winning_entries, "field 'mWinningEntriesLastDigitResultItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_last_digit_result_your_entries, "field 'mYourEntriesLastDigitResultItem'");
    target.mYourEntriesLastDigitResultItem = finder.castView(view, R.id.pinoyhoops_activity_last_digit_result_your_entries, "field 'mYourEntriesLastDigitResultItem'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_last_digit_result_adview_banner, "field 'mBannerAdView'");
    target.mBannerAdView = finder.castView(view, R.id.pinoyhoops_fragment_last_digit_result_adview_banner, "field 'mBannerAdView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_last_digit_result_layout_campaign_ad, "field 'mCampaignAdLayout'");
    target.mCampaignAdLayout = finder.castView(view, R.id.pinoyhoops_activity_last_digit_result_layout_campaign_ad, "field 'mCampaignAdLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_last_digit_result_imageview_campaign_ad, "field 'mCampaignAdImageView'");
    target.mCampaignAdImageView = finder.castView(view, R.id.pinoyhoops_activity_last_digit_result_imageview_campaign_ad, "field 'mCampaignAdImageView'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a newly bound field needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.mBackgroundImageView = null;
    target.mWinningEntriesLastDigitResultItem = null;
    target.mYourEntriesLastDigitResultItem = null;
    target.mBannerAdView = null;
    target.mCampaignAdLayout = null;
    target.mCampaignAdImageView = null;
  }
}
