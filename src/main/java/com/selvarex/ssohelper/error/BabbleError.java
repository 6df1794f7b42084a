/*
 * Extends SsoError with an "origin" string, so a parsed error keeps the inherited SsoError fields
 * plus origin.
 */
package com.selvarex.ssohelper.error;

import com.google.gson.annotations.SerializedName;

public class BabbleError extends SsoError {

    @SerializedName("origin")
    protected String origin;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
