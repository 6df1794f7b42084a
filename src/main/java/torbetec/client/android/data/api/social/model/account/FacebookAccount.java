/*
 * A mutable holder for a linked Facebook account, with a plain getter and setter for each of its
 * six string fields and no checks on them. It has no Gson annotations, so any Gson mapping uses
 * the field names as written.
 */
package torbetec.client.android.data.api.social.model.account;

/**
 * The linked Facebook account that the session keeps.
 */
public class FacebookAccount {
    private String userId;
    /**
     * Stored exactly as given. Setting null clears it, and nothing here rejects an empty value.
     */
    private String accessToken;
    private String status;
    private String name;
    private String photoUrl;
    private String email;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
