/*
 * Part of the stub server (see StubServer): the main API (/api), the leagues' games, teams,
 * standings, players, campaigns and playlists, and the socket.io 0.9 game feed (its own port).
 * Games are kept in memory: updates fed through POST /api/feed/<gameId> change the stored game and
 * are pushed to the game's room; POST /api/feed/socialstream adds a tweet and pushes it to the
 * "socialstream" room. Answers are computed from the data folder (api/) and those updates.
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers /api requests from JSON arrays read once at construction, and computes schedules,
 * standings and socket feed states anew on each call. Fed game updates are merged into the stored
 * game objects, so later answers reflect them. game, schedule, standings, feedState and the merge
 * in feed all lock this handler, while the tweet list has its own lock.
 */
final class ApiHandler extends Handler {
    private static final String[] QUARTERS = {"first", "second", "third", "fourth", "ot"};
    private static final String[] SHOTS = {"two_points", "three_points", "freethrows", "field_goals"};

    private final JsonArray teams;
    private final JsonArray players;
    private final JsonArray games;
    private final JsonArray socialStream;
    private final SocketIOServer socket;
    private final int socketPort;

    ApiHandler(StubServer server) throws IOException {
        super(server);
        teams = read("api/teams.json").getAsJsonArray();
        players = read("api/players.json").getAsJsonArray();
        games = read("api/games.json").getAsJsonArray();
        socialStream = read("api/socialstream.json").getAsJsonArray();
        // Binding port 0 lets the system pick a free port, which is read and then released for the
        // socket.io server.
        try (ServerSocket free = new ServerSocket(0)) {
            socketPort = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        socket = new SocketIOServer(config);
        // The socket.io client upgrades the handshake's kept-alive connection to a websocket, which
        // this server library does not take: its handshake answers close the connection instead.
        socket.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void initChannel(Channel channel) throws Exception {
                super.initChannel(channel);
                channel.pipeline().addAfter(HTTP_ENCODER, "closeAfterHandshake", new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext context, Object message, ChannelPromise promise) throws Exception {
                        if (message instanceof HttpResponse
                                && ((HttpResponse) message).getStatus().code() != HttpResponseStatus.SWITCHING_PROTOCOLS.code()) {
                            HttpHeaders.setKeepAlive((HttpResponse) message, false);
                        }
                        super.write(context, message, promise);
                    }
                });
            }
        });
        // A client joining a game's room gets that game's state at once; other rooms, such as
        // socialstream, hear only later pushes.
        socket.addEventListener("join", Map.class, (client, room, ack) -> {
            String name = String.valueOf(room.get("room"));
            client.joinRoom(name);
            JsonObject game = game(name);
            if (game != null) {
                client.sendEvent(name, plain(feedState(game)));
            }
        });
        socket.addEventListener("leave", Map.class, (client, room, ack) -> client.leaveRoom(String.valueOf(room.get("room"))));
        socket.start();
    }

    String socketUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    void stop() {
        socket.stop();
    }

    JsonElement read(String name) throws IOException {
        return JsonParser.parseString(data(name));
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        // Feed posts are handled before the api_key check, so they need no key.
        if (path[0].equals("feed")) {
            feed(path[1], JsonParser.parseString(body(exchange)).getAsJsonObject());
            json(exchange, 200, "{}");
            return;
        }
        if (!"YOUR_API_KEY".equals(exchange.getRequestHeaders().getFirst("api_key"))) {
            json(exchange, 401, "{\"error\":\"api key\"}");
            return;
        }
        String body = body(exchange);
        JsonObject filter = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonArray rows = new JsonArray();
        String league = path.length > 1 ? path[1] : null;
        switch (path[0]) {
            case "schedules":
                if ("current".equals(league)) {
                    for (JsonElement g : games) {
                        if ("started".equals(str(g, "game_status")) && g.getAsJsonObject().get("isStreamable").getAsBoolean()) {
                            rows.add(schedule(g.getAsJsonObject()));
                        }
                    }
                    json(exchange, 200, rows.toString());
                    return;
                }
                String team = path.length > 2 ? path[2] : null;
                for (JsonElement g : games) {
                    // With a team in the path the league is not checked: any game with that team
                    // on either side matches.
                    if (team == null ? league.equals(str(g, "schedule_league"))
                            : team.equals(str(g, "team_a")) || team.equals(str(g, "team_b"))) {
                        rows.add(schedule(g.getAsJsonObject()));
                    }
                }
                break;
            case "standings":
                rows = standings(league);
                break;
            case "teams":
                for (JsonElement t : teams) {
                    if (league == null || league.equals(str(t, "team_league"))) {
                        rows.add(t);
                    }
                }
                break;
            case "players":
                JsonObject fcond = filter.has("fcond") ? filter.getAsJsonObject("fcond") : new JsonObject();
                List<String> teamIds = new ArrayList<>();
                if (fcond.has("team_id")) {
                    teamIds.add(fcond.get("team_id").getAsString());
                }
                // Ids from team_id and from every $or entry are pooled; an empty pool keeps all of
                // the league's players.
                if (fcond.has("$or")) {
                    for (JsonElement or : fcond.getAsJsonArray("$or")) {
                        teamIds.add(str(or, "team_id"));
                    }
                }
                for (JsonElement p : players) {
                    if (league.equals(str(p, "player_league")) && (teamIds.isEmpty() || teamIds.contains(str(p, "team_id")))
                            && (!fcond.has("player_pos") || fcond.get("player_pos").getAsString().equals(str(p, "player_pos")))) {
                        rows.add(p);
                    }
                }
                break;
            case "campaigns":
                for (JsonElement c : read("api/campaigns.json").getAsJsonArray()) {
                    if (league.equals(str(c, "name"))) {
                        rows.add(c);
                    }
                }
                break;
            case "socialstream":
                synchronized (socialStream) {
                    rows.addAll(socialStream);
                }
                break;
            case "playlists":
                JsonObject ids = new JsonObject();
                ids.addProperty("league", league);
                ids.add("playlist_ids", read("api/playlists.json").getAsJsonObject().get(league));
                json(exchange, 200, ids.toString());
                return;
            default:
                json(exchange, 404, "{}");
                return;
        }
        JsonObject list = new JsonObject();
        list.addProperty("record", rows.size());
        list.addProperty("page", 1);
        list.addProperty("total", rows.size());
        list.add("rows", rows);
        json(exchange, 200, list.toString());
    }

    static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    synchronized JsonObject game(String id) {
        for (JsonElement g : games) {
            if (id.equals(str(g, "_id"))) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject team(String id) {
        for (JsonElement t : teams) {
            if (id.equals(str(t, "id"))) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** A team's score in a game: the sum of its quarters. */
    static int points(JsonObject game, String side) {
        int total = 0;
        JsonObject score = side(game, side).getAsJsonObject("score");
        for (String quarter : QUARTERS) {
            total += score.has(quarter) ? score.get(quarter).getAsInt() : 0;
        }
        return total;
    }

    /** Points after the first half. */
    static int halftime(JsonObject game, String side) {
        JsonObject score = side(game, side).getAsJsonObject("score");
        return (score.has("first") ? score.get("first").getAsInt() : 0) + (score.has("second") ? score.get("second").getAsInt() : 0);
    }

    /**
     * Missing side and score objects are added to the given game in place; schedule passes a copy
     * where it must not change the stored game.
     */
    static JsonObject side(JsonObject game, String side) {
        if (!game.has(side)) {
            game.add(side, new JsonObject());
        }
        JsonObject team = game.getAsJsonObject(side);
        if (!team.has("score")) {
            team.add("score", new JsonObject());
        }
        return team;
    }

    /** A box score with every count the models read, the given values laid over zeros. */
    static JsonObject box(JsonObject given, boolean team) {
        JsonObject box = new JsonObject();
        for (String key : new String[] {"total", "assist", "steal", "block", "turnover", "timeout"}) {
            box.addProperty(key, 0);
        }
        box.add("rebound", counts("offensive", "defensive", "total"));
        box.add("foul", counts("personal", "technical"));
        for (String shot : SHOTS) {
            box.add(shot, counts("made", "attempt", "percentage"));
        }
        if (team) {
            for (String quarter : QUARTERS) {
                box.addProperty(quarter, 0);
            }
        }
        // Given values replace the zeros key by key and nested objects merge, so {"assist":3}
        // leaves every other count at 0.
        merge(box, given == null ? new JsonObject() : given);
        return box;
    }

    private static JsonObject counts(String... keys) {
        JsonObject counts = new JsonObject();
        for (String key : keys) {
            counts.addProperty(key, 0);
        }
        return counts;
    }

    /** Lays the fields of update over target, object by object. */
    static void merge(JsonObject target, JsonObject update) {
        for (Map.Entry<String, JsonElement> entry : update.entrySet()) {
            JsonElement old = target.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                target.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /** A stored game in the API's schedule shape: its date from today, both teams with rosters. */
    synchronized JsonObject schedule(JsonObject game) {
        JsonObject schedule = game.deepCopy();
        schedule.remove("day");
        schedule.remove("time");
        Calendar date = Calendar.getInstance();
        // day is an offset from today, so -1 dates the game yesterday.
        date.add(Calendar.DAY_OF_YEAR, game.get("day").getAsInt());
        // "now": a game under way, started at this minute.
        String clock = str(game, "time").equals("now") ? new SimpleDateFormat("HH:mm", Locale.US).format(date.getTime()) : str(game, "time");
        String[] time = clock.split(":");
        date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        date.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        schedule.addProperty("schedule_date", new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(date.getTime()));
        JsonArray standings = standings(str(game, "schedule_league"));
        for (String side : new String[] {"a", "b"}) {
            String teamId = str(game, "team_" + side);
            JsonObject team = team(teamId).deepCopy();
            JsonObject given = side(game.deepCopy(), side);
            schedule.addProperty("team_" + side, str(team, "team_sname"));
            team.addProperty("_id", str(game, "_id") + "-" + side);
            team.addProperty("game_type", str(game, "game_type"));
            for (JsonElement row : standings) {
                if (teamId.equals(str(row, "id"))) {
                    team.addProperty("games_played", row.getAsJsonObject().get("games_played").getAsInt());
                    team.addProperty("win", row.getAsJsonObject().get("win").getAsInt());
                    team.addProperty("lose", row.getAsJsonObject().get("loss").getAsInt());
                }
            }
            JsonObject score = box(given.getAsJsonObject("score"), true);
            // The total is the sum of the quarters, overriding any fed total.
            score.addProperty("total", points(game, side));
            team.add("score", score);
            JsonObject stats = given.has("players") ? given.getAsJsonObject("players") : new JsonObject();
            JsonArray roster = new JsonArray();
            JsonArray firstFive = new JsonArray();
            for (JsonElement p : players) {
                if (teamId.equals(str(p, "team_id"))) {
                    JsonObject player = p.getAsJsonObject().deepCopy();
                    String id = str(p, "id");
                    JsonObject post = new JsonObject();
                    post.addProperty("post", str(p, "player_pos"));
                    player.addProperty("_id", id);
                    player.add("court_position", post);
                    player.add("score", box(stats.has(id) ? stats.getAsJsonObject(id).getAsJsonObject("score") : null, false));
                    roster.add(player);
                    JsonObject starter = new JsonObject();
                    starter.addProperty("id", id);
                    starter.add("position", post);
                    firstFive.add(starter);
                }
            }
            team.add("players", roster);
            // A lineup fed to the game stands; else every player of the team starts.
            team.add("first_five", given.has("first_five") ? given.get("first_five") : firstFive);
            schedule.add(side, team);
        }
        return schedule;
    }

    /** The league's standings, from its finished games, best winning percentage first. */
    synchronized JsonArray standings(String league) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement t : teams) {
            if (!league.equals(str(t, "team_league"))) {
                continue;
            }
            String id = str(t, "id");
            int win = 0, loss = 0, scored = 0, assists = 0, rebounds = 0, steals = 0, blocks = 0;
            int[] made = new int[SHOTS.length], attempts = new int[SHOTS.length];
            int streak = 0;
            for (JsonElement g : games) {
                JsonObject game = g.getAsJsonObject();
                boolean a = id.equals(str(game, "team_a"));
                if (!"stopped".equals(str(game, "game_status")) || !a && !id.equals(str(game, "team_b"))) {
                    continue;
                }
                int mine = points(game, a ? "a" : "b"), theirs = points(game, a ? "b" : "a");
                scored += mine;
                JsonObject box = box(side(game, a ? "a" : "b").getAsJsonObject("score"), false);
                assists += box.get("assist").getAsInt();
                rebounds += box.getAsJsonObject("rebound").get("total").getAsInt();
                steals += box.get("steal").getAsInt();
                blocks += box.get("block").getAsInt();
                for (int i = 0; i < SHOTS.length; i++) {
                    made[i] += box.getAsJsonObject(SHOTS[i]).get("made").getAsInt();
                    attempts[i] += box.getAsJsonObject(SHOTS[i]).get("attempt").getAsInt();
                }
                // A tie counts as a loss; a win, a win and then a loss give streak 1, 2, then -1.
                boolean won = mine > theirs;
                win += won ? 1 : 0;
                loss += won ? 0 : 1;
                // The app's streak is signed: wins in a row count up, losses in a row down.
                streak = won ? Math.max(streak, 0) + 1 : Math.min(streak, 0) - 1;
            }
            JsonObject row = t.getAsJsonObject().deepCopy();
            int played = win + loss;
            row.addProperty("_id", "TS-" + id);
            row.addProperty("round", "Overall");
            row.addProperty("schedule_season", "2026");
            row.addProperty("game_type", "Elimination");
            row.addProperty("win", win);
            row.addProperty("loss", loss);
            row.addProperty("games_played", played);
            row.addProperty("winning_percentage", played == 0 ? 0f : (float) win / played);
            row.addProperty("points_per_game", played == 0 ? 0f : (float) scored / played);
            row.addProperty("rebounds_per_game", played == 0 ? 0f : (float) rebounds / played);
            row.addProperty("assists_per_game", played == 0 ? 0f : (float) assists / played);
            row.addProperty("steals_per_game", played == 0 ? 0f : (float) steals / played);
            row.addProperty("blocks_per_game", played == 0 ? 0f : (float) blocks / played);
            // Shooting percentages of the season's shots, as fractions (the app shows 0.456 as 45.6%).
            for (int i = 0; i < SHOTS.length; i++) {
                row.addProperty(SHOTS[i] + "_percentage", attempts[i] == 0 ? 0f : (float) made[i] / attempts[i]);
            }
            row.addProperty("streak", streak);
            rows.add(row);
        }
        // Negating the percentage puts the best first; List.sort is stable, so equal teams keep
        // their file order.
        rows.sort(Comparator.comparing((JsonObject r) -> -r.get("winning_percentage").getAsFloat()));
        JsonArray standings = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("overall_rank", i + 1);
            standings.add(rows.get(i));
        }
        return standings;
    }

    /** A game as the socket feed sends it: state and scores of both sides, players by id. */
    synchronized JsonObject feedState(JsonObject game) {
        JsonObject full = schedule(game);
        JsonObject state = new JsonObject();
        state.add("quarter", full.get("quarter"));
        state.add("timer", full.get("timer"));
        state.add("game_status", full.get("game_status"));
        for (String side : new String[] {"a", "b"}) {
            JsonObject team = full.getAsJsonObject(side);
            JsonObject feed = new JsonObject();
            JsonObject byId = new JsonObject();
            for (JsonElement p : team.getAsJsonArray("players")) {
                JsonObject score = new JsonObject();
                score.add("score", p.getAsJsonObject().get("score"));
                byId.add(str(p, "_id"), score);
            }
            feed.add("score", team.get("score"));
            feed.add("players", byId);
            feed.add("first_five", team.get("first_five"));
            state.add(side, feed);
        }
        return state;
    }

    /** Applies an update to a game and pushes it to the game's room, or adds a tweet. */
    void feed(String target, JsonObject update) {
        if (target.equals("socialstream")) {
            synchronized (socialStream) {
                socialStream.add(update);
            }
            JsonObject item = new JsonObject();
            item.add("data", update);
            socket.getRoomOperations("socialstream").sendEvent("socialstream", plain(item));
            return;
        }
        synchronized (this) {
            JsonObject game = game(target);
            merge(game, update);
            for (String side : new String[] {"a", "b"}) {
                // The update's score total is rewritten to the recomputed sum before the
                // broadcast, so listeners get the game's total, not only the fed quarters.
                if (update.has(side) && update.getAsJsonObject(side).has("score")) {
                    update.getAsJsonObject(side).getAsJsonObject("score").addProperty("total", points(game, side));
                }
            }
        }
        socket.getRoomOperations(target).sendEvent(target, plain(update));
    }

    /** The object as plain maps and lists, which the socket server writes as JSON. */
    private static Object plain(JsonObject object) {
        return new Gson().fromJson(object, Map.class);
    }
}
