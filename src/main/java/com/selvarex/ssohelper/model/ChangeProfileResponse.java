/*
 * Profile change reply; initializers keep fields non-null when Gson finds their keys missing.
 */
package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

public class ChangeProfileResponse {
    @SerializedName("success")
    public String success = "";

    @SerializedName("profile")
    public SummaryProfile summaryProfile = new SummaryProfile();
}
