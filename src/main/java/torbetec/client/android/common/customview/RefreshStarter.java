package torbetec.client.android.common.customview;

/**
 * Runnable posted by PinoyHoopsSwipeRefreshLayout.startRefreshing that switches the given layout
 * to its refreshing state when it runs.
 */
class RefreshStarter implements Runnable {

    final PinoyHoopsSwipeRefreshLayout layout;

    RefreshStarter(PinoyHoopsSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setRefreshing(true);
    }
}
