package com.jalravia.sdk.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.valravik.agent.AnalyticsAgent;

/**
 * Records "b" when the app's UI goes to the background, which sends the screen flow, the event
 * flow and the usage milestones.
 */
public class ComponentTracker implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            AnalyticsAgent.recordLifecycleEvent("b");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
