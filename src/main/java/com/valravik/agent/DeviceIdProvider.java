package com.valravik.agent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network type codes sent under "~r": "w" for Wi-Fi, "m" for mobile data, "o" for any other
 * network and "n" when there is none.
 */
public class DeviceIdProvider {

	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork == null || !activeNetwork.isConnected()) return "n";
		if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) return "w";
		if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) return "m";
		return "o";
	}
}
