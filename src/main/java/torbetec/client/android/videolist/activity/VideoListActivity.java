/*
 * Shows the videos of one playlist, whose id and display name arrive as intent extras, in a
 * vertical list under a banner ad. onCreate inflates and binds the layout, reads the extras,
 * creates a presenter, registers it as an event listener and asks it to load the playlist. The
 * presenter answers through the VideoListView methods, which toggle the progress bar and the list
 * and show errors as toasts. Tapping a row goes through VideoListActivityItemListener to the
 * stream screen, and the presenter is unregistered in onDestroy.
 */
package torbetec.client.android.videolist.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brightcove.player.model.Video;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.customview.SpacingItemDecoration;
import torbetec.client.android.videolist.adapter.VideoListAdapter;
import torbetec.client.android.videolist.presenter.VideoListPresenter;
import torbetec.client.android.videolist.presenter.impl.VideoListPresenterImpl;

public class VideoListActivity extends BaseActivity implements VideoListView {

    @Bind(R.id.pinoyhoops_activity_video_list_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.pinoyhoops_fragment_video_list_progressbar)
    ProgressBar mProgressBar;

    @Bind(R.id.pinoyhoops_activity_video_list_adview_banner)
    PublisherAdView mBannerAdView;

    private VideoListAdapter adapter;
    private VideoListPresenter presenter;

    private String playlistId;
    private String playlistName;

    /**
     * With no intent both fields stay null, and a missing extra also yields null, so the toolbar
     * title and the playlist request would then receive null.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            playlistId = getIntent().getStringExtra("Intent Key Playlist Id");
            playlistName = getIntent().getStringExtra("Intent Key Playlist Name");
        }
    }

    private void setUpPresenter() {
        // The activity is passed twice: once as the host the presenter publishes requests through,
        // and once as the view it updates.
        presenter = new VideoListPresenterImpl(this, this);
        addListener((EventListener) presenter);
    }

    private void setUpActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        setToolbarTitle(playlistName);
    }

    private void setUpRecyclerView() {
        // List margin, applied to every side
        int padding = getResources().getDimensionPixelOffset(R.dimen.pinoyhoops_dimen_video_list_list_margin);

        // The adapter starts with an empty list, so getItemCount is 0 until showVideos supplies
        // the playlist.
        adapter = new VideoListAdapter(this, new VideoListActivityItemListener(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(padding, padding, padding, padding));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds a default request with no extra options and loads it into the banner as soon as the
     * screen is created.
     */
    private void loadAd() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mBannerAdView.loadAd(adRequest);
    }

    private void requestPlaylist() {
        presenter.loadVideos(playlistId);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * setVideos only swaps the list reference, so notifyDataSetChanged is what makes the
     * RecyclerView rebuild its rows.
     */
    @Override
    public void showVideos(List<Video> videos) {
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setVideos(videos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideVideos() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_video_list);
        // Must follow setContentView so the ids resolve in the inflated layout; every setup step
        // below relies on the bound fields.
        ButterKnife.bind(this);

        // Must run before setUpActionBar and requestPlaylist, which read playlistName and
        // playlistId.
        readIntentExtras();

        setUpPresenter();
        setUpActionBar();
        setUpRecyclerView();
        loadAd();
        // Runs last because the presenter must exist to send the request and the adapter must
        // exist before a reply reaches showVideos.
        requestPlaylist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the addListener in setUpPresenter so the presenter no longer receives events for
        // a destroyed activity.
        removeListener((EventListener) presenter);
    }
}
