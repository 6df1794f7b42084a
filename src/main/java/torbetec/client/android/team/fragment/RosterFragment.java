/*
 * Shows a team's players in a RecyclerView, with a radio group for choosing the sort. newInstance
 * stores league, team id and team name as arguments, which are read in onCreate and again on every
 * visibility change. onCreateView binds the views, creates a TeamListLoader presenter registered
 * with host, checks the number sort, attaches the adapter and asks the presenter for its empty
 * state. Players reach the adapter two ways: through loader 32, a database cursor started in
 * onResume and destroyed in onPause, and through the TeamListener callback onRosterLoaded. Both
 * replace the adapter's whole list.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.team.adapter.RosterAdapter;
import torbetec.client.android.team.listener.TeamListener;
import torbetec.client.android.team.loader.TeamLoader;
import torbetec.client.android.team.loader.impl.TeamListLoader;

public class RosterFragment extends TeamBaseFragment implements LoaderManager.LoaderCallbacks, TeamListener {
    /**
     * Keys shared by newInstance and bindActivity; the two must use the same strings.
     */
    private static final String BUNDLE_KEY_LEAGUE = "Bundle Key League";
    private static final String BUNDLE_KEY_TEAM_ID = "Bundle Key Team ID";
    private static final String BUNDLE_KEY_TEAM_NAME = "Bundle Key Team Name";

    @Bind(R.id.pinoyhoops_fragment_team_roster_recyclerview)                    RecyclerView  mRecyclerView;
    @Bind(R.id.pinoyhoops_fragment_team_roster_radiogroup_sort_options)         RadioGroup    mRadioGroupSortOptions;
    @Bind(R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_number)         RadioButton   mRadioButtonSortByNumber;

    /**
     * Created in onCreateView and registered with host as an EventListener. onDestroyView
     * unregisters this same instance.
     */
    private TeamLoader presenter;

    private RosterAdapter adapter;
    private String league;
    private String teamId;
    private String teamName;

    /**
     * The values travel in the arguments Bundle, which the fragment system keeps with the fragment
     * when it recreates it.
     */
    public static RosterFragment newInstance(String league, String teamId, String teamName){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_LEAGUE, league);
        bundle.putString(BUNDLE_KEY_TEAM_ID, teamId);
        bundle.putString(BUNDLE_KEY_TEAM_NAME, teamName);

        RosterFragment fragment = new RosterFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Does nothing when no arguments are set, so the fields keep their previous values, which are
     * null on a fresh instance.
     */
    private void bindActivity(){
        if(getArguments() != null){
            league = getArguments().getString(BUNDLE_KEY_LEAGUE);
            teamId = getArguments().getString(BUNDLE_KEY_TEAM_ID);
            teamName = getArguments().getString(BUNDLE_KEY_TEAM_NAME);
        }
    }

    /**
     * host and teamActivity come from TeamBaseFragment. The cast to EventListener throws
     * ClassCastException if TeamListLoader does not implement it.
     */
    private void createPresenter() {
        presenter = new TeamListLoader(host, teamActivity, this, league, teamId);
        host.addListener((EventListener) presenter);
    }

    /**
     * Maps each radio id to a presenter page: number is 0, name is 1, position is 2. Any other id
     * does nothing.
     */
    final void onSortSelected(int id){
        switch (id) {
            case R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_number:
                presenter.loadPage(0);
                break;
            case R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_name:
                presenter.loadPage(1);
                break;
            case R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_position:
                presenter.loadPage(2);
                break;
        }
    }

    /**
     * The number button is checked before the listener is attached, so this first selection is not
     * passed to RosterRadioListener.
     */
    private void setupSortOptions(){
        mRadioButtonSortByNumber.setChecked(true);

        mRadioGroupSortOptions.setOnCheckedChangeListener(new RosterRadioListener(this));
    }

    /**
     * The adapter must exist before any loader or presenter callback arrives, since
     * onIndexSelected, onCursorLoaded and onRosterLoaded all use it.
     */
    private void setupRecycler() {
        adapter = new RosterAdapter(getActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 32 is the id this fragment uses with its LoaderManager; onCreateLoader and onCursorLoaded
     * match on the same number. An existing loader is restarted so the query runs again, and
     * otherwise one is created.
     */
    private void startLoader() {
        Loader loader = getLoaderManager().getLoader(32);
        if(loader != null)
            getLoaderManager().restartLoader(32, null, this);
        else
            getLoaderManager().initLoader(32, null, this);
    }

    private void refresh() {
        presenter.showEmpty();
    }

    /**
     * Called from onPause, so the cursor loader lives only between onResume and onPause.
     */
    private void stopLoader() {
        getLoaderManager().destroyLoader(32);
    }

    /**
     * An index at or past the item count is ignored. Example: with 12 players, index 12 does not
     * scroll.
     */
    @Override
    public void onIndexSelected(int index) {
        if(index < adapter.getItemCount())
            mRecyclerView.scrollToPosition(index);
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        switch(loader.getId()){
            case 32:
                List<PlayerProfile> players = PinoyHoopsApplication.getDatabase().readPlayers(cursor, false);
                // The loader lists by number; a refill (resume, saved players) keeps the chosen sort.
                int sort = mRadioGroupSortOptions.getCheckedRadioButtonId();
                // Example: with the name button checked and 10 players read, this calls
                // loadPage(1) and leaves the adapter untouched here. With the number button
                // checked, or an empty list, the cursor's list goes straight into the adapter.
                if (!players.isEmpty() && sort != R.id.pinoyhoops_fragment_team_roster_radiobutton_sort_number) {
                    onSortSelected(sort);
                    break;
                }
                adapter.setItems(players);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Replaces the adapter's items wholesale. Because onCursorLoaded does the same, whichever of
     * the two runs last decides what is shown.
     */
    @Override
    public void onRosterLoaded(List<PlayerProfile> players) {
        adapter.setItems(players);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity();
    }

    /**
     * Only id 32 produces a loader, a player query filtered by the league and teamId read from the
     * arguments. Any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch(id){
            case 32:
                return PinoyHoopsApplication.getDatabase().queryPlayerLoader(league, teamId);
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.pinoyhoops_fragment_team_roster, container, false);
        // Binding must come before setupSortOptions and setupRecycler, which use the bound views.
        // refresh must come after createPresenter, which assigns the presenter it calls.
        ButterKnife.bind(this, v);

        createPresenter();
        setupSortOptions();
        setupRecycler();

        refresh();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in createPresenter. Each onCreateView adds a fresh one, so
        // the two calls stay paired.
        host.removeListener((EventListener) presenter);
    }

    /**
     * With the raw LoaderCallbacks type, data arrives as Object. The only loader created here is a
     * Loader<Cursor>, so the cast holds.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoader();
    }

    /**
     * Because startLoader restarts an existing loader, the player query runs again on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLoader();
    }

    /**
     * bindActivity runs first so the tracking event carries league and teamName even if this hint
     * arrives before onCreate. No event is recorded when the fragment is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        bindActivity();

        if(isVisibleToUser)
            PinoyHoopsApplication.getPrefs().trackTeamEvent("teams_roster", league, teamName);
    }
}
