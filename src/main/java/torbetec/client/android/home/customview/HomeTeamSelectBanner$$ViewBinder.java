/*
 * Binds HomeTeamSelectBanner's close ImageView by id and nulls it in unbind. It fails with the
 * quoted field text if the layout lacks that view or it is not an ImageView.
 */
package torbetec.client.android.home.customview;

import android.view.View;

import butterknife.ButterKnife;

import torbetec.client.android.R;

public class HomeTeamSelectBanner$$ViewBinder<T extends HomeTeamSelectBanner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_home_team_select_banner_imageview_close, "field 'mCloseImageView'");
    target.mCloseImageView = finder.castView(view, R.id.pinoyhoops_view_home_team_select_banner_imageview_close, "field 'mCloseImageView'");
  }

  @Override public void unbind(T target) {
    target.mCloseImageView = null;
  }
}
