/*
 * Shows one league's news articles in a swipeable pager, starting at the entry position passed in
 * the intent. Loader 0 queries the feed by the presenter's source key between onResume and
 * onPause, and each result rebuilds the pager adapter. Two page listeners keep currentPosition up
 * to date and show an interstitial every fifth page change. On the last page they show progress
 * and ask the presenter for more until onPageLoadEnded. Share menu items check login and then
 * account linking; the SSO dialog or SocialLinkActivity fills a missing step, and onActivityResult
 * resumes the share.
 */
package torbetec.client.android.news.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.scroll.PagerEndListener;
import torbetec.client.android.common.util.AdUtils;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.news.adapter.NewsPagerAdapter;
import torbetec.client.android.news.contract.PageLoader;
import torbetec.client.android.news.presenter.NewsPagePresenter;
import torbetec.client.android.share.activity.ShareActivity;
import torbetec.client.android.socials.activity.SocialLinkActivity;
import torbetec.client.android.sso.customview.SsoDialog;

public class NewsActivity extends BaseActivity implements NewsProgressCallbacks, LoaderManager.LoaderCallbacks {
	
	@Bind(R.id.pinoyhoops_activity_news_viewpager)
	ViewPager mViewPager;
	
	@Bind(R.id.pinoyhoops_activity_news_adview_banner)
	PublisherAdView mBannerAdView;
	
	ProgressDialog progressDialog;
	
	private NewsPagerAdapter pagerAdapter;
	private PagerEndListener pageListener;
	private String league;
	InterstitialAd interstitialAd;
	PageLoader presenter;
	private SsoDialog ssoDialog;
	/**
	 * currentPosition is written by both page listeners and read by showEntries and the share
	 * methods; pageChangeCount counts selections toward the next interstitial.
	 */
	int currentPosition;
	int pageChangeCount;
	
	/**
	 * Names the network chosen before the SSO dialog was shown; it is read and cleared when
	 * request code 101 returns OK.
	 */
	private String pendingShareNetwork;
	
	/* Private Methods */

	private void launchFacebookShare(Entry entry) {
		// The Facebook and Twitter launchers send identical article extras and differ only in the
		// social media code, 1 here and 2 there.
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("Intent Key Social Media", 1);
		intent.putExtra("Bundle Key Title", entry.getTitle());
		intent.putExtra("Bundle Key Author", entry.getAuthor());
		intent.putExtra("Bundle Key Article Image", entry.getArticleImage());
		intent.putExtra("Bundle Key Link", entry.getLink());
        intent.putExtra("Bundle Key Content", entry.getContent());
		startActivity(intent);
	}

    private void launchTwitterShare(Entry entry) {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("Intent Key Social Media", 2);
		intent.putExtra("Bundle Key Title", entry.getTitle());
		intent.putExtra("Bundle Key Author", entry.getAuthor());
		intent.putExtra("Bundle Key Article Image", entry.getArticleImage());
		intent.putExtra("Bundle Key Link", entry.getLink());
        intent.putExtra("Bundle Key Content", entry.getContent());
		startActivity(intent);
	}
	
	private void readIntentExtras() {
		if(getIntent() != null) {
			league = getIntent().getStringExtra("Intent Key League");
			// Defaults to the first entry when the extra is absent.
			currentPosition = getIntent().getIntExtra("Intent Key News Entry Position", 0);
		}
	}
	
	private void initPresenter() {
		// Built after readIntentExtras so that it receives the league; onDestroy removes the same
		// listener.
		presenter = new NewsPagePresenter(this, this, league);
		// The cast requires the presenter to also be an EventListener.
		addListener((EventListener) presenter);
	}
	
	private void setupActionBar() {
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
	}
	
	private void setupViewPager() {
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), new ArrayList<>());
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(pagerAdapter);
		
		// pageListener is kept for setPageCount and reset, and the second listener tracks position
		// and ad count. Both must exist before the first loader result arrives, which holds
		// because onCreate runs this before onResume starts the loader.
		pageListener = new NewsPageSelectedListener(this);
		mViewPager.addOnPageChangeListener(pageListener);
		mViewPager.addOnPageChangeListener(new NewsPageChangeListener(NewsActivity.this));
	}
	
	private void setupDialogs() {
		progressDialog = DialogUtils.createProgressDialog(this,
                getString(R.string.pinoyhoops_string_news_load_more_progress_dialog_title),
                getString(R.string.pinoyhoops_string_progress_dialog_message));
		ssoDialog = new SsoDialog(this,
								getString(R.string.pinoyhoops_string_sso_dialog_title_generic),
								null,
                                new NewsSsoListener(this));
	}

	private void setupInterstitialAd() {
		// Loaded at once so that an ad can be ready by the fifth page change; NewsAdListener
		// reloads it after each close.
		interstitialAd = AdUtils.createInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(new NewsAdListener(this));
		AdUtils.loadAd(interstitialAd);
	}
	
	private void loadBannerAd() {
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		mBannerAdView.loadAd(adRequest);
	}
	
	private void startLoader() {
		// ID 0 is the only loader this activity uses; an existing loader is restarted so that a
		// fresh query runs.
		if(getSupportLoaderManager().getLoader(0) != null) {
			getSupportLoaderManager().restartLoader(0, null, this);
		} else {
			getSupportLoaderManager().initLoader(0, null, this);
		}
	}
	
	private void stopLoader() {
		getSupportLoaderManager().destroyLoader(0);
	}
	
	private void shareOnFacebook() {
		// A linked account shares at once; otherwise SocialLinkActivity opens, and a RESULT_OK for
		// code 201 (202 for Twitter) shares the article then.
		if(PinoyHoopsApplication.getRequestConfig().isFacebookLinked()) {
			shareCurrentOnFacebook();
		} else {
			Intent intent = new Intent(this, SocialLinkActivity.class);
			intent.putExtra(SocialLinkActivity.EXTRA_SOCIAL_NETWORK, "Facebook");
			startActivityForResult(intent, 201);
		}
	}

    private void shareOnTwitter() {
		if(PinoyHoopsApplication.getRequestConfig().isTwitterLinked()) {
			shareCurrentOnTwitter();
		} else {
			Intent intent = new Intent(this, SocialLinkActivity.class);
			intent.putExtra(SocialLinkActivity.EXTRA_SOCIAL_NETWORK, "Twitter");
			startActivityForResult(intent, 202);
		}
	}
	
	/* NewsProgressCallbacks Methods */

	@Override
	public void onPageLoadEnded() {
		DialogUtils.dismissDialog(progressDialog);
        // Closes the progress dialog opened on reaching the last page and resets pageListener.
        pageListener.reset();
	}

	/* Public Methods */

	public void handleLoaderResult(Loader<Cursor> loader, Cursor cursor) {
		switch(loader.getId()) {
		case 0:
			List<Entry> entries = PinoyHoopsApplication.getDatabase().readNewsFeed(cursor, false);
			showEntries(entries);
			break;
		default:
			break;
		}
	}

	public void showEntries(List<Entry> entries) {
		// Each result replaces the adapter instead of updating it. Example: opened at position 7,
		// a result of 10 entries shows page 7, while a result of 5 does not move the pager and
		// sets currentPosition to 0, so shares use entry 0.
		pageListener.setPageCount(entries.size());
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(), entries);
		mViewPager.setAdapter(pagerAdapter);
		if(entries.size() > currentPosition) {
			mViewPager.setCurrentItem(currentPosition);
		} else {
			currentPosition = 0;
		}
	}
	
	public void shareCurrentOnFacebook() {
		// Nothing is shared unless currentPosition lies within the adapter's list.
		if(currentPosition < pagerAdapter.getCount()) {
			launchFacebookShare(pagerAdapter.getEntry(currentPosition));
		}
	}

	@Override
	public void showError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	public void shareCurrentOnTwitter() {
		if(currentPosition < pagerAdapter.getCount()) {
			launchTwitterShare(pagerAdapter.getEntry(currentPosition));
		}
	}
	
	/* Overridden Methods */
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues a share; cancelled link or login screens do nothing.
        if(Activity.RESULT_OK == resultCode) {
			switch(requestCode) {
			case 201:
				shareCurrentOnFacebook();
				break;
			case 202:
				shareCurrentOnTwitter();
				break;
			case 101:
				// After login the share restarts through shareOnFacebook or shareOnTwitter, which
				// may still open the link screen; clearing pendingShareNetwork keeps a later 101
				// result from sharing again.
				if("Facebook".equals(pendingShareNetwork)) {
					shareOnFacebook();
				} else if("Twitter".equals(pendingShareNetwork)) {
					shareOnTwitter();
				}
				pendingShareNetwork = "";
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinoyhoops_activity_news);
		// Views are bound first because later setup steps use mViewPager and mBannerAdView; the
		// loader itself starts only in onResume.
		ButterKnife.bind(this);
		readIntentExtras();
		initPresenter();
		setupActionBar();
		setupInterstitialAd();
		loadBannerAd();
		setupViewPager();
		setupDialogs();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader loader = null;
		switch(id) {
		case 0:
			loader = PinoyHoopsApplication.getDatabase().queryNewsFeedLoader(presenter.getSourceKey());
			break;
		default:
			break;
		}
		
		return loader;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pinoyhoops_common_menu_share, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		removeListener((EventListener) presenter);
		super.onDestroy();
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleLoaderResult(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
		switch(item.getItemId()) {
		case R.id.pinoyhoops_common_menu_share_twitter:
			// Logged-in users go on to the link check; otherwise the network is remembered and the
			// SSO dialog shown, and the share resumes when request code 101 returns OK.
			if(PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
				shareOnTwitter();
			} else {
				pendingShareNetwork = "Twitter";
				DialogUtils.showDialog(ssoDialog);
			}
			break;
		case R.id.pinoyhoops_common_menu_share_facebook:
			if(PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {
				shareOnFacebook();
			} else {
				pendingShareNetwork = "Facebook";
				DialogUtils.showDialog(ssoDialog);
			}
			break;
		default:
			// Other items go to the base class, and its result is returned.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loader is destroyed on pause and created again in onResume, so each return reloads
		// the feed.
		stopLoader();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLoader();
	}
	
}
