package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's own profile: the summary plus the account's username and email.
 */
public class PrivateProfile extends SummaryProfile {
    @SerializedName("username")
    public String username = "";

    @SerializedName("email")
    public String email = "";
}
