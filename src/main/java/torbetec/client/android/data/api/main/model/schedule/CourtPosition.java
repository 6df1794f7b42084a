/*
 * Wraps the string under the JSON key "post" that gives a player's court position; both FirstFive
 * entries and SchedulePlayer records nest one.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class CourtPosition {

    @SerializedName(POSITION)
    private String mGamePosition;

    public String getGamePosition() {
		return mGamePosition;
	}

	public void setGamePosition(String pGamePosition) {
		mGamePosition = pGamePosition;
	}

	public static final String POSITION = "post";
}
