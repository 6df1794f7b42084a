/*
 * Drives the game screen. onCreate reads the game extras, registers a GameEventHandler as
 * listener, builds the tab pager, loads banner and interstitial ads, prepares a sign-in dialog and
 * starts SocketService; onDestroy removes the listener and stops that service. While resumed,
 * loader 1 reads the game from the local database into gameDetails, which the handler reads
 * through GameNavigator. Sharing and video check login: when logged out the wanted action is
 * stored in pendingShareAction and the dialog shown, and a RESULT_OK with request code 101 replays
 * it. Sharing also sends an unlinked user to link the account first (requests 201 and 202).
 */
package torbetec.client.android.game.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.util.AdUtils;
import torbetec.client.android.common.util.BitmapUtils;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.socket.service.SocketService;
import torbetec.client.android.game.adapter.GamePagerAdapter;
import torbetec.client.android.game.presenter.GameObserver;
import torbetec.client.android.game.presenter.impl.GameEventHandler;
import torbetec.client.android.play.activity.PlayActivity;
import torbetec.client.android.playresult.activity.LastDigitResultActivity;
import torbetec.client.android.share.activity.ShareActivity;
import torbetec.client.android.socials.activity.SocialLinkActivity;
import torbetec.client.android.sso.customview.SsoDialog;
import torbetec.client.android.videostream.activity.VideoStreamActivity;

public class GameActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, GameNavigator {

	@Bind(R.id.pinoyhoops_activity_game_viewpager)
	ViewPager mViewPager;
	@Bind(R.id.pinoyhoops_activity_game_adview_banner)
	PublisherAdView mBannerAdView;
	
	private GamePagerAdapter pagerAdapter;
	private GameObserver eventHandler;
	/**
	 * Package-private so GameAdListener can reload this ad after it closes.
	 */
	InterstitialAd interstitialAd;
	private ScheduleSnapshot gameDetails;
	private SsoDialog ssoDialog;
	private Intent socketServiceIntent;
	
	private String league;
	private String gameId;
	private String team1Id;
	private String team2Id;
	private String team1Name;
	private String team2Name;
	private String campaign;
	private String streamUrl;

	/**
	 * Action to replay after login: 0 none, 1 Facebook, 2 Twitter, 3 play screen, 4 last digit
	 * result, 5 video; reset to 0 once a 101 result is handled.
	 */
	private int pendingShareAction;
	
	/**
	 * Absent extras leave the fields null; this must run before initEventHandler and
	 * setupViewPager, which pass these values on.
	 */
	private void readIntentExtras() {
		if (getIntent() != null) {
			league = getIntent().getStringExtra("Intent Key League");
			gameId = getIntent().getStringExtra("Intent Key Game Id");
			team1Id = getIntent().getStringExtra("Intent Key Team 1 Id");
			team2Id = getIntent().getStringExtra("Intent Key Team 2 Id");
			team1Name = getIntent().getStringExtra("Intent Key Team 1 Name");
			team2Name = getIntent().getStringExtra("Intent Key Team 2 Name");
			campaign = getIntent().getStringExtra("Intent Key Campaign");
		}
	}

	private void initEventHandler() {
		// The activity is both host and navigator. The cast works because GameEventHandler
		// implements EventListener as well as GameObserver.
		eventHandler = new GameEventHandler(this, this, gameId);
		//Register observer to event bus
		addListener((EventListener) eventHandler);
	}
	
	private void setupActionBar() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
	}
	
	private void setupViewPager() {
		String[] titlesArray = getResources().getStringArray(R.array.pinoyhoops_array_game_tabs_titles);
		pagerAdapter = new GamePagerAdapter(getSupportFragmentManager(),
				league, gameId, team1Id, team2Id, team1Name, team2Name, campaign);
		pagerAdapter.setTabTitles(titlesArray);
		// Keeps three pages on each side of the current tab alive so switching tabs does not
		// rebuild their fragments.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(pagerAdapter);
	}
	
	private void setupInterstitialAd() {
		// The listener reloads the ad after every close; the first load starts here.
		interstitialAd = AdUtils.createInterstitialAd(this, "/000000000/interstitial_ad_unit_placeholder");
		interstitialAd.setAdListener(new GameAdListener(this));
		AdUtils.loadAd(interstitialAd);
	}
	
	private void loadBannerAd() {
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		mBannerAdView.loadAd(adRequest);
	}

	private void setupSsoDialog() {
		// The dialog has no message, and its dismiss callback does nothing, so a stored pending
		// action survives a dismiss.
		ssoDialog = new SsoDialog(this, 
				 getString(R.string.pinoyhoops_string_sso_dialog_title_generic), 
				 null, 
				 new GameSsoCallback(this));
	}
	
	private void startSocketService() {
		// Kept so stopSocketService stops the same service.
		socketServiceIntent = new Intent(this, SocketService.class);
		startService(socketServiceIntent);
	}
	
	private void initGameLoader() {
		//Check if loader exists
		Loader<Cursor> mLoader = getSupportLoaderManager().<Cursor>getLoader(1);
		if (mLoader != null) {
			getSupportLoaderManager().restartLoader(1, null, this);
		} else {
			//Create new loader
			getSupportLoaderManager().initLoader(1, null, this);
		}
	}
	
	private void destroyGameLoader() {
		getSupportLoaderManager().destroyLoader(1);
	}
	
	private void stopSocketService() {
		stopService(socketServiceIntent);
	}

	private void shareFacebookOrLogin() {
		// Linked accounts share at once; otherwise SocialLinkActivity opens, and its RESULT_OK for
		// 201 triggers shareFacebook.
		if (PinoyHoopsApplication.getRequestConfig().isFacebookLinked()) {

			//Share facebook card
			shareFacebook();

		} else {
			Intent socialLinkIntent = new Intent(this, SocialLinkActivity.class);
			socialLinkIntent.putExtra(SocialLinkActivity.EXTRA_SOCIAL_NETWORK, "Facebook");
			startActivityForResult(socialLinkIntent, 201);
		}
	}

	private void shareTwitterOrLogin() {
		if (PinoyHoopsApplication.getRequestConfig().isTwitterLinked()) {

			//Share twitter card
			shareTwitter();

		} else {
			Intent socialLinkIntent = new Intent(this, SocialLinkActivity.class);
			socialLinkIntent.putExtra(SocialLinkActivity.EXTRA_SOCIAL_NETWORK, "Twitter");
			startActivityForResult(socialLinkIntent, 202);
		}
	}

	private void openPlayActivity() {
		// The tap is tracked with both team names before the play screen opens.
		PinoyHoopsApplication.getPrefs().trackMatchupTap(team1Name, team2Name);

		Intent playActivityIntent = new Intent(this, PlayActivity.class);
		playActivityIntent.putExtra("Intent Key Game Id", gameId);
		playActivityIntent.putExtra("Intent Key Campaign Name", campaign);
		startActivity(playActivityIntent);
	}

	private void openLastDigitResult() {
		Intent resultActivityIntent = new Intent(this, LastDigitResultActivity.class);
		resultActivityIntent.putExtra("Intent Key Game Id", gameId);
		resultActivityIntent.putExtra("Intent Key Campaign", campaign);
		startActivity(resultActivityIntent);
	}

	private void openVideoStream() {
		PinoyHoopsApplication.getPrefs().trackLivestreamPlay(league, "Matchup");
		// streamUrl holds the URL from the last onVideoStreamRequested, which also survives a
		// login round trip.
		VideoStreamActivity.start(this, streamUrl);
	}

	@Override
	public ScheduleSnapshot getGameDetails() {
		// Null until loader 1 delivers; GameEventHandler.reloadGame does nothing while this is
		// null.
		return gameDetails;
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		//Create loader based on id
		Loader<Cursor> mLoader = null;
		// Only id 1 creates a loader; any other id returns null.
		switch (id) {
			case 1:
				mLoader = PinoyHoopsApplication.getDatabase().queryGameLoader(gameId);
				break;
		}
		return mLoader;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The callbacks are raw-typed, so the data arrives as Object and is cast to Cursor.
		onGameCursorLoaded(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {}
	
	public void onGameCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
		//Check loader id
		switch (loader.getId()) {
			case 1:
				// Replaced on every delivery, so gameDetails follows database changes while the
				// loader runs.
				gameDetails = PinoyHoopsApplication.getDatabase().readSchedule(cursor);
				break;
		}
	}

	@Override
	public void showInterstitial() {
		// An ad that has not finished loading is not shown and the request is dropped;
		// GameEventHandler calls this on status 1003.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onVideoStreamRequested(String videoUrl) {
		streamUrl = videoUrl;
		
		//Open video activity if logged in else LoginDialog
		if (!TextUtils.isEmpty(streamUrl)) {
			if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
				openVideoStream();
			} else {
				pendingShareAction = 5;
				DialogUtils.showDialog(ssoDialog);
			}
		}
	}

	@Override
	public void openPlayScreen() {
		openPlayActivity();
	}

	@Override
	public void openLastDigitScreen() {
		openLastDigitResult();
	}

	public void shareFacebook() {
		if (pagerAdapter.getMatchupFragment() != null) {
			// The matchup tab's screenshot goes to ShareActivity as a Base64 string, with social
			// media 1 for Facebook; nothing happens if that fragment is null.
			String b64 = BitmapUtils.encodeBitmap(pagerAdapter.getMatchupFragment().captureScreenshot());

			Intent shareActivity = new Intent(this, ShareActivity.class);
			shareActivity.putExtra("Intent Key Social Media", 1);
			shareActivity.putExtra("Bundle Key Image", b64);
			startActivity(shareActivity);
		}
	}

	public void shareTwitter() {
		if (pagerAdapter.getMatchupFragment() != null) {
			// Same as shareFacebook but with social media 2 for Twitter.
			String b64 = BitmapUtils.encodeBitmap(pagerAdapter.getMatchupFragment().captureScreenshot());

			Intent shareActivity = new Intent(this, ShareActivity.class);
			shareActivity.putExtra("Intent Key Social Media", 2);
			shareActivity.putExtra("Bundle Key Image", b64);
			startActivity(shareActivity);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK is handled. Example: a logged-out Facebook tap stores 1, login returns
		// 101 and calls shareFacebookOrLogin, an unlinked account then goes to request 201, and
		// its RESULT_OK shares.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case 201:
					//Share facebook card
					shareFacebook();
					break;

				case 202:
					//Share twitter card
					shareTwitter();
					break;
					
				case 101:
					if (pendingShareAction == 1) {
						shareFacebookOrLogin();
						
					} else if (pendingShareAction == 2) {
						shareTwitterOrLogin();
						
					} else if (pendingShareAction == 3) {
						openPlayActivity();
						
					} else if (pendingShareAction == 4) {
						openLastDigitResult();
						
					} else if (pendingShareAction == 5) {
						openVideoStream();
					}
					// Reset so a later 101 result does not replay the same action.
					pendingShareAction = 0;
					break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Butter Knife binding needs this layout set first, and the intent extras are read before
		// the handler and pager that use them.
		setContentView(R.layout.pinoyhoops_activity_game);
		
		//Initialize ButterKnife
		ButterKnife.bind(this);

		//Read extras from intent
		readIntentExtras();
		
		//Init event handler
		initEventHandler();

		//Setup actionbar
		setupActionBar();
		
		//Setup module viewpager
		setupViewPager();
		
		//Setup interstitial ad
		setupInterstitialAd();
		
		//Setup banner ad
		loadBannerAd();
		
		//Setup SSO Dialog
		setupSsoDialog();
		
		//Start socket service
		startSocketService();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//Inflate the share menu with options
		getMenuInflater().inflate(R.menu.pinoyhoops_common_menu_share, menu);
		// Returning true displays the inflated share menu.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Removing the listener stops the handler from reacting once the screen is gone; the
		// socket service stops with it.
		super.onDestroy();
		
		//Unregister observer from event bus
		removeListener((EventListener) eventHandler);
		
		//Stop socket service
		stopSocketService();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both share items are handled here; any other item, such as home-up, goes to the base
		// class.
		boolean isHandled = true;
		//Check item id
		switch (item.getItemId()) {
			case R.id.pinoyhoops_common_menu_share_facebook:
				// A logged-in user may still have to link the account; a logged-out user gets
				// pending action 1 and the sign-in dialog.
				if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
				
					shareFacebookOrLogin();
				} else {
					pendingShareAction = 1;
					DialogUtils.showDialog(ssoDialog);
				}
				break;
				
			case R.id.pinoyhoops_common_menu_share_twitter:
				if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
				
					shareTwitterOrLogin();
				} else {
					pendingShareAction = 2;
					DialogUtils.showDialog(ssoDialog);
				}
				break;
				
			default:
				isHandled = super.onOptionsItemSelected(item);
		}
		return isHandled;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The loader only runs while the screen is in front; onResume creates it again.
		destroyGameLoader();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initGameLoader();
	}
}
