/*
 * Lets the presenter pass message text up for display to the user.
 */
package torbetec.client.android.gamelist.callback;

public interface GameListCallback {
    void showMessage(String message);
}
