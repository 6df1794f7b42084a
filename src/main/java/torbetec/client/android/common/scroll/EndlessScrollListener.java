package torbetec.client.android.common.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once when the end nears. Later scrolls trigger nothing until resetLoading() or
 * reset() is called.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean loading = false;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    // Sets the starting page index
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {

        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // if loading is true, we probably already requested something, if
        // loading is false, nothing is happening

        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached

            currentPage++;

            // The page is incremented first, so the first load asks for page 2.
            onLoadMore(currentPage);

            loading = true;
        }
    }

    public abstract void onLoadMore(int page);

    public void resetLoading() {

        loading = false;
    }

    /**
     * After this, the next load asks for page 2 again.
     */
    public void reset() {

        currentPage = 1;
        resetLoading();
    }
}
