package torbetec.client.android.sso.callback;

import com.selvarex.ssohelper.model.GetTokenResponse;

/**
 * Accepts a full token response so a login can be started from it.
 */
public interface TokenCallback {

    void onTokenReceived(GetTokenResponse response);
}
