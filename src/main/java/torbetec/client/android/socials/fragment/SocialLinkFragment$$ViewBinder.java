/*
 * Binds the WebView in the fragment's inflated view to mWebView and nulls it on unbind;
 * findRequiredView fails, naming the field, if the id is absent from source.
 */
package torbetec.client.android.socials.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class SocialLinkFragment$$ViewBinder<T extends SocialLinkFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_webview_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.pinoyhoops_view_webview_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
