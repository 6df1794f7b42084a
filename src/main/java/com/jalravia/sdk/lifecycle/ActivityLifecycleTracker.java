/*
 * Reports activity pause and resume to AnalyticsAgent using the activity's local class name; the
 * other lifecycle events are ignored.
 */
package com.jalravia.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valravik.agent.AnalyticsAgent;
import com.b.a.log.AgentLog;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "Quillo Android Agent Library";
    /**
     * Static, so the context given to the most recently constructed tracker is shared by all
     * instances.
     */
    private static Context appContext;

    public ActivityLifecycleTracker(Context context) {
        this.appContext = context;
    }

    private void logActivityState(String activity, String state) {
        AgentLog.debugTagged(TAG, "Activity: " + activity + " State: " + state);
        // Without a context the state is not recorded, and only an error is logged.
        if (appContext != null) {
            AnalyticsAgent.recordActivityState(activity, state, appContext);
        } else {
            AgentLog.errorTagged(TAG, "You must call Quillo.initialize() function only in the launcher activity of your application.");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // getLocalClassName gives the class name relative to the app package, for example
        // "ui.MainActivity".
        logActivityState(activity.getLocalClassName(), "onPause");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logActivityState(activity.getLocalClassName(), "onResume");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
