/*
 * Connects the login screen to the app's event host. Given a token response, it publishes a login
 * request built from the response's access token through the host. As a registered EventListener,
 * it turns code-300 events back into results for the login screen. A code-300 data event reports
 * failure, using the request's tag as the message, while a code-300 status event reports success;
 * every other code is ignored.
 */
package torbetec.client.android.sso.callback.handler;

import com.selvarex.ssohelper.model.GetTokenResponse;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.sso.activity.LoginResultListener;
import torbetec.client.android.sso.callback.TokenCallback;

public class TokenLoginHandler implements EventListener, TokenCallback {

    private EventListenerHost loginListener;

    private LoginResultListener resultHandler;

    public TokenLoginHandler(EventListenerHost loginListener, LoginResultListener resultHandler) {
        this.loginListener = loginListener;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onTokenReceived(GetTokenResponse response) {
        // Only the access token is taken from the response; its other fields are not used.
        loginListener.publish(RequestFactory.requestLogin(response.accessToken));
    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        switch (request.getCode()) {
            case 300:
                // The tag is passed straight through as the text the login screen shows in its
                // toast.
                resultHandler.onLoginFailed(request.getTag());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {
        switch (envelope.getCode()) {
            // A code-300 status event counts as success and hands control to onLoginSucceeded.
            case 300:
                resultHandler.onLoginSucceeded();
                break;
            default:
                break;
        }
    }

}
