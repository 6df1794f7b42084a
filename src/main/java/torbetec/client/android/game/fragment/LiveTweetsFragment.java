/*
 * Shows a game's summary panel above a list of social-stream posts. onCreate reads the arguments,
 * and onCreateView binds views, creates the presenter, sets up the RecyclerView and asks the
 * presenter to refresh. onResume starts two cursor loaders, one for the game record and one for
 * the social stream, and onPause destroys them. Each result is routed by loader id either to the
 * panel or to the adapter.
 */
package torbetec.client.android.game.fragment;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.customview.DividerItemDecoration;
import torbetec.client.android.common.util.ScoreUtils;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.game.adapter.LiveTweetsAdapter;
import torbetec.client.android.game.presenter.GameRefreshAction;
import torbetec.client.android.game.presenter.impl.StartGameAction;
import torbetec.client.android.home.customview.HomeGamePanel;

public class LiveTweetsFragment extends GameFragment
		implements
			LoaderManager.LoaderCallbacks {
	/**
	 * These ids live in the activity's shared loader manager and must not clash with other
	 * fragments' ids there, such as BoxScoreFragment's 20 to 22.
	 */
	private static final int LOADER_GAME_META = 30;
	private static final int LOADER_GAME_TWEETS = 31;

	/**
	 * Matched against ScoreUtils.gameStatus in showGame; any other value leaves the panel
	 * untouched.
	 */
	private static final int STATUS_FINISHED = 1;
	private static final int STATUS_ONGOING = 2;
	private static final int STATUS_UPCOMING = 3;

	private static final String PAGE_GAME_LIVE_TWEETS = "game_livetweets";

	@Bind(R.id.pinoyhoops_fragment_live_tweets_game_panel)
	HomeGamePanel mHomeGamePanel;
	@Bind(R.id.pinoyhoops_fragment_live_tweets_recyclerview)
	RecyclerView mRecyclerView;

	private GameRefreshAction presenter;

	private LiveTweetsAdapter tweetsAdapter;

	private String league;
	private String gameId;

	private String team1Name;
	private String team2Name;

	/**
	 * Only the game id drives a query; the league and team names are used only by the tracking
	 * call in setUserVisibleHint.
	 */
	public static LiveTweetsFragment newInstance(String league, String gameId, String team1Name, String team2Name) {
		Bundle args = new Bundle();
		args.putString("Bundle Key League", league);
		args.putString("Bundle Key Game Id", gameId);
		args.putString("Bundle Key Team 1 Name", team1Name);
		args.putString("Bundle Key Team 2 Name", team2Name);
		LiveTweetsFragment fragment = new LiveTweetsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void showLoading() {
		if (getArguments() != null) {
			league = getArguments().getString("Bundle Key League");
			gameId = getArguments().getString("Bundle Key Game Id");
			team1Name = getArguments().getString("Bundle Key Team 1 Name");
			team2Name = getArguments().getString("Bundle Key Team 2 Name");
		}
	}

	private void initPresenter() {
		presenter = new StartGameAction(host);
	}

	private void setupRecycler() {
		tweetsAdapter = new LiveTweetsAdapter(getActivity());
		// The adapter is created and attached here, before startPresenter, and stays the same
		// object; tweet results later replace its data in place.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.pinoyhoops_live_tweets_list_divider));
		mRecyclerView.setAdapter(tweetsAdapter);
	}

	private void startPresenter() {
		presenter.refresh();
	}

	/**
	 * An existing loader is restarted so each resume queries again instead of reusing the previous
	 * cursor; initLoader covers the first start.
	 */
	private void startLoaders() {
		if (getActivity().getSupportLoaderManager().getLoader(LOADER_GAME_META) != null)
			getActivity().getSupportLoaderManager().restartLoader(LOADER_GAME_META, null, this);
		else
			getActivity().getSupportLoaderManager().initLoader(LOADER_GAME_META, null, this);
		if (getActivity().getSupportLoaderManager().getLoader(LOADER_GAME_TWEETS) != null)
			getActivity().getSupportLoaderManager().restartLoader(LOADER_GAME_TWEETS, null, this);
		else
			getActivity().getSupportLoaderManager().initLoader(LOADER_GAME_TWEETS, null, this);
	}

	private void stopLoaders() {
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_GAME_META);
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_GAME_TWEETS);
	}

	/**
	 * The meta cursor is parsed into a schedule snapshot for the panel, and the tweets cursor
	 * replaces the adapter's whole list, followed by a full notifyDataSetChanged.
	 */
	public void onLoadResult(Loader loader, Cursor cursor) {
		switch (loader.getId()) {
			case LOADER_GAME_META : {
				showGame(PinoyHoopsApplication.getDatabase().readSchedule(cursor));
				break;
			}
			case LOADER_GAME_TWEETS : {
				tweetsAdapter.setTweets(PinoyHoopsApplication.getDatabase().readSocialStream(cursor, false));
				tweetsAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * A null snapshot is ignored and the panel keeps what it shows; otherwise the game status
	 * selects which of the panel's three setters draws it.
	 */
	public void showGame(ScheduleSnapshot snapshot) {
		if (snapshot != null) {
			switch (ScoreUtils.gameStatus(snapshot)) {
				case STATUS_FINISHED :
					mHomeGamePanel.setFinishedGame(snapshot);
					break;
				case STATUS_ONGOING :
					mHomeGamePanel.setOngoingGame(snapshot);
					break;
				case STATUS_UPCOMING :
					mHomeGamePanel.setUpcomingGame(snapshot);
					break;
			}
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
			case LOADER_GAME_META : {
				// The game query depends on gameId from the arguments, while the social stream
				// query takes no argument about the game.
				loader = PinoyHoopsApplication.getDatabase().queryGameLoader(gameId);
				break;
			}
			case LOADER_GAME_TWEETS : {
				loader = PinoyHoopsApplication.getDatabase().querySocialStreamLoader();
				break;
			}
		}
		return loader;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are bound before the recycler setup touches mRecyclerView, and the presenter is
		// built before refresh is called on it.
		View view = inflater.inflate(R.layout.pinoyhoops_fragment_live_tweets, container, false);
		ButterKnife.bind(this, view);
		initPresenter();
		setupRecycler();
		startPresenter();
		return view;
	}

	@Override
	public void onLoaderReset(Loader loader) {}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw callback type delivers an Object, and both loaders here produce cursors.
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
		// Records a page view each time the fragment is reported visible to the user.
		if (isVisibleToUser)
			PinoyHoopsApplication.getPrefs().trackGameEvent(PAGE_GAME_LIVE_TWEETS, league, team1Name, team2Name);
	}
}
