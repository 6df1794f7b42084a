/*
 * Token reply holding the s key, access token and refresh token, each defaulting to an empty
 * string.
 */
package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

public class GetTokenResponse {
    @SerializedName("s")
    public String sKey = "";

    @SerializedName("access_token")
    public String accessToken = "";

    @SerializedName("refresh_token")
    public String refreshToken = "";
}
