/*
 * Claims a touch gesture for the name list and replays it on the stats list, using the fragment's
 * shared touch fields.
 */
package torbetec.client.android.game.fragment;

import android.view.MotionEvent;
import android.view.View;

class NameListTouchListener implements View.OnTouchListener {
	final BoxScoreFragment fragment;

	NameListTouchListener(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	// Forwards touches on the name list to the stats list.
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The first list touched owns the gesture and the other list's touches are ignored. On
		// ACTION_UP the owner becomes scrollingView and the claim is released. Returning false
		// lets the name list handle the event as well.
		if (fragment.touchedView == null)
			fragment.touchedView = view;
		if (view == fragment.touchedView) {
			fragment.mStatsListView.requestFocus();
			fragment.mStatsListView.dispatchTouchEvent(event);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				fragment.scrollingView = view;
				fragment.touchedView = null;
			}
		}
		return false;
	}
}
