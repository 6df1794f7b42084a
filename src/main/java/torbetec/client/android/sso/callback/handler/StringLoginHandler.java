/*
 * Connects registration to the app's event host. Given an access token, it publishes a login
 * request built by RequestFactory through the host. As a registered EventListener, it turns
 * code-300 events back into results for the registration screen. A code-300 data event reports
 * failure, using the request's tag as the message, while a code-300 status event reports success;
 * every other code is ignored.
 */
package torbetec.client.android.sso.callback.handler;

import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.sso.activity.RegisterResultListener;
import torbetec.client.android.sso.callback.StringCallback;

public class StringLoginHandler implements EventListener, StringCallback {

    private EventListenerHost resultHandler;

    private RegisterResultListener registerListener;

    public StringLoginHandler(EventListenerHost resultHandler, RegisterResultListener registerListener) {
        this.resultHandler = resultHandler;
        this.registerListener = registerListener;
    }

    @Override
    public void onStringReceived(String accessToken) {
        // Only the token string is needed to build the request.
        resultHandler.publish(RequestFactory.requestLogin(accessToken));
    }

    @Override
    public void onDataEvent(TaggedRequest request) {
        switch (request.getCode()) {
            case 300:
                // The tag is passed straight through as the text the registration screen shows in
                // its toast.
                registerListener.onRegisterFailed(request.getTag());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope envelope) {
        switch (envelope.getCode()) {
            // A code-300 status event counts as success and hands control to onRegisterSucceeded.
            case 300:
                registerListener.onRegisterSucceeded();
                break;
            default:
                break;
        }
    }

}
