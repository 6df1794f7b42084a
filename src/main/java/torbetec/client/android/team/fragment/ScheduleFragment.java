/*
 * Shows a team's game schedule in a RecyclerView, filled from loader 33, a database query by
 * league and teamId. Arguments from newInstance are read in onCreate and on every visibility
 * change. onCreateView binds the list, creates a TeamInfoLoader presenter registered with host,
 * builds the ScheduleAdapter and asks the presenter to reload. The loader is started or restarted
 * in onResume and destroyed in onStop, and each finished cursor replaces the adapter's whole list.
 */
package torbetec.client.android.team.fragment;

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

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.team.adapter.ScheduleAdapter;
import torbetec.client.android.team.loader.TeamRetryable;
import torbetec.client.android.team.loader.impl.TeamInfoLoader;

public class ScheduleFragment extends TeamBaseFragment implements LoaderManager.LoaderCallbacks {
    private static final String BUNDLE_KEY_LEAGUE = "Bundle Key League";
    private static final String BUNDLE_KEY_TEAM_ID = "Bundle Key Team ID";
    private static final String BUNDLE_KEY_TEAM_NAME = "Bundle Key Team Name";

    @Bind(R.id.pinoyhoops_fragment_recyclerview)    RecyclerView  mRecyclerView;

    /**
     * Declared as TeamRetryable, so this fragment only calls reload on it. The same instance is
     * cast to EventListener for registering with host.
     */
    private TeamRetryable presenter;

    private ScheduleAdapter adapter;
    private String league;
    private String teamId;
    private String teamName;

    public static ScheduleFragment newInstance(String league, String teamId, String teamName){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_LEAGUE, league);
        bundle.putString(BUNDLE_KEY_TEAM_ID, teamId);
        bundle.putString(BUNDLE_KEY_TEAM_NAME, teamName);

        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void bindActivity(){
        if(getArguments() != null){
            league = getArguments().getString(BUNDLE_KEY_LEAGUE);
            teamId = getArguments().getString(BUNDLE_KEY_TEAM_ID);
            teamName = getArguments().getString(BUNDLE_KEY_TEAM_NAME);
        }
    }

    /**
     * This presenter gets only league, with no teamId and no callback to this fragment. The cast
     * to EventListener throws ClassCastException if TeamInfoLoader does not implement it.
     */
    private void createPresenter() {
        presenter = new TeamInfoLoader(host, teamActivity, league);
        host.addListener((EventListener) presenter);
    }

    /**
     * Runs after onCreate has read the arguments, so the adapter receives the real teamId.
     * ScheduleGameListener is built around this fragment.
     */
    private void setupRecycler() {
        adapter = new ScheduleAdapter(getActivity(), teamId, new ScheduleGameListener(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Id 33 ties startLoader, stopLoader, onCreateLoader and onCursorLoaded together. Restarting
     * an existing loader reruns the schedule query on each resume.
     */
    private void startLoader() {
        Loader loader = getLoaderManager().getLoader(33);
        if(loader != null)
            getLoaderManager().restartLoader(33, null, this);
        else
            getLoaderManager().initLoader(33, null, this);
    }

    private void refresh() {
        presenter.reload();
    }

    /**
     * Called from onStop, so the loader stays alive between onPause and onStop. After a stop, the
     * next onResume finds no loader and calls initLoader.
     */
    private void stopLoader() {
        getLoaderManager().destroyLoader(33);
    }

    /**
     * Each finished cursor is read into schedule rows that replace the adapter's whole list. Any
     * loader id other than 33 is ignored.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 33:
                adapter.setItems(PinoyHoopsApplication.getDatabase().readSchedules(cursor, false));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch(id){
            case 33:
                return PinoyHoopsApplication.getDatabase().queryTeamGamesLoader(league, teamId);
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pinoyhoops_fragment_recyclerview, container, false);
        // Binding must come before setupRecycler, which uses mRecyclerView. refresh must follow
        // createPresenter, which assigns the presenter it calls.
        ButterKnife.bind(this, v);


        createPresenter();
        setupRecycler();

        refresh();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in createPresenter, one registration per created view.
        host.removeListener((EventListener) presenter);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        startLoader();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoader();
    }

    /**
     * Reads the arguments again so the schedule tracking event carries league and teamName even if
     * this runs before onCreate. No event is recorded when the fragment is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        bindActivity();

        if(isVisibleToUser)
            PinoyHoopsApplication.getPrefs().trackTeamEvent("teams_schedule", league, teamName);
    }
}
