/*
 * Claims a touch gesture for the stats list and replays it on the name list, through the
 * fragment's shared touch fields.
 */
package torbetec.client.android.game.fragment;

import android.view.MotionEvent;
import android.view.View;

class StatsListTouchListener implements View.OnTouchListener {
	final BoxScoreFragment fragment;

	StatsListTouchListener(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	// Forwards touches on the stats list to the name list.
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Same claim rule as on the name list: the first list touched owns the gesture until
		// ACTION_UP. Unlike that side, no focus is requested, and false is returned.
		if (fragment.touchedView == null)
			fragment.touchedView = view;
		if (view == fragment.touchedView) {
			fragment.mNameListView.dispatchTouchEvent(event);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				fragment.scrollingView = view;
				fragment.touchedView = null;
			}
		}
		return false;
	}
}
