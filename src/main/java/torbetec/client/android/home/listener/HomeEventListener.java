/*
 * Callbacks for query text changes and for open and close events.
 */
package torbetec.client.android.home.listener;

public interface HomeEventListener {
    void onQueryChanged(String query);

    void onClose();

    void onOpen();
}
