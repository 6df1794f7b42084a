/*
 * Settings screen for alert preferences, social account links and access to My Teams. The view
 * binder fills the view fields, SettingsPresenterImpl stores alert choices and sends unlink
 * requests, and the listener classes in this package handle user input. Actions that need sign-in
 * store a code in pendingAction, plus a network in pendingSocial, then show ssoDialog.
 * onActivityResult resumes the action on success. The switches are redrawn from the request
 * config's link flags whenever the state may have changed.
 */
package torbetec.client.android.settings.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.myteams.activity.MyTeamsActivity;
import torbetec.client.android.settings.presenter.SettingsPresenter;
import torbetec.client.android.settings.presenter.impl.SettingsPresenterImpl;
import torbetec.client.android.socials.activity.SocialLinkActivity;
import torbetec.client.android.sso.customview.SsoDialog;

public class SettingsActivity extends BaseActivity implements SettingsView {

    /**
     * Package-private so the listener classes can call it; it is created in onCreate, so it is
     * null before that.
     */
    SettingsPresenter presenter;
    /**
     * Shared by every action that needs sign-in; callers set its title and message before showing
     * it.
     */
    SsoDialog ssoDialog;
    private ProgressDialog progressDialog;

    @Bind(R.id.pinoyhoops_activity_settings_layout_my_teams)
    LinearLayout mMyTeamsButton;

    @Bind(R.id.pinoyhoops_activity_settings_linkaccounts_fb_switch)
    SwitchCompat mSwitchFbLink;

    @Bind(R.id.pinoyhoops_activity_settings_linkaccounts_twitter_switch)
    SwitchCompat mSwitchTwitterLink;

    @Bind(R.id.pinoyhoops_activity_settings_radiobutton_all)
    RadioButton mAlertAllRadioButton;

    @Bind(R.id.pinoyhoops_activity_settings_radiobutton_followed_teams)
    RadioButton mAlertFollowedTeamsRadioButton;

    /**
     * 0 means nothing is pending; 100 opens My Teams, 101 links pendingSocial, 102 belongs to
     * followed-team alerts.
     */
    int pendingAction;
    /**
     * Holds "Facebook" or "Twitter" while a link is in progress or waiting for sign-in; it is
     * cleared to "" after case 101 runs.
     */
    String pendingSocial;



    @Bind(R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_unlinked)
    TextView mTextViewFbUnlinked;

    @Bind(R.id.pinoyhoops_activity_settings_linkaccounts_fb_textview_linked)
    TextView mTextViewFbLinked;

    @Bind(R.id.pinoyhoops_activity_settings_linkaccounts_twitter_textview_unlinked)
    TextView mTextViewTwitterUnlinked;

    @Bind(R.id.pinoyhoops_activity_settings_linkaccounts_twitter_textview_linked)
    TextView mTextViewTwitterLinked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_settings);
        // Binding must come first, since every init step below touches the view fields.
        ButterKnife.bind(this);

        initSocialLinks();
        // The presenter has to exist before restoreAlertSelection at the end. It is also
        // registered with the host so request events reach it.
        initPresenter();
        initActionBar();
        initDialogs();
        // setChecked fires no click listener, so restoring the saved choice does not log an event
        // or save it again.
        presenter.restoreAlertSelection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter so events arriving after destruction do not reach views that
        // are gone.
        removeListener((EventListener) presenter);
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(ssoDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached here, not in onCreate. On the first resume the switches are
        // therefore set from the stored state before any change listener exists, so the initial
        // setChecked calls start no link or unlink.
        bindListeners();

    }

    private void initSocialLinks() {
        updateLinkSwitches();
    }

    private void initPresenter() {
        presenter = new SettingsPresenterImpl(this, this);
        addListener((EventListener) presenter);
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void initDialogs() {
        progressDialog = DialogUtils.createProgressDialog(this,
                getString(R.string.pinoyhoops_string_social_link_unlinking_progress_dialog_title),
                getString(R.string.pinoyhoops_string_progress_dialog_message));
        ssoDialog = new SsoDialog(this,getString(R.string
                .pinoyhoops_string_sso_dialog_title_generic),
                null,new SsoCallback(this));
    }



    /**
     * Also called by SsoCallback when the sign-in dialog closes. It redraws the switches from
     * stored state and attaches fresh listener objects.
     */
    final void bindListeners(){
        updateLinkSwitches();
        mMyTeamsButton.setOnClickListener(new MyTeamsClickListener(this));
        mSwitchFbLink.setOnCheckedChangeListener(new FacebookCheckedListener(this));
        mSwitchTwitterLink.setOnCheckedChangeListener(new TwitterCheckedListener(this));
        mAlertAllRadioButton.setOnClickListener(new AllAlertsClickListener(this));
        mAlertFollowedTeamsRadioButton.setOnClickListener(new FollowedAlertsClickListener(this));
    }

    @Override
    public void selectAllAlerts() {
        mAlertAllRadioButton.setChecked(true);
    }

    @Override
    public void selectFollowedAlerts() {
        mAlertFollowedTeamsRadioButton.setChecked(true);
    }

    /**
     * The progress dialog is shown before the request goes out. The presenter's event handlers for
     * code 305 dismiss it.
     */
    final void unlinkAccount(String social){
        showUnlinkingProgress(social);
        presenter.unlinkSocialAccount(social);
    }

    public void showUnlinkingProgress(String social) {
        // The title string is a format pattern; for example, social "Twitter" is substituted into
        // its placeholder.
        String title = String
                .format(getString(R.string.pinoyhoops_string_social_link_unlinking_progress_dialog_title),social);
        progressDialog.setTitle(title);
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    public void showSessionExpired() {
        ssoDialog.setTitleText(getString(R.string.pinoyhoops_string_sso_dialog_title_session_has_expired));
        ssoDialog.setMessageText(null);
        DialogUtils.showDialog(ssoDialog);
    }

    @Override
    public void showUnlinkSuccess() {
        Toast.makeText(this, R.string.pinoyhoops_string_spiel_success_unlinking,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Each switch and its linked or unlinked labels follow one flag: linked shows the linked label
     * and hides the other, and not linked does the reverse.
     */
    @Override
    public void updateLinkSwitches() {
        if (PinoyHoopsApplication.getRequestConfig().isFacebookLinked()){
            mSwitchFbLink.setChecked(true);
            mTextViewFbLinked.setVisibility(View.VISIBLE);
            mTextViewFbUnlinked.setVisibility(View.GONE);
        }
        else {
            mSwitchFbLink.setChecked(false);
            mTextViewFbLinked.setVisibility(View.GONE);
            mTextViewFbUnlinked.setVisibility(View.VISIBLE);
        }

        if (PinoyHoopsApplication.getRequestConfig().isTwitterLinked()){
            mSwitchTwitterLink.setChecked(true);
            mTextViewTwitterLinked.setVisibility(View.VISIBLE);
            mTextViewTwitterUnlinked.setVisibility(View.GONE);
        }
        else {
            mSwitchTwitterLink.setChecked(false);
            mTextViewTwitterLinked.setVisibility(View.GONE);
            mTextViewTwitterUnlinked.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissDialog(progressDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result keeps pendingAction and pendingSocial unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 101) {
            // resume the action that was pending when the SSO dialog was shown
            switch (pendingAction) {
                case 100: // open My Teams
                    startActivity(new Intent(SettingsActivity.this, MyTeamsActivity.class));
                    break;
                case 101: // link a social account
                    // The linked flag is checked again, so a network that became linked in the
                    // meantime is not linked twice.
                    if ("Facebook".equals(pendingSocial) && !PinoyHoopsApplication.getRequestConfig().isFacebookLinked()){
                        SocialLinkActivity.start(SettingsActivity.this, "Facebook", false);
                    }
                    else if ("Twitter".equals(pendingSocial) && !PinoyHoopsApplication.getRequestConfig().isTwitterLinked()){
                        SocialLinkActivity.start(SettingsActivity.this, "Twitter", false);
                    }
                    pendingSocial = "";
                    break;
                case 102: // followed teams alerts
                    // Only the switches are refreshed; no alert setting is saved here.
                    updateLinkSwitches();
                    break;
                default:
                    break;
            }
            // Reset after any handled case, including unknown codes, so a later result does not
            // repeat the action.
            pendingAction = 0;

        }
    }
}
