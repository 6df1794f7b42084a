/*
 * Shows one game's matchup screen: team headers and scores, the timer, the action buttons, either
 * live box-score rows or pre-game records, and campaign images on the buttons. newInstance places
 * the arguments in a bundle, readArguments copies them into fields, and onCreateView binds the
 * layout, then creates a GamePresenter for the league and game and asks it to load the game and
 * the schedule. Display data arrives through four cursor loaders on the activity's LoaderManager,
 * which are started in onResume and destroyed in onPause. handleLoadFinished turns each cursor
 * into a model and routes it to renderGame, applyCampaign or one of the per-team stat binders. The
 * presenter reports back through the GameView methods such as showError, setCurrentSchedule and
 * the progress-dialog calls.
 */
package torbetec.client.android.game.fragment;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.customview.CampaignImageButton;
import torbetec.client.android.common.customview.PinoyHoopsSwipeRefreshLayout;
import torbetec.client.android.common.util.BitmapUtils;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.common.util.TextFormatter;
import torbetec.client.android.data.api.main.model.Campaign;
import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;
import torbetec.client.android.data.model.PlayerStatsRecord;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.game.customview.MatchupGameDetails;
import torbetec.client.android.game.customview.MatchupLiveStatItem;
import torbetec.client.android.game.customview.MatchupQuarterScore;
import torbetec.client.android.game.customview.MatchupStatItem;
import torbetec.client.android.game.customview.MatchupTeamItem;
import torbetec.client.android.game.presenter.GamePresenter;
import torbetec.client.android.game.presenter.impl.GamePresenterImpl;
import torbetec.client.android.game.view.GameView;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an untyped Object and casts
 * it to Cursor; onCreateLoader only returns Cursor loaders.
 */
public class MatchupFragment extends GameFragment implements LoaderManager.LoaderCallbacks, GameView {

    /**
     * Fields marked with Bind are filled by the matching ViewBinder during onCreateView and must
     * not be used before ButterKnife.bind has run there.
     */
    @Bind(R.id.pinoyhoops_fragment_matchup_team_item_team_1) MatchupTeamItem mTeam1MatchupTeamItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_team_item_team_2) MatchupTeamItem mTeam2MatchupTeamItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_textview_timer) TextView mTimerTextView;

    @Bind(R.id.pinoyhoops_fragment_matchup_button_play) CampaignImageButton mPlayButton;
    @Bind(R.id.pinoyhoops_fragment_matchup_button_live_stream) CampaignImageButton mLiveStreamButton;
    @Bind(R.id.pinoyhoops_fragment_matchup_button_results) CampaignImageButton mResultsButton;

    @Bind(R.id.pinoyhoops_fragment_matchup_quarter_score) MatchupQuarterScore mMatchupQuarterScore;

    @Bind(R.id.pinoyhoops_fragment_matchup_textview_stats_team_1_name) TextView mStatsTeam1NameTextView;
    @Bind(R.id.pinoyhoops_fragment_matchup_textview_stats_team_2_name) TextView mStatsTeam2NameTextView;
    @Bind(R.id.pinoyhoops_fragment_matchup_layout_live_team_stats) LinearLayout mLiveTeamStatsLayout;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_field_goal_percentage) MatchupLiveStatItem mFieldGoalPercentageLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_three_point_percentage) MatchupLiveStatItem mThreePointPercentageLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_free_throw_percentage) MatchupLiveStatItem mFreeThrowPercentageLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_assists) MatchupLiveStatItem mAssistsLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_total_rebounds) MatchupLiveStatItem mTotalReboundsLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_offensive_rebounds) MatchupLiveStatItem mOffensiveReboundsLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_steals) MatchupLiveStatItem mStealsLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_blocks) MatchupLiveStatItem mBlocksLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_turnovers) MatchupLiveStatItem mTurnoversLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_personal_fouls) MatchupLiveStatItem mPersonalFoulsLiveStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchuplivestatitem_technical_fouls) MatchupLiveStatItem mTechnicalFoulsLiveStatItem;

    @Bind(R.id.pinoyhoops_fragment_matchup_layout_team_stats) LinearLayout mTeamStatsLayout;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchupstatitem_record) MatchupStatItem mRecordStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchupstatitem_streak) MatchupStatItem mStreakStatItem;
    @Bind(R.id.pinoyhoops_fragment_matchup_textview_game_details) TextView mGameDetailsTextView;
    @Bind(R.id.pinoyhoops_fragment_matchup_matchupgamedetails) MatchupGameDetails mMatchupGameDetails;

    @Bind(R.id.pinoyhoops_fragment_matchup_layout_timer) LinearLayout mTimerLayout;
    @Bind(R.id.pinoyhoops_fragment_matchup_screenshot_container) LinearLayout mScreenshotLayout;
    @Bind(R.id.pinoyhoops_fragment_matchup_screenshot_content_container) LinearLayout mScreenshotContentLayout;
    @Bind(R.id.pinoyhoops_fragment_matchup_layout_share_header) LinearLayout mShareHeader;

    @Bind(R.id.pinoyhoops_fragment_matchup_swiperefreshlayout) PinoyHoopsSwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.pinoyhoops_fragment_matchup_button_watermark) Button mWatermarkButton;

    /**
     * Stores all seven values under string keys that readArguments reads back word for word;
     * changing a key in one place but not the other leaves that field null. A null or empty
     * campaignName means the campaign loader is never started or destroyed.
     */
    public static MatchupFragment newInstance(String league, String gameId,
                                              String team1Id, String team2Id,
                                              String team1Name, String team2Name, String campaignName) {

        Bundle arguments = new Bundle();
        arguments.putString("Bundle Key League", league);
        arguments.putString("Bundle Key Game Id", gameId);
        arguments.putString("Bundle Key Team 1 Id", team1Id);
        arguments.putString("Bundle Key Team 2 Id", team2Id);
        arguments.putString("Bundle Key Team 1 Name", team1Name);
        arguments.putString("Bundle Key Team 2 Name", team2Name);
        arguments.putString("Bundle Key Campaign Name", campaignName);

        MatchupFragment fragment = new MatchupFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A new presenter is created on each onCreateView and registered on host, and onDestroyView
     * unregisters it, so the add and the remove stay paired for each view.
     */
    GamePresenter presenter;

    private String league;
    private String gameId;
    private String team1Id;
    private String team2Id;

    private String team1Name;
    private String team2Name;

    /**
     * Null until the presenter delivers a current schedule through setCurrentSchedule;
     * openLiveStream treats null as the signal to request one first.
     */
    private String videoId;

    /**
     * Built once per view in createProgressDialog, so showProgressDialog and hideProgressDialog
     * act on the same dialog instance.
     */
    private ProgressDialog progressDialog;

    private String campaignName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before onCreateView, so initPresenter and the loaders see league,
        // gameId and the team ids.
        readArguments();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinoyhoops_fragment_matchup, container, false);
        ButterKnife.bind(this, view);

        // Order matters here: binding comes first because initViews and loadData touch bound
        // views, and initPresenter must precede loadData because loadData calls the presenter.
        initPresenter();
        initViews();
        createProgressDialog();
        loadData();

        return view;
    }

    /**
     * Fills the team 1 column of the record and streak rows from loader 12. A null record shows
     * zero values rather than leaving the previous text, so every load writes the column. The
     * record text comes from formatRecord on the two counts, and the streak from formatSigned.
     */
    private void bindTeam1Stats(PlayerStatsRecord stats) {
        String record;
        String streak;

        if (stats != null) {
            record = TextFormatter.formatRecord(getActivity(), stats.getRebounds(), stats.getAssists(), false);
            streak = TextFormatter.formatSigned(stats.getSteals());

        } else {
            record = TextFormatter.formatRecord(getActivity(), 0, 0, false);
            streak = TextFormatter.formatSigned(0);
        }

        mRecordStatItem.setTeam1Stat(record);
        mStreakStatItem.setTeam1Stat(streak);
    }

    /**
     * Same as bindTeam1Stats, but it writes the team 2 column and is fed by loader 13, which
     * queries with team2Id.
     */
    private void bindTeam2Stats(PlayerStatsRecord stats) {
        String record;
        String streak;

        if (stats != null) {
            record = TextFormatter.formatRecord(getActivity(), stats.getRebounds(), stats.getAssists(), false);
            streak = TextFormatter.formatSigned(stats.getSteals());

        } else {
            record = TextFormatter.formatRecord(getActivity(), 0, 0, false);
            streak = TextFormatter.formatSigned(0);
        }

        mRecordStatItem.setTeam2Stat(record);
        mStreakStatItem.setTeam2Stat(streak);
    }

    /**
     * Pre-game layout: every action button, the quarter score and the live stat rows are hidden,
     * and the record rows and game details are shown. The timer text holds the scheduled start
     * time in the given date pattern instead of a clock.
     */
    private void showScheduledGame(ScheduleSnapshot game) {
        mLiveStreamButton.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        mResultsButton.setVisibility(View.GONE);
        mMatchupQuarterScore.setVisibility(View.GONE);
        mLiveTeamStatsLayout.setVisibility(View.GONE);

        mTeamStatsLayout.setVisibility(View.VISIBLE);
        mGameDetailsTextView.setVisibility(View.VISIBLE);
        mMatchupGameDetails.setVisibility(View.VISIBLE);
        mTimerTextView.setText(DateUtils2.formatDate(game.getScheduleTime(), "MMM dd, EEE hh:mm aa"));
        mTeam1MatchupTeamItem.showTeam(game.getTeamALogo(), game.getTeamAFullName());
        mTeam2MatchupTeamItem.showTeam(game.getTeamBLogo(), game.getTeamBFullName());
        mStatsTeam1NameTextView.setText(game.getTeamACode());
        mStatsTeam2NameTextView.setText(game.getTeamBCode());
        mMatchupGameDetails.setGame(game);
    }

    /**
     * Used for every status except 3. Play is hidden first and shown again only by the live
     * branch. Results and live stream are not reset here, so their visibility carries over from
     * initViews or an earlier render unless a branch below changes it.
     */
    private void showLiveGame(ScheduleSnapshot game) {
        mMatchupQuarterScore.setVisibility(View.VISIBLE);
        mLiveTeamStatsLayout.setVisibility(View.VISIBLE);

        mTeamStatsLayout.setVisibility(View.GONE);
        mGameDetailsTextView.setVisibility(View.GONE);
        mMatchupGameDetails.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);

        // Statuses other than 1 and 2 match no case. Only the shared work above and below this
        // switch runs for them, and the timer row keeps its previous visibility.
        switch (ScoreUtils.gameStatus(game)) {
            // live game
            case 2:

                // The clock appears only when both minute and second are non-empty; if either is
                // missing, the whole timer row is hidden.
                if (!TextUtils.isEmpty(game.getMinute()) && !TextUtils.isEmpty(game.getSecond())) {
                    mTimerLayout.setVisibility(View.VISIBLE);
                    mTimerTextView.setText(getTimerText(game));

                } else {
                    mTimerLayout.setVisibility(View.GONE);
                }

                // Play needs both a playable game and a non-null quarter, and showing it also
                // hides results.
                if (game.isPlayable() && game.getQuarter() != null) {
                    mPlayButton.setVisibility(View.VISIBLE);
                    mResultsButton.setVisibility(View.GONE);
                }

                if (game.isStreamable()) {
                    mLiveStreamButton.setVisibility(View.VISIBLE);
                }

                break;

            // finished game
            case 1:
                mTimerLayout.setVisibility(View.VISIBLE);
                mTimerTextView.setText(getResources().getString(R.string.pinoyhoops_string_matchup_timer_final));

                // A finished, playable game swaps play and live stream for the results button. A
                // finished game that is not playable keeps whatever button visibility it had.
                if (game.isPlayable()) {
                    mPlayButton.setVisibility(View.GONE);
                    mLiveStreamButton.setVisibility(View.GONE);
                    mResultsButton.setVisibility(View.VISIBLE);
                }

                break;
        }

        // Winner flags: the higher score marks that team and a tie leaves both false. For example,
        // 98 to 95 sets teamAWon, while 90 to 90 highlights neither team.
        boolean teamAWon = false;
        boolean teamBWon = false;

        if (game.getTeamAPoints() > game.getTeamBPoints()) {
            teamAWon = true;

        } else if (game.getTeamAPoints() < game.getTeamBPoints()) {
            teamBWon = true;
        }

        mTeam1MatchupTeamItem.showTeamWithScore(game.getTeamALogo(), game.getTeamAFullName(), game.getTeamAPoints(), teamAWon);
        mTeam2MatchupTeamItem.showTeamWithScore(game.getTeamBLogo(), game.getTeamBFullName(), game.getTeamBPoints(), teamBWon);

        mMatchupQuarterScore.setGame(game);

        mStatsTeam1NameTextView.setText(game.getTeamACode());
        mStatsTeam2NameTextView.setText(game.getTeamBCode());

        // The three shooting rows take percentages through setStatsPercent and the rest take raw
        // counts through setStatsCount. Every row passes team A then team B, matching the column
        // headers set just above.
        mFieldGoalPercentageLiveStatItem.setStatsPercent(game.getTeamAFieldGoalsPct(), game.getTeamBFieldGoalsPct());
        mThreePointPercentageLiveStatItem.setStatsPercent(game.getTeamAThreePointsPct(), game.getTeamBThreePointsPct());
        mFreeThrowPercentageLiveStatItem.setStatsPercent(game.getTeamAFreeThrowsPct(), game.getTeamBFreeThrowsPct());

        mAssistsLiveStatItem.setStatsCount(game.getTeamAAssists(), game.getTeamBAssists());
        mTotalReboundsLiveStatItem.setStatsCount(game.getTeamATotalRebounds(), game.getTeamBTotalRebounds());
        mOffensiveReboundsLiveStatItem.setStatsCount(game.getTeamAOffensiveRebounds(), game.getTeamBOffensiveRebounds());
        mStealsLiveStatItem.setStatsCount(game.getTeamASteals(), game.getTeamBSteals());
        mBlocksLiveStatItem.setStatsCount(game.getTeamABlocks(), game.getTeamBBlocks());
        mTurnoversLiveStatItem.setStatsCount(game.getTeamATurnovers(), game.getTeamBTurnovers());
        mPersonalFoulsLiveStatItem.setStatsCount(game.getTeamAPersonalFouls(), game.getTeamBPersonalFouls());
        mTechnicalFoulsLiveStatItem.setStatsCount(game.getTeamATechnicalFouls(), game.getTeamBTechnicalFouls());
    }

    /**
     * Builds the clock from minute and second through the timer format resource. When a quarter is
     * present, a space and ScoreUtils' short quarter label are appended; otherwise the clock
     * stands alone. The only caller has already checked that minute and second are non-empty.
     */
    private String getTimerText(ScheduleSnapshot game) {
        String timerText;
        if (!TextUtils.isEmpty(game.getQuarter())) {
            String quarterText = ScoreUtils.quarterShortLabel(getContext(), game.getQuarter());
            timerText = getString(R.string.pinoyhoops_string_game_timer_format, game.getMinute(), game.getSecond()) + " " + quarterText;
        } else {
            timerText = getString(R.string.pinoyhoops_string_game_timer_format, game.getMinute(), game.getSecond());
        }

        return timerText;
    }

    /**
     * Called from onCreate and again from setUserVisibleHint; when there is no arguments bundle,
     * the fields keep their current values.
     */
    private void readArguments() {
        if (getArguments() != null) {
            league = getArguments().getString("Bundle Key League");
            gameId = getArguments().getString("Bundle Key Game Id");
            team1Id = getArguments().getString("Bundle Key Team 1 Id");
            team2Id = getArguments().getString("Bundle Key Team 2 Id");
            team1Name = getArguments().getString("Bundle Key Team 1 Name");
            team2Name = getArguments().getString("Bundle Key Team 2 Name");
            campaignName = getArguments().getString("Bundle Key Campaign Name");
        }
    }

    private void initPresenter() {
        // The presenter is given host, this fragment as its view, and the league and game id, so
        // readArguments must already have run. Registering it on host casts it to EventListener,
        // which fails at runtime if GamePresenterImpl does not implement that interface.
        presenter = new GamePresenterImpl(host, this, league, gameId);
        host.addListener((EventListener) presenter);
    }

    private void initViews() {
        // Pull-to-refresh goes through MatchupRefreshListener, which is handed this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(new MatchupRefreshListener(this));

        // All three action buttons start hidden, and only the render methods reveal them once the
        // game status is known.
        mLiveStreamButton.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        mResultsButton.setVisibility(View.GONE);
    }

    private void createProgressDialog() {
        // The dialog has an empty title and the standard progress message; it is only created
        // here, not shown.
        progressDialog = DialogUtils.createProgressDialog(getContext(),
                "",
                getString(R.string.pinoyhoops_string_progress_dialog_message));
    }

    private void loadData() {
        // Both requests go to the presenter before the refresh spinner starts; renderGame and
        // showError are what stop it again.
        presenter.loadGame();
        presenter.loadSchedule();
        // loadGame asks for the league's schedules, which bring its campaigns.
        mSwipeRefreshLayout.startRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaders run only while the fragment is resumed: onResume starts or restarts them and
        // onPause destroys them. As a result, no loader callback reaches a paused fragment, and
        // each resume queries the database again.
        initLoaders();
    }

    @Override
    public void onPause() {
        super.onPause();
        destroyLoaders();
    }

    /**
     * The ids live in the activity's LoaderManager, which is shared with anything else that uses
     * that manager. An existing loader is restarted so that it queries again with this fragment's
     * callbacks and current fields; otherwise it is created. Loader 11 is touched only when a
     * campaign name was given, the same test that destroyLoaders applies.
     */
    private void initLoaders() {

        // Assigns the raw callbacks type to the Cursor-typed one that the LoaderManager calls
        // expect.
        LoaderManager.LoaderCallbacks<Cursor> fragment = MatchupFragment.this;

        Loader loader;

        loader = getActivity().getSupportLoaderManager().getLoader(10);
        if (loader != null) {
            getActivity().getSupportLoaderManager().restartLoader(10, null, fragment);

        } else {
            getActivity().getSupportLoaderManager().initLoader(10, null, fragment);
        }

        if (!TextUtils.isEmpty(campaignName)) {
            loader = getActivity().getSupportLoaderManager().getLoader(11);
            if (loader != null) {
                getActivity().getSupportLoaderManager().restartLoader(11, null, fragment);
            } else {
                getActivity().getSupportLoaderManager().initLoader(11, null, fragment);
            }
        }

        loader = getActivity().getSupportLoaderManager().getLoader(12);
        if (loader != null) {
            getActivity().getSupportLoaderManager().restartLoader(12, null, fragment);

        } else {
            getActivity().getSupportLoaderManager().initLoader(12, null, fragment);
        }

        loader = getActivity().getSupportLoaderManager().getLoader(13);
        if (loader != null) {
            getActivity().getSupportLoaderManager().restartLoader(13, null, fragment);

        } else {
            getActivity().getSupportLoaderManager().initLoader(13, null, fragment);
        }
    }

    /**
     * Mirrors initLoaders, including the campaign-name check, so it destroys only the loaders this
     * fragment started.
     */
    private void destroyLoaders() {
        getActivity().getSupportLoaderManager().destroyLoader(10);

        if (!TextUtils.isEmpty(campaignName)) {
            getActivity().getSupportLoaderManager().destroyLoader(11);
        }

        getActivity().getSupportLoaderManager().destroyLoader(12);
        getActivity().getSupportLoaderManager().destroyLoader(13);
    }

    @Override
    public void showRefreshing() {
        mSwipeRefreshLayout.startRefreshing();
    }

    // Loader ids: 10 game, 11 campaign, 12 team 1, 13 team 2
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id not listed below leaves the loader null.
        Loader<Cursor> loader = null;

        switch (id) {
            case 10:
                loader = PinoyHoopsApplication.getDatabase().queryGameLoader(gameId);
                break;
            case 12:
                loader = PinoyHoopsApplication.getDatabase().queryTeamStatsLoaderForTeam(team1Id);
                break;
            case 13:
                loader = PinoyHoopsApplication.getDatabase().queryTeamStatsLoaderForTeam(team2Id);
                break;
            case 11:
                loader = PinoyHoopsApplication.getDatabase().queryCampaignLoader(campaignName);
                break;
        }

        return loader;
    }

    /**
     * Turns each finished cursor into a model with the database helpers and routes it by loader
     * id. Loader 10 renders the game, 11 styles the buttons, and 12 and 13 fill the two stat
     * columns. Each receiver accepts null: renderGame and applyCampaign return early, and the stat
     * binders show zeros.
     */
    public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 10:
                ScheduleSnapshot scheduleSnapshot = PinoyHoopsApplication.getDatabase().readSchedule(data);
                renderGame(scheduleSnapshot);
                break;
            case 11:
                Campaign campaign = PinoyHoopsApplication.getDatabase().readCampaign(data);
                applyCampaign(campaign);
                break;
            case 12:
                PlayerStatsRecord team1statsRecord = PinoyHoopsApplication.getDatabase().readTeamStat(data);
                bindTeam1Stats(team1statsRecord);
                break;
            case 13:
                PlayerStatsRecord team2statsRecord = PinoyHoopsApplication.getDatabase().readTeamStat(data);
                bindTeam2Stats(team2statsRecord);
                break;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void showError(String message) {
        // Stops the refresh spinner here because a failed load may never reach renderGame, which
        // is the other place that stops it.
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Status 3 gets the pre-game layout and every other status goes to showLiveGame. The refresh
     * indicator stops either way. While the game is not stored (its league's schedules are being
     * replaced), the last layout stays.
     */
    public void renderGame(ScheduleSnapshot game) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (game == null) {
            return;
        }

        switch (ScoreUtils.gameStatus(game)) {
            // not yet started
            case 3:
                showScheduledGame(game);
                break;

            default:
                showLiveGame(game);
                break;
        }
    }

    /**
     * The image choice depends on which buttons are visible when this runs. Play gets the short
     * image when live stream is visible, and watch gets the short one when play is visible, so the
     * two fit side by side. If the campaign loads before the game, both buttons get long images
     * because initViews has hidden everything; a reload after renderGame, for example on resume,
     * picks the short ones.
     */
    public void applyCampaign(Campaign campaign) {
        // No campaign stored (yet): the buttons keep their own look.
        if (campaign == null) {
            return;
        }
        // short images are used when both buttons are shown side by side
        String playBtnText;

        if (mLiveStreamButton.getVisibility() == View.VISIBLE) {
            playBtnText = campaign.getPlayButtonShort();
        } else {
            playBtnText = campaign.getPlayButtonLong();
        }

        String watchBtnText;
        if (mPlayButton.getVisibility() == View.VISIBLE) {
            watchBtnText = campaign.getWatchButtonShort();
        } else {
            watchBtnText = campaign.getWatchButtonLong();
        }
        // The results button has only one image size.
        String resultsBtnText = campaign.getViewResultButton();

        // Each button drops its icon and background before it receives its campaign image, so the
        // image replaces the default look completely.
        mPlayButton.hideIcon();
        mPlayButton.clearBackground();
        mPlayButton.setCampaignImage(playBtnText);

        mLiveStreamButton.hideIcon();
        mLiveStreamButton.clearBackground();
        mLiveStreamButton.setCampaignImage(watchBtnText);

        mResultsButton.hideIcon();
        mResultsButton.clearBackground();
        mResultsButton.setCampaignImage(resultsBtnText);

        // If the secondary font colour cannot be parsed, Color.parseColor throws
        // IllegalArgumentException. The exception is printed and the buttons keep their previous
        // text colours, while the images set above still apply.
        try {
            int fontColor = Color.parseColor(campaign.getFontColorSecondary());
            mPlayButton.setTextColor(fontColor);
            mResultsButton.setTextColor(fontColor);
            mLiveStreamButton.setTextColor(fontColor);

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void setCurrentSchedule(CurrentSchedule currentSchedule) {
        // Only the video id is kept, and it lets the next openLiveStream call go straight to the
        // activity.
        videoId = currentSchedule.getVideoId();
    }

    public void showProgressDialog() {
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    public void hideProgressDialog() {
        DialogUtils.dismissDialog(progressDialog);
    }

    /**
     * Without a video id, it asks the presenter for the live stream and shows the progress dialog,
     * which hideProgressDialog closes later. With an id, it hands that id straight to the
     * activity.
     */
    @Override
    public void openLiveStream() {
        if (videoId == null) {
            presenter.requestLiveStream();
            showProgressDialog();

        } else {
            activity.onVideoStreamRequested(videoId);
        }
    }

    /**
     * The watermark and share header are made visible and side padding is added only for the
     * capture. Afterwards they are set to GONE and zero padding, which are fixed values rather
     * than the earlier ones, so the on-screen layout returns to its normal state. The bitmap is
     * taken of mScreenshotLayout, the container that holds the content layout.
     */
    public Bitmap captureScreenshot() {
        mWatermarkButton.setVisibility(View.VISIBLE);
        mShareHeader.setVisibility(View.VISIBLE);
        // The bottom-margin dimension is reused as left and right padding only.
        int padding = (int) getResources().getDimension(R.dimen.pinoyhoops_dimen_matchup_content_margin_bottom);
        mScreenshotContentLayout.setPadding(padding, 0, padding, 0);
        Bitmap bitmap = BitmapUtils.captureView(mScreenshotLayout);
        mWatermarkButton.setVisibility(View.GONE);
        mShareHeader.setVisibility(View.GONE);
        mScreenshotContentLayout.setPadding(0, 0, 0, 0);
        return bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the presenter that initPresenter added; the next onCreateView registers a
        // new one.
        host.removeListener((EventListener) presenter);
    }

    /**
     * Each click handler only forwards to the activity, and the debounced listeners from the
     * binder are what call them.
     */
    @OnClick(R.id.pinoyhoops_fragment_matchup_button_play)
    public void onPlayButtonClicked() {
        activity.openPlayScreen();
    }

    @OnClick(R.id.pinoyhoops_fragment_matchup_button_results)
    public void onResultButtonClicked() {
        activity.openLastDigitScreen();
    }

    @OnClick(R.id.pinoyhoops_fragment_matchup_button_live_stream)
    public void onLiveStreamButtonClicked(View view) {
        // The clicked view is unused; going through openLiveStream means a missing video id is
        // requested first.
        openLiveStream();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The pager shows the first tab before the fragment is created.
            readArguments();
            // Runs on every change to visible, so returning to this tab logs the game_matchup
            // event again, with the league and both team names.
            PinoyHoopsApplication.getPrefs().trackGameEvent("game_matchup", league, team1Name, team2Name);
        }
    }
}
