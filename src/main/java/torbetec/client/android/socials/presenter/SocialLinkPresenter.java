/*
 * Actions the linking view requests: load the link page, fetch linked accounts, log out.
 */
package torbetec.client.android.socials.presenter;

public interface SocialLinkPresenter {

    void startLogin();

    void linkAccount(String socialNetwork);

    void startLogout();
}
