/*
 * Gson model of a playlist's video entry that keeps only the image URL from "videoStillURL".
 */
package torbetec.client.android.data.brightcove.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoThumbnail {
    @SerializedName("videoStillURL")
    @Expose
    private String stillUrl;

    public String getStillUrl() {
        return stillUrl;
    }
}
