/*
 * Counts of personal and technical fouls, read by Gson as plain ints; a missing key leaves a count
 * at 0, and nothing here combines the two into a total.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class Foul {

    @SerializedName(PERSONAL)
	private int mPersonal;
	
	@SerializedName(TECHNICAL)
	private int mTechnical;	
	
	public int getPersonal() {
		return mPersonal;
	}

	public int getTechnical() {
		return mTechnical;
	}
	
	public void setPersonal(int pPersonal) {
		mPersonal = pPersonal;
	}

	public void setTechnical(int pTechnical) {
		mTechnical = pTechnical;
	}
	
	public static final String PERSONAL = "personal";
	public static final String TECHNICAL = "technical";
}
