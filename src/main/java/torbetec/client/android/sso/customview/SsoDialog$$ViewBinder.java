/*
 * ButterKnife view binder for SsoDialog. bind finds the title, message and three button views in
 * the dialog's content and stores them in its package-level fields, and unbind clears them again.
 * ButterKnife.bind in SsoDialog.onCreate runs bind after setContentView, so the views exist by
 * then.
 */
package torbetec.client.android.sso.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class SsoDialog$$ViewBinder<T extends SsoDialog> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted field
    // name goes into that error, so a field is never silently left null.
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_sso_textview_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.pinoyhoops_view_sso_textview_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_sso_textview_message, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.pinoyhoops_view_sso_textview_message, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_sso_textview_cancel, "field 'mCancelButton'");
    target.mCancelButton = finder.castView(view, R.id.pinoyhoops_view_sso_textview_cancel, "field 'mCancelButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_sso_textview_register, "field 'mRegisterButton'");
    target.mRegisterButton = finder.castView(view, R.id.pinoyhoops_view_sso_textview_register, "field 'mRegisterButton'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_sso_textview_signin, "field 'mSignInButton'");
    target.mSignInButton = finder.castView(view, R.id.pinoyhoops_view_sso_textview_signin, "field 'mSignInButton'");
  }

  /**
   * With the views nulled, setTitleText and setMessageText only store their text and skip
   * updateTexts until the views are bound again.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mMessageTextView = null;
    target.mCancelButton = null;
    target.mRegisterButton = null;
    target.mSignInButton = null;
  }
}
