/*
 * Team screen that reads the league, team id and team name from its launching intent. It titles
 * the toolbar with the team name, fills a tabbed view pager from a string array of titles and
 * loads a banner ad. onCreate fixes the order: bind the views, read the extras, then set up the
 * action bar, the pager and the ad. As the message view for team loaders, it shows at most one
 * toast per activity instance.
 */
package torbetec.client.android.team.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.team.adapter.TeamPagerAdapter;

public class TeamActivity extends BaseActivity implements TeamMessageView {

    private String league, teamId, teamName;

    private boolean messageShown;

    @Bind(R.id.pinoyhoops_activity_team_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.pinoyhoops_activity_team_adview_banner)
    PublisherAdView mBannerAdView;

    private void readIntentExtras() {
        if (getIntent() != null) {
            // A missing extra stays null and is passed on unchanged to the toolbar title and the
            // pager adapter.
            league = getIntent().getStringExtra("Intent Key League");
            teamId = getIntent().getStringExtra("Intent Key Team ID");
            teamName = getIntent().getStringExtra("Intent Key Team Name");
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
        // Needs teamName to be read already, which onCreate ensures by calling readIntentExtras
        // first.
        setToolbarTitle(teamName);

        String[] titles = getResources().getStringArray(R.array.pinoyhoops_array_team_tabs_titles);

        TeamPagerAdapter adapter = new TeamPagerAdapter(getSupportFragmentManager(), league, teamId, teamName);
        adapter.setTitles(titles);

        // A limit equal to the page count keeps every tab's page alive, so swiping between tabs
        // never tears one down.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
    }

    private void loadAdBanner() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mBannerAdView.loadAd(adRequest);
    }

    @Override
    public void showMessage(String message) {
        // Only the first message reaches the user; later calls, even with different text, do
        // nothing.
        if (!messageShown) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            messageShown = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_team);
        ButterKnife.bind(this);

        readIntentExtras();
        setupActionBar();
        setupViewPager();
        loadAdBanner();
    }
}
