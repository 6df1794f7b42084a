/*
 * Pairs two ForecastItem score pairs under the JSON keys guess and answer; both can be replaced
 * through the setters, and Gson leaves either null when its key is absent.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

import com.google.gson.annotations.SerializedName;

public class ForecastGame {

	private static final String GUESS 				= "guess";
	private static final String ANSWER				= "answer";
	
	@SerializedName(GUESS)
	private ForecastItem mGuess;
	
	@SerializedName(ANSWER)
	private ForecastItem mAnswer;

	public ForecastItem getAnswer() {
		return mAnswer;
	}

	public ForecastItem getGuess() {
		return mGuess;
	}

	public void setAnswer(ForecastItem answer) {
		this.mAnswer = answer;
	}

	public void setGuess(ForecastItem guess) {
		this.mGuess = guess;
	}

	
	
}
