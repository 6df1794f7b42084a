package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

/**
 * The public part of a user's profile. Absent fields stay empty strings.
 */
public class SummaryProfile {
    @SerializedName("id")
    public String id = "";

    @SerializedName("first_name")
    public String firstName = "";

    @SerializedName("last_name")
    public String lastName = "";

    @SerializedName("photo")
    public String photo = "";
}
