/*
 * Game clock read by Gson as minute and second strings rather than numbers, so the values keep
 * whatever form the JSON carries and must be parsed before any arithmetic; BaseSchedule holds one
 * under "timer".
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class Timer {
	
	@SerializedName(MINUTE)
	private String mMinute;
	
	@SerializedName(SECOND)
	private String mSecond;

	public String getMinute() {
		return mMinute;
	}

	public String getSecond() {
		return mSecond;
	}

	public void setMinute(String pMinute) {
		mMinute = pMinute;
	}

	public void setSecond(String pSecond) {
		mSecond = pSecond;
	}

	public static final String MINUTE = "minute";
	public static final String SECOND = "second";
}
