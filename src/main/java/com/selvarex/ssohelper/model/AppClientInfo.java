/*
 * Holds the app's client id and secret, which the helpers pass along with token, sign-in and
 * registration calls.
 */
package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

public class AppClientInfo {
    @SerializedName("client_id")
    public String clientId;

    @SerializedName("client_secret")
    public String clientSecret;

    public AppClientInfo(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
