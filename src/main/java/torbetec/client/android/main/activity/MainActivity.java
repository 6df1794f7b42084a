/*
 * Hosts the main screen: a four-page ViewPager driven by a radio-button tab bar, a navigation
 * drawer for choosing a league and account actions, and a splash dialog on normal launches.
 * onCreate wires views and helpers in a fixed order. The league field is shared state read by the
 * toolbar title, page-view tracking, the drawer selection and getLeague. Drawer callbacks pass
 * work to MainPresenter, and the MainView methods report results through toasts or the drawer.
 * Lifecycle callbacks and AppUpdateListener cancel the splash timer, and onResume starts the
 * update check again each time.
 */
package torbetec.client.android.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.R;
import torbetec.client.android.common.activity.BaseActivity;
import torbetec.client.android.common.activity.EventListener;
import torbetec.client.android.common.customview.CustomViewPager;
import torbetec.client.android.common.util.DialogUtils;
import torbetec.client.android.main.customview.MainDrawer;
import torbetec.client.android.main.customview.MainDrawerListener;
import torbetec.client.android.main.customview.SplashDialog;
import torbetec.client.android.main.pager.MainPagerAdapter;
import torbetec.client.android.main.presenter.MainPresenterContract;
import torbetec.client.android.main.presenter.MainPresenter;
import torbetec.client.android.settings.activity.SettingsActivity;
import torbetec.client.android.sso.activity.PinoyHoopsWebLoginActivity;
import torbetec.client.android.sso.activity.PinoyHoopsWebRegisterActivity;

import ph.com.calmebex.updater.UpdaterService;

public class MainActivity extends BaseActivity implements MainView, MainDrawerListener {
    /**
     * Created in initPresenter and also dereferenced by MainRefreshRunnable, so initPresenter must
     * run before scheduleRefresh.
     */
    MainPresenterContract presenter;

    @Bind(R.id.pinoyhoops_activity_main_viewpager)
    CustomViewPager mCustomViewPager;
    @Bind(R.id.pinoyhoops_activity_main_drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.pinoyhoops_activity_main_radiogroup_tabs)
    RadioGroup mTabsRadioGroup;
    @Bind(R.id.pinoyhoops_activity_main_radiobutton_games)
    RadioButton mGamesRadioButton;
    @Bind(R.id.pinoyhoops_activity_main_navigationview)
    NavigationView mNavigationView;
    @Bind(R.id.pinoyhoops_activity_main_drawer)
    MainDrawer mMainDrawer;

    /**
     * Set to "PBA" by setDefaultLeague and replaced only by selectLeague, which receives one of
     * four fixed names.
     */
    private String league;
    private MainPagerAdapter pagerAdapter;
    private CountDownTimer splashTimer;
    /**
     * Package-private so SplashCountDownTimer, SplashDialogClickListener and AppUpdateListener can
     * dismiss it. It stays null unless showSplash ran, which happens only on launches not flagged
     * as coming from a notification.
     */
    SplashDialog splashDialog;
    private ProgressDialog progressDialog;

    /**
     * Does nothing when no splash was shown, because splashTimer is then still null.
     */
    final void cancelSplashTimer() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    final void trackCurrentPage() {
        updateTitle();
        trackPageView();
    }

    private void updateTitle() {
        int pageIndex = mCustomViewPager.getCurrentItem();
        String[] titles = getResources().getStringArray(R.array.pinoyhoops_array_main_toolbar_titles);
        // The pager index selects the title directly. Example: league "UAAP" on page 1 gives "UAAP
        // " followed by the second entry of the toolbar titles array.
        setToolbarTitle(league + " " + titles[pageIndex]);
    }

    private void trackPageView() {
        // Cases follow MainPagerAdapter's page order (home, watch, games, teams), and any other
        // index logs nothing.
        switch (mCustomViewPager.getCurrentItem()) {
            case 0: PinoyHoopsApplication.getPrefs().trackLeagueEvent("home_pageview", league); break;
            case 1: PinoyHoopsApplication.getPrefs().trackLeagueEvent("watch_pageview", league); break;
            case 2: PinoyHoopsApplication.getPrefs().trackLeagueEvent("games_pageview", league); break;
            case 3: PinoyHoopsApplication.getPrefs().trackLeagueEvent("teams_pageview", league); break;
            default: break;
        }
    }

    private void selectLeague(String selectedLeague) {
        // The event is logged with the newly chosen league. The field is stored before updateTitle
        // so that the title shows the new league.
        PinoyHoopsApplication.getPrefs().trackLeagueEvent("leagues_select", selectedLeague);
        league = selectedLeague;
        updateTitle();
        pagerAdapter.refreshAll();
        presenter.loadHomeContent(false);
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    private void setDefaultLeague() {
        this.league = "PBA";
    }

    private void initPresenter() {
        presenter = new MainPresenter(this, this);
        addListener((EventListener) presenter);
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // A limit of 4 reaches the other three pages from any position, so all four pages stay
        // alive instead of being recreated while swiping.
        mCustomViewPager.setOffscreenPageLimit(4);
        mCustomViewPager.setAdapter(pagerAdapter);
        mCustomViewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    private void initTabs() {
        mTabsRadioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
    }

    private void initDrawer() {
        // The toggle ties the toolbar's home button to the drawer, and syncState sets its icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.pinoyhoops_string_drawer_toggle_open, R.string.pinoyhoops_string_drawer_toggle_close);
        mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        mMainDrawer.setListener(this);
        // Reads league, which is why setDefaultLeague runs before initDrawer in onCreate.
        mMainDrawer.setSelectedLeague(league);
    }

    private void initProgressDialog() {
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.pinoyhoops_string_logout_progress_dialog_title), getString(R.string.pinoyhoops_string_progress_dialog_message));
    }

    private void scheduleRefresh() {
        // Posting defers the first load until the drawer layout's queued runnable runs on the UI
        // thread after onCreate returns. That load passes true, while selectLeague passes false.
        mDrawerLayout.post(new MainRefreshRunnable(this));
    }

    private void handleLaunchIntent() {
        if (getIntent() != null) {
            // A notification launch checks the Games button, which fires MainTabCheckListener and
            // moves the pager to page 2. Any other launch logs the current page and shows the
            // splash.
            boolean fromNotification = getIntent().getBooleanExtra("Bundle Key Notification Flag", false);
            if (fromNotification) {
                mGamesRadioButton.setChecked(true);
            } else {
                trackCurrentPage();
                showSplash();
            }
        }
    }

    private void showSplash() {
        splashDialog = new SplashDialog(this);
        splashDialog.setClickListener(new SplashDialogClickListener(this));
        DialogUtils.showDialog(splashDialog);
        // The countdown runs for 2000 ms with 1000 ms ticks, and SplashCountDownTimer dismisses
        // the splash when it finishes.
        splashTimer = new SplashCountDownTimer(this, 2000L, 1000L);
        splashTimer.start();
    }

    private void checkForUpdates() {
        UpdaterService.start(this, new AppUpdateListener(this));
    }

    private void loadData() {
        presenter.updateDrawerProfile();
    }

    @Override
    public String getLeague() {
        return league;
    }

    @Override
    public void showUser(String name, String picUrl) {
        mMainDrawer.showSignedIn(name, picUrl);
    }

    @Override
    public void clearUser() {
        mMainDrawer.showSignedOut();
    }

    @Override
    public void showError(String message) {
        // The logout progress dialog is closed here too, so an error reported after
        // onLogOutClicked does not leave it on screen.
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutSuccess() {
        DialogUtils.dismissDialog(progressDialog);
        Toast.makeText(this, R.string.pinoyhoops_string_spiel_successfully_logged_out, Toast.LENGTH_LONG).show();
    }

    @Override
    public void selectGamesTab() {
        mGamesRadioButton.setChecked(true);
    }

    @Override
    public void onSignInClicked() {
        PinoyHoopsWebLoginActivity.launch(this, 0, false);
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    @Override
    public void onRegisterClicked() {
        PinoyHoopsWebRegisterActivity.launch(this, 0, false);
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    @Override
    public void onPBASelected() {
        selectLeague("PBA");
    }

    @Override
    public void onUAAPSelected() {
        selectLeague("UAAP");
    }

    @Override
    public void onNCAASelected() {
        selectLeague("NCAA");
    }

    @Override
    public void onFIBASelected() {
        selectLeague("FIBA");
    }

    @Override
    public void onSettingsClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onHelpClicked() {
        showInfo(R.string.pinoyhoops_string_drawer_help, R.string.pinoyhoops_string_help_message);
    }

    @Override
    public void onAboutClicked() {
        showInfo(R.string.pinoyhoops_string_drawer_about, R.string.pinoyhoops_string_about_message);
    }

    private void showInfo(int title, int message) {
        // A null positive-button listener means OK only closes the dialog. The drawer is then
        // closed behind it.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    @Override
    public void onDrawerOpened() {

    }

    @Override
    public void onDrawerClosed() {
    }

    @Override
    public void onLogOutClicked() {
        // The progress dialog stays up until showError or showLogoutSuccess dismisses it.
        DialogUtils.showDialog(progressDialog);
        presenter.loadUserData();
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinoyhoops_activity_main);
        ButterKnife.bind(this);

        // The steps depend on earlier ones. Views are bound before use, league is set before
        // initDrawer, and the presenter exists before scheduleRefresh. The pager and tabs are also
        // ready before handleLaunchIntent checks a tab or reads the current page.
        setDefaultLeague();
        initPresenter();
        initActionBar();
        initViewPager();
        initTabs();
        initDrawer();
        initProgressDialog();
        scheduleRefresh();
        handleLaunchIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call that initPresenter made with the same presenter.
        removeListener((EventListener) presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Each time it starts UpdaterService with a new AppUpdateListener
        // and then refreshes the drawer profile through the presenter.
        checkForUpdates();
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pending splash dismissal once the activity is no longer visible.
        cancelSplashTimer();
    }
}
