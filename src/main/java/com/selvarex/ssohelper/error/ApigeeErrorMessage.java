/*
 * Gson fills the private fields by their JSON keys; a missing key leaves its getter returning
 * null.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

/**
 * An Apigee error body: {"ErrorCode":"...","Error":"..."}.
 */
public class ApigeeErrorMessage {

    @SerializedName("ErrorCode")
    private String errorCode;

    @SerializedName("Error")
    private String error;

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
