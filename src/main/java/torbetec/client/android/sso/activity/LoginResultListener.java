/*
 * Receives the final outcome of a login: success, or failure with a message that can be shown to
 * the user.
 */
package torbetec.client.android.sso.activity;

public interface LoginResultListener {

    void onLoginSucceeded();

    void onLoginFailed(String errorMessage);

}
