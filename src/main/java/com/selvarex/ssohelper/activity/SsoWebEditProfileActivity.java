/*
 * Hosts SsoWebEditProfileFragment, built from the launching intent's extras. It turns the
 * fragment's three listener callbacks into result codes 401 to 403 and finishes each time. With no
 * extras it finishes without showing a fragment and sets no result, so the caller gets
 * RESULT_CANCELED.
 */
package com.selvarex.ssohelper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvarex.ssohelper.fragment.SsoWebEditProfileFragment;
import com.selvarex.ssohelper.listener.OnWebEditProfileListener;
import com.selvarex.ssohelper.utility.SsoHelperLog;

public class SsoWebEditProfileActivity extends BaseFragmentActivity implements OnWebEditProfileListener {

    private static final String TAG = SsoWebEditProfileActivity.class.getSimpleName();

    /**
     * Callers start this activity with request code 400. Its result codes 401 to 403 do not clash
     * with those of the other SSO activities.
     */
    public static final int REQUEST = 400;
    public static final int RESULT_SUCCESS_PROFILE_EDITED = 401;
    public static final int RESULT_FAIL_SERVER_IS_DOWN = 402;
    public static final int RESULT_FAIL_NO_INTERNET = 403;

    /**
     * Extra keys that callers put in the bundle. The bundle goes to the fragment whole and is not
     * read here.
     */
    public static final String KEY_S_KEY = "Web Change Profile Picture S Key";
    public static final String KEY_IS_PROD = "Web Change Profile Picture Fragment Is Prod";

    @Override
    public Fragment getStartingFragment() {
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null) {
            return SsoWebEditProfileFragment.newInstance(bundle);
        } else {
            SsoHelperLog.d(TAG, "No arguments passed. Closing activity now.");
            // finish() does not cut onCreate short. Returning null makes changeFragment skip the
            // transaction.
            this.finish();
            return null;
        }
    }

    @Override
    public void onSuccess() {
        this.setResult(RESULT_SUCCESS_PROFILE_EDITED);
        SsoWebEditProfileActivity.this.finish();
    }

    @Override
    public void onServerIsDown() {
        this.setResult(RESULT_FAIL_SERVER_IS_DOWN);
        SsoWebEditProfileActivity.this.finish();
    }

    @Override
    public void onNoInternet() {
        this.setResult(RESULT_FAIL_NO_INTERNET);
        SsoWebEditProfileActivity.this.finish();
    }
}
