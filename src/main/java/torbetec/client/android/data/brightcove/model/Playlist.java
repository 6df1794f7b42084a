/*
 * Gson model of one playlist, mapping id, name, shortDescription and videos from JSON keys of the
 * same names. Any field whose key is missing stays null. Each video is reduced to its still image
 * URL.
 */
package torbetec.client.android.data.brightcove.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Playlist {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("videos")
    @Expose
    private ArrayList<VideoThumbnail> videos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public ArrayList<VideoThumbnail> getVideos() {
        return videos;
    }
}
