/*
 * Made and attempted counts with a percentage, one Score for each shot type in
 * SchedulePlayerStats. The percentage is stored as sent and never computed, so for made 3 and
 * attempt 4 it holds whatever value the JSON carried.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class Score {
	
	@SerializedName(ATTEMPT)
	private int mAttempt;
	
	@SerializedName(MADE)
	private int mMade;
	
	@SerializedName(PERCENTAGE)
	private float mPercentage;
	
	public int getAttempt() {
		return mAttempt;
	}

	public int getMade() {
		return mMade;
	}

	public float getPercentage() {
		return mPercentage;
	}

	public void setAttempt(int pAttempt) {
		mAttempt = pAttempt;
	}

	public void setMade(int pMade) {
		mMade = pMade;
	}

	public void setPercentage(float pPercentage) {
		mPercentage = pPercentage;
	}

	public static final String ATTEMPT = "attempt";
	public static final String MADE = "made";
	public static final String PERCENTAGE = "percentage";
}
