/*
 * Abstract response base that parses the status key itself, while each subclass declares its own
 * typed field under the protected DATA key.
 */
package torbetec.client.android.data.api.social.model.response;

import com.google.gson.annotations.SerializedName;

public abstract class BasePlayResponse {

	protected static final String DATA = "data";
	private static final String STATUS = "status";
	
	@SerializedName(STATUS)
	private String mStatus;
	
	public abstract Object getData();

	public String getStatus() {
		return mStatus;
	}
	
	
}
