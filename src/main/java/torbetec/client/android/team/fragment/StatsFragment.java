/*
 * Shows one team's summary and averages plus up to three of its finished games, read through two
 * cursor loaders from the app database. The league, team id and team name come from arguments set
 * by newInstance and are read in onCreate and again whenever the page becomes visible. Loaders
 * start or restart on each resume and are destroyed on each stop, so data is queried afresh every
 * time the page returns. Each result is routed by loader id to either the stats views or the game
 * slots.
 */
package torbetec.client.android.team.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.FormatUtils;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.team.customview.GameItem;
import torbetec.client.android.team.customview.StatItem;
import torbetec.client.android.teamlist.customview.TeamListItem;

/**
 * Displays team summary and basic stats info
 */
public class StatsFragment extends TeamBaseFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Bound by the view binder when the view is created; the fields are non-private so the binder
     * in this package can assign them directly.
     */
    @Bind(R.id.pinoyhoops_fragment_team_stats_teamlistitem_basic_info)
    TeamListItem mTeamListItem;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_points)
    StatItem mStatItemPoints;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_fgpercentage)
    StatItem mStatItemFgpercentage;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_3ptpercentage)
    StatItem mStatItem3Ptpercentage;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_ftpercentage)
    StatItem mStatItemFtpercentage;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_rebounds)
    StatItem mStatItemRebounds;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_assists)
    StatItem mStatItemAssists;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_blocks)
    StatItem mStatItemBlocks;

    @Bind(R.id.pinoyhoops_fragment_team_stats_statsitem_steals)
    StatItem mStatItemSteals;

    @Bind(R.id.pinoyhoops_fragment_team_stats_gameitem1)
    GameItem mGameItem1;

    @Bind(R.id.pinoyhoops_fragment_team_stats_gameitem2)
    GameItem mGameItem2;

    @Bind(R.id.pinoyhoops_fragment_team_stats_gameitem3)
    GameItem mGameItem3;

    @Bind(R.id.pinoyhoops_fragment_team_stats_linearlayout_latest_games)
    LinearLayout mLatestGames;

    /**
     * Copied from the arguments; each stays null if no arguments were set, and the loaders then
     * query with null values.
     */
    private String leagueName;
    private String teamId;
    private String teamName;

    /**
     * The bundle keys must match those read in bindActivity exactly, or the fragment ends up with
     * a null league, team id and name.
     */
    public static StatsFragment newInstance(String leagueName, String teamId, String teamName) {
        Bundle bundle = new Bundle();
        bundle.putString("Bundle Key League", leagueName);
        bundle.putString("Bundle Key Team ID", teamId);
        bundle.putString("Bundle Key Team Name", teamName);
        StatsFragment statsFragment = new StatsFragment();
        statsFragment.setArguments(bundle);
        return statsFragment;
    }

    private void bindActivity() {
        if (getArguments() != null) {
            leagueName = getArguments().getString("Bundle Key League");
            teamId = getArguments().getString("Bundle Key Team ID");
            teamName = getArguments().getString("Bundle Key Team Name");
        }
    }

    /**
     * Loader id 31 is the team's stats and 33 its finished games; onCreateLoader,
     * deliverLoaderResult and destroyLoaders must use the same ids. An existing loader is
     * restarted so it queries again with the current team id, and a missing one is created.
     */
    private void initLoaders() {
        if (getLoaderManager().getLoader(31) != null) {
            getLoaderManager().restartLoader(31, null, this);
        } else {
            getLoaderManager().initLoader(31, null, this);
        }

        if (getLoaderManager().getLoader(33) != null) {
            getLoaderManager().restartLoader(33, null, this);
        } else {
            getLoaderManager().initLoader(33, null, this);
        }
    }

    /**
     * Destroying both loaders on stop closes their cursors, and the next resume then finds no
     * loader and creates fresh ones.
     */
    private void destroyLoaders() {
        getLoaderManager().destroyLoader(31);
        getLoaderManager().destroyLoader(33);
    }

    /**
     * Results from any other loader id are ignored.
     */
    public void deliverLoaderResult(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 31:
                showTeamStats(PinoyHoopsApplication.getDatabase().readTeamStat(data));
                break;
            case 33:
                showLatestGames(PinoyHoopsApplication.getDatabase().readSchedules(data, false));
                break;
        }
    }

    public void showLatestGames( List<ScheduleSnapshot> scheduleSnapshotList) {

        // A null team id counts as no data, so the whole block is hidden, just as it is for an
        // empty list.
        if (!scheduleSnapshotList.isEmpty() && teamId != null) {
            mLatestGames.setVisibility(View.VISIBLE);
            // A later result with fewer games hides the slots it no longer fills.
            mGameItem2.setVisibility(View.GONE);
            mGameItem3.setVisibility(View.GONE);
            // Example: with two games the container shows, slots 2 and 3 are hidden first, then
            // slots 1 and 2 are shown and bound, and slot 3 stays hidden. With five games only the
            // first three are bound and the rest fall through the switch.
            for (int i = 0; i < scheduleSnapshotList.size(); i++) {
                switch (i) {
                    case 0:
                        mGameItem1.setVisibility(View.VISIBLE);
                        mGameItem1.bindGame(teamId, scheduleSnapshotList.get(0));
                        break;
                    case 1:
                        mGameItem2.setVisibility(View.VISIBLE);
                        mGameItem2.bindGame(teamId, scheduleSnapshotList.get(1));
                        break;
                    case 2:
                        mGameItem3.setVisibility(View.VISIBLE);
                        mGameItem3.bindGame(teamId, scheduleSnapshotList.get(2));
                        break;
                }
            }
        } else {
            mLatestGames.setVisibility(View.GONE);
        }
    }

    public void showTeamStats( PlayerStatsRecord row) {
        // A null row leaves every stat view as it was, so earlier values stay on screen.
        if (row != null) {
            mTeamListItem.setTeam(row);
            mStatItemPoints.setStat("PTS", String.format("%.1f", row.getFreeThrowPct()));
            mStatItemFgpercentage.setStat("FG%", FormatUtils.formatPercent(row.getFieldGoalPct(), 1));
            mStatItem3Ptpercentage.setStat("3PT%", FormatUtils.formatPercent(row.getAverage(), 1));
            mStatItemFtpercentage.setStat("FT%", FormatUtils.formatPercent(row.getFreeThrowPercentage(), 1));
            mStatItemRebounds.setStat("REBS", String.format("%.1f", row.getOffensiveRating()));
            mStatItemAssists.setStat("ASTS", String.format("%.1f", row.getDefensiveRating()));
            mStatItemBlocks.setStat("BLK", String.format("%.1f", row.getNetRating()));
            mStatItemSteals.setStat("STL", String.format("%.1f", row.getUsageRate()));
        }
    }

    /**
     * The superclass call binds the host activity first; this class's own private bindActivity
     * then reads the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Stays null for any id not listed here.
        CursorLoader loader = null;
        switch (loaderId) {
            case 31:
                loader = PinoyHoopsApplication.getDatabase().queryTeamStatsLoaderForTeam(teamId);
                break;
            case 33:
                loader = PinoyHoopsApplication.getDatabase().queryFinishedGamesLoader(leagueName, teamId);
                break;
        }
        return loader;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_team_stats, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * No cursor is kept in a field, so there is nothing here to clear.
     */
    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw callback type forces the cast; both loaders started here are CursorLoaders, so
        // data is a Cursor.
        deliverLoaderResult(loader,(Cursor) data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page re-queries stats and games.
        initLoaders();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onResume: dropping the loaders here is why the next resume creates them
        // again.
        destroyLoaders();
    }

    /**
     * The pager calls this for its first page before onCreate, so the arguments are read here too
     * (the tracker takes no null league or team name).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            bindActivity();
            // Tracks each time the hint is set to visible, using the names just read.
            PinoyHoopsApplication.getPrefs().trackTeamEvent("teams_stats", leagueName, teamName);
        }
    }
}
