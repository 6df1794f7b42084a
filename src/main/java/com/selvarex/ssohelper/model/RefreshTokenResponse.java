/*
 * Refresh reply carrying the new access and refresh tokens together with their issue times,
 * statuses and expiry values, the refresh count and scope, all kept as strings.
 */
package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {
    @SerializedName("s")
    public String sKey = "";

    @SerializedName("access_token")
    public String accessToken = "";

    @SerializedName("issued_at")
    public String issuedAt = "";

    @SerializedName("status")
    public String status = "";

    /**
     * Held as text, so a caller must parse it before doing arithmetic on the value.
     */
    @SerializedName("expires_in")
    public String expiresIn = "";

    @SerializedName("token_type")
    public String tokenType = "";

    @SerializedName("refresh_token")
    public String refreshToken = "";

    @SerializedName("refresh_token_issued_at")
    public String refreshTokenIssuedAt = "";

    @SerializedName("refresh_token_status")
    public String refreshTokenStatus = "";

    @SerializedName("refresh_token_expires_in")
    public String refreshTokenExpiresIn = "";

    @SerializedName("refresh_count")
    public String refreshCount = "";

    @SerializedName("scope")
    public String scope = "";
}
