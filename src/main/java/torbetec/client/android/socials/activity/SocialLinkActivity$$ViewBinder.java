/*
 * Binds the activity's fragment container FrameLayout to mFragmentHolderLayout and nulls it on
 * unbind; findRequiredView fails, naming the field, if the id is missing from the content view.
 */
package torbetec.client.android.socials.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class SocialLinkActivity$$ViewBinder<T extends SocialLinkActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_activity_web_fragmentcontainer, "field 'mFragmentHolderLayout'");
    target.mFragmentHolderLayout = finder.castView(view, R.id.pinoyhoops_activity_web_fragmentcontainer, "field 'mFragmentHolderLayout'");
  }

  @Override public void unbind(T target) {
    target.mFragmentHolderLayout = null;
  }
}
