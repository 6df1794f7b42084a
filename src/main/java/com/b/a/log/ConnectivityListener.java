/*
 * Callback through which ConnectivityReceiver reports each connectivity broadcast as a single
 * connected flag.
 */
package com.b.a.log;

public interface ConnectivityListener {
    void onConnectionChanged(boolean isConnected);
}
