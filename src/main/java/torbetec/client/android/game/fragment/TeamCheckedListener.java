/*
 * Redraws from the fragment's stored roster whenever the team selection changes, because
 * renderTeam reads the checked button itself.
 */
package torbetec.client.android.game.fragment;

import android.widget.RadioGroup;

class TeamCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final BoxScoreFragment fragment;

	TeamCheckedListener(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragment.renderTeam(fragment.boxScore);
	}
}
