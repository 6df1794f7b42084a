/*
 * Hosts SsoWebForgetPassFragment, built from the intent's extras. Its callbacks become result
 * codes 301 to 303, or RESULT_CANCELED when the user cancels, and each callback finishes the
 * activity. Missing extras close the activity without a fragment.
 */
package com.selvarex.ssohelper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvarex.ssohelper.fragment.SsoWebForgetPassFragment;
import com.selvarex.ssohelper.listener.OnWebForgetPassListener;
import com.selvarex.ssohelper.utility.SsoHelperLog;

public class SsoWebForgetPassActivity extends BaseFragmentActivity implements OnWebForgetPassListener {

    private static final String TAG = SsoWebForgetPassActivity.class.getSimpleName();

    public static final int REQUEST = 300;
    public static final int RESULT_SUCCESS_PASS_CHANGED = 301;
    public static final int RESULT_FAIL_SERVER_IS_DOWN = 302;
    public static final int RESULT_FAIL_NO_INTERNET = 303;

    /**
     * This extra key is for the bundle that goes to the fragment unread.
     */
    public static final String KEY_IS_PROD = "Web Forget Password Is Prod";

    @Override
    public Fragment getStartingFragment() {
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null) {
            return SsoWebForgetPassFragment.newInstance(bundle);
        } else {
            SsoHelperLog.d(TAG, "No arguments passed. Closing activity now.");
            // Finishing here still returns through onCreate. The null return stops
            // BaseFragmentActivity from committing a fragment.
            this.finish();
            return null;
        }
    }

    @Override
    public void onSuccess() {
        this.setResult(RESULT_SUCCESS_PASS_CHANGED);
        this.finish();
    }

    @Override
    public void onServerIsDown() {
        this.setResult(RESULT_FAIL_SERVER_IS_DOWN);
        this.finish();
    }

    @Override
    public void onNoInternet() {
        this.setResult(RESULT_FAIL_NO_INTERNET);
        this.finish();
    }

    @Override
    public void onResultCancelled() {
        // RESULT_CANCELED is the result a caller also gets when the activity closes with no result
        // set, so it cannot tell an explicit cancel from a back press.
        this.setResult(RESULT_CANCELED);
        this.finish();
    }
}
