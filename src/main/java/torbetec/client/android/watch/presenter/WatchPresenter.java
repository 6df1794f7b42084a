package torbetec.client.android.watch.presenter;

/**
 * Starts loading the Watch screen's data; the results reach the view later.
 */
public interface WatchPresenter {

    public void load();
}
