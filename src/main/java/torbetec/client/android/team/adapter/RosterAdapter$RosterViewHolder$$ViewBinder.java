/*
 * Binds a roster row holder's mRosterItem field to the view with the roster item base id inside
 * the given source, and clears the field again on unbind.
 */
package torbetec.client.android.team.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class RosterAdapter$RosterViewHolder$$ViewBinder<T extends torbetec.client.android.team.adapter.RosterAdapter.RosterViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;


        // findRequiredView fails with the field name in its message if the source has no such
        // view.
        view = (View) finder.findRequiredView(source,R.id.pinoyhoops_view_team_roster_item_base,"field 'mRosterItem'");

        target.mRosterItem = finder.castView(view,R.id.pinoyhoops_view_team_roster_item_base,"field 'mRosterItem'");
    }

    @Override
    public void unbind(T target) {

        target.mRosterItem = null;
    }

}
