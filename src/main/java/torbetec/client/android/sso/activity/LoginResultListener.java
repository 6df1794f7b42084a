package torbetec.client.android.sso.activity;

/**
 * Implemented by the login activity; TokenLoginHandler calls these methods on code-300 events.
 */
public interface LoginResultListener {

    void getGameDetails();

    void onLoginFailed(String errorMessage);

}
