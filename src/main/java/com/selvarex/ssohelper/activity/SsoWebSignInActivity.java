/*
 * Hosts SsoWebSignInFragment, built from the launching intent's extras, and turns each of its
 * listener callbacks into an activity result before finishing. On success, the S key, access token
 * and refresh token go back in a result intent. Failures map to codes 102 to 108, and no error
 * details are returned. Codes 109 and 110 tell the caller that the user chose to register or to
 * reset a password. Without extras the activity finishes and shows no fragment.
 */
package com.selvarex.ssohelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.fragment.SsoWebSignInFragment;
import com.selvarex.ssohelper.listener.OnWebSignInListener;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.utility.SsoHelperLog;

public class SsoWebSignInActivity extends BaseFragmentActivity implements OnWebSignInListener {

    private static final String TAG = SsoWebSignInActivity.class.getSimpleName();

    /**
     * Callers start this activity with request code 100. Its results run from 101 to 110 and do
     * not overlap the codes of the other SSO activities.
     */
    public static final int REQUEST = 100;
    public static final int RESULT_SUCCESS_LOGIN = 101;
    public static final int RESULT_FAIL_ID_URL_NOT_MATCH = 102;
    public static final int RESULT_FAIL_TOKEN_UNKNOWN_ERROR = 103;
    public static final int RESULT_FAIL_TOKEN_INVALID_MISSING_FIELD = 104;
    public static final int RESULT_FAIL_TOKEN_APIGEE_ERROR = 105;
    public static final int RESULT_FAIL_TOKEN_APIGEE_FAULT = 106;
    public static final int RESULT_FAIL_SERVER_IS_DOWN = 107;
    public static final int RESULT_FAIL_NO_INTERNET = 108;
    public static final int RESULT_REDIRECT_REGISTER = 109;
    public static final int RESULT_REDIRECT_FORGET_PASSWORD = 110;

    /**
     * These names are the keys of the extras in the success intent that onSuccess builds.
     */
    public static final String KEY_ACCESS_TOKEN = "Web Sign In Access Token";
    public static final String KEY_SKEY = "Web Sign In SKey";
    public static final String KEY_REFRESH_TOKEN = "Web Sign In Refresh Token";
    /**
     * These keys belong to the incoming bundle. It is handed to the fragment unchanged and not
     * read in this class.
     */
    public static final String KEY_CLIENT_ID = "Web Sign In Fragment Client Id Key";
    public static final String KEY_CLIENT_SECRET = "Web Sign In Fragment Client Secret";
    public static final String KEY_IS_PROD = "Web Sign In Fragment Is Prod";
    public static final String KEY_IS_SOCIAL_SIGN_IN = "Web Sign In Fragment Is Social Sign In";
    public static final String KEY_SOCIAL_NETWORK = "Web Sign In Fragment Social Network";

    @Override
    public Fragment getStartingFragment() {
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null) {
            return SsoWebSignInFragment.newInstance(bundle);
        } else {
            // The null return makes BaseFragmentActivity skip the fragment transaction while
            // finish() closes the activity.
            SsoHelperLog.d(TAG, "No arguments passed. Closing activity now.");
            this.finish();
            return null;
        }
    }

    @Override
    public void onSuccess(GetTokenResponse getTokenResponse) {
        Intent intent = new Intent();
        // The fields are copied without checks, so a missing token arrives as a null extra.
        intent.putExtra(KEY_SKEY, getTokenResponse.sKey);
        intent.putExtra(KEY_ACCESS_TOKEN, getTokenResponse.accessToken);
        intent.putExtra(KEY_REFRESH_TOKEN, getTokenResponse.refreshToken);
        this.setResult(RESULT_SUCCESS_LOGIN, intent);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onIdUrlNotMatch() {
        // No result intent is attached, and the caller gets only the code.
        this.setResult(RESULT_FAIL_ID_URL_NOT_MATCH);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onTokenUnknownError() {
        this.setResult(RESULT_FAIL_TOKEN_UNKNOWN_ERROR);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onTokenInvalidMissingField() {
        this.setResult(RESULT_FAIL_TOKEN_INVALID_MISSING_FIELD);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onTokenApigeeError(ApigeeErrorMessage apigeeError) {
        // The error argument is ignored, and the caller learns only the category.
        this.setResult(RESULT_FAIL_TOKEN_APIGEE_ERROR);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onTokenApigeeFault(ApigeeFaultMessage apigeeFault) {
        // The fault details are dropped the same way.
        this.setResult(RESULT_FAIL_TOKEN_APIGEE_FAULT);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onServerIsDown() {
        this.setResult(RESULT_FAIL_SERVER_IS_DOWN);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onNoInternet() {
        this.setResult(RESULT_FAIL_NO_INTERNET);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onRedirectRegister() {
        // These redirect results carry no data. The caller decides which flow to open next.
        this.setResult(RESULT_REDIRECT_REGISTER);
        SsoWebSignInActivity.this.finish();
    }

    @Override
    public void onRedirectForgetPassword() {
        this.setResult(RESULT_REDIRECT_FORGET_PASSWORD);
        this.finish();
    }
}
