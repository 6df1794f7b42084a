/*
 * A dialog with a splash style and layout that ignores the back key and passes taps on its
 * container to a listener supplied by the caller.
 */
package torbetec.client.android.main.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.R;

public class SplashDialog extends Dialog
{
  @Bind( R.id.pinoyhoops_view_main_splash_screen_view_container ) View mContainerView;

  private View.OnClickListener clickListener;

  public SplashDialog( Context context )
  {
    super( context, R.style.pinoyhoops_style_splash_screen );
  }

  /**
   * Leaving this empty means the back key never dismisses the dialog.
   */
  @Override public void onBackPressed()
  {
    // no-op
  }

  @Override protected void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.pinoyhoops_view_main_splash_screen );

    ButterKnife.bind( this );

    bindContainerClick();
  }

  private void bindContainerClick()
  {
    // The listener is read only here, during onCreate, so setClickListener must be called before
    // the dialog is first shown; later calls do not reach the container.
    mContainerView.setOnClickListener( clickListener );
  }

  public void setClickListener( View.OnClickListener listener )
  {
    clickListener = listener;
  }
}
