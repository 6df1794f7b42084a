/*
 * Shows the Watch tab: a swipe-to-refresh list of live schedules and video playlists, plus a
 * banner ad. WatchPresenterImpl is created in onCreateView and registered as an event listener on
 * the inherited host. It loads data and drives this fragment through the WatchView methods, each
 * of which sets flags or items on WatchAdapter and redraws the whole list. Clicks return through
 * WatchAdapterCallback to openSchedule and openPlaylist. Starting a stream requires login, and the
 * pending videoId is kept across the login screen and across recreation of the fragment.
 */
package torbetec.client.android.watch.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.customview.SpacingItemDecoration;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.brightcove.model.Playlist;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.main.fragment.BaseMainFragment;
import torbetec.client.android.sso.activity.PinoyHoopsWebLoginActivity;
import torbetec.client.android.videolist.activity.VideoListActivity;
import torbetec.client.android.videostream.activity.VideoStreamActivity;
import torbetec.client.android.watch.adapter.WatchAdapter;
import torbetec.client.android.watch.presenter.WatchPresenter;
import torbetec.client.android.watch.presenter.impl.WatchPresenterImpl;
import torbetec.client.android.watch.view.WatchView;

public class WatchFragment extends BaseMainFragment implements WatchView {

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and cleared by
     * ButterKnife.unbind in onDestroyView, so they can be used only between those two calls.
     */
    @Bind(R.id.pinoyhoops_fragment_watch_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pinoyhoops_fragment_watch_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.pinoyhoops_fragment_watch_adview_banner)
    PublisherAdView mBannerAdView;

    /**
     * Id of the stream the user last asked for; it is set by WatchAdapterCallback and played after
     * a successful login.
     */
    String videoId;
    WatchAdapter adapter;
    WatchPresenter presenter;

    public static WatchFragment newInstance() {

        Bundle args = new Bundle();

        WatchFragment f = new WatchFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    public void showError(String message) {

        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * A list of schedules means there is no single live stream, so hasLiveStream is cleared;
     * showLiveStream below is the opposite case, with one snapshot.
     */
    @Override
    public void showLiveStreams(List<CurrentSchedule> items) {

        adapter.setLiveStreamUnavailable(false);
        adapter.setHasLiveStream(false);
        adapter.setSchedules(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveStream(ScheduleSnapshot snapshot) {

        adapter.setLiveStreamUnavailable(false);
        adapter.setHasLiveStream(true);
        adapter.setLiveStream(snapshot);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * Makes the same call as loadData, exposed through WatchView.
     */
    @Override
    public void setUpView() {
        presenter.load();
    }

    @Override
    public void showPlaylists(List<Playlist> items) {

        adapter.setVideosUnavailable(false);
        adapter.setLoadingVideos(false);
        adapter.setPlaylists(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveStreamLoading() {

        adapter.setCheckingLiveStream(true);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void hideLiveStreamLoading() {

        adapter.setCheckingLiveStream(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks live streams as unavailable and empties the schedules, but leaves the playlists as
     * they are.
     */
    @Override
    public void clearLiveStreams() {

        adapter.setLiveStreamUnavailable(true);
        adapter.setHasLiveStream(false);
        adapter.clearSchedules();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showVideosLoading() {

        adapter.setLoadingVideos(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideVideosLoading() {

        adapter.setLoadingVideos(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike hideVideosLoading, this also empties the playlists and sets the unavailable flag.
     */
    @Override
    public void showVideosUnavailable() {
        adapter.clearPlaylists();
        adapter.setLoadingVideos(false);
        adapter.setVideosUnavailable(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Schedules with an empty id are ignored. The play is tracked before the login check, so it is
     * counted even when the user is sent to log in. A logged-out user gets the login screen with
     * request code 101, and the stream then starts from onActivityResult.
     */
    void openSchedule(CurrentSchedule schedule) {

        if (!TextUtils.isEmpty(schedule.getId())) {
            PinoyHoopsApplication.getPrefs().trackLivestreamPlay(
                    schedule.getLeague(),
                    "Watch tab");

            if (PinoyHoopsApplication.getRequestConfig().isLoggedIn()) {

                VideoStreamActivity.start(
                        getActivity(),
                        schedule.getVideoId());

            } else {


                final Intent i = new Intent(getActivity(), PinoyHoopsWebLoginActivity.class);
                startActivityForResult(i, 101);
            }
        }
    }

    /**
     * Tracks the selection against the main activity's league, then opens the video list and
     * passes the playlist's id and name as Intent extras.
     */
    void openPlaylist(Playlist playlist) {

        PinoyHoopsApplication.getPrefs().trackPlaylistSelect(
                mainActivity.getLeague(),
                playlist.getName());

        final Intent i = new Intent(getActivity(), VideoListActivity.class);
        i.putExtra("Intent Key Playlist Id", playlist.getId());
        i.putExtra("Intent Key Playlist Name", playlist.getName());
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request 101, the login started by openSchedule, is handled; any other result, or a
        // cancelled login, does nothing.
        switch (requestCode) {
            case 101:
                if (Activity.RESULT_OK == resultCode) {

                    VideoStreamActivity.start(
                            getActivity(),
                            videoId);
                }
                break;
        }
    }


    /**
     * The presenter is added to the host's listeners here and removed in onDestroyView. The cast
     * requires the presenter to be an EventListener.
     */
    private void setupPresenter() {

        presenter = new WatchPresenterImpl(
                host,
                mainActivity,
                this);
        host.addListener((EventListener) presenter);
    }

    private void setupViews() {

        // The same margin is applied on all four sides of every list item.
        final int margin = getResources().getDimensionPixelOffset(R.dimen.pinoyhoops_dimen_watch_list_margin);

        mSwipeRefreshLayout.setOnRefreshListener(new WatchRefreshListener(this));

        adapter = new WatchAdapter(
                getActivity(),
                new WatchAdapterCallback(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(margin, margin, margin, margin));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        presenter.load();
    }

    private void loadBannerAd() {

        PublisherAdRequest request = new PublisherAdRequest.Builder()
                .build();

        mBannerAdView.loadAd(request);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restores the pending stream id, so a login that finishes after the fragment was
        // recreated can still start that stream.
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("videoId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putString("videoId", videoId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.pinoyhoops_fragment_watch, container, false);
        ButterKnife.bind(this, view);

        // Views must be bound before setup, and the adapter must exist before loadData starts,
        // because the WatchView callbacks write into it.
        setupPresenter();
        setupViews();
        loadBannerAd();
        loadData();

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // The presenter is unregistered and the ad view destroyed before unbind sets mBannerAdView
        // to null.
        host.removeListener((EventListener) presenter);
        mBannerAdView.destroy();
        ButterKnife.unbind(this);
    }
}
