/*
 * Home screen fragment: a swipe-to-refresh list whose HomeAdapter, wrapped in an AdsAdapter, is
 * filled by six cursor loaders on the activity's LoaderManager. onCreateView binds the views and
 * builds the presenter, adapters, listeners and sign-in dialog. onResume and setUpView start or
 * restart loaders 1 to 6, and onStop destroys them. Each finished cursor is routed by loader id
 * through onCursorLoaded to a setter that hands rows to HomeAdapter and notifies AdsAdapter.
 * Listener classes in this package read and write the package-private fields, and a sign-in result
 * resumes the action stored in pendingRequestCode.
 */
package torbetec.client.android.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.adapter.AdsAdapter;
import torbetec.client.android.common.scroll.EndlessScrollListener;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.data.model.TeamKey;
import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.home.view.HomeView;
import torbetec.client.android.home.view.presenter.HomePresenter;
import torbetec.client.android.home.adapter.HomeAdapter;
import torbetec.client.android.home.listener.HomeEventListener;
import torbetec.client.android.home.customview.HomeItemDecoration;
import torbetec.client.android.main.fragment.BaseMainFragment;
import torbetec.client.android.myteams.activity.MyTeamsActivity;
import torbetec.client.android.sso.customview.SsoDialog;

/**
 * LoaderCallbacks is used as a raw type, so onLoadFinished receives Object and onLoaderReset
 * receives a raw Loader.
 */
public class HomeFragment extends BaseMainFragment implements LoaderManager.LoaderCallbacks,
        HomeEventListener
{
    @Bind(R.id.pinoyhoops_fragment_refresh_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.pinoyhoops_fragment_refresh_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Built per view in initPresenter. onCreateLoader asks it for team ids (loader 2) and the
     * league code (loader 5), so it must exist before the loaders start in onResume.
     */
    HomeView presenter;

    private HomeAdapter adapter;
    /**
     * This is the adapter the RecyclerView holds, and it wraps adapter. Every setter below
     * therefore follows a HomeAdapter change with adsAdapter.notifyDataSetChanged().
     */
    private AdsAdapter adsAdapter;

    /**
     * Reset to an empty list on each onCreateView and replaced by loader 6's rows.
     * HomeFragmentListener.onMoreClicked picks its action by the size of this list.
     */
    List<ScheduleSnapshot> games;

    SsoDialog ssoDialog;
    EndlessScrollListener scrollListener;

    /**
     * HomeFragmentListener sets this to 101 before showing ssoDialog, and onActivityResult reads
     * it to know which action to resume.
     */
    int pendingRequestCode;

    public static HomeFragment newInstance()
    {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();

        fragment.setArguments(args);

        return fragment;
    }

    private void setFollowedGames(List<TeamKey> teamKeys)
    {
        // Passes the current login state along with the followed-team keys. This setter and
        // setPlayItems leave the refresh indicator running.
        adapter.setTeamSelection(PinoyHoopsApplication.getRequestConfig().isLoggedIn(), teamKeys);
        adsAdapter.notifyDataSetChanged();
    }

    private void updateGame(ScheduleSnapshot scheduleSnapshot)
    {
        // Handles loader 3's latest finished game. This setter and the standings, next-game and
        // news setters each end the refresh indicator, so whichever arrives first clears it.
        adapter.setFinishedGame(scheduleSnapshot);
        adsAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setStandings(List<PlayerStatsRecord> standings)
    {
        adapter.setTeams(standings);
        adsAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refreshGame(ScheduleSnapshot scheduleSnapshot)
    {
        adapter.setNextGame(scheduleSnapshot);
        adsAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setNews(List<Entry> headlines)
    {
        adapter.setHeadlines(headlines);
        adsAdapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Extras use literal keys, and "Intent Key League" is also used by openMyTeams and
     * HomeFragmentListener, so a rename has to change every copy.
     */
    void openGameActivity(ScheduleSnapshot schedule)
    {
        Intent intent = new Intent(getActivity(), GameActivity.class);
        intent.putExtra("Intent Key League", schedule.getLeague());
        intent.putExtra("Intent Key Game Id", schedule.getGameId());
        intent.putExtra("Intent Key Team 1 Id", schedule.getTeamAId());
        intent.putExtra("Intent Key Team 2 Id", schedule.getTeamBId());
        intent.putExtra("Intent Key Team 1 Name", schedule.getTeamAFullName());
        intent.putExtra("Intent Key Team 2 Name", schedule.getTeamBFullName());
        intent.putExtra("Intent Key Campaign", schedule.getCampaign());
        startActivity(intent);
    }

    private void setPlayItems(List<ScheduleSnapshot> playItems)
    {
        adapter.setPlayItems(playItems);
        adsAdapter.notifyDataSetChanged();
    }

    private void initGameList() {
        games = new ArrayList<>();
    }

    private void initPresenter()
    {
        presenter = new HomePresenter(host, mainActivity, this);
        // The cast registers presenter in host's listener list. onDestroyView removes it again, so
        // each recreated view leaves only its own presenter registered.
        host.addListener((EventListener) presenter);
    }

    private void initRecyclerView()
    {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        adapter = new HomeAdapter(getActivity(),
                new HomeFragmentListener(this),
                new HomeTeamClickListener(this));
        adapter.setLeagueName(mainActivity.getLeague());

        // The RecyclerView is given adsAdapter rather than adapter, so position-based code such as
        // HomeItemDecoration's position-0 check sees AdsAdapter positions.
        adsAdapter = new AdsAdapter(getActivity(), 1, 4,
                AdSize.BANNER, "YOUR_AD_UNIT_ID", adapter);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HomeItemDecoration(getActivity()));
        mRecyclerView.setAdapter(adsAdapter);

        // HomeScrollListener receives the same layout manager the RecyclerView uses, and onOpen
        // later resets its loading state.
        scrollListener = new HomeScrollListener(this, layoutManager);

        mRecyclerView.addOnScrollListener(scrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
    }

    private void initSsoDialog()
    {
        ssoDialog = new SsoDialog(
                this, getString(R.string.pinoyhoops_string_sso_dialog_title_followedteams),
                getString(R.string.pinoyhoops_string_sso_dialog_message_followedteams),
                new HomeDialogDismissListener(this)
        );
    }

    /**
     * For each id from 1 to 6, an existing loader is restarted so onCreateLoader rebuilds its
     * query from the current league and presenter values; initLoader alone would hand back the old
     * loader with its old data. Missing loaders, as after destroyLoaders in onStop, are created
     * with initLoader.
     */
    private void restartLoaders()
    {
        LoaderManager loaderManager = getActivity().getSupportLoaderManager();

        if (loaderManager.getLoader(1) != null)
        {
            loaderManager.restartLoader(1, null, this);
        }
        else
        {
            loaderManager.initLoader(1, null, this);
        }

        if (loaderManager.getLoader(2) != null)
        {
            loaderManager.restartLoader(2, null, this);
        }
        else
        {
            loaderManager.initLoader(2, null, this);
        }

        if (loaderManager.getLoader(3) != null)
        {
            loaderManager.restartLoader(3, null, this);
        }
        else
        {
            loaderManager.initLoader(3, null, this);
        }

        if (loaderManager.getLoader(4) != null)
        {
            loaderManager.restartLoader(4, null, this);
        }
        else
        {
            loaderManager.initLoader(4, null, this);
        }

        if (loaderManager.getLoader(5) != null)
        {
            loaderManager.restartLoader(5, null, this);
        }
        else
        {
            loaderManager.initLoader(5, null, this);
        }

        if (loaderManager.getLoader(6) != null)
        {
            loaderManager.restartLoader(6, null, this);
        }
        else
        {
            loaderManager.initLoader(6, null, this);
        }
    }

    /**
     * Runs from onStop, so no home loader delivers while the fragment is stopped, and onResume
     * builds them all again.
     */
    private void destroyLoaders()
    {
        getActivity().getSupportLoaderManager().destroyLoader(1);
        getActivity().getSupportLoaderManager().destroyLoader(2);
        getActivity().getSupportLoaderManager().destroyLoader(3);
        getActivity().getSupportLoaderManager().destroyLoader(4);
        getActivity().getSupportLoaderManager().destroyLoader(5);
        getActivity().getSupportLoaderManager().destroyLoader(6);
    }

    final void openMyTeams()
    {
        Intent intent = new Intent(getActivity(), MyTeamsActivity.class);
        intent.putExtra("Intent Key League", mainActivity.getLeague());
        startActivity(intent);
    }

    /**
     * Unlike the setters, this checks mSwipeRefreshLayout for null before use, and it also drops
     * the layout's drawing cache and animation.
     */
    private void stopRefreshing()
    {
        if (mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor)
    {
        // Dispatches by loader id: 1 followed teams, 2 team stats, 3 latest finished game, 4 next
        // game, 5 news feed, 6 live games; any other id is ignored. The
        // PinoyHoopsApplication.getDatabase() readers parse the rows before they reach the
        // setters.
        switch (loader.getId())
        {
            case 1:
                setFollowedGames(PinoyHoopsApplication.getDatabase().readMyTeamRecords(cursor, false));
                break;

            case 2:
                setStandings(PinoyHoopsApplication.getDatabase().readTeamStatsList(cursor, false));
                break;

            case 3:
                updateGame(PinoyHoopsApplication.getDatabase().readSchedule(cursor));
                break;

            case 4:
                refreshGame(PinoyHoopsApplication.getDatabase().readSchedule(cursor));
                break;

            case 5:
                setNews(PinoyHoopsApplication.getDatabase().readNewsFeed(cursor, false));
                break;

            case 6:
                // Kept in games as well as handed to the adapter, because onMoreClicked needs the
                // current list.
                games = PinoyHoopsApplication.getDatabase().readSchedules(cursor, false);
                setPlayItems(games);
                break;
        }
    }

    /* Callbacks */

    /**
     * Stops the refresh indicator and shows the given message.
     *
     * @param message the message to show
     */
    @Override
    public void onQueryChanged(String message)
    {
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setUpView()
    {
        // Every loader is re-queried with the current league, then the list jumps to the top and
        // the adapter receives the league name again.
        restartLoaders();

        mRecyclerView.scrollToPosition(0);
        adapter.setLeagueName(mainActivity.getLeague());
    }

    @Override
    public void onClose()
    {
        // Re-queries only loader 1 (followed teams) and loader 2 (their stats), using the same
        // restart-or-init rule as restartLoaders.
        LoaderManager loaderManager = getActivity().getSupportLoaderManager();

        if (loaderManager.getLoader(1) != null)
        {
            loaderManager.restartLoader(1, null, this);
        }
        else
        {
            loaderManager.initLoader(1, null, this);
        }

        if (loaderManager.getLoader(2) != null)
        {
            loaderManager.restartLoader(2, null, this);
        }
        else
        {
            loaderManager.initLoader(2, null, this);
        }
    }

    @Override
    public void onOpen()
    {
        // Clears the endless scroll listener's loading state.
        scrollListener.resetLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Resume the action that required a successful sign-in
        if (101 == requestCode && Activity.RESULT_OK == resultCode)
        {
            // Only a pending value of 101 maps to an action, reopening My Teams after sign-in; any
            // other value does nothing.
            switch (pendingRequestCode)
            {
                case 101:
                    openMyTeams(); break;

                default: break;
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Each id builds its query from current state: ids 1, 3, 4 and 6 use mainActivity's
        // league, 2 uses presenter.getTeamIds() and 5 uses presenter.getLeagueCode(). An unknown
        // id returns null.
        switch (id)
        {
            case 1:
                return PinoyHoopsApplication.getDatabase().queryMyTeamLoader(mainActivity.getLeague());

            case 2:
                return PinoyHoopsApplication.getDatabase().queryTeamStatsLoader(presenter.getTeamIds());

            case 3:
                return PinoyHoopsApplication.getDatabase().queryLatestFinishedLoader(mainActivity.getLeague());

            case 4:
                return PinoyHoopsApplication.getDatabase().queryNextGameLoader(mainActivity.getLeague());

            case 5:
                return PinoyHoopsApplication.getDatabase().queryNewsFeedLoader(presenter.getLeagueCode());

            case 6:
                return PinoyHoopsApplication.getDatabase().queryLiveGamesLoader(mainActivity.getLeague());
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_refresh, container, false);

        // Views are bound first, because initRecyclerView and the later setters use mRecyclerView
        // and mSwipeRefreshLayout.
        ButterKnife.bind(this, view);

        initGameList();
        initPresenter();
        initRecyclerView();
        initSsoDialog();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Undoes the registration made in initPresenter; without it, each view recreation would
        // leave another presenter listening on host.
        host.removeListener((EventListener) presenter);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // Every loader built in onCreateLoader is a Loader<Cursor>, so the cast holds for ids 1 to
        // 6.
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clears the refresh indicator so it is not left spinning after the fragment pauses.
        stopRefreshing();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Loaders are rebuilt on every resume, so returning to the screen re-queries all six data
        // sets.
        restartLoaders();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pairs with the restartLoaders call in onResume.
        destroyLoaders();
    }
}
