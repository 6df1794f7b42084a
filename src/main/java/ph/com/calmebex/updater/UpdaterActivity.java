/*
 * Shows a "checking for updates" screen and drives it from replies sent by UpdaterService. The
 * activity binds to the service, then sends a register message whose replyTo is its own Messenger,
 * so each reply arrives in IncomingHandler, which swaps the visible layout or opens
 * UpdaterListActivity. mIsBound and mMessengerService track the binding across onPause and
 * onResume. When the SHOW_UPDATED extra is true, the activity never binds and shows the up-to-date
 * layout directly. onStop finishes the activity, so returning to the screen starts a fresh check
 * from a new instance.
 */
package ph.com.calmebex.updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import logging.Logger;

/**
 * This activity is used to display continuously the UI while the application checks for the latest updates from server.
 * This activity is also an interface that helps users to display to the next screen.
 * 
 */
public class UpdaterActivity extends Activity implements View.OnClickListener
{
	private static final int DIALOG_CHECK_FAILED = 1;
	public static final String SHOW_UPDATED = "SHOW UPDATED";
	
	/**
	 * Holds this activity while it is resumed and null once it is paused; the handler compares it
	 * with its own activity to decide whether to touch views.
	 */
	UpdaterActivity mUpdaterActivity = null;
	private boolean mIsBound;
	private ServiceConnection mConnection;
	Messenger mMessengerService = null;
	/**
	 * The Handler is created during field initialisation, so it uses the Looper of the thread
	 * building the activity. Passing this Messenger as replyTo is how the service reaches this
	 * activity.
	 */
	Messenger mService = new Messenger(new IncomingHandler(UpdaterActivity.this, UpdaterActivity.this));
	
	private void bindToService()
	{
		mConnection = getServiceConnection();
		// bindService returns false if binding is refused; unbindFromService relies on this flag
		// so that it never unbinds a connection that was not made.
		mIsBound = bindService(new Intent(this, UpdaterService.class),
		                       mConnection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Exactly one of the four sibling layouts is left visible. Unlike the no-connection and
	 * failure cases in the handler, the MESSAGE_UPDATED path calls this without the foreground
	 * check.
	 */
	final void displayUpToDateLayout()
	{
		// display new layout that there's no data to be shown
		findViewById(ph.com.calmebex.updater.R.id.checkingForUpdatesLayout).setVisibility(View.GONE);
		findViewById(ph.com.calmebex.updater.R.id.noInternetConnectionLayout).setVisibility(View.GONE);
		findViewById(ph.com.calmebex.updater.R.id.responseCodeErrorLayout).setVisibility(View.GONE);
		findViewById(ph.com.calmebex.updater.R.id.upToDateLayout).setVisibility(View.VISIBLE);
	}
	
	private ServiceConnection getServiceConnection()
	{
		return new ServiceConnection()
		{
			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				// mMessengerService is stored before sending, so later retry clicks and
				// unbindFromService can reuse it.
				mMessengerService = new Messenger(service);
				try
				{
					// ask the service to check for updates and reply to our handler
					Message msg = Message.obtain(null, UpdaterService.MESSAGE_REGISTER_CLIENT);
					msg.replyTo = mService;
					mMessengerService.send(msg);
				}
				catch (RemoteException e)
				{
					Logger.logError("I got an error at onServiceConnected");
					e.printStackTrace();
				}
			}
			
			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				// Clearing this makes unbindFromService skip the unregister message when the
				// service connection has already been lost.
				mMessengerService = null;
			}
		};
	}
	
	/**
	 * Initiates views
	 */
	private void initiateViews()
	{
		// The layout must be set before any findViewById call below, or those lookups would find
		// nothing.
		setContentView(ph.com.calmebex.updater.R.layout.updater_loading_animation);

		final TextView tvNoInternetConnection = (TextView) findViewById(ph.com.calmebex.updater.R.id.updater_clickable_textview_retry_no_internet_connection);
		final TextView tvResponseCodeError = (TextView) findViewById(ph.com.calmebex.updater.R.id.updater_clickable_textview_retry_response_code_error);
		tvNoInternetConnection.setOnClickListener(this);
		tvResponseCodeError.setOnClickListener(this);

		findViewById(ph.com.calmebex.updater.R.id.updater_action_bar_imageview_back).setOnClickListener(this);
		findViewById(ph.com.calmebex.updater.R.id.updater_update_center_name).setOnClickListener(this);
		
		// The extra defaults to false when it is absent, so a plain launch binds and starts a
		// check.
		boolean showUpdated = this.getIntent().getBooleanExtra(SHOW_UPDATED, false);
		if(showUpdated)
		{
			displayUpToDateLayout();
		}
		else if(!showUpdated)
		{
			// bind to the service, which then starts checking for updates
			bindToService();
		}

	}
	
	private void unbindFromService()
	{
		// Runs only when a bind succeeded. The unregister message goes out before unbindService,
		// while the Messenger is still usable, and mIsBound is reset so onResume can bind again.
		if (mIsBound)
		{
			// If we are connected to the service, notify it before unbinding.
			if (mMessengerService != null)
			{
				Message msg = Message.obtain(null, UpdaterService.MESSAGE_UNREGISTER_CLIENT);
				try
				{
					mMessengerService.send(msg);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					Logger.logError("I got an error at unbind");
				}
			}
			// Detach our existing connection.
			unbindService(mConnection);
			mIsBound = false;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// The back image and the centre title both close the screen. Each retry view re-sends the
		// same register message used in onServiceConnected, over the existing connection.
		if (id == ph.com.calmebex.updater.R.id.updater_update_center_name || id == ph.com.calmebex.updater.R.id.updater_action_bar_imageview_back)
		{
			finish();
		}
		else if (id == ph.com.calmebex.updater.R.id.updater_clickable_textview_retry_response_code_error || id == ph.com.calmebex.updater.R.id.updater_clickable_textview_retry_no_internet_connection)
		{
			try
			{
				Message msg = Message.obtain(null, UpdaterService.MESSAGE_REGISTER_CLIENT);
				msg.replyTo = mService;
				mMessengerService.send(msg);
			}
			catch (RemoteException e)
			{
				Logger.logError("I got an error at retry clicked!");
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Cases -1 and 4 of IncomingHandler change views only while this is set; it is set here
		// and in onResume and cleared in onPause.
		mUpdaterActivity = this;
		NotificationUtil.getInstance(getApplicationContext());
		
		initiateViews();
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public Dialog onCreateDialog(int id)
	{
		AlertDialog dialog = null;

		// Only DIALOG_CHECK_FAILED produces a dialog; any other id returns null.
		switch (id)
		{
			case DIALOG_CHECK_FAILED:
				// setCancelable(false) leaves the OK button as the only way to close the dialog;
				// any exception from dismissDialog is logged rather than thrown.
				dialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(getString(ph.com.calmebex.updater.R.string.updater_string_title_error)).setMessage(getString(ph.com.calmebex.updater.R.string.updater_string_unable_to_establish_connection)).setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						try
						{
							UpdaterActivity.this.dismissDialog(DIALOG_CHECK_FAILED);
						}
						catch (Exception e)
						{
							Logger.logError(e.toString());
						}
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).create();
				break;
			default:
				break;
		}
		return dialog;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Unbinding happens before the marker is cleared. Messages handled after this point no
		// longer change the guarded layouts.
		unbindFromService();
		mUpdaterActivity = null;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		mUpdaterActivity = this;
		// On first launch, onCreate has already bound, so this is skipped. After a pause, mIsBound
		// is false, so the activity rebinds and onServiceConnected registers again.
		if (!mIsBound && !getIntent().getBooleanExtra(SHOW_UPDATED, false))
		{
			bindToService();
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		finish();
	}


	/**
	 * As a non-static inner class, its findViewById, startActivity and finish calls act on the
	 * enclosing activity. The activity field is used for the foreground check and for
	 * UpdaterService.start.
	 */
	class IncomingHandler extends Handler		 // Handler of incoming messages from the service.
	{
		private Context mContext;

		final UpdaterActivity activity;
		
		public IncomingHandler(UpdaterActivity activity, Context context)
		{
			this.activity = activity;
			mContext = context;
		}

		@Override
		public void handleMessage(Message msg)
		{
			Logger.logVerbose("" + msg.what);
			switch (msg.what)
			{
				case UpdaterService.MESSAGE_NO_CONNECTION:
					// no internet connection
					if (activity.mUpdaterActivity != null && activity.mUpdaterActivity == activity)
					{
						findViewById(ph.com.calmebex.updater.R.id.checkingForUpdatesLayout).setVisibility(View.GONE);
						findViewById(ph.com.calmebex.updater.R.id.noInternetConnectionLayout).setVisibility(View.VISIBLE);
						findViewById(ph.com.calmebex.updater.R.id.responseCodeErrorLayout).setVisibility(View.GONE);
						findViewById(ph.com.calmebex.updater.R.id.upToDateLayout).setVisibility(View.GONE);
					}
					break;
				case UpdaterService.MESSAGE_UPDATE_CHECK_OK:
					// show the list of available updates
					Intent intent = new Intent(mContext, UpdaterListActivity.class);
					startActivity(intent);
					finish();
					break;
				case UpdaterService.MESSAGE_START_UPDATE:
					//then start running the service again.
					UpdaterService.start(activity, UpdaterService.getUpdateListener());
					break;
				case UpdaterService.MESSAGE_UPDATE_CHECK_FAIL:
					// the update check failed
					if (activity.mUpdaterActivity != null	&& activity.mUpdaterActivity == activity)
					{
						findViewById(ph.com.calmebex.updater.R.id.checkingForUpdatesLayout).setVisibility(View.GONE);
						findViewById(ph.com.calmebex.updater.R.id.noInternetConnectionLayout).setVisibility(View.GONE);
						findViewById(ph.com.calmebex.updater.R.id.responseCodeErrorLayout).setVisibility(View.VISIBLE);
						findViewById(ph.com.calmebex.updater.R.id.upToDateLayout).setVisibility(View.GONE);
					}
					break;
				case UpdaterService.MESSAGE_UPDATED:
					//meaning all components are already updated
					displayUpToDateLayout();
					break;
				default:
					// Any unrecognised message code falls through to the base Handler.
					super.handleMessage(msg);
			}
		}
	}
}
