/*
 * Gson model that keeps only the "id" field of a playback response; other keys are ignored.
 */
package torbetec.client.android.data.brightcove.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaybackInfo {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
