/*
 * Lets the user check teams on one page per league and saves the checks on leaving. onCreate binds
 * views, builds the tabs and pager, registers a MyTeamsPresenterImpl as an event listener, and
 * asks it for all teams and the saved selection. Back and Up call submitSelection, which collects
 * each page's checked teams and publishes a save behind a progress dialog. If a fetch or save
 * fails because the session expired, showSsoDialog records its code, and an OK result for request
 * 101 reruns that request in onActivityResult.
 */
package torbetec.client.android.myteams.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.league.LeagueNames;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.common.util.TabStyler;
import torbetec.client.android.common.util.TeamItemFactory;
import torbetec.client.android.data.api.social.model.MyTeamsItem;
import torbetec.client.android.myteams.adapter.LeaguePagerAdapter;
import torbetec.client.android.myteams.presenter.MyTeamsPresenter;
import torbetec.client.android.myteams.presenter.impl.MyTeamsPresenterImpl;
import torbetec.client.android.sso.customview.SsoDialog;

/**
 * One tab per league. Back and Up save the selection instead of closing. The screen closes when
 * the save's result arrives through onSuccess or onFailure.
 */
public class MyTeamsActivity extends BaseActivity implements MyTeamsView {

    @Bind(R.id.pinoyhoops_activity_my_teams_viewpager)      ViewPager mViewPager;
    @Bind(R.id.pinoyhoops_activity_my_teams_tablayout)      TabLayout mTabLayout;

    private LeaguePagerAdapter pagerAdapter;

    private String leagueKey;

    private MyTeamsPresenter presenter;

    private Dialog progressDialog;
    private SsoDialog ssoDialog;
    /**
     * Code of the request that hit an expired session, set by showSsoDialog: 302 refetches the
     * selection and 303 resaves it; the initial 0 matches neither.
     */
    private int requestCode;

    private void readIntent() {
        if (getIntent() != null)
            leagueKey = getIntent().getStringExtra("Intent Key League");
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void setupTabs() {
        pagerAdapter = new LeaguePagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < LeagueNames.leagueNames.length; i++) {
            int style = (i == 0 ? R.style.pinoyhoops_style_my_teams_tabs_text_selected : R.style.pinoyhoops_style_my_teams_tabs_text_normal);
            TabLayout.Tab tab = TabStyler.createTab(this, mTabLayout, style);
            tab.setText(LeagueNames.leagueNames[i]);
            mTabLayout.addTab(tab);
        }

        // An offscreen limit equal to the page count keeps every league page alive when it is out
        // of view, instead of destroying it, so submitSelection can read a fragment for each
        // league.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setAdapter(pagerAdapter);

        // These listeners are registered before the preselection below, so a jump to another page
        // also moves the tab indicator and restyles the tabs.
        mTabLayout.setOnTabSelectedListener(new MyTeamsTabListener(this, mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // The positions assume that LeagueNames.leagueNames lists the leagues in this order, since
        // the tabs and pages follow it. An unknown key sets nothing and the pager stays on page 0;
        // "NCAA" opens page 2.
        if (!TextUtils.isEmpty(leagueKey)) {
            switch (leagueKey) {
                case "PBA":
                    mViewPager.setCurrentItem(0);
                    break;
                case "UAAP":
                    mViewPager.setCurrentItem(1);
                    break;
                case "NCAA":
                    mViewPager.setCurrentItem(2);
                    break;
                case "FIBA":
                    mViewPager.setCurrentItem(3);
                    break;
            }
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    private void setupPresenter() {
        presenter = new MyTeamsPresenterImpl(this, this);
        // This registration is how request results reach the presenter's onDataEvent and
        // onStatusEvent; onDestroy undoes it.
        addListener((EventListener) presenter);
    }

    private void setupDialogs() {
        progressDialog = DialogUtils.createProgressDialog(this,
                getString(R.string.pinoyhoops_string_my_teams_progress_dialog_title),
                getString(R.string.pinoyhoops_string_progress_dialog_message));

        // Dismissing this dialog finishes the activity through SessionExpiredListener.
        ssoDialog = new SsoDialog(this,
                getString(R.string.pinoyhoops_string_sso_dialog_title_session_has_expired), null, new SessionExpiredListener(this));
    }

    private void loadTeams() {
        presenter.fetchTeams();
        presenter.fetchSelectedTeams();
    }

    private void submitSelection() {
        List<MyTeamsItem> list = new ArrayList<>();
        // Builds one item per league in tab order, pairing each cached page's league with its team
        // adapter; every page must already exist, which setupTabs arranges.
        for (int i = 0; i < LeagueNames.leagueNames.length; i++) {
            list.add(TeamItemFactory.createItem(
                    pagerAdapter.getCachedFragment(i).getLeague(),
                    pagerAdapter.getCachedFragment(i).getAdapterMyTeams()));
        }

        presenter.saveTeams(list);
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    // retry the fetch or the save that failed because the session had expired
                    switch (this.requestCode) {
                        case 302:
                            presenter.fetchSelectedTeams();
                            break;

                        // A resave rebuilds the list from the pages' current checks and shows the
                        // progress dialog again.
                        case 303:
                            submitSelection();
                            break;

                        default:
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // There is no call to super, so Back never closes the screen directly; each press
        // publishes another save.
        submitSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_my_teams);
        // Binding must precede setupTabs, which reads mViewPager and mTabLayout; readIntent also
        // comes before it so that leagueKey is set.
        ButterKnife.bind(this);

        readIntent();

        setupActionBar();
        setupTabs();

        setupPresenter();
        setupDialogs();

        loadTeams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed view through the presenter;
        // dismissing prevents a leaked window if either dialog is still showing.
        removeListener((EventListener) presenter);
        DialogUtils.dismissDialog(progressDialog);
        DialogUtils.dismissDialog(ssoDialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onSuccess() {
        DialogUtils.dismissDialog(progressDialog);
        finish();
    }

    @Override
    public void showSsoDialog(int requestCode) {
        this.requestCode = requestCode;
        DialogUtils.showDialog(ssoDialog);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String message) {
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Any fetch or save failure other than an expired session closes the screen.
        finish();
    }
}
