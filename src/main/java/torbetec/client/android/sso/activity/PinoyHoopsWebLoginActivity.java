/*
 * Hosts a web sign-in fragment and turns its callbacks into one result for the caller. onCreate
 * builds the SSO helpers, registers a TokenLoginHandler as an event listener and shows the
 * fragment. When the fragment delivers a token, the activity stores it and fetches the user's own
 * profile. If that succeeds, it hands the stored token to the handler, which publishes a login
 * request. The handler then calls back onLoginSucceeded or onLoginFailed, and each of these
 * dismisses the dialog, shows a toast, sets RESULT_OK or RESULT_CANCELED and finishes. Every error
 * callback logs and routes into onLoginFailed, while the forgot-password and register callbacks
 * leave the screen instead.
 */
package torbetec.client.android.sso.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.fragment.SsoWebSignInFragment;
import com.selvarex.ssohelper.listener.OnGetOwnProfileListener;
import com.selvarex.ssohelper.listener.OnWebSignInListener;
import com.selvarex.ssohelper.main.SsoHelper;
import com.selvarex.ssohelper.main.SsoWebHelper;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.model.PrivateProfile;
import com.selvarex.ssohelper.network.model.BasicHttpResponse;

import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.sso.callback.TokenCallback;
import torbetec.client.android.sso.callback.handler.TokenLoginHandler;

public class PinoyHoopsWebLoginActivity extends BaseActivity implements OnGetOwnProfileListener, OnWebSignInListener, LoginResultListener {

    @Bind(R.id.pinoyhoops_activity_web_fragmentcontainer)
    FrameLayout mFragmentHolderLayout;

    private SsoHelper ssoHelper;

    private SsoWebHelper webHelper;

    /**
     * Read from the launch intent and defaults to 0; this class only forwards it to the
     * registration screen.
     */
    private int sourceType;

    /**
     * Built in onCreate. It is shown once a token arrives and dismissed by both result callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * This same instance is added as a listener in initCallback and removed in onDestroy, so it
     * must not be reassigned in between.
     */
    private TokenCallback loginCallback;

    /**
     * Holds the token between the token callback and the profile callback, because the profile
     * callback does not carry it.
     */
    private GetTokenResponse tokenResponse;

    /**
     * setFlags replaces any flags on the new intent; with clearTop, the activities above an
     * existing instance in the task are cleared. The screen is started with startActivity, so no
     * request code is attached.
     */
    public static void launch(Context context, int type, boolean clearTop) {
        Intent intent = new Intent(context, PinoyHoopsWebLoginActivity.class);
        intent.putExtra("INTENT_KEY_SOURCE_TYPE", type);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_web);
        // Binding must follow setContentView so the container exists; showSignInFragment reads its
        // id.
        ButterKnife.bind(this);
        // Order matters: webHelper must exist before the fragment is created from it, and the
        // handler is registered before any callback can make it publish a login request.
        initHelpers();
        initCallback();
        showProgressDialog();
        showSignInFragment();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the addListener call in initCallback.
        removeListener((EventListener) loginCallback);
        super.onDestroy();
    }

    private void initHelpers() {
        AppClientInfo appClientInfo = new AppClientInfo("YOUR_SSO_CLIENT_ID", "YOUR_SSO_CLIENT_SECRET");

        // Both helpers share one client info object.
        webHelper = new SsoWebHelper(PinoyHoopsWebLoginActivity.this, appClientInfo, true);
        ssoHelper = new SsoHelper(PinoyHoopsWebLoginActivity.this, appClientInfo, true);

        // Without an intent, sourceType keeps its default of 0, the same as a missing extra.
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("INTENT_KEY_SOURCE_TYPE", 0);
        }
    }

    private void initCallback() {
        // The activity serves both as the host that publishes requests and as the listener the
        // handler reports results to.
        loginCallback = new TokenLoginHandler(this, this);
        addListener((EventListener) loginCallback);
    }

    private void showProgressDialog() {
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.pinoyhoops_string_login_progress_dialog_title), getString(R.string.pinoyhoops_string_progress_dialog_message));
    }

    private void showSignInFragment() {
        SsoWebSignInFragment ssoWebSignInFragment = webHelper.createWebSignInFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so running onCreate again does
        // not stack a second sign-in fragment.
        fragmentTransaction.replace(mFragmentHolderLayout.getId(), ssoWebSignInFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onLoginSucceeded() {
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, R.string.pinoyhoops_string_spiel_successfully_logged_in, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onApigeeErrorMessage(ApigeeErrorMessage apigeeErrorMessage) {
        logging.Timber.a("Apigee Error Message " + new Gson().toJson(apigeeErrorMessage));
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onApigeeFaultMessage(ApigeeFaultMessage apigeeFaultMessage) {
        logging.Timber.a("Apigee Fault Message " + new Gson().toJson(apigeeFaultMessage));
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onIdUrlNotMatch() {
        logging.Timber.a("Id Url Not Match");
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onInvalidMissingField() {
        logging.Timber.a("Invalid Missing Field");
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onNoInternet() {
        logging.Timber.a("No Internet");
        onLoginFailed(getResources().getString(R.string.pinoyhoops_string_spiel_no_internet_connection));
    }

    @Override
    public void onRedirectForgetPassword() {
        webHelper.webForgetPass();

        finish();
    }

    @Override
    public void onRedirectRegister() {
        // Switches to registration with the same source type; the caller waiting for this screen's
        // result gets the registration's instead. Finishing means back does not return here.
        Intent intent = new Intent(this, PinoyHoopsWebRegisterActivity.class);
        intent.putExtra("INTENT_KEY_SOURCE_TYPE", sourceType);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);

        finish();
    }

    @Override
    public void onServerIsDown() {
        logging.Timber.a("Server Is Down");
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onSuccess(GetTokenResponse getTokenResponse) {
        DialogUtils.showDialog(progressDialog);
        tokenResponse = getTokenResponse;
        ssoHelper.getOwnProfile(getTokenResponse.accessToken, this);
    }

    @Override
    public void onSuccess(PrivateProfile privateProfile) {
        loginCallback.onTokenReceived(tokenResponse);
    }

    @Override
    public void onTokenApigeeError(ApigeeErrorMessage apigeeErrorMessage) {
        logging.Timber.a("Token Apigee Error " + new Gson().toJson(apigeeErrorMessage));
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onTokenApigeeFault(ApigeeFaultMessage apigeeFaultMessage) {
        logging.Timber.a("onTokenApigeeFault " + new Gson().toJson(apigeeFaultMessage));
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onTokenInvalidMissingField() {
        logging.Timber.a("Token Invalid Missing Field");
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onTokenUnknownError() {
        logging.Timber.a("Token Unknown Error");
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onUnknownError(BasicHttpResponse basicHttpResponse) {
        logging.Timber.a("Unknown Error");
        onLoginFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

}
