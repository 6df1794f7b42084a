/*
 * A Gson model of the user profile the social API returns, with the linked accounts and followed
 * teams. Gson fills the fields by reflection from the snake_case names in @SerializedName. There
 * are only getters, with no setters or constructor. Any key missing from the JSON leaves its field
 * null, and that includes both lists.
 */
package torbetec.client.android.data.api.social.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.api.social.model.account.SocialMediaAccount;

/**
 * The user's profile as /login returns it, with the linked accounts and followed teams.
 */
public class LogInProfile {

	@SerializedName("user_id")
	private String mUserId;

	@SerializedName("username")
	private String mUsername;

	@SerializedName("first_name")
	private String mFirstName;

	@SerializedName("last_name")
	private String mLastName;

	@SerializedName("mobile")
	private String mMobile;

	@SerializedName("email")
	private String mEmail;

	@SerializedName("picture")
	private String mPicture;

	/**
	 * Each entry is one linked network account. The list is null, not empty, when the key is
	 * absent.
	 */
	@SerializedName("social_media_accounts")
	private List<SocialMediaAccount> mSocialMediaAccounts;

	/**
	 * The followed teams, one item per league, in the same MyTeamsItem shape that TeamItemFactory
	 * builds for saving.
	 */
	@SerializedName("teams")
	private List<MyTeamsItem> mTeams;

	public String getUserId() {
		return mUserId;
	}

	public String getUsername() {
		return mUsername;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getLastName() {
		return mLastName;
	}

	public String getMobile() {
		return mMobile;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getPicture() {
		return mPicture;
	}

	public List<SocialMediaAccount> getSocialMediaAccounts() {
		return mSocialMediaAccounts;
	}

	/**
	 * Returns the list Gson built, not a copy, so a caller that changes it changes this profile.
	 */
	public List<MyTeamsItem> getTeams() {
		return mTeams;
	}
}
