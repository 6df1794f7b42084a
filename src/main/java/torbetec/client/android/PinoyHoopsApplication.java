/*
 * Process-wide setup that runs once in onCreate. It stores the package name and application
 * context in statics, starts crash reporting, the analytics agent and the ad SDK, and then
 * launches RequestService. The static getters return singletons built from the stored context, so
 * they must not be called before initAppInfo has run.
 */
package torbetec.client.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import c.a.a.a.f;
import c.a.a.a.i;

import com.cmcm.adsdk.CMAdManager;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import torbetec.client.android.common.events.AnalyticsTracker;
import torbetec.client.android.data.database.cache.DatabaseManager;
import torbetec.client.android.data.preferences.AppSettings;
import torbetec.client.android.data.preferences.SessionManager;
import torbetec.client.android.data.request.service.RequestService;

public class PinoyHoopsApplication extends Application {

    public static String packageName;
    private static Context appContext;

    public static AnalyticsTracker getPrefs() {
        return AnalyticsTracker.getInstance(appContext);
    }
    public static DatabaseManager getDatabase() {
        return DatabaseManager.getInstance(appContext);
    }
    public static SessionManager getRequestConfig() {
        return SessionManager.getInstance(appContext);
    }
    public static AppSettings getSettings() {
        return AppSettings.getInstance(appContext);
    }

    private void initAppInfo(){
        packageName = getPackageName();
        // The application object itself is the stored context, so the reference lasts as long as
        // the process rather than any single activity.
        appContext = this;
    }

    private void initReserved(){
    }

    private void initCrashReporting(){
        // disabled(false) keeps crash reporting switched on; the built core is then passed in
        // along with the Answers kit.
        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        f.a(new i(this)
                .a(new Answers(), new Crashlytics.Builder().core(core).build())
                .a(true)
                .a());
    }

    private void initCrashAnalytics(){
        com.valravik.agent.Bootstrap.initWithInfo(this);
        com.valravik.agent.Bootstrap.init(this);
    }

    private void initAds() {
        CMAdManager.applicationInit(
                this, "YOUR_CM_APP_ID",
                "");
    }

    private void startRequestService(){
        startService(new Intent(this, RequestService.class));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // initAppInfo comes first so the static getters already have a context when any later step
        // or component calls them.
        initAppInfo();
        initReserved();
        initCrashReporting();
        initCrashAnalytics();
        initAds();
        startRequestService();
    }
}
