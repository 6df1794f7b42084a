/*
 * Holds the two predicted score strings, written under keys a and b; the constructor sets both,
 * and no setters exist, so they stay fixed inside a SaveForecastBody.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

import com.google.gson.annotations.SerializedName;

public class ForecastAnswer {

	private static final String SCORE_A = "a";
	private static final String SCORE_B = "b";
	
	@SerializedName(SCORE_A)
	private String mScoreA;
	
	@SerializedName(SCORE_B)
	private String mScoreB;
	
	

	public ForecastAnswer(String scoreA, String scoreB) {
		super();
		this.mScoreA = scoreA;
		this.mScoreB = scoreB;
	}

	public String getScoreA() {
		return mScoreA;
	}

	public String getScoreB() {
		return mScoreB;
	}

	
	
}
