/*
 * Top-level Gson model of the playlists query. The "items" array becomes a list of Playlist
 * objects, which stays null when the key is missing.
 */
package torbetec.client.android.data.brightcove.model.playlists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import torbetec.client.android.data.brightcove.model.Playlist;

public class PlaylistsResponse {

    @SerializedName("items")
    @Expose
    private List<Playlist> items;

    public List<Playlist> getItems() {
        return items;
    }

    public void setItems(List<Playlist> items) {
        this.items = items;
    }
}
