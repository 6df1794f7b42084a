/*
 * Part of the stub server (see StubServer): the Brightcove video services (/brightcove). The
 * library (/brightcove/library?command=...) lists playlists, and finds a playlist or a video by
 * id; playback (/brightcove/playback/<account>/videos/<id>) answers a video's id, or 403 with the
 * CLIENT_GEO error for a video the data marks as geo-blocked. Data: brightcove/library.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

final class BrightcoveHandler extends Handler {

    BrightcoveHandler(StubServer server) {
        super(server);
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        JsonObject library = JsonParser.parseString(data("brightcove/library.json")).getAsJsonObject();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/brightcove/playback/")) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject video = find(library.getAsJsonArray("videos"), path.substring(path.lastIndexOf('/') + 1));
            if (auth == null || !auth.startsWith("BCOV-Policy ")) {
                json(exchange, 401, "[{\"error_code\":\"INVALID_POLICY_KEY\"}]");
            } else if (video == null) {
                json(exchange, 404, "[{\"error_code\":\"RESOURCE_NOT_FOUND\"}]");
            } else if (video.get("geo_blocked").getAsBoolean()) {
                json(exchange, 403, "[{\"error_code\":\"ACCESS_DENIED\",\"error_subcode\":\"CLIENT_GEO\"}]");
            } else {
                // A found video is answered with its id alone, unlike the Brightcove Playback API,
                // which answers with the whole video object, including its name and playable
                // sources.
                json(exchange, 200, "{\"id\":\"" + ApiHandler.str(video, "id") + "\"}");
            }
            return;
        }
        Map<String, String> query = query(exchange);
        if (query.get("token") == null || query.get("token").isEmpty()) {
            json(exchange, 401, "{\"error\":\"token\"}");
            return;
        }
        String command = query.get("command");
        if ("find_all_playlists".equals(command)) {
            JsonArray items = new JsonArray();
            for (JsonElement playlist : library.getAsJsonArray("playlists")) {
                items.add(playlist(library, playlist.getAsJsonObject()));
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            json(exchange, 200, answer.toString());
        } else if ("find_playlist_by_id".equals(command)) {
            JsonObject playlist = find(library.getAsJsonArray("playlists"), query.get("playlist_id"));
            json(exchange, playlist == null ? 404 : 200, playlist == null ? "null" : playlist(library, playlist).toString());
        } else if ("find_video_by_id".equals(command)) {
            JsonObject video = find(library.getAsJsonArray("videos"), query.get("video_id"));
            json(exchange, video == null ? 404 : 200, video == null ? "null" : video(video).toString());
        } else {
            json(exchange, 400, "{\"error\":\"command\"}");
        }
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (ApiHandler.str(item, "id").equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A playlist with its videos in full. */
    private static JsonObject playlist(JsonObject library, JsonObject playlist) {
        JsonObject answer = playlist.deepCopy();
        JsonArray videos = new JsonArray();
        for (JsonElement id : playlist.getAsJsonArray("videos")) {
            videos.add(video(find(library.getAsJsonArray("videos"), id.getAsString())));
        }
        answer.add("videos", videos);
        return answer;
    }

    /** A video as the library sends it: published its age in days before now (ms since 1970). */
    private static JsonObject video(JsonObject video) {
        JsonObject answer = video.deepCopy();
        answer.remove("days_ago");
        answer.remove("geo_blocked");
        answer.addProperty("publishedDate", System.currentTimeMillis() - video.get("days_ago").getAsLong() * 86400000L);
        return answer;
    }
}
