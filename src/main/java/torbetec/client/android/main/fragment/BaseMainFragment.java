/*
 * Base for the main screen's fragments: on creation it keeps the host activity as a MainView when
 * it implements that interface, and subclasses supply setUpView.
 */
package torbetec.client.android.main.fragment;

import android.os.Bundle;

import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.main.activity.MainView;

public abstract class BaseMainFragment extends BaseFragment
{

  /**
   * Stays null when the host activity is not a MainView.
   */
  public MainView mainActivity;

  @Override public void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    attachMainActivity();
  }

  public abstract void setUpView();

  private void attachMainActivity()
  {
    if( getActivity() instanceof MainView )
    {
      mainActivity = ( MainView ) getActivity();
    }
  }

}
