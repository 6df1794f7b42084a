/*
 * Box-score numbers for one player in one game, read by Gson from the object under "score". Simple
 * counts are ints. Field goals, free throws, two-pointers and three-pointers each use a nested
 * Score, and fouls and rebounds have their own nested objects. ScheduleTeamStats extends this
 * class, so the same keys also describe a whole team's totals.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class SchedulePlayerStats {

	@SerializedName(ASSIST)
	private int mAssist;
	
	@SerializedName(BLOCK)
	private int mBlock;
	
	/**
	 * Nested objects are null when their key is absent, so callers must check them before reading
	 * made or attempt counts.
	 */
	@SerializedName(FIELD_GOALS)
	private Score mFieldGoals;
	
	@SerializedName(FOUL)
	private Foul mFoul;
	
	@SerializedName(FREE_THROWS)
	private Score mFreeThrows;
	
	/**
	 * Points are stored under the key "total", so the getter and setter names differ from the JSON
	 * key.
	 */
	@SerializedName(TOTAL)
	private int mPoints;
	
	@SerializedName(REBOUND)
	private Rebound mRebound;
	
	@SerializedName(STEAL)
	private int mSteal;
	
	@SerializedName(THREE_POINTS)
	private Score mThreePoints;
	
	@SerializedName(TIMEOUT)
	private int mTimeout;
	
	@SerializedName(TURNOVER)
	private int mTurnover;
	
	@SerializedName(TWO_POINTS)
	private Score mTwoPoints;
	
	public int getAssist() {
		return mAssist;
	}

	public int getBlock() {
		return mBlock;
	}

	public Score getFieldGoals() {
		return mFieldGoals;
	}

	public Foul getFoul() {
		return mFoul;
	}

	public Score getFreeThrows() {
		return mFreeThrows;
	}

	public int getPoints() {
		return mPoints;
	}

	public Rebound getRebound() {
		return mRebound;
	}

	public int getSteal() {
		return mSteal;
	}

	public Score getThreePoints() {
		return mThreePoints;
	}

	public int getTimeout() {
		return mTimeout;
	}

	public int getTurnover() {
		return mTurnover;
	}

	public Score getTwoPoints() {
		return mTwoPoints;
	}

	public void setAssist(int pAssist) {
		mAssist = pAssist;
	}

	public void setBlock(int pBlock) {
		mBlock = pBlock;
	}

	public void setFieldGoals(Score pFieldGoals) {
		mFieldGoals = pFieldGoals;
	}

	public void setFoul(Foul pFoul) {
		mFoul = pFoul;
	}

	public void setFreeThrows(Score pFreeThrows) {
		mFreeThrows = pFreeThrows;
	}

	public void setPoints(int pPoints) {
		mPoints = pPoints;
	}

	public void setRebound(Rebound pRebound) {
		mRebound = pRebound;
	}

	public void setSteal(int pSteal) {
		mSteal = pSteal;
	}

	public void setThreePoints(Score pThreePoints) {
		mThreePoints = pThreePoints;
	}

	public void setTimeout(int pTimeout) {
		mTimeout = pTimeout;
	}

	public void setTurnover(int pTurnover) {
		mTurnover = pTurnover;
	}

	public void setTwoPoints(Score pTwoPoints) {
		mTwoPoints = pTwoPoints;
	}

	/**
	 * Changing any of these strings changes the keys read for players and, through inheritance,
	 * for teams.
	 */
	public static final String ASSIST = "assist";
	public static final String BLOCK = "block";
	public static final String FIELD_GOALS = "field_goals";
	public static final String FOUL = "foul";
	public static final String FREE_THROWS = "freethrows";
	public static final String REBOUND = "rebound";
	public static final String STEAL = "steal";
	public static final String THREE_POINTS = "three_points";
	public static final String TIMEOUT = "timeout";
	public static final String TOTAL = "total";
	public static final String TURNOVER = "turnover";
	public static final String TWO_POINTS = "two_points";
}
