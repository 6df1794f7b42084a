package com.valravik.agent;

import android.app.Application;

public class Bootstrap {
    public static void init(Application application) {
        AgentCore.initialize(application);
    }

    /**
     * Unlike init, this calls startSdk with the literal "info".
     */
    public static void initWithInfo(Application application) {
        AgentCore.startSdk(application, "info");
    }
}
