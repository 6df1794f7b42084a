/*
 * Gson wrapper for a response whose top level holds a "fault" object, read into ApigeeFault.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

public class ApigeeFaultMessage {

    @SerializedName("fault")
    private ApigeeFault fault;

    public ApigeeFault getFault() {
        return fault;
    }

    public void setFault(ApigeeFault fault) {
        this.fault = fault;
    }
}
