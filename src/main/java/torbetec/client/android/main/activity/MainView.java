/*
 * MainActivity implements this interface and passes itself to MainPresenter as the view.
 */
package torbetec.client.android.main.activity;

public interface MainView {
    String getLeague();
    void showUser(String name, String picUrl);
    void clearUser();
    void showError(String message);
    void showLogoutSuccess();
    void selectGamesTab();
}
