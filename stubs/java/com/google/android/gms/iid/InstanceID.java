/* Stand-in for Google Play services' instance id (not served): without Play services no push token is issued. */
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;

public class InstanceID {

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String senderId, String scope) throws IOException {
        throw new IOException("Google Play services not available");
    }
}
