/*
 * Clears both shared sync fields on every touch of the stats scroller and returns false, so
 * horizontal scrolling still works.
 */
package torbetec.client.android.game.fragment;

import android.view.MotionEvent;
import android.view.View;

class ResetTouchListener implements View.OnTouchListener {
	final BoxScoreFragment fragment;

	ResetTouchListener(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		fragment.scrollingView = null;
		fragment.touchedView = null;
		return false;
	}
}
