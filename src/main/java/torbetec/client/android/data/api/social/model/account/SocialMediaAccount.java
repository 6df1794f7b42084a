package torbetec.client.android.data.api.social.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * One linked social network account ("facebook" or "twitter") as the social API lists it.
 */
public class SocialMediaAccount {

	@SerializedName("type")
	private String mType;

	@SerializedName("picture")
	private String mPicture;

	@SerializedName("access_token")
	private String mAccessToken;

	@SerializedName("name")
	private String mName;

	public String getType() {
		return mType;
	}

	public String getPicture() {
		return mPicture;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public String getName() {
		return mName;
	}
}
