package torbetec.client.android.teamlist.view;

/**
 * Lets the presenter show an error reason on the team list screen.
 */
public interface TeamListView {

    void showError(String reason);

}
