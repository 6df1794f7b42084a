package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

/**
 * The detail object of an Apigee fault: {"errorcode":"..."}.
 */
public class ApigeeFaultDetail {

    @SerializedName("errorcode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
