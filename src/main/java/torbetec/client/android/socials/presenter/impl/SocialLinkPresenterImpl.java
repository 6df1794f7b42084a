/*
 * Presenter for account linking that builds the linking URL for the view and publishes
 * linked-accounts and logout requests through the host. The fragment registers it as a host
 * listener, and it reacts only to code 304: a data event tagged with the invalid-token message
 * shows the session-expired dialog, any other closes the view, and a status event sets RESULT_OK
 * before closing. The auth headers are read once at construction and sent with the linking page.
 */
package torbetec.client.android.socials.presenter.impl;

import java.util.Map;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.socials.presenter.SocialLinkPresenter;
import torbetec.client.android.socials.view.SocialLinkView;

public class SocialLinkPresenterImpl implements EventListener,
        SocialLinkPresenter {

    private EventListenerHost host;
    private SocialLinkView view;
    private Map<String, String> headers;

    public SocialLinkPresenterImpl(EventListenerHost host, SocialLinkView view) {

        this.host = host;
        this.view = view;

        headers = PinoyHoopsApplication.getRequestConfig().getAuthParams();
    }

    @Override
    public void startLogin() {

        // The access token is read at call time, not cached.
        String token = PinoyHoopsApplication.getRequestConfig().getAccessToken();

        host.publish(RequestFactory.requestLinkedAccounts(token));
    }

    @Override
    public void linkAccount(String socialNetwork) {
        // The url.linking system property can replace the base; the network is lower-cased, e.g.
        // Twitter gives base + /accounts/twitter/link. A null network throws NullPointerException
        // here.
        String url = System.getProperty("url.linking", "https://linking.service.example") + "/accounts/"
                + socialNetwork.toLowerCase() + "/link";

        view.loadUrl(url, headers);
    }

    @Override
    public void onDataEvent(TaggedRequest response) {
        switch (response.getCode()) {

            case 304:
                // The constant is the receiver of equals, so a null tag simply takes the else
                // branch.
                if (RequestService.invalidTokenMessage.equals(
                                response.getTag())) {
                    view.showSessionExpiredDialog();
                } else {
                    view.hideProgress();
                    view.closeView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope status) {

        switch (status.getCode()) {

            case 304:
                //send result
                view.setResultOk();

                view.hideProgress();
                view.closeView();
                break;
            default:
                break;
        }
    }

    @Override
    public void startLogout() {
        String token = PinoyHoopsApplication.getRequestConfig().getAccessToken();

        host.publish(RequestFactory.requestLogout(token));
    }
}
