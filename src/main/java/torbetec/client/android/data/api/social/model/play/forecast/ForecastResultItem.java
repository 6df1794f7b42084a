/*
 * Read-only pair of ForecastItem scores, one under the guess key and one under the result key.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

import com.google.gson.annotations.SerializedName;

public class ForecastResultItem {

	@SerializedName("guess")
	private ForecastItem mGuess;
	
	@SerializedName("result")
	private ForecastItem mResult;

	public ForecastItem getGuess() {
		return mGuess;
	}

	public ForecastItem getResult() {
		return mResult;
	}
	
	
}
