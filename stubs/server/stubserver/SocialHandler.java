/*
 * Part of the stub server (see StubServer): the social API (/social). Users and their tokens come
 * from the data folder (social/users.json); what the app posts (followed teams, unlinked accounts,
 * Last Digit guesses, shared posts) is kept and answered from. Forecast results are the last digits
 * of the game's scores at halftime and at the end, from the main API's games. Every answer is
 * {"status":"success"|"error","data":...}; a token nobody holds gets HTTP 401 "invalid_token". A token
 * that the sign-in service (SsoHandler) issued stands for its user, who is added on first use with
 * the username and names of the sign-in service's user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class SocialHandler extends Handler {
    private final JsonArray users;
    /** Guesses by token and game id: {"half":{"a","b"},"final":{"a","b"}}. */
    private final Map<String, JsonObject> forecasts = new HashMap<>();
    /** What was shared, in order. */
    final JsonArray posts = new JsonArray();

    SocialHandler(StubServer server) throws IOException {
        super(server);
        users = JsonParser.parseString(data("social/users.json")).getAsJsonArray();
    }

    @Override
    synchronized void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/social".length());
        String token = exchange.getRequestHeaders().getFirst("access_token");
        JsonObject user = user(token);
        if (user == null) {
            answer(exchange, 401, "error", new JsonPrimitive("invalid_token"));
            return;
        }
        boolean post = exchange.getRequestMethod().equals("POST");
        Map<String, String> query = query(exchange);
        JsonObject body = post ? JsonParser.parseString(body(exchange)).getAsJsonObject() : null;
        JsonObject guesses = forecasts.get(token + " " + query.get("game_id"));
        if (path.equals("/login")) {
            JsonObject profile = user.deepCopy();
            profile.remove("access_token");
            ok(exchange, profile);
        } else if (path.equals("/logout")) {
            ok(exchange, new JsonObject());
        } else if (path.equals("/accounts")) {
            ok(exchange, user.get("social_media_accounts"));
        } else if (path.startsWith("/accounts/") && path.endsWith("/unlink")) {
            String network = path.split("/")[2];
            JsonArray accounts = user.getAsJsonArray("social_media_accounts");
            for (int i = 0; i < accounts.size(); i++) {
                if (network.equalsIgnoreCase(ApiHandler.str(accounts.get(i), "type"))) {
                    accounts.remove(i);
                    ok(exchange, accounts);
                    return;
                }
            }
            error(exchange, "No " + network + " account is linked.");
        } else if (path.equals("/teams")) {
            if (post) {
                user.add("teams", body.get("teams"));
            }
            ok(exchange, user.get("teams"));
        } else if (path.equals("/posts") && !post) {
            ok(exchange, posts);
        } else if (path.equals("/posts")) {
            if (!body.has("type") || !body.has("message")) {
                error(exchange, "A post needs a type and a message.");
                return;
            }
            body.addProperty("user_id", ApiHandler.str(user, "user_id"));
            posts.add(body);
            ok(exchange, new JsonObject());
        } else if (path.equals("/forecast") && post) {
            guess(exchange, token, body);
        } else if (path.equals("/forecast")) {
            ok(exchange, guesses == null ? new JsonObject() : guesses);
        } else if (path.equals("/forecast/result")) {
            JsonObject game = server.api.game(query.get("game_id"));
            if (game == null) {
                error(exchange, "No such game.");
                return;
            }
            JsonObject result = new JsonObject();
            int quarter = quarter(game);
            boolean over = "stopped".equals(ApiHandler.str(game, "game_status"));
            for (String phase : new String[] {"half", "final"}) {
                JsonObject item = new JsonObject();
                if (guesses != null && guesses.has(phase)) {
                    item.add("guess", guesses.get(phase));
                }
                if (phase.equals("half") ? over || quarter > 2 : over) {
                    JsonObject digits = new JsonObject();
                    for (String side : new String[] {"a", "b"}) {
                        int score = phase.equals("half") ? ApiHandler.halftime(game, side) : ApiHandler.points(game, side);
                        digits.addProperty(side, String.valueOf(score % 10));
                    }
                    item.add("result", digits);
                }
                result.add(phase, item);
            }
            ok(exchange, result);
        } else {
            answer(exchange, 404, "error", new JsonPrimitive("not found"));
        }
    }

    /** Keeps a guess: single digits, the halftime one before the third quarter, the final one before the end. */
    private void guess(HttpExchange exchange, String token, JsonObject body) throws IOException {
        JsonObject game = server.api.game(ApiHandler.str(body, "game_id"));
        JsonObject answer = body.getAsJsonObject("answer");
        if (game == null || answer == null) {
            error(exchange, "No such game.");
            return;
        }
        if (!ApiHandler.str(answer, "a").matches("[0-9]") || !ApiHandler.str(answer, "b").matches("[0-9]")) {
            error(exchange, "A guess is one digit for each team.");
            return;
        }
        String phase = ApiHandler.str(body, "quarter");
        boolean over = "stopped".equals(ApiHandler.str(game, "game_status"));
        if (over || phase.equals("half") && quarter(game) > 2) {
            error(exchange, "invalid_guess");
            return;
        }
        String key = token + " " + ApiHandler.str(body, "game_id");
        if (!forecasts.containsKey(key)) {
            forecasts.put(key, new JsonObject());
        }
        forecasts.get(key).add(phase, answer);
        ok(exchange, new JsonObject());
    }

    /** The user a token stands for: one of the data folder's, or a signed-in user of the sign-in service. */
    synchronized JsonObject user(String token) {
        JsonObject account = server.sso.account(token);
        String username = account == null ? null : ApiHandler.str(account, "username");
        for (JsonElement u : users) {
            if (ApiHandler.str(u, "access_token").equals(token) || ApiHandler.str(u, "username").equals(username)) {
                return u.getAsJsonObject();
            }
        }
        if (username == null) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "U-" + (users.size() + 1));
        for (String key : new String[] {"username", "first_name", "last_name"}) {
            user.addProperty(key, ApiHandler.str(account, key));
        }
        user.add("social_media_accounts", new JsonArray());
        user.add("teams", new JsonArray());
        users.add(user);
        return user;
    }

    private static int quarter(JsonObject game) {
        String[] quarters = {"score-first", "score-second", "score-third", "score-fourth", "score-ot"};
        for (int i = 0; i < quarters.length; i++) {
            if (quarters[i].equals(ApiHandler.str(game, "quarter"))) {
                return i + 1;
            }
        }
        return 0;
    }

    private static void ok(HttpExchange exchange, JsonElement data) throws IOException {
        answer(exchange, 200, "success", data);
    }

    private static void error(HttpExchange exchange, String message) throws IOException {
        answer(exchange, 200, "error", new JsonPrimitive(message));
    }

    private static void answer(HttpExchange exchange, int status, String state, JsonElement data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", state);
        answer.add("data", data);
        json(exchange, status, answer.toString());
    }
}
