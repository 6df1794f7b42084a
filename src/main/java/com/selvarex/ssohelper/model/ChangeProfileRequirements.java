/*
 * Carries the new first name, last name and photo data for a profile change; the annotations give
 * Gson the JSON key for each field.
 */
package com.selvarex.ssohelper.model;

import com.google.gson.annotations.SerializedName;

public class ChangeProfileRequirements {
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("photo_data")
    public String photoData;

    public ChangeProfileRequirements(String firstName, String lastName, String photoData) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoData = photoData;
    }
}
