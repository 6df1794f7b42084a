package torbetec.client.android.settings.activity;

/**
 * What SettingsPresenterImpl sets on the settings screen. selectAllAlerts checks the "all games"
 * alert choice.
 */
public interface SettingsView {

    void selectAllAlerts();

    void selectFollowedAlerts();

    void showSessionExpired();

    void showUnlinkSuccess();

    void updateLinkSwitches();

    void hideProgress();
}
