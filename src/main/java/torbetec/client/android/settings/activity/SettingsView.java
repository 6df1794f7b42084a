package torbetec.client.android.settings.activity;

/**
 * What SettingsPresenterImpl sets on the settings screen. getGameDetails checks the "all games"
 * alert choice.
 */
public interface SettingsView {

    void getGameDetails();

    void selectFollowedAlerts();

    void showSessionExpired();

    void showUnlinkSuccess();

    void updateLinkSwitches();

    void hideProgress();
}
