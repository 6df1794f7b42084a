/*
 * Persists the signed-in user's session in the PreferenceManager store. Login writes two logged-in
 * flags, the access token, the profile fields and any linked Facebook or Twitter accounts. The
 * getters read these back with empty-string or false defaults. Each linked account has its own key
 * group and flag, so it can be cleared on its own, while logOut resets the flags, the token and
 * every group. getAuthParams turns the stored token and user id into request parameters.
 */
package torbetec.client.android.data.preferences;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import torbetec.client.android.data.api.social.model.LogInProfile;
import torbetec.client.android.data.api.social.model.account.FacebookAccount;
import torbetec.client.android.data.api.social.model.account.SocialMediaAccount;
import torbetec.client.android.data.api.social.model.account.TwitterAccount;

public class SessionManager {
    private PreferenceManager store;
    /**
     * Created lazily by getInstance from the application context and then reused.
     */
    private static SessionManager instance;

    /**
     * Each direct call builds a new object; only getInstance hands back the shared one.
     */
    public SessionManager(Context context) {
        store = PreferenceManager.getInstance(context);
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes seven profile fields under the key_sso_* keys; clearProfile resets the same seven
     * keys, so a field added here needs a matching reset there.
     */
    private void saveProfile(LogInProfile logInProfile) {
        store.setString("key_sso_user_id", logInProfile.getUserId());
        store.setString("key_sso_username", logInProfile.getUsername());
        store.setString("key_sso_first_name", logInProfile.getFirstName());
        store.setString("key_sso_last_name", logInProfile.getLastName());
        store.setString("key_sso_mobile", logInProfile.getMobile());
        store.setString("key_sso_email", logInProfile.getEmail());
        store.setString("key_sso_photo_url", logInProfile.getPicture());
    }

    /**
     * Sets both flags because isLoggedIn requires both. A null logInProfile throws inside
     * saveProfile after the flags and token are already written.
     */
    public void saveLogin(String accessToken, LogInProfile logInProfile) {
        store.setBoolean("key_hoops_is_logged_in", true);
        store.setBoolean("key_sso_is_logged_in", true);
        store.setString("key_sso_access_token", accessToken);

        saveProfile(logInProfile);
        saveSocialMediaAccounts(logInProfile.getSocialMediaAccounts());
    }

    /**
     * By case-insensitive type, copies picture, access token and name into a new FacebookAccount
     * or TwitterAccount and saves it. Other types are skipped, and a null or empty list saves
     * nothing. A second account of the same type overwrites the first, because both write the same
     * keys.
     */
    public void saveSocialMediaAccounts(List<SocialMediaAccount> socialMediaAccounts) {
        if (socialMediaAccounts != null) {
            for (int i = 0; i < socialMediaAccounts.size(); i++) {
                SocialMediaAccount mediaAccount = socialMediaAccounts.get(i);
                // Calling equalsIgnoreCase on the literal keeps a null type from throwing; such an
                // entry matches neither branch.
                if ("facebook".equalsIgnoreCase(mediaAccount.getType())) {
                    FacebookAccount facebookAccount = new FacebookAccount();
                    facebookAccount.setPhotoUrl(mediaAccount.getPicture());
                    facebookAccount.setAccessToken(mediaAccount.getAccessToken());
                    facebookAccount.setName(mediaAccount.getName());

                    saveFacebookAccount(facebookAccount);
                } else if ("twitter".equalsIgnoreCase(mediaAccount.getType())) {
                    TwitterAccount twitterAccount = new TwitterAccount();
                    twitterAccount.setPhotoUrl(mediaAccount.getPicture());
                    twitterAccount.setAccessToken(mediaAccount.getAccessToken());
                    twitterAccount.setName(mediaAccount.getName());

                    saveTwitterAccount(twitterAccount);
                }
            }
        }
    }

    /**
     * A null account is ignored; otherwise the linked flag is set and six fields are written.
     */
    public void saveFacebookAccount(FacebookAccount facebookAccount) {
        if (facebookAccount != null) {
            store.setBoolean("key_fb_is_linked", true);
            store.setString("key_linked_fb_id", facebookAccount.getUserId());
            store.setString("key_linked_fb_access_token", facebookAccount.getAccessToken());
            store.setString("key_linked_fb_status", facebookAccount.getStatus());
            store.setString("key_linked_fb_name", facebookAccount.getName());
            store.setString("key_linked_fb_profile_picture_url", facebookAccount.getPhotoUrl());
            store.setString("key_linked_fb_email", facebookAccount.getEmail());
        }
    }

    /**
     * Follows the Facebook pattern but also stores the token secret and the Twitter username.
     */
    public void saveTwitterAccount(TwitterAccount twitterAccount) {
        if (twitterAccount != null) {
            store.setBoolean("key_twitter_is_linked", true);
            // This key is spelled with a capital "Id", and getTwitterAccount and clearTwitterLink
            // use the same spelling, so all three must change together.
            store.setString("key_linked_twitter_Id", twitterAccount.getUserId());
            store.setString("key_linked_twitter_access_token", twitterAccount.getAccessToken());
            store.setString("key_linked_twitter_status", twitterAccount.getStatus());
            store.setString("key_linked_twitter_access_token_secret", twitterAccount.getAccessTokenSecret());
            store.setString("key_linked_twitter_name", twitterAccount.getName());
            store.setString("key_linked_twitter_profile_picture_url", twitterAccount.getPhotoUrl());
            store.setString("key_linked_twitter_profile_username", twitterAccount.getUsername());
        }
    }

    public void setTeamsSynced(boolean synced) {
        store.setBoolean("key_is_synced_followed_teams", synced);
    }

    /**
     * Both flags must be true; if either is false, or was never saved, the user counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return store.getBoolean("key_sso_is_logged_in", false)
                && store.getBoolean("key_hoops_is_logged_in", false);
    }

    /**
     * Returns "" when no token was saved or after logOut clears it; the profile getters below
     * behave the same way.
     */
    public String getAccessToken() {
        return store.getString("key_sso_access_token", "");
    }

    public String getUserId() {
        return store.getString("key_sso_user_id", "");
    }

    public String getUsername() {
        return store.getString("key_sso_username", "");
    }

    public String getFirstName() {
        return store.getString("key_sso_first_name", "");
    }

    public String getLastName() {
        return store.getString("key_sso_last_name", "");
    }

    public String getMobile() {
        return store.getString("key_sso_mobile", "");
    }

    public String getEmail() {
        return store.getString("key_sso_email", "");
    }

    public String getPhotoUrl() {
        return store.getString("key_sso_photo_url", "");
    }

    public boolean isFacebookLinked() {
        return store.getBoolean("key_fb_is_linked", false);
    }

    public boolean isTwitterLinked() {
        return store.getBoolean("key_twitter_is_linked", false);
    }

    public boolean isTeamsSynced() {
        return store.getBoolean("key_is_synced_followed_teams", false);
    }

    /**
     * Builds a new account from stored values on every call, so it returns empty strings rather
     * than null even when nothing is linked. Callers check isFacebookLinked to tell the cases
     * apart.
     */
    public FacebookAccount getFacebookAccount() {
        FacebookAccount facebookAccount = new FacebookAccount();
        facebookAccount.setUserId(store.getString("key_linked_fb_id", ""));
        facebookAccount.setAccessToken(store.getString("key_linked_fb_access_token", ""));
        facebookAccount.setStatus(store.getString("key_linked_fb_status", ""));
        facebookAccount.setName(store.getString("key_linked_fb_name", ""));
        facebookAccount.setPhotoUrl(store.getString("key_linked_fb_profile_picture_url", ""));
        facebookAccount.setEmail(store.getString("key_linked_fb_email", ""));

        return facebookAccount;
    }

    /**
     * Same as getFacebookAccount, with the extra secret and username fields; check isTwitterLinked
     * before trusting the values.
     */
    public TwitterAccount getTwitterAccount() {
        TwitterAccount twitterAccount = new TwitterAccount();
        twitterAccount.setUserId(store.getString("key_linked_twitter_Id", ""));
        twitterAccount.setAccessToken(store.getString("key_linked_twitter_access_token", ""));
        twitterAccount.setAccessTokenSecret(store.getString("key_linked_twitter_access_token_secret", ""));
        twitterAccount.setStatus(store.getString("key_linked_twitter_status", ""));
        twitterAccount.setName(store.getString("key_linked_twitter_name", ""));
        twitterAccount.setPhotoUrl(store.getString("key_linked_twitter_profile_picture_url", ""));
        twitterAccount.setUsername(store.getString("key_linked_twitter_profile_username", ""));

        return twitterAccount;
    }

    /**
     * Clears the flags and token first, then the profile and both link groups; the teams-synced
     * flag is left unchanged.
     */
    public void logOut() {
        store.setBoolean("key_sso_is_logged_in", false);
        store.setBoolean("key_hoops_is_logged_in", false);
        store.setString("key_sso_access_token", "");
        clearProfile();
        clearFacebookLink();
        clearTwitterLink();
    }

    public void clearProfile() {

        store.setString("key_sso_user_id", "");
        store.setString("key_sso_username", "");
        store.setString("key_sso_first_name", "");
        store.setString("key_sso_last_name", "");
        store.setString("key_sso_mobile", "");
        store.setString("key_sso_email", "");
        store.setString("key_sso_photo_url", "");
    }

    public void clearFacebookLink() {
        store.setBoolean("key_fb_is_linked", false);
        store.setString("key_linked_fb_id", "");
        store.setString("key_linked_fb_access_token", "");
        store.setString("key_linked_fb_status", "");
        store.setString("key_linked_fb_name", "");
        store.setString("key_linked_fb_profile_picture_url", "");
        store.setString("key_linked_fb_email", "");
    }

    public void clearTwitterLink() {
        store.setBoolean("key_twitter_is_linked", false);
        store.setString("key_linked_twitter_Id", "");
        store.setString("key_linked_twitter_access_token", "");
        store.setString("key_linked_twitter_status", "");
        store.setString("key_linked_twitter_access_token_secret", "");
        store.setString("key_linked_twitter_name", "");
        store.setString("key_linked_twitter_profile_picture_url", "");
        store.setString("key_linked_twitter_profile_username", "");
    }

    /**
     * Adds only non-empty values, e.g. token "t1" with no saved user id gives {access_token=t1}.
     * After logOut the map is empty.
     */
    public HashMap<String, String> getAuthParams() {
        HashMap<String, String> params = new HashMap<>();
        String accessToken = store.getString("key_sso_access_token", "");
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }

        String userId = store.getString("key_sso_user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        return params;
    }
}
