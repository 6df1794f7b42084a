/*
 * Debounced click handler that passes the clicked view to
 * MatchupFragment.onLiveStreamButtonClicked; the base class's onClick calls doClick and drops
 * rapid repeat clicks.
 */
package torbetec.client.android.game.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveStreamButtonClickListener extends DebouncingOnClickListener {
	final MatchupFragment$$ViewBinder binder;
	final MatchupFragment fragment;

	LiveStreamButtonClickListener(MatchupFragment$$ViewBinder binder, MatchupFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onLiveStreamButtonClicked(view);
	}
}
