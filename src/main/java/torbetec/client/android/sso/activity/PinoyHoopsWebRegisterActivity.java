/*
 * Hosts a web registration fragment and turns its callbacks into one result for the caller.
 * onCreate builds the SSO helpers, registers a StringLoginHandler as an event listener and shows
 * the fragment. When registration yields a token, the activity stores it and fetches the user's
 * own profile. If that succeeds, it passes only the access token string to the handler, which
 * publishes a login request. The handler then calls onRegisterSucceeded or onRegisterFailed, which
 * dismiss the dialog, toast, set RESULT_OK or RESULT_CANCELED and finish. Error callbacks log and
 * route to onRegisterFailed, while a cancel from the fragment finishes quietly.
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
import com.selvarex.ssohelper.fragment.SsoWebRegistrationFragment;
import com.selvarex.ssohelper.listener.OnGetOwnProfileListener;
import com.selvarex.ssohelper.listener.OnWebRegistrationListener;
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
import torbetec.client.android.sso.callback.StringCallback;
import torbetec.client.android.sso.callback.handler.StringLoginHandler;

public class PinoyHoopsWebRegisterActivity extends BaseActivity implements OnGetOwnProfileListener, OnWebRegistrationListener, RegisterResultListener {

    @Bind(R.id.pinoyhoops_activity_web_fragmentcontainer)
    FrameLayout mFragmentHolderLayout;

    private SsoHelper ssoHelper;

    private SsoWebHelper webHelper;

    private int sourceType;

    /**
     * Built in onCreate. It is shown once a token arrives and dismissed by both result callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Added as a listener in initCallback and removed in onDestroy, so this one instance must
     * remain in place for both calls.
     */
    private StringCallback registerCallback;

    /**
     * Holds the token between the token callback and the profile callback, because the profile
     * callback does not carry it.
     */
    private GetTokenResponse tokenResponse;

    /**
     * setFlags replaces any flags on the new intent; with clearTop, the activities above an
     * existing instance in the task are cleared.
     */
    public static void launch(Context context, int type, boolean clearTop) {
        Intent intent = new Intent(context, PinoyHoopsWebRegisterActivity.class);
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
        // Binding must follow setContentView; showRegistrationFragment reads the container's id.
        ButterKnife.bind(this);
        // webHelper must exist before the fragment is created, and the handler is registered
        // before it can publish anything.
        initHelpers();
        initCallback();
        showProgressDialog();
        showRegistrationFragment();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the addListener call in initCallback.
        removeListener((EventListener) registerCallback);
        super.onDestroy();
    }

    private void initHelpers() {
        AppClientInfo appClientInfo = new AppClientInfo("YOUR_SSO_CLIENT_ID", "YOUR_SSO_CLIENT_SECRET");
        ssoHelper = new SsoHelper(PinoyHoopsWebRegisterActivity.this, appClientInfo, true);
        webHelper = new SsoWebHelper(PinoyHoopsWebRegisterActivity.this, appClientInfo, true);

        // Without an intent, sourceType keeps its default of 0.
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("INTENT_KEY_SOURCE_TYPE", 0);
        }
    }

    private void initCallback() {
        // The activity is both the event host the handler publishes through and the listener it
        // reports results to.
        registerCallback = new StringLoginHandler(this, this);
        addListener((EventListener) registerCallback);
    }

    private void showProgressDialog() {
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.pinoyhoops_string_login_progress_dialog_title), getString(R.string.pinoyhoops_string_progress_dialog_message));
    }

    private void showRegistrationFragment() {
        SsoWebRegistrationFragment ssoWebRegistrationFragment = webHelper.createWebRegistrationFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so running onCreate again does
        // not stack fragments.
        fragmentTransaction.replace(mFragmentHolderLayout.getId(), ssoWebRegistrationFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRegisterSucceeded() {
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, R.string.pinoyhoops_string_spiel_successfully_logged_in, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRegisterFailed(String errorMessage) {
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onApigeeErrorMessage(ApigeeErrorMessage apigeeErrorMessage) {
        logging.Timber.a("Apigee Error Message " + new Gson().toJson(apigeeErrorMessage));
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onApigeeFaultMessage(ApigeeFaultMessage apigeeFaultMessage) {
        logging.Timber.a("Apigee Fault Message " + new Gson().toJson(apigeeFaultMessage));
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onInvalidMissingField() {
        logging.Timber.a("Invalid Missing Field");
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onNoInternet() {
        logging.Timber.a("No Internet");
        onRegisterFailed(getResources().getString(R.string.pinoyhoops_string_spiel_no_internet_connection));
    }

    @Override
    public void onResultCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onServerIsDown() {
        logging.Timber.a("Server Is Down");
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onSuccess(GetTokenResponse getTokenResponse) {
        DialogUtils.showDialog(progressDialog);
        tokenResponse = getTokenResponse;
        ssoHelper.getOwnProfile(getTokenResponse.accessToken, this);
    }

    @Override
    public void onSuccess(PrivateProfile privateProfile) {
        registerCallback.onStringReceived(tokenResponse.accessToken);
    }

    @Override
    public void onTokenApigeeError(ApigeeErrorMessage apigeeErrorMessage) {
        logging.Timber.a("Token Apigee Error " + new Gson().toJson(apigeeErrorMessage));
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onTokenApigeeFault(ApigeeFaultMessage apigeeFaultMessage) {
        logging.Timber.a("onTokenApigeeFault " + new Gson().toJson(apigeeFaultMessage));
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onTokenInvalidMissingField() {
        logging.Timber.a("Token Invalid Missing Field");
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onTokenUnknownError() {
        logging.Timber.a("Token Unknown Error");
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

    @Override
    public void onUnknownError(BasicHttpResponse basicHttpResponse) {
        logging.Timber.a("Unknown Error");
        onRegisterFailed(getString(R.string.pinoyhoops_string_spiel_default_error));
    }

}
