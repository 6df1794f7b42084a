/*
 * Extends Player with one player's per-game data inside a schedule: a court position, a per-game
 * record id and a nested stats object. Gson reads the inherited Player fields and these from the
 * same JSON object, and ScheduleTeam keeps a list of them.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

import torbetec.client.android.data.api.main.model.Player;

public class SchedulePlayer extends Player {
	
	@SerializedName(COURT_POSITION)
	private CourtPosition mCourtPosition;
	
	@SerializedName(SCHEDULE_PLAYER_ID)
	private String mSchedulePlayerId;
	
	@SerializedName(SCORE)
	private SchedulePlayerStats mSchedulePlayerStats;

	public CourtPosition getCourtPosition() {
		return mCourtPosition;
	}

	public String getSchedulePlayerId() {
		return mSchedulePlayerId;
	}

	public SchedulePlayerStats getSchedulePlayerStats() {
		return mSchedulePlayerStats;
	}

	public void setCourtPosition(CourtPosition pCourtPosition) {
		mCourtPosition = pCourtPosition;
	}
	
	public void setSchedulePlayerId(String pSchedulePlayerId) {
		mSchedulePlayerId = pSchedulePlayerId;
	}

	public void setSchedulePlayerStats(SchedulePlayerStats pSchedulePlayerStats) {
		mSchedulePlayerStats = pSchedulePlayerStats;
	}

	public static final String COURT_POSITION = "court_position";
	/**
	 * Gson rejects a class hierarchy that maps two fields to one JSON name, so Player must not map
	 * "_id" as well.
	 */
	public static final String SCHEDULE_PLAYER_ID = "_id";
	public static final String SCORE = "score";
}
