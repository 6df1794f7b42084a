/*
 * Copies the seven child views of a ScheduleItem layout into the matching fields on the target,
 * and clears those fields again on unbind. For each view, bind looks it up under source through
 * ButterKnife's Finder with findRequiredView, then castView narrows it to the field's declared
 * type. The quoted field name labels the field in the failure message. ScheduleItem.inflateLayout
 * reaches this through ButterKnife.bind(this), so the layout has to be inflated before binding.
 */
package torbetec.client.android.team.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class ScheduleItem$$ViewBinder<T extends ScheduleItem> implements ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent, so once bind returns,
   * every field is non-null. The order of the seven lookups does not change the result.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_imageview_logo, "field 'mImageViewLogo'");
    target.mImageViewLogo = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_imageview_logo, "field 'mImageViewLogo'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_textview_dayofweek, "field 'mTextViewDayOfWeek'");
    target.mTextViewDayOfWeek = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_textview_dayofweek, "field 'mTextViewDayOfWeek'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_textview_date, "field 'mTextViewDate'");
    target.mTextViewDate = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_textview_date, "field 'mTextViewDate'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_textview_time, "field 'mTextViewTime'");
    target.mTextViewTime = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_textview_time, "field 'mTextViewTime'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_textview_opposingcompany, "field 'mTextViewOpposingCompany'");
    target.mTextViewOpposingCompany = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_textview_opposingcompany, "field 'mTextViewOpposingCompany'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_textview_opposingteamname, "field 'mTextViewOpposingTeamName'");
    target.mTextViewOpposingTeamName = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_textview_opposingteamname, "field 'mTextViewOpposingTeamName'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_view_team_schedule_item_textview_venue, "field 'mTextViewVenue'");
    target.mTextViewVenue = finder.castView(view, R.id.pinoyhoops_view_team_schedule_item_textview_venue, "field 'mTextViewVenue'");
  }

  /**
   * Nulling the fields drops the target's references to the inflated views. After this,
   * ScheduleItem.setSchedule would throw a NullPointerException on its first setText unless the
   * item is bound again.
   */
  @Override public void unbind(T target) {
    target.mImageViewLogo = null;
    target.mTextViewDayOfWeek = null;
    target.mTextViewDate = null;
    target.mTextViewTime = null;
    target.mTextViewOpposingCompany = null;
    target.mTextViewOpposingTeamName = null;
    target.mTextViewVenue = null;
  }
}
