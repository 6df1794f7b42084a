/*
 * Holds the fields shared by schedule records that Gson builds from the API's JSON, each bound to
 * a key by a @SerializedName constant declared at the bottom of the class. The class is abstract,
 * so Gson fills it only through a subclass such as CurrentSchedule, reading the inherited fields
 * along with the subclass's own. The getters and setters only read and write the fields, with no
 * checks or derived values.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

import torbetec.client.android.data.api.main.model.BaseApiObject;

public abstract class BaseSchedule extends BaseApiObject {

	@SerializedName(CAMPAIGN)
	private String mCampaign;
	
	/**
	 * A missing or null game_no key leaves this at 0, because the field is a primitive int.
	 */
	@SerializedName(NUMBER)
	private int mGameNo;
	
	@SerializedName(STATUS)
	private String mGameStatus;
	
	@SerializedName(TYPE)
	private String mGameType;

	/**
	 * Both flags are primitives, so a key absent from the JSON leaves them false and callers
	 * cannot tell a missing value from an explicit false.
	 */
	@SerializedName(IS_PLAYABLE)
	private boolean isPlayable;
	
	@SerializedName(IS_STREAMABLE)
	private boolean isStreamable;
	
	@SerializedName(LEAGUE)
	private String mLeague;
	
	@SerializedName(QUARTER)
	private String mQuarter;
	
	/**
	 * Kept as the raw string from the JSON, with no date parsing here.
	 */
	@SerializedName(DATE)
	private String mScheduleDate;
	
	/**
	 * Each side arrives twice: as a full ScheduleTeam object under "a" and "b", and as a plain
	 * string under "team_a" and "team_b". Nothing here ties the two together, so setting one does
	 * not update the other.
	 */
	@SerializedName(A)
	private ScheduleTeam mScheduleTeamA;
	
	@SerializedName(B)
	private ScheduleTeam mScheduleTeamB;
	
	@SerializedName(SEASON)
	private String mSeason;
	
	@SerializedName(A_NAME)
	private String mTeamAName;
	
	@SerializedName(B_NAME)
	private String mTeamBName;

	/**
	 * Game clock, null when the JSON omits the "timer" key.
	 */
	@SerializedName(TIMER)
	private Timer mTimer;
	
	@SerializedName(VENUE)
	private String mVenue;
	
	public String getCampaign() {
		return mCampaign;
	}

	public int getGameNo() {
		return mGameNo;
	}

	public String getGameStatus() {
		return mGameStatus;
	}

	public String getGameType() {
		return mGameType;
	}

	public boolean isPlayable() {
		return isPlayable;
	}

	public boolean isStreamable() {
		return isStreamable;
	}

	public String getLeague() {
		return mLeague;
	}

	public String getQuarter() {
		return mQuarter;
	}

	public String getScheduleDate() {
		return mScheduleDate;
	}

	public ScheduleTeam getScheduleTeamA() {
		return mScheduleTeamA;
	}

	public ScheduleTeam getScheduleTeamB() {
		return mScheduleTeamB;
	}

	public String getSeason() {
		return mSeason;
	}

	public String getTeamAName() {
		return mTeamAName;
	}

	public String getTeamBName() {
		return mTeamBName;
	}

	public Timer getTimer() {
		return mTimer;
	}

	public String getVenue() {
		return mVenue;
	}

	public void setCampaign(String pCampaign) {
		mCampaign = pCampaign;
	}

	public void setGameNo(int pGameNo) {
		mGameNo = pGameNo;
	}

	public void setGameStatus(String pGameStatus) {
		mGameStatus = pGameStatus;
	}

	public void setGameType(String pGameType) {
		mGameType = pGameType;
	}

	public void setIsPlayable(boolean pIsPlayable) {
		isPlayable = pIsPlayable;
	}

	public void setIsStreamable(boolean pIsStreamable) {
		isStreamable = pIsStreamable;
	}

	public void setLeague(String pLeague) {
		mLeague = pLeague;
	}

	public void setQuarter(String pQuarter) {
		mQuarter = pQuarter;
	}

	public void setScheduleDate(String pScheduleDate) {
		mScheduleDate = pScheduleDate;
	}

	public void setScheduleTeamA(ScheduleTeam pScheduleTeamA) {
		mScheduleTeamA = pScheduleTeamA;
	}

	public void setScheduleTeamB(ScheduleTeam pScheduleTeamB) {
		mScheduleTeamB = pScheduleTeamB;
	}

	public void setSeason(String pSeason) {
		mSeason = pSeason;
	}

	public void setTeamAName(String pTeamAName) {
		mTeamAName = pTeamAName;
	}

	public void setTeamBName(String pTeamBName) {
		mTeamBName = pTeamBName;
	}

	public void setTimer(Timer pTimer) {
		mTimer = pTimer;
	}

	public void setVenue(String pVenue) {
		mVenue = pVenue;
	}

	/**
	 * JSON keys for the fields above. They are compile-time constants so the annotations can use
	 * them, and changing one changes which key Gson reads and writes.
	 */
	public static final String CAMPAIGN = "campaign";
	public static final String DATE = "schedule_date";
	public static final String QUARTER = "quarter";
	public static final String LEAGUE = "schedule_league";
	public static final String NUMBER = "game_no";
	public static final String STATUS = "game_status";
	public static final String SEASON = "schedule_season";
	public static final String TIMER = "timer";
	public static final String TYPE = "game_type";
	public static final String VENUE = "schedule_venue";
	public static final String IS_PLAYABLE = "isPlayable";
	public static final String IS_STREAMABLE = "isStreamable";
	public static final String A = "a";
	public static final String A_NAME = "team_a";
	public static final String B = "b";
	public static final String B_NAME = "team_b";
}
