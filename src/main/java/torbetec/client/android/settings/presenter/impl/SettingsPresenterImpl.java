/*
 * Presenter for the settings screen. It stores the alert choice in app settings and restores it by
 * checking a radio button. It also publishes unlink requests through the host activity. Replies
 * with code 305 come back through the EventListener callbacks: status events are treated as a
 * successful unlink and refresh the switches, while data events close the progress dialog and
 * report an invalid-token tag as an expired session.
 */
package torbetec.client.android.settings.presenter.impl;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.data.request.service.RequestService;
import torbetec.client.android.settings.presenter.SettingsPresenter;
import torbetec.client.android.settings.activity.SettingsView;

public class SettingsPresenterImpl implements EventListener, SettingsPresenter {

    private EventListenerHost view;
    private SettingsView settingsView;

    public SettingsPresenterImpl(EventListenerHost eventListenerHost, SettingsView settingsView) {
        view = eventListenerHost;
        this.settingsView = settingsView;
    }

    @Override
    public void saveAlertSelection(int alertSelection) {
        // The listeners pass 1 for all games and 2 for followed teams; the value is stored as
        // given.
        PinoyHoopsApplication.getSettings().setAlertSetting(alertSelection);
    }

    @Override
    public void restoreAlertSelection() {
        // Any stored value other than 1 or 2 leaves both radio buttons as the layout sets them.
        switch (PinoyHoopsApplication.getSettings().getAlertSetting()) {
            case 1:
                settingsView.selectAllAlerts();
                break;
            case 2:
                settingsView.selectFollowedAlerts();
                break;
            default:
                break;
        }
    }

    @Override
    public void unlinkSocialAccount(String social) {
        // Sends the current access token with the network name; the result arrives later as an
        // event with code 305.
        view.publish(
                RequestFactory.requestUnlinkAccount(PinoyHoopsApplication.getRequestConfig().getAccessToken(), social));
    }


    @Override
    public void onDataEvent(TaggedRequest taggedRequest) {
        switch (taggedRequest.getCode()) {
            // social account unlink request
            case 305:
                // The progress dialog closes for every data event with code 305. Only the
                // invalid-token tag also shows the sign-in dialog.
                settingsView.hideProgress();
                if (RequestService.invalidTokenMessage.equals(taggedRequest.getTag())) {
                    settingsView.showSessionExpired();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStatusEvent(RequestEnvelope requestEnvelope) {
        switch (requestEnvelope.getCode()) {
            // social account unlink request
            case 305:
                // Closes the progress dialog, shows the success toast, and redraws the switches
                // from the updated link flags.
                settingsView.hideProgress();
                settingsView.showUnlinkSuccess();
                settingsView.updateLinkSwitches();
                break;
            default:
                break;
        }
    }
}
