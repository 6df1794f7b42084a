/*
 * Gson model of an API error body that may hold an SSO error object under "error", a string under
 * "ErrorCode", or a fault object under "fault"; any key absent from the JSON leaves its field
 * null.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

public class APIError {

    @SerializedName("error")
    private SsoError error;

    @SerializedName("ErrorCode")
    private String errorCode;

    @SerializedName("fault")
    private ApigeeFault fault;

    public SsoError getError() {
        return error;
    }

    public void setError(SsoError error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ApigeeFault getFault() {
        return fault;
    }

    public void setFault(ApigeeFault fault) {
        this.fault = fault;
    }
}
