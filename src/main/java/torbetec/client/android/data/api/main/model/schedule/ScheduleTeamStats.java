/*
 * Team-level box score made of every SchedulePlayerStats key plus points per quarter and overtime.
 * The quarter scores are read independently of the inherited "total" points, so nothing here
 * checks that the first through fourth quarters plus overtime add up to it.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleTeamStats extends SchedulePlayerStats {
	
	@SerializedName(FIRST)
	private int mFirstQuarterScore;
	
	@SerializedName(FOURTH)
	private int mFourthQuarterScore;
	
	/**
	 * Overtime is a single int under "ot", so separate overtime periods cannot be told apart here.
	 */
	@SerializedName(OVERTIME)
	private int mOvertimeScore;
	
	@SerializedName(SECOND)
	private int mSecondQuarterScore;
	
	@SerializedName(THIRD)
	private int mThirdQuarterScore;
	
	public int getFirstQuarterScore() {
		return mFirstQuarterScore;
	}

	public int getFourthQuarterScore() {
		return mFourthQuarterScore;
	}

	public int getOvertimeScore() {
		return mOvertimeScore;
	}

	public int getSecondQuarterScore() {
		return mSecondQuarterScore;
	}

	public int getThirdQuarterScore() {
		return mThirdQuarterScore;
	}

	public void setFirstQuarterScore(int pFirstQuarterScore) {
		mFirstQuarterScore = pFirstQuarterScore;
	}

	public void setFourthQuarterScore(int pFourthQuarterScore) {
		mFourthQuarterScore = pFourthQuarterScore;
	}

	public void setOvertimeScore(int pOvertimeScore) {
		mOvertimeScore = pOvertimeScore;
	}

	public void setSecondQuarterScore(int pSecondQuarterScore) {
		mSecondQuarterScore = pSecondQuarterScore;
	}

	public void setThirdQuarterScore(int pThirdQuarterScore) {
		mThirdQuarterScore = pThirdQuarterScore;
	}

	/**
	 * Timer.SECOND has the same value as SECOND here, but it is read from a different JSON object,
	 * so the two never clash.
	 */
	public static final String FIRST = "first";
	public static final String FOURTH = "fourth";
	public static final String OVERTIME = "ot";
	public static final String SECOND = "second";
	public static final String THIRD = "third";

}
