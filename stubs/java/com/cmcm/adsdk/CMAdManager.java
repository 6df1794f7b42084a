/* Stand-in for the CM ad SDK (not served): start-up accepts the app id and sets up nothing. */
package com.cmcm.adsdk;

import android.content.Context;

public class CMAdManager {

    public static void applicationInit(Context context, String appId, String channelId) {
    }
}
