/*
 * Gson wrapper that reads a top-level "error" object as SsoError; it stays null when that key is
 * missing.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

public class SsoErrorMessage {

    @SerializedName("error")
    private SsoError error;

    public SsoError getError() {
        return error;
    }

    public void setError(SsoError error) {
        this.error = error;
    }

}
