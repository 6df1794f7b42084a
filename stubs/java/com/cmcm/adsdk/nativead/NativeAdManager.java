/* Stand-in for the CM ad SDK (not served): a native-ad load loads nothing and tells its listener it failed. */
package com.cmcm.adsdk.nativead;

import android.content.Context;

import com.cmcm.a.a.a_2;
import com.cmcm.a.a.e_2;
import com.cmcm.adsdk.config.PosBean;

import java.util.Collections;
import java.util.List;

/**
 * Each loadAd records an error text naming the position and reports code 1, and getAd returns
 * null.
 */
public class NativeAdManager {

    private static final int ERROR_NO_AD = 1;

    private final String posId;
    private e_2 listener;
    private String lastError;

    public NativeAdManager(Context context, String posId) {
        this.posId = posId;
    }

    public void setNativeAdListener(e_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        lastError = "no ad for position " + posId;
        if (listener != null) {
            listener.adFailedToLoad(ERROR_NO_AD);
        }
    }

    public a_2 getAd() {
        return null;
    }

    public List<PosBean> getPosBeans() {
        return Collections.emptyList();
    }

    public String getRequestLastError() {
        return lastError;
    }

    public String getRequestErrorInfo() {
        return lastError == null ? "" : "error " + ERROR_NO_AD;
    }
}
