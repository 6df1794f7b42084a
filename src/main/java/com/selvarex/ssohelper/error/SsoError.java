package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

/**
 * The error object of an SSO error body, e.g. {"error":{"code":-2,"message":"..."}}.
 */
public class SsoError {

    @SerializedName("code")
    protected int code;

    @SerializedName("message")
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
