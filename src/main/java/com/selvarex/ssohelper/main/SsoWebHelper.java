package com.selvarex.ssohelper.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvarex.ssohelper.activity.SsoWebEditProfileActivity;
import com.selvarex.ssohelper.activity.SsoWebForgetPassActivity;
import com.selvarex.ssohelper.activity.SsoWebRegistrationActivity;
import com.selvarex.ssohelper.activity.SsoWebSignInActivity;
import com.selvarex.ssohelper.constant.SocialNetwork;
import com.selvarex.ssohelper.constant.SsoUrls;
import com.selvarex.ssohelper.fragment.SsoWebEditProfileFragment;
import com.selvarex.ssohelper.fragment.SsoWebForgetPassFragment;
import com.selvarex.ssohelper.fragment.SsoWebRegistrationFragment;
import com.selvarex.ssohelper.fragment.SsoWebSignInFragment;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.utility.SsoHelperLog;

/**
 * <p>An SSO web helper class that provides methods to sign in, registration, forget pass, and edit
 * profile.</p>
 * <br>
 * <h1>Sign In</h1>
 * {@link #webSignIn()}<br/>
 * {@link #webSocialSignIn(SocialNetwork)}<br/>
 * <h1>Registration</h1>
 * {@link #webRegistration()}<br/>
 * <h1>Forget Pass</h1>
 * {@link #webForgetPass()}<br/>
 * <h1>Web Edit Profile</h1>
 * {@link #webEditProfile(String)}<br/>
 */
public class SsoWebHelper {
    // the activity
    private Activity activity;

    // the app's client credentials
    private AppClientInfo info;

    // determines if the Prod or Beta urls is to be used
    private boolean isProd;

    /**
     * The constructor for the SsoWebHelper class.
     *
     * @param activity    the main activity host.
     * @param info        contains client id and client secret.
     * @param isSignInProd   determines whether or not to use production or sandbox servers.
     */
    @SuppressWarnings("unused")
    public SsoWebHelper(Activity activity, AppClientInfo info, boolean isSignInProd) {
        initialize(activity, info, isSignInProd);
    }

    /**
     * Logging is switched by the same flag that picks Prod or Beta URLs, through a static call
     * shared with SsoHelper.
     */
    private void initialize(Activity activity, AppClientInfo info, boolean isSignInProd) {
        this.activity = activity;
        this.info = info;
        isProd = isSignInProd;
        SsoHelperLog.enableLogging(isSignInProd);
    }

    /**
     * Creates argument variables to be passed onto the SsoWebEditProfileFragment
     * or SsoWebEditProfileActivity.
     *
     * @param sKey  the s key of the user.
     * @return      a bundle that contains the arguments.
     */
    @SuppressWarnings("unused")
    public Bundle createWebEditProfileArgs(String sKey) {
        // These key strings must match the extras that webEditProfile puts on its Intent and that
        // the edit-profile screen reads. Rename them in both places together.
        Bundle webEditProfileArgs = new Bundle();
        webEditProfileArgs.putString("Web Change Profile Picture S Key", sKey);
        webEditProfileArgs.putBoolean("Web Change Profile Picture Fragment Is Prod", isProd);
        return webEditProfileArgs;
    }

    /**
     * Creates a SsoWebEditProfileFragment with initialization info.
     *
     * @param sKey  the s key of the user.
     * @return      the created fragment to display.
     */
    @SuppressWarnings("unused")
    public SsoWebEditProfileFragment createWebEditProfileFragment(String sKey) {
        return SsoWebEditProfileFragment.newInstance(createWebEditProfileArgs(sKey));
    }

    /**
     * Creates an argument variables to be passed onto the SsoWebForgetPassFragment
     * or SsoWebForgetPassActivity.
     *
     * @return a bundle that contains the arguments.
     */
    @SuppressWarnings("unused")
    public Bundle createWebForgetPassArgs() {
        Bundle webForgetPassArgs = new Bundle();
        // Same key as the extra set in webForgetPass. Both must change together.
        webForgetPassArgs.putBoolean("Web Forget Password Is Prod", isProd);
        return webForgetPassArgs;
    }

    /**
     * Creates a SsoWebForgetPassFragment with initialization info.
     *
     * @return the created fragment to display.
     */
    @SuppressWarnings("unused")
    public SsoWebForgetPassFragment createWebForgetPassFragment() {
        return SsoWebForgetPassFragment.newInstance(createWebForgetPassArgs());
    }

    /**
     * Creates argument variables to be passed onto the SsoWebRegistrationFragment
     * or SsoWebRegistrationActivity.
     *
     * @return a bundle that contains the arguments.
     */
    @SuppressWarnings("unused")
    public Bundle createWebRegistrationArgs() {
        Bundle webRegistrationArgs = new Bundle();
        // The client id and secret travel inside the Bundle, under the same keys that
        // webRegistration uses for its Intent extras.
        webRegistrationArgs.putString("Web Registration Client Id Key", info.clientId);
        webRegistrationArgs.putString("Web Registration Client Secret", info.clientSecret);
        webRegistrationArgs.putBoolean("Web Registration Is Prod", isProd);
        return webRegistrationArgs;
    }

    /**
     * Creates a SsoWebRegistrationFragment with initialization info.
     *
     * @return the created fragment to display.
     */
    @SuppressWarnings("unused")
    public SsoWebRegistrationFragment createWebRegistrationFragment() {
        return SsoWebRegistrationFragment.newInstance(createWebRegistrationArgs());
    }

    /**
     * Creates the argument variables to be passed onto the SsoWebSignInFragment
     * or SsoWebSignInActivity.
     *
     * @return a bundle that contains the arguments.
     */
    @SuppressWarnings("unused")
    public Bundle createWebSignInArgs() {
        // A plain sign-in is the social variant with the flag off and SocialNetwork.NONE. This
        // keeps the Bundle shape identical for both paths.
        return createWebSignInArgs(false, SocialNetwork.NONE);
    }

    /**
     * Creates the argument variables to be passed onto the SsoWebSignInFragment
     * or SsoWebSignInActivity.
     *
     * @param isSocialSignIn    determines whether or not to
     *                          sign in via social networks.
     * @param socialNetwork     the social network to sign in with,
     *                          ignores this if isSocialSignIn is set to false.
     * @return                  a bundle that contains the arguments.
     */
    @SuppressWarnings("all")
    public Bundle createWebSignInArgs(boolean isSocialSignIn, SocialNetwork socialNetwork) {
        // The keys and value types match the extras in webSignIn and webSocialSignIn, so the
        // sign-in screen reads the same entries either way.
        Bundle webSignInArgs = new Bundle();
        webSignInArgs.putString("Web Sign In Fragment Client Id Key", info.clientId);
        webSignInArgs.putString("Web Sign In Fragment Client Secret", info.clientSecret);
        webSignInArgs.putBoolean("Web Sign In Fragment Is Prod", isProd);
        webSignInArgs.putBoolean("Web Sign In Fragment Is Social Sign In", isSocialSignIn);
        // Stored as a Parcelable, so the receiving side must read it with getParcelable.
        webSignInArgs.putParcelable("Web Sign In Fragment Social Network", socialNetwork);
        return webSignInArgs;
    }

    /**
     * Creates a SsoWebSignInFragment with initialization info.
     *
     * @return the created fragment to display.
     */
    @SuppressWarnings("unused")
    public SsoWebSignInFragment createWebSignInFragment() {
        return SsoWebSignInFragment.newInstance(createWebSignInArgs());
    }

    /**
     * Creates the argument variables to be passed onto the SsoWebSignInFragment
     * or SsoWebSignInActivity.
     *
     * @param socialNetwork the social network to sign in with
     *
     * @return a bundle that contains the arguments.
     */
    @SuppressWarnings("unused")
    public Bundle createWebSocialSignInArgs(SocialNetwork socialNetwork) {
        return createWebSignInArgs(true, socialNetwork);
    }

    /**
     * Creates a SsoWebSignInFragment with initialization info.
     *
     * @param socialNetwork   determines the social network to sign in with.
     * @return                the created fragment to display.
     */
    @SuppressWarnings("unused")
    public SsoWebSignInFragment createWebSocialSignInFragment(SocialNetwork socialNetwork) {
        return SsoWebSignInFragment.newInstance(createWebSocialSignInArgs(socialNetwork));
    }

    /**
     * Displays a page where a user can edit their profile picture:
     * in a browser on KitKat, otherwise in SsoWebEditProfileActivity.
     *
     * @param sKey     the s key of the user.
     */
    @SuppressWarnings("unused")
    public void webEditProfile(String sKey) {
        // A null or empty sKey starts nothing, and the caller gets no result or callback.
        if (!TextUtils.isEmpty(sKey)) {
            // Only on API 19 exactly does the page open in an external viewer via ACTION_VIEW. No
            // activity result comes back on that path. Every other version uses the in-app
            // activity.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                String url = SsoUrls.getWebEditProfileUrl(sKey, isProd);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, SsoWebEditProfileActivity.class);
                intent.putExtra("Web Change Profile Picture S Key", sKey);
                intent.putExtra("Web Change Profile Picture Fragment Is Prod", isProd);
                // Request codes: 100 sign-in, 200 registration, 300 forget password, 400 edit
                // profile. The host's onActivityResult tells the flows apart by these values.
                activity.startActivityForResult(intent, 400);
            }
        }
    }

    /**
     * Displays a SsoWebForgetPassFragment where a user can get
     * their forgotten password.
     */
    @SuppressWarnings("unused")
    public void webForgetPass() {
        Intent intent = new Intent(activity, SsoWebForgetPassActivity.class);
        intent.putExtra("Web Forget Password Is Prod", isProd);
        activity.startActivityForResult(intent, 300);
    }

    /**
     * Displays a SsoWebRegistrationFragment where a user can register
     * a site account.
     */
    @SuppressWarnings("unused")
    public void webRegistration() {
        Intent intent = new Intent(activity, SsoWebRegistrationActivity.class);
        intent.putExtra("Web Registration Client Id Key", info.clientId);
        intent.putExtra("Web Registration Client Secret", info.clientSecret);
        intent.putExtra("Web Registration Is Prod", isProd);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Displays a SsoWebSignInFragment where a user can sign in
     * a site account.
     */
    @SuppressWarnings("unused")
    public void webSignIn() {
        Intent intent = new Intent(activity, SsoWebSignInActivity.class);
        intent.putExtra("Web Sign In Fragment Client Id Key", info.clientId);
        intent.putExtra("Web Sign In Fragment Client Secret", info.clientSecret);
        intent.putExtra("Web Sign In Fragment Is Prod", isProd);
        intent.putExtra("Web Sign In Fragment Is Social Sign In", false);
        // The cast picks the Parcelable overload of putExtra, matching putParcelable in
        // createWebSignInArgs.
        intent.putExtra("Web Sign In Fragment Social Network", (Parcelable) SocialNetwork.NONE);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Displays a SsoWebSignInFragment where a user can sign in
     * a site account.
     *
     * @param socialNetwork     the social network to sign in.
     */
    @SuppressWarnings("unused")
    public void webSocialSignIn(SocialNetwork socialNetwork) {
        Intent intent = new Intent(activity, SsoWebSignInActivity.class);
        intent.putExtra("Web Sign In Fragment Client Id Key", info.clientId);
        intent.putExtra("Web Sign In Fragment Client Secret", info.clientSecret);
        intent.putExtra("Web Sign In Fragment Is Prod", isProd);
        intent.putExtra("Web Sign In Fragment Is Social Sign In", true);
        intent.putExtra("Web Sign In Fragment Social Network", (Parcelable) socialNetwork);
        // Uses the same request code 100 as webSignIn, so native and social sign-in results share
        // one code.
        activity.startActivityForResult(intent, 100);
    }
}
