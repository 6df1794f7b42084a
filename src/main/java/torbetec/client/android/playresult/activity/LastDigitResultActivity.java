/*
 * Shows the result screen for one last-digit game: the winning entries beside the user's own
 * entries, optionally themed by a campaign. It reads a game ID and a campaign ID from the
 * launching intent. While resumed, it runs cursor loaders that read the game roster and the
 * campaign from the local database. The first roster delivery fills both result items, then either
 * asks the ForecastPresenter for the forecast or shows the SSO dialog to a logged-out user. The
 * presenter answers through the LastDigitResultView methods, and dismissing the SSO dialog
 * finishes the activity.
 */
package torbetec.client.android.playresult.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.common.util.ImageLoader;
import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.preferences.SessionManager;
import torbetec.client.android.playresult.presenter.ResultListener;
import torbetec.client.android.playresult.presenter.impl.ForecastPresenter;
import torbetec.client.android.playresult.customview.LastDigitResultItem;
import torbetec.client.android.sso.customview.SsoDialog;

public class LastDigitResultActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, LastDigitResultView {

	/**
	 * Filled by ButterKnife.bind in onCreate, so every helper that touches these views must run
	 * after that call.
	 */
	@Bind(R.id.pinoyhoops_activity_last_digit_result_imageview_background) ImageView mBackgroundImageView;
	@Bind(R.id.pinoyhoops_activity_last_digit_result_winning_entries) LastDigitResultItem mWinningEntriesLastDigitResultItem;
	@Bind(R.id.pinoyhoops_activity_last_digit_result_your_entries) LastDigitResultItem mYourEntriesLastDigitResultItem;
	@Bind(R.id.pinoyhoops_fragment_last_digit_result_adview_banner) PublisherAdView mBannerAdView;
	@Bind(R.id.pinoyhoops_activity_last_digit_result_layout_campaign_ad) FrameLayout mCampaignAdLayout;
	@Bind(R.id.pinoyhoops_activity_last_digit_result_imageview_campaign_ad) ImageView mCampaignAdImageView;
	
	/**
	 * Built once in onCreate with cancelable off, so the user can leave it only by dismissing it,
	 * which finishes this activity.
	 */
	private SsoDialog ssoDialog;
	/**
	 * Also registered as an EventListener with this activity; the cast works because
	 * ForecastPresenter implements both interfaces.
	 */
	private ResultListener presenter;
	
	/**
	 * An ID that the intent leaves null skips its loader entirely.
	 */
	private String gameId;
    private String campaignId;
    
    /**
     * Null until loader 0 first delivers; getGame hands it to the presenter, which checks it
     * before showing a forecast.
     */
    private ScheduleRoster resultData;
    
    /**
     * Guards the roster branch so the roster is published and the forecast requested once per
     * activity instance, even though onResume recreates loader 0 each time.
     */
    private boolean dataLoaded;
    
    /**
     * Both items receive the same team codes; only the presenter's later callbacks make their
     * contents differ.
     */
    private void publish(ScheduleRoster result) {
    	mWinningEntriesLastDigitResultItem.setTeamCodes(result.getTeamACode(), resultData.getTeamBCode());
    	mYourEntriesLastDigitResultItem.setTeamCodes(result.getTeamACode(), result.getTeamBCode());
    }
    
    
    private void bindCampaign(Campaign result) {
        // A campaign supplies the background, the font colours and a clickable banner and hides
        // the ad banner; a null campaign does the reverse.
        if(result != null) {
            ImageLoader.loadImage(this, result.getBackgroundImage(), mBackgroundImageView);
            mWinningEntriesLastDigitResultItem.setColorScheme(result.getFontColorPrimary(), result.getFontColorTertiary());
            mYourEntriesLastDigitResultItem.setColorScheme(result.getFontColorPrimary(), result.getFontColorTertiary());

            ImageLoader.loadImage(this, result.getBannerImage(), mCampaignAdImageView);
            mCampaignAdImageView.setOnClickListener(new CampaignClickListener(this, result));

            mBannerAdView.setVisibility(View.GONE);
            mCampaignAdLayout.setVisibility(View.VISIBLE);
        } else {
            mBannerAdView.setVisibility(View.VISIBLE);
            mCampaignAdLayout.setVisibility(View.GONE);
        }
    }
    
    private void readIntentExtras() {
    	// Reset here so that a newly created activity always publishes its first roster.
    	dataLoaded = false;
    	
    	if (getIntent() != null) {
    		gameId = getIntent().getStringExtra("Intent Key Game Id");
    		campaignId = getIntent().getStringExtra("Intent Key Campaign");
    	}
    }
	
	private void initPresenter() {
		presenter = new ForecastPresenter(this, this);
		// Registering lets the presenter receive request events; onDestroy removes it, so the two
		// calls must stay paired.
		addListener((EventListener) presenter);
	}
	
	private void setupActionBar() {
		if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
	}
	
	private void setupTitles() {
		String leftTitle = getResources().getString(R.string.pinoyhoops_string_last_digit_result_winning_entries);
		String rightTitle = getResources().getString(R.string.pinoyhoops_string_last_digit_result_your_entries);
		
		mWinningEntriesLastDigitResultItem.setTitle(leftTitle);
		mYourEntriesLastDigitResultItem.setTitle(rightTitle);
	}
	
	private void loadBannerAd() {
		// A default request with no targeting, sent before bindCampaign decides whether this
		// banner or the campaign image is shown.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		mBannerAdView.loadAd(adRequest);
	}
	
	private void setupSsoDialog() {
		ssoDialog = new SsoDialog(this, getString(R.string.pinoyhoops_string_sso_dialog_title_generic), null, new ActivityFinisher(this));
		ssoDialog.setCancelable(false);
	}
	
	private void trackScreen() {
		// Records one view of the result screen each time the activity is created, including
		// recreation after a configuration change.
		PinoyHoopsApplication.getPrefs().trackEvent("challenge_digits_resultscreen");
	}
	
	// loader 0 loads the game details, loader 1 the campaign
	private void startLoaders() {
		// Restarting an existing loader forces a fresh query with the current ID; otherwise
		// initLoader creates the loader, which delivers through onLoadFinished.
		if (gameId != null) {
			Loader loader = getSupportLoaderManager().getLoader(0);
    		if (loader != null) {
    			getSupportLoaderManager().restartLoader(0, null, this);
    		} else {
    			getSupportLoaderManager().initLoader(0, null, this);
    		}
		}
		
		if (campaignId != null) {
			Loader loader = getSupportLoaderManager().getLoader(1);
    		if (loader != null) {
    			getSupportLoaderManager().restartLoader(1, null, this);
    		} else {
    			getSupportLoaderManager().initLoader(1, null, this);
    		}
		}
	}
	
	private void stopLoaders() {
		// Destroying an ID that was never started does nothing, and after this the next onResume
		// always goes through initLoader.
		getSupportLoaderManager().destroyLoader(0);
		getSupportLoaderManager().destroyLoader(1);
	}
	
	private void loadForecastIfLoggedIn() {
		// Logged-out users see the SSO dialog instead, and no forecast request is sent.
		if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
			presenter.requestForecast();
		} else {
			showSsoDialog();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinoyhoops_activity_last_digit_result);

		// Binding comes first because setupTitles and loadBannerAd use bound views; the loaders
		// wait for onResume, by which time the intent extras and the dialog exist.
		ButterKnife.bind(this);
		readIntentExtras();
		initPresenter();
		setupActionBar();
		setupTitles();
		loadBannerAd();
		setupSsoDialog();
		trackScreen();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        startLoaders();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Loaders are destroyed on every pause, so cursor callbacks stop until the next resume.
		stopLoaders();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the presenter so it stops receiving events from this activity.
		removeListener((EventListener) presenter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than OK finishes the screen whatever the request code; an OK result
		// re-requests the forecast only for request code 101 and is otherwise ignored.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
				case 101:
					presenter.requestForecast();
					break;
			}
		} else {
			finish();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Any ID other than 0 or 1 returns null.
		CursorLoader loader = null;
        switch (id) {
            case 0:
                loader = PinoyHoopsApplication.getDatabase().queryGameRosterLoader(gameId);
                break;
            case 1:
            	loader = PinoyHoopsApplication.getDatabase().queryCampaignLoader(campaignId);
                break;
        }
        return loader;
	}
	
	public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 0:
            	// Later roster deliveries are dropped, so a changed roster row neither refreshes
            	// the screen nor sends another forecast request.
            	if (!dataLoaded) {
            		dataLoaded = true;
            		resultData = PinoyHoopsApplication.getDatabase().readGameRoster(cursor);
            		publish(resultData);
            		loadForecastIfLoggedIn();
            	}
                break;
            case 1:
                // The campaign branch has no guard, so each delivery binds the campaign views
                // again.
                Campaign result = PinoyHoopsApplication.getDatabase().readCampaign(cursor);
                bindCampaign(result);
                break;
        }
    }

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The loader callbacks use raw types here, so the data is cast to Cursor before it is
		// routed by loader ID.
		onCursorLoaded(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {}
	
	@Override
	public ScheduleRoster getGame() {
		return resultData;
	}
	
	@Override
	public void showSsoDialog() {
		DialogUtils.showDialog(ssoDialog);
	}
	
	@Override
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Results go to the winning-entries item and guesses go to the your-entries item, for halftime
	 * and final scores alike.
	 */
	@Override
	public void showHalftimeResult(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound) {
		mWinningEntriesLastDigitResultItem.setHalfTime(teamA, teamB, shouldPop, shouldClear, shouldPlaySound);
	}

	@Override
	public void showFinalResult(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound) {
		mWinningEntriesLastDigitResultItem.setFinalScore(teamA, teamB, shouldPop, shouldClear, shouldPlaySound);
	}

	@Override
	public void showHalftimeGuess(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound) {
		mYourEntriesLastDigitResultItem.setHalfTime(teamA, teamB, shouldPop, shouldClear, shouldPlaySound);
	}

	@Override
	public void showFinalGuess(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound) {
		mYourEntriesLastDigitResultItem.setFinalScore(teamA, teamB, shouldPop, shouldClear, shouldPlaySound);
	}
	
	@Override
	public void shareResult(boolean halftime, boolean fullGame) {
		// resultData is set by the time this runs, because the presenter calls it only after
		// checking getGame.
		SessionManager session = PinoyHoopsApplication.getRequestConfig();
		// Logs a forecast event keyed by the game ID. Its label joins team A's full name and team
		// B's display name, for example "Alpha vs Beta". It also carries the session's user
		// details and whether each half's guess matched.
		PinoyHoopsApplication.getPrefs().trackForecast(
				gameId,
				resultData.getLeague(),
				resultData.getTeamAFullName() + " vs " + resultData.getTeamBDisplayName(),
				session.getUserId(),
				session.getUsername(),
				session.getEmail(),
				session.getMobile(),
				halftime,
				fullGame);
	}
}
