/*
 * Binds a schedule row holder's mScheduleItem field to the view with the schedule item base id
 * inside the given source, and clears it again on unbind.
 */
package torbetec.client.android.team.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class ScheduleAdapter$ScheduleViewHolder$$ViewBinder<T extends torbetec.client.android.team.adapter.ScheduleAdapter.ScheduleViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;


        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_schedule_item_base,"field 'mScheduleItem'");

        // castView converts the found view to the field's type, so a view of another type fails
        // here rather than later.
        target.mScheduleItem = finder.castView(view,R.id.pinoyhoops_view_team_schedule_item_base,"field 'mScheduleItem'");
    }

    @Override
    public void unbind(T target) {

        target.mScheduleItem = null;
    }

}
