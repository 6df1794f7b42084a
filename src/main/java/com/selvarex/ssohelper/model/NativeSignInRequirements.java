/*
 * Sign-in payload that adds username and password to the inherited client id and secret, so one
 * object carries all four JSON fields.
 */
package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

public class NativeSignInRequirements extends AppClientInfo {

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    public NativeSignInRequirements(AppClientInfo info, String username, String password) {
        super(info.clientId, info.clientSecret);
        this.username = username;
        this.password = password;
    }
}
