/*
 * Stand-in for the Brightcove player SDK (not served): the Media API catalog. It looks playlists
 * and videos up by id on the library service (url.brightcove, the same one BrightCoveClients
 * calls), on a background thread, and answers the listener on the main thread.
 */
package com.brightcove.player.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Catalog {
    private final String token;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Catalog(String token) {
        this.token = token;
    }

    public void findPlaylistByID(final String id, final Map<String, String> params, final PlaylistListener listener) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONObject json = fetch("find_playlist_by_id", "playlist_id", id, params);
                    List<Video> videos = new ArrayList<Video>();
                    JSONArray items = json.getJSONArray("videos");
                    for (int i = 0; i < items.length(); i++) {
                        videos.add(toVideo(items.getJSONObject(i)));
                    }
                    final Playlist playlist = new Playlist(json.getString("id"), json.optString("name"), videos);
                    main.post(new Runnable() {
                        public void run() {
                            listener.onPlaylist(playlist);
                        }
                    });
                } catch (final Exception e) {
                    fail(listener, null, e);
                }
            }
        }).start();
    }

    public void findVideoByID(final String id, final Map<String, String> params, final VideoListener listener) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Video video = toVideo(fetch("find_video_by_id", "video_id", id, params));
                    main.post(new Runnable() {
                        public void run() {
                            listener.onVideo(video);
                        }
                    });
                } catch (final Exception e) {
                    fail(null, listener, e);
                }
            }
        }).start();
    }

    private void fail(final PlaylistListener playlistListener, final VideoListener videoListener, final Exception e) {
        main.post(new Runnable() {
            public void run() {
                if (playlistListener != null) {
                    playlistListener.onError(String.valueOf(e));
                } else {
                    videoListener.onError(String.valueOf(e));
                }
            }
        });
    }

    private JSONObject fetch(String command, String idName, String id, Map<String, String> params) throws Exception {
        Uri.Builder uri = Uri.parse(System.getProperty("url.brightcove", "http://api.brightcove.com/services") + "/library")
                .buildUpon()
                .appendQueryParameter("command", command)
                .appendQueryParameter(idName, id)
                .appendQueryParameter("token", token);
        for (Map.Entry<String, String> param : params.entrySet()) {
            uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** Media API fields to the SDK's video property names. */
    private static Video toVideo(JSONObject json) throws Exception {
        Map<String, Object> properties = new HashMap<String, Object>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            properties.put(key, json.get(key));
        }
        properties.put("id", json.getString("id"));
        properties.put("stillImageUri", json.optString("videoStillURL"));
        properties.put("duration", json.optInt("length"));
        return new Video(properties);
    }
}
