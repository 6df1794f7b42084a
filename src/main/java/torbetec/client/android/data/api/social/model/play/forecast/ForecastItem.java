/*
 * Carries one pair of team scores as strings under the JSON keys a and b, and is the piece nested
 * in the guess, answer, half, final and result fields of the forecast models.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

import com.google.gson.annotations.SerializedName;

public class ForecastItem {

	private static final String B = "b";
	private static final String A = "a";
	
	@SerializedName(A)
	private String mForecastTeamA;
	
	@SerializedName(B)
	private String mForecastTeamB;

	public String getForecastTeamA() {
		return mForecastTeamA;
	}

	public String getForecastTeamB() {
		return mForecastTeamB;
	}

	public void setForecastTeamA(String forecastTeamA) {
		this.mForecastTeamA = forecastTeamA;
	}

	public void setForecastTeamB(String forecastTeamB) {
		this.mForecastTeamB = forecastTeamB;
	}

	
	
}
