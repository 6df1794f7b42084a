/* Stand-in for the Google Mobile Ads SDK (not served): the banner size that ad views are asked for. */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
