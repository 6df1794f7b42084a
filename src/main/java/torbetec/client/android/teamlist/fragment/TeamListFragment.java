/*
 * Screen that lists team standings for mainActivity's league. onCreateView binds the views,
 * registers the presenter with host, sets up the adapter and swipe refresh, and loads the banner
 * ad. onResume starts loader 20 and onPause destroys it. The loader's cursor comes through
 * onLoadFinished and deliverCursor, is read into PlayerStatsRecord items and shown by showTeams. A
 * pull makes the presenter publish a request, and its errors return through showError.
 */
package torbetec.client.android.teamlist.fragment;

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

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.main.fragment.BaseMainFragment;
import torbetec.client.android.teamlist.adapter.TeamListAdapter;
import torbetec.client.android.teamlist.presenter.TeamListPresenter;
import torbetec.client.android.teamlist.presenter.impl.TeamListPresenterImpl;
import torbetec.client.android.teamlist.view.TeamListView;

public class TeamListFragment extends BaseMainFragment implements LoaderManager.LoaderCallbacks, TeamListView {

    private TeamListAdapter adapter;

    @Bind(R.id.pinoyhoops_fragment_team_list_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.pinoyhoops_fragment_team_list_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.pinoyhoops_fragment_team_list_adview_banner)
    PublisherAdView mBannerAdView;

    /**
     * Package-private so that RefreshListener can call loadTeams.
     */
    TeamListPresenter presenter;

    public static TeamListFragment newInstance() {
        Bundle args = new Bundle();
        TeamListFragment fragment = new TeamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers the presenter with host so it gets events; onDestroyView removes the same
     * instance.
     */
    private void setupPresenter() {
        presenter = new TeamListPresenterImpl(host, mainActivity, this);
        host.addListener((EventListener) presenter);
    }

    private void setupRecyclerView() {
        adapter = new TeamListAdapter(
                getActivity(),
                new TeamOpenListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    private void loadAd() {
        PublisherAdRequest request = new PublisherAdRequest.Builder()
                .build();
        mBannerAdView.loadAd(request);
    }

    /**
     * Id 20 is the team-stats loader throughout this class. An existing loader is restarted so
     * onCreateLoader runs a new query; otherwise initLoader creates one.
     */
    private void startLoader() {
        Loader loader = getActivity().getSupportLoaderManager().getLoader(20);
        if (loader != null) {
            getActivity().getSupportLoaderManager().restartLoader(20, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(20, null, this);
        }
    }

    /**
     * Runs on pause, so the next resume finds no loader and goes through initLoader.
     */
    private void stopLoader() {
        getActivity().getSupportLoaderManager().destroyLoader(20);
    }

    private void resetRefresh() {
        // The field is null before binding and after unbind.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     * after loading, the teams are still in the cursor
     * so we need to transform it into a list of teams
     */
    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        // Only loader 20 is handled; readTeamStatsList turns its cursor into records with the flag
        // false, and any other id is ignored.
        switch (loader.getId()) {
            case 20:
                showTeams(
                        PinoyHoopsApplication.getDatabase().readTeamStatsList(cursor, false));
                break;
        }
    }

    @Override
    public void showError(String reason) {
        // Clears the spinner left by a pull so a failed refresh does not keep it running.
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
    }

    public void showTeams(List<PlayerStatsRecord> items) {
        // setTeams does not notify, so the explicit notifyDataSetChanged is what redraws the rows.
        adapter.setTeams(items);
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setUpView() {
        startLoader();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case 20:
                // The league is read when the loader is created, so a change of league shows up
                // only after a restart.
                loader = PinoyHoopsApplication.getDatabase().queryTeamStatsLoaderForLeague(mainActivity.getLeague());
                break;
        }
        return loader;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_team_list, container, false);
        // Must come before setupRecyclerView and loadAd, which use the bound views.
        ButterKnife.bind(this, view);

        setupPresenter();
        setupRecyclerView();
        loadAd();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from setupPresenter and releases the ad before the view fields
        // are unbound.
        host.removeListener((EventListener) presenter);
        mBannerAdView.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast relies on loader 20 being the only loader this class creates.
        deliverCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerAdView.pause();
        // With the loader destroyed, no cursor is delivered while paused, and any refresh spinner
        // is cleared.
        stopLoader();
        resetRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerAdView.resume();
        startLoader();
    }

}
