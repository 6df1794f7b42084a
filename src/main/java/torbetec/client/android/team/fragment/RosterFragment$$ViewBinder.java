/*
 * ButterKnife's ViewBinder for RosterFragment. bind finds three views under source, which is the
 * view RosterFragment inflates in onCreateView: the roster RecyclerView, the sort-by-number radio
 * button and the sort-options radio group. It casts each one to its field type and stores it on
 * the target. unbind nulls all three, so they must not be used again until bind runs.
 */
package torbetec.client.android.team.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import torbetec.client.android.R;

public class RosterFragment$$ViewBinder<T extends RosterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_roster_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.pinoyhoops_fragment_team_roster_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_number, "field 'mRadioButtonSortByNumber'");
    target.mRadioButtonSortByNumber = finder.castView(view, R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_number, "field 'mRadioButtonSortByNumber'");
    view = finder.findRequiredView(source, R.id.pinoyhoops_fragment_team_roster_radiogroup_sort_options, "field 'mRadioGroupSortOptions'");
    target.mRadioGroupSortOptions = finder.castView(view, R.id.pinoyhoops_fragment_team_roster_radiogroup_sort_options, "field 'mRadioGroupSortOptions'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRadioButtonSortByNumber = null;
    target.mRadioGroupSortOptions = null;
  }
}
