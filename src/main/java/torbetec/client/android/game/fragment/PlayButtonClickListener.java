/*
 * Debounced click handler that calls MatchupFragment.onPlayButtonClicked; the base class's onClick
 * calls doClick and drops rapid repeat clicks.
 */
package torbetec.client.android.game.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayButtonClickListener extends DebouncingOnClickListener {
	final MatchupFragment$$ViewBinder binder;
	final MatchupFragment fragment;

	PlayButtonClickListener(MatchupFragment$$ViewBinder binder, MatchupFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onPlayButtonClicked();
	}
}
