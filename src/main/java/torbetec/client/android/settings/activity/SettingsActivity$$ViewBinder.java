/*
 * Fills the @Bind fields of SettingsActivity from its layout and clears them again.
 * ButterKnife.bind(this) finds this class by the activity's class name plus the $$ViewBinder
 * suffix and calls bind. unbind sets every view field back to null. Each id here must match the id
 * on the matching @Bind annotation, or the field gets the wrong view.
 */
package torbetec.client.android.settings.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

/**
 * T can be any SettingsActivity subclass, because only fields declared on SettingsActivity are
 * set.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // A single scratch variable is reused for each lookup before the cast.
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a missing view fails at
    // bind time rather than as a later NullPointerException. The quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_layout_my_teams, "field 'mMyTeamsButton'");
    // castView converts the found View to the field's declared type, such as LinearLayout here and
    // SwitchCompat or RadioButton below.
    target.mMyTeamsButton = finder.castView(view, R.id.pinoyhoops_activity_settings_layout_my_teams, "field 'mMyTeamsButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_linkaccounts_fb_switch, "field 'mSwitchFbLink'");
    target.mSwitchFbLink = finder.castView(view, R.id.pinoyhoops_activity_settings_linkaccounts_fb_switch, "field 'mSwitchFbLink'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_linkaccounts_twitter_switch, "field 'mSwitchTwitterLink'");
    target.mSwitchTwitterLink = finder.castView(view, R.id.pinoyhoops_activity_settings_linkaccounts_twitter_switch, "field 'mSwitchTwitterLink'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_unlinked, "field 'mTextViewFbUnlinked'");
    target.mTextViewFbUnlinked = finder.castView(view, R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_unlinked, "field 'mTextViewFbUnlinked'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_linked, "field 'mTextViewFbLinked'");
    target.mTextViewFbLinked = finder.castView(view, R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_linked, "field 'mTextViewFbLinked'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_linkaccounts_twitter_textview_unlinked, "field 'mTextViewTwitterUnlinked'");
    target.mTextViewTwitterUnlinked = finder.castView(view, R.id.pinoyhoops_activity_settings_linkaccounts_twitter_textview_unlinked, "field 'mTextViewTwitterUnlinked'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_linkaccounts_twitter_textview_linked, "field 'mTextViewTwitterLinked'");
    target.mTextViewTwitterLinked = finder.castView(view, R.id.pinoyhoops_activity_settings_linkaccounts_twitter_textview_linked, "field 'mTextViewTwitterLinked'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_radiobutton_all, "field 'mAlertAllRadioButton'");
    target.mAlertAllRadioButton = finder.castView(view, R.id.pinoyhoops_activity_settings_radiobutton_all, "field 'mAlertAllRadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_settings_radiobutton_followed_teams, "field 'mAlertFollowedTeamsRadioButton'");
    target.mAlertFollowedTeamsRadioButton = finder.castView(view, R.id.pinoyhoops_activity_settings_radiobutton_followed_teams, "field 'mAlertFollowedTeamsRadioButton'");
  }

  /**
   * Drops all nine view references so the views are no longer reachable through these fields. Any
   * listener code that runs after this would find null fields.
   */
  @Override public void unbind(T target) {
    target.mMyTeamsButton = null;
    target.mSwitchFbLink = null;
    target.mSwitchTwitterLink = null;
    target.mTextViewFbUnlinked = null;
    target.mTextViewFbLinked = null;
    target.mTextViewTwitterUnlinked = null;
    target.mTextViewTwitterLinked = null;
    target.mAlertAllRadioButton = null;
    target.mAlertFollowedTeamsRadioButton = null;
  }
}
