/*
 * Binds the login activity's fragment container into mFragmentHolderLayout by resource id, and
 * clears that field on unbind. findRequiredView raises an error if the layout lacks that id, so
 * the layout and the id must stay in step.
 */
package torbetec.client.android.sso.activity;

import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class PinoyHoopsWebLoginActivity$$ViewBinder<T extends PinoyHoopsWebLoginActivity> implements ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mFragmentHolderLayout = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.pinoyhoops_activity_web_fragmentcontainer, "field 'mFragmentHolderLayout'"), R.id.pinoyhoops_activity_web_fragmentcontainer, "field 'mFragmentHolderLayout'");
  }

  /**
   * Only the bound field is cleared, which drops the activity's reference to the view.
   */
  @Override public void unbind(T target) {
    target.mFragmentHolderLayout = null;
  }
}
