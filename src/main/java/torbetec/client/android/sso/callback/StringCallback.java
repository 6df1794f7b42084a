package torbetec.client.android.sso.callback;

/**
 * Accepts an access token as a plain string so a login can be started from it.
 */
public interface StringCallback {

    void onStringReceived(String accessToken);
}
