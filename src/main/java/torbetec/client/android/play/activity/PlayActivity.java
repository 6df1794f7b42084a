/*
 * Hosts a two-tab screen with a view pager for Play and Rewards pages, a tab strip, and a banner
 * ad. onCreate sets the layout and binds the views. It then reads the game id and campaign name
 * from the launching intent before building the pager adapter, because the adapter hands those two
 * values to its first page. The tab strip is tied to the pager only after the adapter is set, so
 * its tabs come from the adapter's titles.
 */
package torbetec.client.android.play.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.play.adapter.PlayPagerAdapter;

public class PlayActivity extends BaseActivity {
    @Bind(R.id.pinoyhoops_activity_play_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.pinoyhoops_activity_play_tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.pinoyhoops_activity_play_adview_banner)
    PublisherAdView mBannerAdView;

    private String gameId;
    private String campaignName;

    private void readIntentExtras() {
        // Without an intent, both values stay null and are passed on to the first page as null.
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("Intent Key Game Id");
            campaignName = getIntent().getStringExtra("Intent Key Campaign Name");
        }
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void setupViewPager() {
        String[] titles = {"Play", "Rewards"};
        PlayPagerAdapter adapter = new PlayPagerAdapter(getSupportFragmentManager(), gameId, campaignName);
        adapter.setTitles(titles);

        // Keeping as many off-screen pages as the adapter has, two here, means neither page is
        // torn down while the other is shown.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void loadBannerAd() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mBannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_play);
        // Binding has to follow setContentView so the views can be found in the inflated layout.
        ButterKnife.bind(this);

        readIntentExtras();
        setupActionBar();
        setupViewPager();
        loadBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
