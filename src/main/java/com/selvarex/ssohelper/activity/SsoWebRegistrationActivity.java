/*
 * Hosts SsoWebRegistrationFragment, built from the launching intent's extras, and reports how
 * registration ended as an activity result before finishing. On success it returns an intent with
 * the S key, access token and refresh token from GetTokenResponse. Each failure callback sets one
 * code from 202 to 207 and returns no data, and a cancel returns RESULT_CANCELED. If the activity
 * starts without extras, it finishes at once with no fragment.
 */
package com.selvarex.ssohelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.fragment.SsoWebRegistrationFragment;
import com.selvarex.ssohelper.listener.OnWebRegistrationListener;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.utility.SsoHelperLog;

public class SsoWebRegistrationActivity extends BaseFragmentActivity implements OnWebRegistrationListener {

    private static final String TAG = SsoWebRegistrationActivity.class.getSimpleName();

    /**
     * Request code 200, with results 201 to 207, keeps registration apart from the sign-in (100s),
     * forget-password (300s) and edit-profile (400s) codes.
     */
    public static final int REQUEST = 200;
    public static final int RESULT_SUCCESS_REG_LOGIN = 201;
    public static final int RESULT_FAIL_TOKEN_UNKNOWN_ERROR = 202;
    public static final int RESULT_FAIL_TOKEN_INVALID_MISSING_FIELD = 203;
    public static final int RESULT_FAIL_TOKEN_APIGEE_ERROR = 204;
    public static final int RESULT_FAIL_TOKEN_APIGEE_FAULT = 205;
    public static final int RESULT_FAIL_SERVER_IS_DOWN = 206;
    public static final int RESULT_FAIL_NO_INTERNET = 207;

    /**
     * These three keys name the extras in the success result intent built in onSuccess.
     */
    public static final String KEY_SKEY = "Web Registration SKey";
    public static final String KEY_ACCESS_TOKEN = "Web Registration Access Token";
    public static final String KEY_REFRESH_TOKEN = "Web Registration Refresh Token";
    /**
     * These keys are for the incoming bundle, which is passed to the fragment and not read here.
     */
    public static final String KEY_CLIENT_ID = "Web Registration Client Id Key";
    public static final String KEY_CLIENT_SECRET = "Web Registration Client Secret";
    public static final String KEY_IS_PROD = "Web Registration Is Prod";

    @Override
    public Fragment getStartingFragment() {
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null) {
            return SsoWebRegistrationFragment.newInstance(bundle);
        } else {
            SsoHelperLog.d(TAG, "No arguments passed. Closing activity now.");
            this.finish();
            return null;
        }
    }

    @Override
    public void onSuccess(GetTokenResponse getTokenResponse) {
        Intent resultIntent = new Intent();
        // Each token field is copied as it is, so a null field becomes a null extra.
        resultIntent.putExtra(KEY_SKEY, getTokenResponse.sKey);
        resultIntent.putExtra(KEY_ACCESS_TOKEN, getTokenResponse.accessToken);
        resultIntent.putExtra(KEY_REFRESH_TOKEN, getTokenResponse.refreshToken);
        this.setResult(RESULT_SUCCESS_REG_LOGIN, resultIntent);
        SsoWebRegistrationActivity.this.finish();
    }

     @Override
    public void onTokenUnknownError() {
        // Only the code reaches the caller, with no result intent.
        this.setResult(RESULT_FAIL_TOKEN_UNKNOWN_ERROR);
        SsoWebRegistrationActivity.this.finish();
    }

    @Override
    public void onTokenInvalidMissingField() {
        this.setResult(RESULT_FAIL_TOKEN_INVALID_MISSING_FIELD);
        SsoWebRegistrationActivity.this.finish();
    }

    @Override
    public void onTokenApigeeError(ApigeeErrorMessage apigeeErrorMessage) {
        // The error object is dropped, so the caller sees only the code.
        this.setResult(RESULT_FAIL_TOKEN_APIGEE_ERROR);
        SsoWebRegistrationActivity.this.finish();
    }

    @Override
    public void onTokenApigeeFault(ApigeeFaultMessage apigeeFaultMessage) {
        // Likewise, the fault details are not passed on.
        this.setResult(RESULT_FAIL_TOKEN_APIGEE_FAULT);
        SsoWebRegistrationActivity.this.finish();
    }

    @Override
    public void onServerIsDown() {
        this.setResult(RESULT_FAIL_SERVER_IS_DOWN);
        SsoWebRegistrationActivity.this.finish();
    }

    @Override
    public void onNoInternet() {
        this.setResult(RESULT_FAIL_NO_INTERNET);
        SsoWebRegistrationActivity.this.finish();
    }

    @Override
    public void onResultCancelled() {
        // An explicit cancel looks the same to the caller as closing without a result.
        this.setResult(RESULT_CANCELED);
        this.finish();
    }
}
