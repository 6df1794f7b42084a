/*
 * Gson model of a "fault" object, holding its "faultstring" text and a nested "detail" object;
 * each stays null when the JSON lacks that key.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

public class ApigeeFault {
    @SerializedName("faultstring")
    private String faultString;

    @SerializedName("detail")
    private ApigeeFaultDetail detail;

    public ApigeeFaultDetail getDetail() {
        return detail;
    }

    public String getFaultString() {
        return faultString;
    }

    public void setDetail(ApigeeFaultDetail detail) {
        this.detail = detail;
    }

    public void setFaultString(String faultString) {
        this.faultString = faultString;
    }
}
