/*
 * Binds SplashDialog's single container field to the view with the splash container id and clears
 * it on unbind. The field is a plain View, so no cast is needed.
 */
package torbetec.client.android.main.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class SplashDialog$$ViewBinder<T extends torbetec.client.android.main.customview.SplashDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_main_splash_screen_view_container, "field 'mContainerView'");
    target.mContainerView = view;
  }

  @Override public void unbind(T target) {
    target.mContainerView = null;
  }
}
