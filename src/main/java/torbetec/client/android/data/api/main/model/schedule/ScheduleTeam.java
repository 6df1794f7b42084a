/*
 * Extends Team with the game-specific view of one side in a schedule: a per-game id, team stats,
 * win, loss and games-played counts, the starting five and the full player list. BaseSchedule
 * holds two of these, under "a" and "b", and Gson fills the inherited Team fields and these from
 * the same JSON object.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.main.model.Team;

public class ScheduleTeam extends Team {

	@SerializedName(GAME_TEAM_ID)
	private String mGameTeamId;

	/**
	 * Team totals sit under "score", the same key SchedulePlayer uses for its stats, but here they
	 * are read as ScheduleTeamStats, which adds per-quarter scores.
	 */
	@SerializedName(GAME_STATS)
	private ScheduleTeamStats mGameTeamStats;

	@SerializedName(GAME_TYPE)
	private String mGameType;

	@SerializedName(GAMES_PLAYED)
	private int mGamesPlayed;

	@SerializedName(WIN)
	private int mWin;

	@SerializedName(LOSE)
	private int mLose;

	/**
	 * The starting lineup and the full roster are separate lists with different element types.
	 * Both getters return the stored list itself, and each list is null when its key is missing.
	 */
	@SerializedName(FIRST_FIVE)
	private List<FirstFive> mFirstFiveList;

	@SerializedName(PLAYERS)
	private List<SchedulePlayer> mSchedulePlayerList;

	public String getGameTeamId() {
		return mGameTeamId;
	}

	public ScheduleTeamStats getGameTeamStats() {
		return mGameTeamStats;
	}

	public String getGameType() {
		return mGameType;
	}

	public int getGamesPlayed() {
		return mGamesPlayed;
	}

	public int getWin() {
		return mWin;
	}

	public int getLose() {
		return mLose;
	}

	public List<FirstFive> getFirstFiveList() {
		return mFirstFiveList;
	}

	public List<SchedulePlayer> getSchedulePlayerList() {
		return mSchedulePlayerList;
	}

	public void setFirstFiveList(List<FirstFive> pFirstFiveList) {
		mFirstFiveList = pFirstFiveList;
	}

	public void setGameTeamId(String pGameTeamId) {
		mGameTeamId = pGameTeamId;
	}

	public void setGameTeamStats(ScheduleTeamStats pGameTeamStats) {
		mGameTeamStats = pGameTeamStats;
	}

	public void setGameType(String pGameType) {
		mGameType = pGameType;
	}

	public void setGamesPlayed(int pGamesPlayed) {
		mGamesPlayed = pGamesPlayed;
	}

	public void setLose(int pLose) {
		mLose = pLose;
	}

	public void setSchedulePlayerList(List<SchedulePlayer> pSchedulePlayerList) {
		mSchedulePlayerList = pSchedulePlayerList;
	}

	public void setWin(int pWin) {
		mWin = pWin;
	}

	public static final String FIRST_FIVE = "first_five";
	public static final String GAME_TEAM_ID = "_id";
	public static final String GAME_STATS = "score";
	public static final String GAME_TYPE = "game_type";
	public static final String GAMES_PLAYED = "games_played";
	public static final String LOSE = "lose";
	public static final String PLAYERS = "players";
	public static final String WIN = "win";
}
