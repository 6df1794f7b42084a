/*
 * Generic response for every call in the social API interface; because data is typed Object, Gson
 * fills it with maps, lists, strings, doubles or booleans.
 */
package torbetec.client.android.data.api.social.model.response;

import com.google.gson.annotations.SerializedName;

public class BaseSocialsResponse {

	protected static final String DATA = "data";
	private static final String STATUS = "status";
	
	@SerializedName(DATA)
	private Object mData;
	
	@SerializedName(STATUS)
	private String mStatus;

	public Object getData() {
		return mData;
	}

	public String getStatus() {
		return mStatus;
	}
	
	
}
