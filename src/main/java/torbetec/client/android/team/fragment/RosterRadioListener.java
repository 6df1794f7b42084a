/*
 * Forwards every checked-button change in a radio group straight to the roster fragment, handing
 * over the checked button's id as the sort choice.
 */
package torbetec.client.android.team.fragment;

import android.widget.RadioGroup;

class RosterRadioListener implements RadioGroup.OnCheckedChangeListener {

    final RosterFragment rosterFragment;

    RosterRadioListener(RosterFragment rosterFragment) {
        this.rosterFragment = rosterFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rosterFragment.onSortSelected(checkedId);
    }
}
