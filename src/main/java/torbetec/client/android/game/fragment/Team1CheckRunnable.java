/*
 * Checks the team 1 button when the posted message runs, which fires TeamCheckedListener.
 */
package torbetec.client.android.game.fragment;

class Team1CheckRunnable implements Runnable {
	final BoxScoreFragment fragment;

	Team1CheckRunnable(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.mTeam1RadioButton.setChecked(true);
	}
}
