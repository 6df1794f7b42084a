package torbetec.client.android.sso.activity;

/**
 * Receives the final outcome of a registration: success, or a displayable failure message.
 */
public interface RegisterResultListener {

    void onRegisterSucceeded();

    void onRegisterFailed(String errorMessage);

}
