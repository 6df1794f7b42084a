/*
 * Each method is static and reads the system afresh on every call, so values such as the carrier
 * or network type reflect the moment of the call.
 */
package com.selvarex.analytics.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device fields of an upload; a value that cannot be read is "".
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        // ANDROID_ID from secure settings; getString can return null, hence the check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getOsVersion() {
        // The user-visible release string, e.g. "4.4.2".
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        try {
            // The versionName from this app's own manifest entry.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager counts as no carrier.
        String carrier = tm == null ? null : tm.getNetworkOperatorName();
        return carrier == null ? "" : carrier;
    }

    /**
     * The type name of the active network, such as "WIFI" or "MOBILE".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives "".
        return info == null ? "" : info.getTypeName();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
