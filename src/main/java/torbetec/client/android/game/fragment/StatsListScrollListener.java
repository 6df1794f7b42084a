/*
 * Keeps the name list aligned with the stats list while the stats list scrolls.
 */
package torbetec.client.android.game.fragment;

import android.widget.AbsListView;

class StatsListScrollListener implements AbsListView.OnScrollListener {
	final BoxScoreFragment fragment;

	StatsListScrollListener(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	// Mirrors the stats list's position onto the name list.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Acts only when the stats list is scrollingView and has a visible row. For example, row 7
		// at top -12 px places the name list's row 7 at -12.
		if (view == fragment.scrollingView && view.getChildCount() > 0) {
			fragment.mNameListView.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop());
		}
	}
}
