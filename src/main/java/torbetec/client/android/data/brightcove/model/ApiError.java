/*
 * Gson model holding only the subcode read from the "error_subcode" key of an error body.
 */
package torbetec.client.android.data.brightcove.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiError {
    @SerializedName("error_subcode")
    @Expose
    private String errorSubcode;

    public String getErrorSubcode() {
        return errorSubcode;
    }
}
