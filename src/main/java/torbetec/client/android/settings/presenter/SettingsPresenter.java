/*
 * Operations the settings screen hands to its presenter: storing and restoring alerts, and
 * unlinking accounts.
 */
package torbetec.client.android.settings.presenter;

public interface SettingsPresenter {

    void saveAlertSelection(int alertSelection);

    void restoreAlertSelection();

    void unlinkSocialAccount(String social);
}
