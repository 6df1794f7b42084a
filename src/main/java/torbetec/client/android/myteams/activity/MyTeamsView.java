package torbetec.client.android.myteams.activity;

/**
 * Callbacks used by the presenter. In MyTeamsActivity, getGameDetails and onFailure both close the
 * screen.
 */
public interface MyTeamsView {

    public void getGameDetails();
    public void showSsoDialog(int requestCode);
    public void showMessage(String message);
    public void onFailure(String message);

}
