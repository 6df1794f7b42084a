/*
 * Keeps the stats list aligned with the name list while the name list scrolls.
 */
package torbetec.client.android.game.fragment;

import android.widget.AbsListView;

class NameListScrollListener implements AbsListView.OnScrollListener {
	final BoxScoreFragment fragment;

	NameListScrollListener(BoxScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	// Mirrors the name list's position onto the stats list.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Acts only when the name list is scrollingView and has a visible row. For example, row 4
		// showing at top -30 px places the stats list's row 4 at -30.
		if (view == fragment.scrollingView && view.getChildCount() > 0) {
			fragment.mStatsListView.setSelectionFromTop(firstVisibleItem, view.getChildAt(0).getTop());
		}
	}
}
