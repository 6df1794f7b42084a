/*
 * Operations the main screen's presenter offers its view.
 */
package torbetec.client.android.main.presenter;

public interface MainPresenterContract
{

  void loadHomeContent(boolean ignoreLoadedTags);


  void loadUserData();

  void updateDrawerProfile();

}
