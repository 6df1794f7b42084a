/*
 * Shows one league's stored games in a swipe-to-refresh list, with an ad container in the same
 * layout. onCreateView binds the views, builds the presenter and registers it with the host for
 * events, wires the adapter and refresh listener, and loads the ad. A cursor loader reads the main
 * activity's current league from the database; it starts on resume and in setUpView, is destroyed
 * on pause, and each result replaces the adapter's whole list. The loadPending flag is shared with
 * RefreshListener: after a new view, a setUpView or a pull to refresh, the first non-empty result
 * scrolls to the presenter's chosen game.
 */
package torbetec.client.android.gamelist.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.customview.CheetahNativeAdView;
import torbetec.client.android.common.customview.PinoyHoopsSwipeRefreshLayout;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.gamelist.adapter.GameListAdapter;
import torbetec.client.android.gamelist.callback.GameListCallback;
import torbetec.client.android.gamelist.view.GameListView;
import torbetec.client.android.gamelist.presenter.GameListPresenter;
import torbetec.client.android.main.fragment.BaseMainFragment;

public class GameListFragment
        extends BaseMainFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, GameListCallback {

    /**
     * This id finds, restarts and destroys the one game-list loader in the activity's shared
     * LoaderManager, so it must not clash with other loaders run there.
     */
    private static final int GAME_LIST_LOADER = 0x0A;

    private GameListAdapter adapter;

    @Bind(R.id.pinoyhoops_fragment_game_list_swiperefreshlayout)
    PinoyHoopsSwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.pinoyhoops_fragment_game_list_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.pinoyhoops_activity_game_ad_container)
    FrameLayout mAdContainer;

    /**
     * The field is typed as the view interface but built as GameListPresenter; it is cast to
     * EventListener for the host, so the object must implement both.
     */
    GameListView presenter;
    CheetahNativeAdView adView;

    /**
     * Set when the next non-empty load should scroll to the selected game; cleared once that
     * scroll happens or when showMessage runs.
     */
    boolean loadPending;

    public static GameListFragment newInstance() {
        Bundle args = new Bundle();
        GameListFragment frag = new GameListFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_game_list, container, false);
        ButterKnife.bind(this, view);

        markInitialLoad();
        initPresenter();
        setupRecycler();
        setupAds();

        return view;
    }

    private void markInitialLoad() {
        loadPending = true;
    }

    private void initPresenter() {
        presenter = new GameListPresenter(host, mainActivity, this);
        // The host relays events only to registered listeners; onDestroyView removes this same
        // object, so each view creation adds one listener and later removes it.
        host.addListener((EventListener) presenter);
    }

    private void setupRecycler() {
        adapter = new GameListAdapter(getActivity(), new GameSelectListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    private void setupAds() {
        loadAd();
    }

    /**
     * The container is emptied before the new ad view goes in, so repeated calls keep a single ad
     * view instead of stacking them.
     */
    private void loadAd() {
        Context context = getContext();
        adView = new CheetahNativeAdView(context);
        adView.setPosId("YOUR_CHEETAH_POS_ID");
        mAdContainer.removeAllViews();
        mAdContainer.addView(adView);
        adView.loadAd();
    }

    private void startLoader() {
        // An existing loader is restarted, which drops its data and queries again; initLoader runs
        // only when no loader has this id, such as after stopLoader destroyed it.
        Loader loader = getActivity().getSupportLoaderManager().getLoader(GAME_LIST_LOADER);
        if (loader != null) {
            getActivity().getSupportLoaderManager().restartLoader(GAME_LIST_LOADER, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(GAME_LIST_LOADER, null, this);
        }
    }

    private void stopLoader() {
        getActivity().getSupportLoaderManager().destroyLoader(GAME_LIST_LOADER);
    }

    /**
     * Stops the spinner and clears its drawing cache and animation so no refresh indicator is left
     * after a pause; does nothing if the layout field is null.
     */
    private void resetRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * Positions at or past the item count are ignored; for example, position 5 with 3 games does
     * nothing. Negative positions are not filtered here.
     */
    public void scrollToPosition(int position) {
        if (position < adapter.getItemCount()) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void setUpView() {
        // Another league's list scrolls to its own game too.
        markInitialLoad();
        startLoader();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only GAME_LIST_LOADER yields a loader, and any other id returns null; the league is read
        // when the loader is created.
        CursorLoader loader = null;
        switch (id) {
            case GAME_LIST_LOADER:
                loader = PinoyHoopsApplication.getDatabase().queryLeagueGamesLoader(mainActivity.getLeague());
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        this.handleLoadResult(loader, data);
    }

    public void handleLoadResult(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case GAME_LIST_LOADER:
                List<ScheduleSnapshot> games = PinoyHoopsApplication.getDatabase().readSchedules(data, false);
                showGames(games);
                // Scrolls only once per pending flag, so later reloads do not move a list the user
                // has scrolled; an empty list (nothing stored yet) leaves the scroll pending.
                if (loadPending && !games.isEmpty()) {
                    loadPending = false;
                    scrollToPosition(presenter.findSelectedPosition(games));
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // A message ends the refresh without scrolling, so clearing the flag stops a later load
        // from jumping to the selected game.
        loadPending = false;
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showGames(List<ScheduleSnapshot> games) {
        adapter.setGames(games);
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.removeListener((EventListener) presenter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroying the loader on pause means no results arrive in the background, and the next
        // start builds a new query.
        this.stopLoader();
        this.resetRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume queries again, so the list matches the database and the current league when
        // the fragment returns.
        startLoader();
    }
}
