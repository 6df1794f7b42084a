/*
 * A drawer view that inflates its own layout, binds its child views and forwards taps on them to a
 * MainDrawerListener. Every constructor runs init, which inflates and binds before it registers
 * this view as the click listener of ten children. showSignedIn and showSignedOut switch between
 * the account states by toggling visibility, and setSelectedLeague checks the radio button for a
 * league string. onClick turns a tapped view's id into one listener callback, and taps made before
 * setListener are dropped.
 */
package torbetec.client.android.main.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import torbetec.client.android.R;
import torbetec.client.android.common.util.ImageLoader;

public class MainDrawer extends LinearLayout implements View.OnClickListener
{

  @Bind( R.id.pinoyhoops_view_drawer_imageview_profile_picture ) ImageView mProfilePictureImageView;
  @Bind( R.id.pinoyhoops_view_drawer_textview_name ) TextView mNameTextView;
  @Bind( R.id.pinoyhoops_view_drawer_button_sign_in ) Button mSignInButton;
  @Bind( R.id.pinoyhoops_view_drawer_button_register ) Button mRegisterButton;

  @Bind( R.id.pinoyhoops_fragment_box_score_radiobutton_team_1 ) RadioButton mPBARadioButton;
  @Bind( R.id.pinoyhoops_view_drawer_radiobutton_uaap ) RadioButton mUAAPRadioButton;
  @Bind( R.id.pinoyhoops_view_drawer_radiobutton_ncaa ) RadioButton mNCAARadioButton;
  @Bind( R.id.pinoyhoops_view_drawer_radiobutton_fiba ) RadioButton mFIBARadioButton;

  @Bind( R.id.pinoyhoops_view_drawer_textview_settings ) TextView mSettingsTextView;
  @Bind( R.id.pinoyhoops_view_drawer_textview_help ) TextView mHelpTextView;
  @Bind( R.id.pinoyhoops_view_drawer_textview_about ) TextView mAboutTextView;
  @Bind( R.id.pinoyhoops_view_drawer_textview_log_out ) TextView mLogOutTextView;

  /**
   * Stays null until setListener is called; onClick ignores every tap while it is null.
   */
  private MainDrawerListener listener;

  public MainDrawer( Context context )
  {
    super( context );
    init();
  }

  public MainDrawer( Context context, AttributeSet attrs )
  {
    super( context, attrs );
    init();
  }

  public MainDrawer( Context context, AttributeSet attrs, int defStyleAttr )
  {
    super( context, attrs, defStyleAttr );
    init();
  }

  /**
   * Inflation must come first, because the fields that bindClickListeners uses are only filled in
   * by ButterKnife.bind; swapping these calls would throw a NullPointerException.
   */
  private void init()
  {
    inflateLayout();
    bindClickListeners();
  }

  private void inflateLayout()
  {
    // Passing this as the root attaches the layout's views as children of this LinearLayout, which
    // is where ButterKnife.bind(this) then finds them.
    inflate( getContext(), R.layout.pinoyhoops_view_drawer, this );
    ButterKnife.bind( this );
  }

  private void bindClickListeners()
  {
    mSignInButton.setOnClickListener( this );
    mRegisterButton.setOnClickListener( this );
    mPBARadioButton.setOnClickListener( this );
    mUAAPRadioButton.setOnClickListener( this );
    mNCAARadioButton.setOnClickListener( this );
    mFIBARadioButton.setOnClickListener( this );
    mSettingsTextView.setOnClickListener( this );
    mHelpTextView.setOnClickListener( this );
    mAboutTextView.setOnClickListener( this );
    mLogOutTextView.setOnClickListener( this );
  }

  /**
   * Clears and hides the name, shows the default profile drawable, and shows sign-in and register
   * while hiding log out.
   */
  public void showSignedOut()
  {
    mNameTextView.setText( "" );
    Picasso.with( getContext() ).load( R.drawable.pinoyhoops_icon_drawer_profile_default )
            .into( mProfilePictureImageView );
    mProfilePictureImageView.setVisibility( VISIBLE );
    mNameTextView.setVisibility( GONE );

    mSignInButton.setVisibility( VISIBLE );
    mRegisterButton.setVisibility( VISIBLE );
    mLogOutTextView.setVisibility( GONE );
  }

  /**
   * name must not be null, because name.isEmpty() would throw, whereas imageURL may be null since
   * TextUtils.isEmpty accepts it. An empty name or URL keeps whatever text or image was shown
   * before instead of clearing it.
   */
  public void showSignedIn( String name, String imageURL )
  {
    if( !name.isEmpty() )
    {
      mNameTextView.setText( name );
    }

    if( !TextUtils.isEmpty( imageURL ) )
    {
      ImageLoader.loadCircleImage( getContext(), imageURL,
              R.drawable.pinoyhoops_icon_drawer_profile_default,
              mProfilePictureImageView );
    }
    mProfilePictureImageView.setVisibility( VISIBLE );
    mNameTextView.setVisibility( VISIBLE );

    mSignInButton.setVisibility( GONE );
    mRegisterButton.setVisibility( GONE );
    mLogOutTextView.setVisibility( VISIBLE );
  }

  /**
   * The name text and profile picture get no click listener, so only the ten ids handled below can
   * reach this method.
   */
  @Override public void onClick( View view )
  {
    if( listener != null )
    {
      switch( view.getId() )
      {
        case R.id.pinoyhoops_view_drawer_button_register:
          listener.onRegisterClicked();
          break;

        case R.id.pinoyhoops_view_drawer_button_sign_in:
          listener.onSignInClicked();
          break;

        case R.id.pinoyhoops_view_drawer_radiobutton_ncaa:
          listener.onNCAASelected();
          break;

        case R.id.pinoyhoops_view_drawer_radiobutton_uaap:
          listener.onUAAPSelected();
          break;

        case R.id.pinoyhoops_view_drawer_radiobutton_fiba:
          listener.onFIBASelected();
          break;

        // Matches the box score team-1 id, the same id the PBA radio button is bound to.
        case R.id.pinoyhoops_fragment_box_score_radiobutton_team_1:
          listener.onPBASelected();
          break;

        case R.id.pinoyhoops_view_drawer_textview_settings:
          listener.onSettingsClicked();
          break;

        case R.id.pinoyhoops_view_drawer_textview_help:
          listener.onHelpClicked();
          break;

        case R.id.pinoyhoops_view_drawer_textview_about:
          listener.onAboutClicked();
          break;

        case R.id.pinoyhoops_view_drawer_textview_log_out:
          listener.onLogOutClicked();
          break;
      }
    }
  }

  public void setListener( MainDrawerListener listener )
  {
    this.listener = listener;
  }

  /**
   * league must not be null, since switching on a null String throws. A string other than the four
   * listed leaves every radio button as it was. setChecked does not fire the OnClickListener, so
   * no listener callback runs.
   */
  public void setSelectedLeague( String league )
  {
    switch( league )
    {
      case "PBA":
        mPBARadioButton.setChecked( true );
        break;
      case "UAAP":
        mUAAPRadioButton.setChecked( true );
        break;
      case "NCAA":
        mNCAARadioButton.setChecked( true );
        break;
      case "FIBA":
        mFIBARadioButton.setChecked( true );
        break;
    }

  }
}
