/*
 * Declares callbacks for the account actions, the four league choices, the menu items and the
 * drawer's opening and closing; none returns a value.
 */
package torbetec.client.android.main.customview;

/**
 * Receives the clicks of MainDrawer. MainActivity implements it.
 */
public interface MainDrawerListener {

    void onSignInClicked();

    void onRegisterClicked();

    void onPBASelected();

    void onUAAPSelected();

    void onNCAASelected();

    void onFIBASelected();

    void onSettingsClicked();

    void onHelpClicked();

    void onAboutClicked();

    void onLogOutClicked();

    void onDrawerOpened();

    void onDrawerClosed();
}
