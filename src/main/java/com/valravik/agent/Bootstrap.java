/*
 * Exposes two static entry points that start the analytics agent for an Application, one passing
 * "info".
 */
package com.valravik.agent;

import android.app.Application;

public class Bootstrap {
    public static void init(Application application) {
        AnalyticsAgent.initialize(application);
    }

    public static void initWithInfo(Application application) {
        AnalyticsAgent.startSdk(application, "info");
    }
}
