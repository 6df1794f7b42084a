/*
 * Listens for system connectivity broadcasts and reduces each one to a connected flag, which it
 * logs under the "NET" tag and forwards to the listener given at registration. Each call to
 * register() creates and registers another receiver, each with its own listener.
 */
package com.b.a.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityListener listener;

    public static void register(Context context, ConnectivityListener connectivityListener) {
        ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
        connectivityReceiver.listener = connectivityListener;
        // Only CONNECTIVITY_ACTION broadcasts reach onReceive.
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as disconnected, and a network that is still connecting
        // counts as connected.
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();

        if (isConnected) AgentLog.info("NET", "connected" + isConnected);
        else AgentLog.info("NET", "not connected" + isConnected);

        // When register was given a null listener, the change is only logged.
        if (listener != null) listener.onConnectionChanged(isConnected);
    }
}
