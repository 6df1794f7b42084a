package torbetec.client.android.myteams.activity;

/**
 * Callbacks used by the presenter. In MyTeamsActivity, onSuccess and onFailure both close the
 * screen.
 */
public interface MyTeamsView {

    public void onSuccess();
    public void showSsoDialog(int requestCode);
    public void showMessage(String message);
    public void onFailure(String message);

}
