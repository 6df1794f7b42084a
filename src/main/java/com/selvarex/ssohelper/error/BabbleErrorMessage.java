/*
 * Gson wrapper that reads a top-level "error" object as BabbleError, so its origin field is kept.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

public class BabbleErrorMessage {

    @SerializedName("error")
    private BabbleError error;

    public BabbleError getError() {
        return error;
    }

    public void setError(BabbleError error) {
        this.error = error;
    }
}
