/*
 * One entry of a team's starting lineup, pairing the player id under "id" with a nested
 * CourtPosition object under "position"; ScheduleTeam keeps a list of these.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class FirstFive {
	
	@SerializedName(POSITION)
	private CourtPosition mCourtPosition;

	@SerializedName(PLAYER_ID)
	private String mPlayerId;

	public CourtPosition getCourtPosition() {
		return mCourtPosition;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public void setCourtPosition(CourtPosition pCourtPosition) {
		mCourtPosition = pCourtPosition;
	}

	public void setPlayerId(String pPlayerId) {
		mPlayerId = pPlayerId;
	}

	public static final String PLAYER_ID = "id";
	public static final String POSITION = "position";
	
}
