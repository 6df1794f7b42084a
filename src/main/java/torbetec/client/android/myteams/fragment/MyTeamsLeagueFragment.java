/*
 * Shows one league's teams in a vertical list, with the user's saved teams marked as selected.
 * newInstance stores the league and two loader IDs in the arguments, and onCreateView binds the
 * views and reads those arguments back. onResume starts both loaders on the host activity's
 * LoaderManager, and onPause destroys them. Each finished cursor reaches handleLoaderResult, which
 * replaces either the team list or the saved-team list and redraws with both, so the two results
 * may arrive in either order. Both IDs must differ from every other loader the host activity runs,
 * because they share its LoaderManager.
 */
package torbetec.client.android.myteams.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseFragment;
import torbetec.client.android.common.customview.DividerItemDecoration;
import torbetec.client.android.common.customview.PinoyHoopsSwipeRefreshLayout;
import torbetec.client.android.data.api.main.model.Team;
import torbetec.client.android.data.model.TeamKey;
import torbetec.client.android.myteams.adapter.MyTeamsAdapter;

public class MyTeamsLeagueFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks {

	@Bind(R.id.pinoyhoops_fragment_refresh_swiperefreshlayout)
	public PinoyHoopsSwipeRefreshLayout mSwipeRefreshLayout;
	
	@Bind(R.id.pinoyhoops_fragment_refresh_recyclerview)
	RecyclerView mRecyclerView;
	
	/**
	 * Both IDs stay 0 when the arguments are absent or lack these keys.
	 */
	private int teamsLoaderId;
	private int myTeamsLoaderId;
	/**
	 * Both lists start empty in initData, so the first redraw works before the other loader has
	 * delivered.
	 */
	private List<Team> teams;
	private List<TeamKey> myTeams;
	private String league;
	private MyTeamsAdapter adapter;
	
	public static MyTeamsLeagueFragment newInstance(String league, int teamsId, int myTeamsId) {
		MyTeamsLeagueFragment fragment = new MyTeamsLeagueFragment();
		
		Bundle args = new Bundle();
		args.putString("Bundle Key League", league);
		args.putInt("Bundle Key Loader Id Teams", teamsId);
		args.putInt("Bundle Key Loader Id My Teams", myTeamsId);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	/**
	 * Must run before onResume, because startLoaders and onCreateLoader read the IDs and league
	 * set here; with no arguments, league stays null.
	 */
	private void initData() {
		teams = new ArrayList<>();
		myTeams = new ArrayList<>();
		if(getArguments() != null) {
			league = getArguments().getString("Bundle Key League");
			teamsLoaderId = getArguments().getInt("Bundle Key Loader Id Teams");
			myTeamsLoaderId = getArguments().getInt("Bundle Key Loader Id My Teams");
		}
	}
	
	private void setupRefresh() {
		mSwipeRefreshLayout.setEnabled(false);
		mSwipeRefreshLayout.setOnRefreshListener(new MyTeamsRefreshListener(this));
	}
	
	private void setupRecyclerView() {
		adapter = new MyTeamsAdapter(getActivity());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                R.drawable.pinoyhoops_my_teams_list_divider));
		mRecyclerView.setAdapter(adapter);
	}

	private void startLoaders() {
		// If a loader with this ID still exists, restartLoader drops it and queries again through
		// onCreateLoader; otherwise initLoader creates one.
		if(getActivity().getSupportLoaderManager().getLoader(teamsLoaderId) != null) {
            getActivity().getSupportLoaderManager().restartLoader(teamsLoaderId, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(teamsLoaderId, null, this);
        }
        if(getActivity().getSupportLoaderManager().getLoader(myTeamsLoaderId) != null) {
            getActivity().getSupportLoaderManager().restartLoader(myTeamsLoaderId, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(myTeamsLoaderId, null, this);
        }
	}
	
	private void stopLoaders() {
		getActivity().getSupportLoaderManager().destroyLoader(teamsLoaderId);
		getActivity().getSupportLoaderManager().destroyLoader(myTeamsLoaderId);
	}
    
    private void resetRefresh() {
    	if(mSwipeRefreshLayout != null) {
    		mSwipeRefreshLayout.setRefreshing(false);
    		mSwipeRefreshLayout.destroyDrawingCache();
    		mSwipeRefreshLayout.clearAnimation();
    	}
    }
    
	/* Public Methods */
	
	public String getLeague() {
		return league;
	}
	
	public void handleLoaderResult(Loader<Cursor> loader, Cursor cursor) {
		// Example: if the teams cursor arrives first, myTeams is still the empty list from
		// initData, so the teams show unselected; when the saved-team cursor arrives, the same
		// teams redraw with the selection applied.
		if(loader.getId() == teamsLoaderId) {
			teams = PinoyHoopsApplication.getDatabase().readTeams(cursor, false);
			showTeams(teams, myTeams);
		} else if(loader.getId() == myTeamsLoaderId) {
			myTeams = PinoyHoopsApplication.getDatabase().readMyTeamRecords(cursor, false);
			showTeams(teams, myTeams);
		}
	}
	
	public void showTeams(List<Team> teams, List<TeamKey> myTeams) {
        // notifyDataSetChanged comes after both the team list and the selection are in the
        // adapter, so the list redraws once with both; the spinner is then cleared.
        adapter.setTeams(teams);
        adapter.restoreSelection(myTeams);
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
	}
	
	public List<TeamKey> getAdapterMyTeams() {
		// Reflects the adapter's current selection, which can differ from the myTeams list loaded
		// from the database.
		return adapter.getSelectedTeams();
	}
	
	/* LoaderManager.LoaderCallbacks Methods */
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return (id == teamsLoaderId) ? PinoyHoopsApplication.getDatabase().queryTeamLoader(league) :
			(id == myTeamsLoaderId) ? PinoyHoopsApplication.getDatabase().queryMyTeamLoader(league) : null;
	}

	/* BaseFragment Methods */
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pinoyhoops_fragment_refresh, container, false);
		
		// Binding must come before setupRefresh and setupRecyclerView, which use the bound fields.
		ButterKnife.bind(this, view);
		initData();
		setupRefresh();
		setupRecyclerView();
		
		return view;
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleLoaderResult(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Destroying both loaders stops cursor deliveries while paused; onResume creates them
		// again, so each resume reloads from the database.
		stopLoaders();
		resetRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		startLoaders();
	}
	
}
