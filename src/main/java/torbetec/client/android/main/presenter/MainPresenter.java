/*
 * Drives the main screen: it publishes requests through the EventListenerHost and updates the
 * MainView when events arrive. loadHomeContent requests team stats, schedules and the first
 * headlines page for the current league, skipping leagues it has already requested unless told to
 * reset. updateDrawerProfile reads the login state from the application's request config and
 * either shows the user or clears the drawer. loadUserData publishes a logout request, and code
 * 301 in onStatusEvent clears the user and reports the logout.
 */
package torbetec.client.android.main.presenter;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.league.LeagueCodes;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.TaggedRequest;
import torbetec.client.android.main.activity.MainView;

public class MainPresenter implements EventListener, MainPresenterContract
{

  private EventListenerHost   view;

  private MainView activity;

  /**
   * League names already requested; it grows by one for each new league and is only emptied by
   * loadHomeContent(true).
   */
  private List<String> loadedTags;


  public MainPresenter( EventListenerHost view, MainView activity)
  {
    this.view = view;
    this.activity = activity;
    loadedTags = new ArrayList<>();
  }

  private String getCurrentKey()
  {
    return LeagueCodes.getLeagueCode( activity.getLeague() );
  }

  @Override public void updateDrawerProfile()
  {
    if( PinoyHoopsApplication.getRequestConfig().isLoggedIn() )
    {
      // With empty first and last names the result is " ", which trims to empty, so the username
      // is used instead; a first name alone keeps a trailing space.
      String profileName = PinoyHoopsApplication.getRequestConfig().getFirstName() + " " + PinoyHoopsApplication
              .getRequestConfig().getLastName();

      if( profileName.trim().isEmpty() )
      {
        profileName = PinoyHoopsApplication.getRequestConfig().getUsername();
      }

      activity.showUser( profileName, PinoyHoopsApplication.getRequestConfig().getPhotoUrl() );
    }
    else
    {
      activity.clearUser();
    }
  }

  /**
   * Only code 301 is handled; it clears the user and shows the event's tag as the error, and every
   * other code is ignored.
   */
  @Override public void onDataEvent( TaggedRequest event )
  {
    switch( event.getCode() )
    {
      case 301:
        activity.clearUser();
        activity.showError( event.getTag() );
        break;
    }
  }

  /**
   * Only code 301 is handled: it stores alert setting 1, clears the user and shows the logout
   * message.
   */
  @Override public void onStatusEvent( RequestEnvelope event )
  {
    switch( event.getCode() )
    {
      case 301:
        PinoyHoopsApplication.getSettings().setAlertSetting( 1 );
        activity.clearUser();
        activity.showLogoutSuccess();
        break;
    }
  }

  @Override public void loadHomeContent(boolean ignoreLoadedTags)
  {
    if( ignoreLoadedTags )
    {
      loadedTags.clear();
    }

    // Each league's home content is requested only once until reset
    if( !loadedTags.contains( activity.getLeague() ) )
    {
      // The league is recorded before anything is published, so a failed request is not sent again
      // until the list is reset.
      loadedTags.add( activity.getLeague() );

      view.publish( RequestFactory.requestTeamStats( activity.getLeague() ) );
      view.publish( RequestFactory.requestSchedules( activity.getLeague() ) );
      // Headlines are keyed by the league code from LeagueCodes and request page 1, while stats
      // and schedules take the raw league string.
      view.publish( RequestFactory.requestHeadlines( getCurrentKey(), 1 ) );
    }
  }

  @Override public void loadUserData()
  {
    // The stored token is passed as is, with no check that the user is logged in.
    String accessToken = PinoyHoopsApplication.getRequestConfig().getAccessToken();

    view.publish( RequestFactory.requestLogout( accessToken ) );
  }

}
