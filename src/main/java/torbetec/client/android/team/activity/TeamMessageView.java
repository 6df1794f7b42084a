/*
 * Lets loaders ask their host screen to show a text message.
 */
package torbetec.client.android.team.activity;

public interface TeamMessageView {
    void showMessage(String message);
}
