/*
 * Groups ForecastResultItem guess-and-result pairs for the half and final keys; with no setters,
 * its fields are set only when Gson parses a response.
 */
package torbetec.client.android.data.api.social.model.play.forecast;

import com.google.gson.annotations.SerializedName;

public class GetForecastResultData {

	@SerializedName("half")
	private ForecastResultItem mHalftime;
	
	@SerializedName("final")
	private ForecastResultItem mFinal;

	public ForecastResultItem getFinal() {
		return mFinal;
	}

	public ForecastResultItem getHalftime() {
		return mHalftime;
	}
	
	

}
