/*
 * Fills MyTeamsViewHolder's four view fields from one inflated team row, looking up the container,
 * logo, name text and checkbox by id. Each findRequiredView fails with the quoted field name if
 * that id is missing from the row, and castView converts the view to the field's type. The
 * MyTeamsViewHolder constructor runs bind, and unbind sets all four fields back to null.
 */
package torbetec.client.android.myteams.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class MyTeamsAdapter$MyTeamsViewHolder$$ViewBinder<T extends MyTeamsAdapter.MyTeamsViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_my_teams_item_layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.pinoyhoops_view_my_teams_item_layout_container, "field 'mContainerLayout'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_my_teams_item_imageview_logo, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.pinoyhoops_view_my_teams_item_imageview_logo, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_my_teams_item_textview_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.pinoyhoops_view_my_teams_item_textview_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_my_teams_item_checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.pinoyhoops_view_my_teams_item_checkbox, "field 'mCheckBox'");
  }

  @Override public void unbind(T target) {
    target.mContainerLayout = null;
    target.mLogoImageView = null;
    target.mNameTextView = null;
    target.mCheckBox = null;
  }
}
