/*
 * Shows one game's box score as two lists side by side, player names on the left and a
 * horizontally scrollable stats table on the right, with a radio group choosing the team. onCreate
 * reads the arguments, and onCreateView binds views, builds the presenter, wires listeners and
 * adapters and runs the presenter. onResume starts three cursor loaders and onPause destroys them,
 * and every result ends in renderTeam. The touch and scroll listener classes share touchedView and
 * scrollingView to keep the two lists vertically in step.
 */
package torbetec.client.android.game.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.model.PlayerProfile;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.game.adapter.BoxScoreNameAdapter;
import torbetec.client.android.game.adapter.BoxScoreStatsAdapter;
import torbetec.client.android.game.presenter.GameAction;
import torbetec.client.android.game.presenter.impl.SelectTeamsAction;

public class BoxScoreFragment extends GameFragment
		implements
			LoaderManager.LoaderCallbacks {
	/**
	 * These ids live in the activity's loader manager, which the activity's other fragments share,
	 * so they must differ from ids used there, such as LiveTweetsFragment's 30 and 31.
	 */
	private static final int LOADER_GAME_BOX_SCORE = 20;
	private static final int LOADER_GAME_HOME_ROSTER = 21;
	private static final int LOADER_GAME_AWAY_ROSTER = 22;

	/**
	 * Compared against ScoreUtils.gameStatus in showBoxScore; any other value leaves the adapters'
	 * starters-only setting unchanged.
	 */
	private static final int STATUS_FINISHED = 1;
	private static final int STATUS_ONGOING = 2;
	private static final int STATUS_UPCOMING = 3;

	private static final String PAGE_GAME_BOX_SCORE = "game_boxscore";

	@Bind(R.id.pinoyhoops_fragment_box_score_radiogroup_team)
	RadioGroup mTeamRadioGroup;
	@Bind(R.id.pinoyhoops_fragment_box_score_radiobutton_team_1)
	RadioButton mTeam1RadioButton;
	@Bind(R.id.pinoyhoops_fragment_box_score_radiobutton_team_2)
	RadioButton mTeam2RadioButton;
	@Bind(R.id.pinoyhoops_view_box_score_listview_name)
	ListView mNameListView;
	@Bind(R.id.pinoyhoops_view_box_score_horizontalscrollview_stats)
	HorizontalScrollView mStatsHorizontalScrollView;
	@Bind(R.id.pinoyhoops_view_box_score_listview_stats)
	ListView mStatsListView;

	private GameAction presenter;

	private BoxScoreNameAdapter nameAdapter;
	private BoxScoreStatsAdapter statsAdapter;

	// The list whose scrolling drives the other one, and the list currently being touched.
	View touchedView;
	View scrollingView;

	private String league;
	private String gameId;
	private String team1Id;
	private String team2Id;
	private String team1Name;
	private String team2Name;

	/**
	 * Starts as an empty ScheduleRoster from showLoading, so renderTeam has a roster to read
	 * before the box-score loader delivers; showBoxScore replaces it.
	 */
	ScheduleRoster boxScore;
	/**
	 * Starter lists filled by the two player loaders; team1Players pairs with the home side and
	 * team2Players with the away side.
	 */
	private List<PlayerProfile> team1Players;
	private List<PlayerProfile> team2Players;

	public static BoxScoreFragment newInstance(String league, String gameId, String team1Id, String team2Id, String team1Name, String team2Name) {
		Bundle args = new Bundle();
		args.putString("Bundle Key League", league);
		args.putString("Bundle Key Game Id", gameId);
		args.putString("Bundle Key Team 1 Id", team1Id);
		args.putString("Bundle Key Team 2 Id", team2Id);
		args.putString("Bundle Key Team 1 Name", team1Name);
		args.putString("Bundle Key Team 2 Name", team2Name);
		BoxScoreFragment fragment = new BoxScoreFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs from onCreate, before any view exists, so the empty defaults and the argument fields
	 * are in place when onCreateView builds the presenter and the loaders run their queries.
	 */
	private void showLoading() {
		boxScore = new ScheduleRoster();
		team1Players = new ArrayList<PlayerProfile>();
		team2Players = new ArrayList<PlayerProfile>();
		if (getArguments() != null) {
			league = getArguments().getString("Bundle Key League");
			gameId = getArguments().getString("Bundle Key Game Id");
			team1Id = getArguments().getString("Bundle Key Team 1 Id");
			team2Id = getArguments().getString("Bundle Key Team 2 Id");
			team1Name = getArguments().getString("Bundle Key Team 1 Name");
			team2Name = getArguments().getString("Bundle Key Team 2 Name");
		}
	}

	private void initPresenter() {
		// Needs the league and team ids, so it must run after onCreate has read the arguments.
		presenter = new SelectTeamsAction(host, league, team1Id, team2Id);
	}

	/**
	 * Picks the side from the checked button: team 1 maps to the roster's team A name and home
	 * players, team 2 to team B and the away players. If no button is checked, neither case
	 * matches and the lists keep their contents. Both adapters get the same player list, so rows
	 * line up across the two lists.
	 */
	final void renderTeam(ScheduleRoster roster) {
		switch (mTeamRadioGroup.getCheckedRadioButtonId()) {
			case R.id.pinoyhoops_fragment_box_score_radiobutton_team_1 : {
				nameAdapter.setTeamName(roster.getTeamAFullName());
				nameAdapter.setPlayers(roster.getHomePlayers());
				nameAdapter.setStarters(team1Players);
				nameAdapter.notifyDataSetChanged();
				statsAdapter.setPlayers(roster.getHomePlayers());
				statsAdapter.setStarters(team1Players);
				statsAdapter.notifyDataSetChanged();
				break;
			}
			case R.id.pinoyhoops_fragment_box_score_radiobutton_team_2 : {
				nameAdapter.setTeamName(roster.getTeamBFullName());
				nameAdapter.setPlayers(roster.getAwayPlayers());
				nameAdapter.setStarters(team2Players);
				nameAdapter.notifyDataSetChanged();
				statsAdapter.setPlayers(roster.getAwayPlayers());
				statsAdapter.setStarters(team2Players);
				statsAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * The listener is set before the check so that checking team 1 fires it. The check is posted
	 * instead of made here because setupLists, which creates the adapters renderTeam uses, only
	 * runs after this method returns.
	 */
	private void setupListeners() {
		mTeamRadioGroup.setOnCheckedChangeListener(new TeamCheckedListener(this));
		mTeam1RadioButton.post(new Team1CheckRunnable(this));
	}

	private void setupLists() {
		nameAdapter = new BoxScoreNameAdapter(getActivity());
		mNameListView.setAdapter(nameAdapter);

		statsAdapter = new BoxScoreStatsAdapter(getActivity());
		mStatsListView.setAdapter(statsAdapter);

		// Keep the name list and the stats list scrolling together.
		mNameListView.setOnTouchListener(new NameListTouchListener(this));
		mStatsListView.setOnTouchListener(new StatsListTouchListener(this));
		// Any touch on the horizontal scroller clears both shared fields, so the lists stop
		// mirroring each other until one of them is touched and released again.
		mStatsHorizontalScrollView.setOnTouchListener(new ResetTouchListener(this));

		mNameListView.setOnScrollListener(new NameListScrollListener(this));
		mStatsListView.setOnScrollListener(new StatsListScrollListener(this));
	}

	/**
	 * An existing loader is restarted so each resume runs a fresh query instead of reusing the
	 * last result; initLoader covers the first start.
	 */
	private void startLoaders() {
		if (getActivity().getSupportLoaderManager().getLoader(LOADER_GAME_BOX_SCORE) != null)
			getActivity().getSupportLoaderManager().restartLoader(LOADER_GAME_BOX_SCORE, null, this);
		else
			getActivity().getSupportLoaderManager().initLoader(LOADER_GAME_BOX_SCORE, null, this);
		if (getActivity().getSupportLoaderManager().getLoader(LOADER_GAME_HOME_ROSTER) != null)
			getActivity().getSupportLoaderManager().restartLoader(LOADER_GAME_HOME_ROSTER, null, this);
		else
			getActivity().getSupportLoaderManager().initLoader(LOADER_GAME_HOME_ROSTER, null, this);
		if (getActivity().getSupportLoaderManager().getLoader(LOADER_GAME_AWAY_ROSTER) != null)
			getActivity().getSupportLoaderManager().restartLoader(LOADER_GAME_AWAY_ROSTER, null, this);
		else
			getActivity().getSupportLoaderManager().initLoader(LOADER_GAME_AWAY_ROSTER, null, this);
	}

	private void startPresenter() {
		presenter.execute();
	}

	private void stopLoaders() {
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_GAME_BOX_SCORE);
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_GAME_HOME_ROSTER);
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_GAME_AWAY_ROSTER);
	}

	/**
	 * Dispatches by loader id. The roster result goes through showBoxScore, and each player result
	 * replaces that team's starters and redraws from the stored boxScore, so the three loaders may
	 * finish in any order.
	 */
	public void onLoadResult(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
			case LOADER_GAME_BOX_SCORE : {
				showBoxScore(PinoyHoopsApplication.getDatabase().readGameRoster(cursor));
				break;
			}
			case LOADER_GAME_HOME_ROSTER : {
				team1Players = PinoyHoopsApplication.getDatabase().readPlayers(cursor, false);
				renderTeam(boxScore);
				break;
			}
			case LOADER_GAME_AWAY_ROSTER : {
				team2Players = PinoyHoopsApplication.getDatabase().readPlayers(cursor, false);
				renderTeam(boxScore);
				break;
			}
		}
	}

	/**
	 * A null roster is ignored and the previous box score stays. For a finished or ongoing game
	 * both adapters show all players, and for an upcoming game they show starters only.
	 */
	public void showBoxScore(ScheduleRoster roster) {
		if (roster != null) {
			boxScore = roster;
			mTeam1RadioButton.setText(roster.getTeamAFullName());
			mTeam2RadioButton.setText(roster.getTeamBFullName());

			switch (ScoreUtils.gameStatus(roster)) {
				case STATUS_FINISHED :
				case STATUS_ONGOING : {
					nameAdapter.setStartersOnly(false);
					statsAdapter.setStartersOnly(false);
					break;
				}
				case STATUS_UPCOMING : {
					nameAdapter.setStartersOnly(true);
					statsAdapter.setStartersOnly(true);
					break;
				}
			}

			renderTeam(roster);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoading();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader loader = null;
		switch (id) {
			case LOADER_GAME_BOX_SCORE : {
				loader = PinoyHoopsApplication.getDatabase().queryGameRosterLoader(gameId);
				break;
			}
			case LOADER_GAME_HOME_ROSTER : {
				loader = PinoyHoopsApplication.getDatabase().queryPlayerLoader(league, team1Id);
				break;
			}
			case LOADER_GAME_AWAY_ROSTER : {
				loader = PinoyHoopsApplication.getDatabase().queryPlayerLoader(league, team2Id);
				break;
			}
		}
		return loader;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: the fields must be bound before listeners and adapters use them, and the
		// presenter must exist before startPresenter calls execute on it.
		View view = inflater.inflate(R.layout.pinoyhoops_fragment_box_score, container, false);
		ButterKnife.bind(this, view);
		initPresenter();
		setupListeners();
		setupLists();
		startPresenter();
		return view;
	}

	@Override
	public void onLoaderReset(Loader loader) {}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		onLoadResult(loader, (Cursor) data);
	}

	@Override
	public void onPause() {
		super.onPause();
		stopLoaders();
	}

	@Override
	public void onResume() {
		super.onResume();
		startLoaders();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Records a page view each time the fragment is reported visible to the user, tagged with
		// the league and team names from the arguments.
		if (isVisibleToUser)
			PinoyHoopsApplication.getPrefs().trackGameEvent(PAGE_GAME_BOX_SCORE, league, team1Name, team2Name);
	}
}
