/*
 * Runs once after MainActivity posts it to the drawer layout, calling the presenter's
 * loadHomeContent(true).
 */
package torbetec.client.android.main.activity;

class MainRefreshRunnable implements Runnable {
    final MainActivity mainActivity;

    MainRefreshRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.presenter.loadHomeContent(true);
    }
}
