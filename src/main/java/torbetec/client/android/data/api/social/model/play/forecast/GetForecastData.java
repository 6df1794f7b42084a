/*
 * Holds a stored forecast as one ForecastItem under the half key and one under the final key;
 * setters allow either to be replaced after parsing, and a missing key leaves it null.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

import com.google.gson.annotations.SerializedName;

public class GetForecastData {

	@SerializedName("half")
	private ForecastItem mHalftimeGuess;
	
	@SerializedName("final")
	private ForecastItem mFinalGuess;

	public ForecastItem getFinalGuess() {
		return mFinalGuess;
	}

	public ForecastItem getHalftimeGuess() {
		return mHalftimeGuess;
	}

	public void setFinalGuess(ForecastItem finalGuess) {
		this.mFinalGuess = finalGuess;
	}

	public void setHalftimeGuess(ForecastItem halftimeGuess) {
		this.mHalftimeGuess = halftimeGuess;
	}

	
	
}
