package com.selvarex.ssohelper.main;

import android.content.Context;
import android.text.TextUtils;

import com.selvarex.ssohelper.listener.OnChangeProfileListener;
import com.selvarex.ssohelper.listener.OnGetOwnProfileListener;
import com.selvarex.ssohelper.listener.OnGetProfilesListener;
import com.selvarex.ssohelper.listener.OnGetTokenListener;
import com.selvarex.ssohelper.listener.OnNativeSignInListener;
import com.selvarex.ssohelper.listener.OnRefreshTokenListener;
import com.selvarex.ssohelper.manager.SsoRequestManager;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.model.ChangeProfileRequirements;
import com.selvarex.ssohelper.model.NativeSignInRequirements;
import com.selvarex.ssohelper.utility.SsoHelperLog;

import java.util.ArrayList;

/**
 * <p>An SSO helper class that provides methods to sign in, get token, and get profile.</p>
 * <br>
 * <h1>Sign In</h1>
 * {@link #nativeSignIn(String, String, OnNativeSignInListener)}<br>
 * <h1>Get Token</h1>
 * {@link #getToken(String, OnGetTokenListener)}<br>
 * <h1>Refresh Token</h1>
 * {@link #refreshToken(String, String, OnRefreshTokenListener)}<br>
 * <h1>Get Own Profile</h1>
 * {@link #getOwnProfile(String, OnGetOwnProfileListener)}<br>
 * <h1>Get Profiles</h1>
 * {@link #getProfiles(String, ArrayList, OnGetProfilesListener)}<br>
 */
public class SsoHelper {
    private static final String TAG = SsoHelper.class.getSimpleName();

    /**
     * Shared client credentials that getToken, nativeSignIn and refreshToken attach to their
     * requests.
     */
    private AppClientInfo info;
    /**
     * Set only by the four-argument constructor. When it is null or empty, changeProfile sends
     * nothing.
     */
    private String urlChangeProfile;
    private SsoRequestManager ssoRequestManager;

    /**
     * The constructor for the SsoHelper class.
     *
     * @param context           the calling context.
     * @param info              contains client id and client secret.
     * @param isSignInProd      determines whether or not to use production or sandbox servers.
     */
    @SuppressWarnings("unused")
    public SsoHelper(Context context, AppClientInfo info, boolean isSignInProd) {
        // urlChangeProfile stays null here, so changeProfile on this instance does nothing and
        // never calls its listener.
        initialize(context, info, isSignInProd);
    }

    /**
     * The constructor for the SsoHelper class.
     *
     * @param context           the calling context.
     * @param info              contains client id and client secret.
     * @param isSignInProd      determines whether or not to use production or sandbox servers.
     * @param urlChangeProfile  url where the user can change their photo and/or name.
     */
    @SuppressWarnings("unused")
    public SsoHelper(Context context, AppClientInfo info, boolean isSignInProd, String urlChangeProfile) {
        // initialize does not touch urlChangeProfile, so the URL assignment below keeps its value
        // whichever runs first.
        initialize(context, info, isSignInProd);
        this.urlChangeProfile = urlChangeProfile;
    }

    private void initialize(Context context, AppClientInfo info, boolean isSignInProd) {
        this.info = info;
        ssoRequestManager = new SsoRequestManager(context, isSignInProd);
        // Logging follows the same flag as the server choice. It is set through a static call, so
        // the setting is not held by this instance.
        SsoHelperLog.enableLogging(isSignInProd);
    }

    /**
     * Changes profile data of a site user.
     *
     * @param clientId          the client id for the Test or Live application
     * @param sKey              the session identifier of the site
     * @param requirements      contains the new first name, last name and/or photo of the user profile
     * @param changeProfileListener
     */
    @SuppressWarnings("unused")
    public void changeProfile(String clientId, String sKey, ChangeProfileRequirements requirements, OnChangeProfileListener changeProfileListener) {
        // TextUtils.isEmpty covers both null and "". In either case the request is skipped and
        // changeProfileListener is never invoked.
        if (!TextUtils.isEmpty(urlChangeProfile)) {
            ssoRequestManager.changeProfileRequest(urlChangeProfile, sKey, clientId, requirements, changeProfileListener);
        }
    }

    /**
     * Gets the profile information of the specified user
     *
     * @param accessToken   the access token from the response during sign in or get token
     * @param ownProfileListener
     */
    @SuppressWarnings("unused")
    public void getOwnProfile(String accessToken, OnGetOwnProfileListener ownProfileListener) {
        ssoRequestManager.getOwnProfileRequest(accessToken, ownProfileListener);
    }

    /**
     * Gets the voyager profile of the user.
     *
     * @param accessToken   the access token from the response during sign in or get token
     * @param sKeys         the s key of other voyager app users
     * @param profilesListener
     */
    @SuppressWarnings("unused")
    public void getProfiles(String accessToken, ArrayList<String> sKeys, OnGetProfilesListener profilesListener) {
        ssoRequestManager.getProfilesRequest(accessToken, sKeys, profilesListener);
    }

    /**
     * Gets new tokens to be used by their application.
     *
     * @param jwt           the json web token that is received from social sign in
     * @param tokenListener
     */
    @SuppressWarnings("unused")
    public void getToken(String jwt, OnGetTokenListener tokenListener) {
        // The caller supplies only the JWT. The client id and secret come from the info given at
        // construction.
        ssoRequestManager.getTokenRequest(info, jwt, tokenListener);
    }

    /**
     * Signs a user into the Site using their site credentials (username and password).
     *
     * @param username  the sign in user's site username
     * @param password  the password of the sign in user
     * @param signInListener
     */
    @SuppressWarnings("unused")
    public void nativeSignIn(String username, String password, OnNativeSignInListener signInListener) {
        // Merges the stored client credentials with the user's credentials into one request body.
        // A null info throws here.
        NativeSignInRequirements requirements = new NativeSignInRequirements(info, username, password);
        ssoRequestManager.nativeSignInRequest(requirements, signInListener);
    }

    /**
     * Gets new tokens to be used by their application.
     *
     * @param clientId          the client id for the Test or Live application
     * @param refreshToken      the refresh token from the sign in response
     * @param refreshTokenListener
     */
    @SuppressWarnings("unused")
    public void refreshToken(String clientId, String refreshToken, OnRefreshTokenListener refreshTokenListener) {
        // The clientId argument is sent alongside info and is not compared with info.clientId
        // here.
        ssoRequestManager.refreshTokenRequest(info, refreshToken, clientId, refreshTokenListener);
    }
}
