/*
 * Fills each of MainDrawer's twelve view fields with the view found by its id in the source, and
 * sets them back to null on unbind. bind finds each view with findRequiredView and then casts it
 * with castView to the field's declared type. MainDrawer runs this binder through
 * ButterKnife.bind(this) right after inflating its layout, so every field it uses depends on these
 * assignments.
 */
package torbetec.client.android.main.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class MainDrawer$$ViewBinder<T extends torbetec.client.android.main.customview.MainDrawer> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not present in the source, naming the quoted field in
   * the message, so binding stops at the first missing view and leaves the later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_imageview_profile_picture, "field 'mProfilePictureImageView'");
    target.mProfilePictureImageView = finder.castView(view, R.id.pinoyhoops_view_drawer_imageview_profile_picture, "field 'mProfilePictureImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_textview_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.pinoyhoops_view_drawer_textview_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_button_sign_in, "field 'mSignInButton'");
    target.mSignInButton = finder.castView(view, R.id.pinoyhoops_view_drawer_button_sign_in, "field 'mSignInButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_button_register, "field 'mRegisterButton'");
    target.mRegisterButton = finder.castView(view, R.id.pinoyhoops_view_drawer_button_register, "field 'mRegisterButton'");
    // The PBA radio button is looked up by the box score team-1 id rather than a drawer id;
    // MainDrawer's onClick matches that same id, so both must change together.
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_box_score_radiobutton_team_1, "field 'mPBARadioButton'");
    target.mPBARadioButton = finder.castView(view, R.id.pinoyhoops_fragment_box_score_radiobutton_team_1, "field 'mPBARadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_radiobutton_uaap, "field 'mUAAPRadioButton'");
    target.mUAAPRadioButton = finder.castView(view, R.id.pinoyhoops_view_drawer_radiobutton_uaap, "field 'mUAAPRadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_radiobutton_ncaa, "field 'mNCAARadioButton'");
    target.mNCAARadioButton = finder.castView(view, R.id.pinoyhoops_view_drawer_radiobutton_ncaa, "field 'mNCAARadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_radiobutton_fiba, "field 'mFIBARadioButton'");
    target.mFIBARadioButton = finder.castView(view, R.id.pinoyhoops_view_drawer_radiobutton_fiba, "field 'mFIBARadioButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_textview_settings, "field 'mSettingsTextView'");
    target.mSettingsTextView = finder.castView(view, R.id.pinoyhoops_view_drawer_textview_settings, "field 'mSettingsTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_textview_help, "field 'mHelpTextView'");
    target.mHelpTextView = finder.castView(view, R.id.pinoyhoops_view_drawer_textview_help, "field 'mHelpTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_textview_about, "field 'mAboutTextView'");
    target.mAboutTextView = finder.castView(view, R.id.pinoyhoops_view_drawer_textview_about, "field 'mAboutTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_drawer_textview_log_out, "field 'mLogOutTextView'");
    target.mLogOutTextView = finder.castView(view, R.id.pinoyhoops_view_drawer_textview_log_out, "field 'mLogOutTextView'");
  }

  /**
   * After this runs, any MainDrawer method that touches these fields, such as showSignedIn or
   * bindClickListeners, would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mProfilePictureImageView = null;
    target.mNameTextView = null;
    target.mSignInButton = null;
    target.mRegisterButton = null;
    target.mPBARadioButton = null;
    target.mUAAPRadioButton = null;
    target.mNCAARadioButton = null;
    target.mFIBARadioButton = null;
    target.mSettingsTextView = null;
    target.mHelpTextView = null;
    target.mAboutTextView = null;
    target.mLogOutTextView = null;
  }
}
