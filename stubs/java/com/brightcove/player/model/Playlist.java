/* Stand-in for the Brightcove player SDK (not served): a playlist and its videos. */
package com.brightcove.player.model;

import java.util.List;

public class Playlist {
    private final String id;
    private final String name;
    private final List<Video> videos;

    public Playlist(String id, String name, List<Video> videos) {
        this.id = id;
        this.name = name;
        this.videos = videos;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
