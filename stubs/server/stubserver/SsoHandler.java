/*
 * Stand-in for the sign-in service that com.selvarex.ssohelper talks to: the accounts host
 * (sign-in, social sign-in, registration, forgotten password and profile web pages; xauth,
 * accesstoken and refreshtoken; change profile) under /sso/accounts and the profile API under
 * /sso/api. Client credentials and users come from sso/users.json in the data folder; codes,
 * sessions (s) and tokens are issued here and checked on every call; registrations and profile
 * changes are kept in memory. Errors take the shapes the SDK parses: {"error":{"code":..}} (SSO,
 * with "origin":"babble" from change profile), {"ErrorCode","Error"} (Apigee error) and
 * {"fault":{"faultstring","detail":{"errorcode"}}} (Apigee fault).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SsoHandler extends Handler {
    /** Who a code, session or token was issued to. */
    private record Grant(String user, String client, String s) {}

    private final Map<String, String> clients = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();

    SsoHandler(StubServer server) throws IOException {
        super(server);
        JsonObject data = JsonParser.parseString(data("sso/users.json")).getAsJsonObject();
        for (JsonElement client : data.getAsJsonArray("clients")) {
            clients.put(str(client, "client_id"), str(client, "client_secret"));
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(str(user, "id"), user.getAsJsonObject());
        }
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/sso".length());
        Map<String, String> q = query(exchange);
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (path.startsWith("/api/users/")) {
            Grant grant = accessTokens.get(exchange.getRequestHeaders().getFirst("Authorization") == null ? ""
                    : exchange.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", ""));
            if (grant == null) {
                fault(exchange, "Invalid Access Token", "keymanagement.service.invalid_access_token");
            } else if (path.equals("/api/users/me/profile")) {
                JsonObject profile = users.get(grant.user()).deepCopy();
                profile.remove("password");
                json(exchange, 200, profile.toString());
            } else {
                JsonArray profiles = new JsonArray();
                for (String id : q.getOrDefault("ids", "").split(",")) {
                    if (users.containsKey(id)) profiles.add(summary(users.get(id)));
                }
                json(exchange, 200, profiles.toString());
            }
            return;
        }
        switch (path.substring("/accounts".length())) {
            case "/authorize", "/login/facebook", "/login/twitter" -> signIn(exchange, path, q, post);
            case "/register" -> register(exchange, q, post);
            case "/password" -> password(exchange, q, post);
            case "/profile" -> {
                if (post && "change_profile".equals(q.get("action"))) changeProfile(exchange);
                else webProfile(exchange, q, post);
            }
            case "/xauth" -> {
                JsonObject in = JsonParser.parseString(body(exchange)).getAsJsonObject();
                if (!clientOk(exchange, str(in, "client_id"), str(in, "client_secret"))) return;
                if (str(in, "username").isEmpty() || str(in, "password").isEmpty()) {
                    ssoError(exchange, 400, -1, "Invalid or missing field");
                    return;
                }
                JsonObject user = user(str(in, "username"));
                if (user == null || !str(user, "password").equals(str(in, "password"))) {
                    ssoError(exchange, 401, -2, "Incorrect username or password");
                } else {
                    json(exchange, 200, tokens(str(user, "id"), str(in, "client_id"), newSession(str(user, "id"))).toString());
                }
            }
            case "/accesstoken" -> {
                if (!clientOk(exchange, q.get("client_id"), q.get("client_secret"))) return;
                Grant code = codes.remove(q.getOrDefault("code", ""));
                if (code == null || !code.client().equals(q.get("client_id"))) {
                    ssoError(exchange, 400, -1, "Invalid or missing code");
                } else {
                    json(exchange, 200, tokens(code.user(), code.client(), newSession(code.user())).toString());
                }
            }
            case "/refreshtoken" -> {
                if (!clientOk(exchange, q.get("client_id"), q.get("client_secret"))) return;
                Grant old = refreshTokens.get(q.getOrDefault("refresh_token", ""));
                if (old == null || !old.client().equals(q.get("client_id"))) {
                    fault(exchange, "Invalid Refresh Token", "keymanagement.service.invalid_refresh_token");
                    return;
                }
                refreshTokens.remove(q.get("refresh_token"));
                accessTokens.values().remove(old);
                JsonObject out = tokens(old.user(), old.client(), old.s());
                out.addProperty("status", "approved");
                out.addProperty("token_type", "BearerToken");
                out.addProperty("expires_in", "3599");
                out.addProperty("issued_at", String.valueOf(System.currentTimeMillis()));
                json(exchange, 200, out.toString());
            }
            default -> page(exchange, 200, path.endsWith("/done") ? "Done" : "Accounts",
                    q.containsKey("error_reason") ? "<p>" + esc(q.get("error_reason")) + "</p>" : "");
        }
    }

    /** The sign-in page (also for Facebook/Twitter); a right password redirects to /done?code=. */
    private void signIn(HttpExchange exchange, String path, Map<String, String> q, boolean post) throws IOException {
        String accounts = server.url() + "/sso/accounts";
        String client = q.getOrDefault("client_id", "");
        if (!clients.containsKey(client)) {
            redirect(exchange, accounts + "/?error_reason=apigee_denied");
            return;
        }
        String message = "";
        if (post) {
            Map<String, String> form = fields(body(exchange));
            JsonObject user = user(form.getOrDefault("username", ""));
            if (user != null && str(user, "password").equals(form.get("password"))) {
                redirect(exchange, accounts + "/done?code=" + issueCode(str(user, "id"), client));
                return;
            }
            message = "<p>Wrong username or password</p>";
        }
        String query = "?client_id=" + esc(client) + "&amp;src=native";
        page(exchange, 200, "Sign in", message
                + "<form method='post' action='" + accounts + path.substring("/accounts".length()) + query + "'>"
                + "<input name='username'><input name='password' type='password'><button>Sign in</button></form>"
                + "<a href='" + accounts + "/register" + query + "'>Register</a> "
                + "<a href='" + accounts + "/password?src=native'>Forgot password</a>");
    }

    /** Registration: a new username signs up and is sent to /done?code=; cancel is abandoned=1. */
    private void register(HttpExchange exchange, Map<String, String> q, boolean post) throws IOException {
        String accounts = server.url() + "/sso/accounts";
        String client = q.getOrDefault("client_id", "");
        String message = "";
        if (post) {
            Map<String, String> form = fields(body(exchange));
            String username = form.getOrDefault("username", "");
            if (username.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                message = "<p>Username and password are required</p>";
            } else if (user(username) != null) {
                message = "<p>Username is taken</p>";
            } else if (clients.containsKey(client)) {
                JsonObject user = new JsonObject();
                user.addProperty("id", String.valueOf(1001 + users.size()));
                for (String key : new String[] {"username", "password", "email", "first_name", "last_name"}) {
                    user.addProperty(key, form.getOrDefault(key, ""));
                }
                user.addProperty("photo", "");
                users.put(str(user, "id"), user);
                redirect(exchange, accounts + "/done?code=" + issueCode(str(user, "id"), client));
                return;
            }
        }
        page(exchange, 200, "Register", message
                + "<form method='post' action='" + accounts + "/register?client_id=" + esc(client) + "&amp;src=native'>"
                + "<input name='username'><input name='password' type='password'><input name='email'>"
                + "<input name='first_name'><input name='last_name'><button>Register</button></form>"
                + "<a href='" + accounts + "/?abandoned=1'>Cancel</a>");
    }

    /** Forgotten password: a known username or email goes on to login?src=forgot_password. */
    private void password(HttpExchange exchange, Map<String, String> q, boolean post) throws IOException {
        String accounts = server.url() + "/sso/accounts";
        String message = "";
        if (post) {
            if (user(fields(body(exchange)).getOrDefault("username", "")) != null) {
                redirect(exchange, accounts + "/login?src=forgot_password");
                return;
            }
            message = "<p>No such user</p>";
        }
        page(exchange, 200, "Forgot password", message
                + "<form method='post' action='" + accounts + "/password'>"
                + "<input name='username'><button>Reset password</button></form>"
                + "<a href='" + accounts + "/?abandoned=1'>Cancel</a>");
    }

    /** The edit-profile page of the session s; saving goes to /done. */
    private void webProfile(HttpExchange exchange, Map<String, String> q, boolean post) throws IOException {
        String accounts = server.url() + "/sso/accounts";
        JsonObject user = users.get(sessions.getOrDefault(q.getOrDefault("s", ""), ""));
        if (user == null) {
            page(exchange, 401, "Session expired", "<p>Sign in again</p>");
            return;
        }
        if (post) {
            Map<String, String> form = fields(body(exchange));
            user.addProperty("first_name", form.getOrDefault("first_name", str(user, "first_name")));
            user.addProperty("last_name", form.getOrDefault("last_name", str(user, "last_name")));
            redirect(exchange, accounts + "/done");
            return;
        }
        page(exchange, 200, "Edit profile", "<form method='post' action='" + accounts + "/profile?s=" + esc(q.get("s")) + "'>"
                + "<input name='first_name' value='" + esc(str(user, "first_name")) + "'>"
                + "<input name='last_name' value='" + esc(str(user, "last_name")) + "'>"
                + "<input name='photo' type='file' accept='image/*'><button>Save</button></form>");
    }

    /** Change profile: x-skey names the session, access_token the app's client id. */
    private void changeProfile(HttpExchange exchange) throws IOException {
        String skey = exchange.getRequestHeaders().getFirst("x-skey");
        if (!clients.containsKey(String.valueOf(exchange.getRequestHeaders().getFirst("access_token")))) {
            json(exchange, 401, "{\"ErrorCode\":\"invalid_client\",\"Error\":\"ClientId is Invalid\"}");
            return;
        }
        JsonObject user = skey == null ? null : users.get(sessions.getOrDefault(skey, ""));
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -10);
            error.addProperty("origin", "babble");
            error.addProperty("message", "Malformed skey token");
            JsonObject out = new JsonObject();
            out.add("error", error);
            json(exchange, 401, out.toString());
            return;
        }
        JsonObject in = JsonParser.parseString(body(exchange)).getAsJsonObject();
        if (str(in, "first_name").isEmpty() && str(in, "last_name").isEmpty() && str(in, "photo_data").isEmpty()) {
            ssoError(exchange, 400, -1, "Invalid or missing field");
            return;
        }
        for (String key : new String[] {"first_name", "last_name"}) {
            if (!str(in, key).isEmpty()) user.addProperty(key, str(in, key));
        }
        if (!str(in, "photo_data").isEmpty()) {
            user.addProperty("photo", server.url() + "/sso/api/photos/" + str(user, "id") + ".jpg");
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", "true");
        out.add("profile", summary(user));
        json(exchange, 200, out.toString());
    }

    private boolean clientOk(HttpExchange exchange, String id, String secret) throws IOException {
        if (id != null && secret != null && secret.equals(clients.get(id))) return true;
        json(exchange, 401, "{\"ErrorCode\":\"invalid_client\",\"Error\":\"ClientId is Invalid\"}");
        return false;
    }

    /** The user a live access token was issued to, or null (the social API signs in with it). */
    JsonObject account(String accessToken) {
        Grant grant = accessToken == null ? null : accessTokens.get(accessToken);
        return grant == null ? null : users.get(grant.user());
    }

    private JsonObject user(String usernameOrEmail) {
        for (JsonObject user : users.values()) {
            if (str(user, "username").equals(usernameOrEmail) || str(user, "email").equals(usernameOrEmail)) return user;
        }
        return null;
    }

    private String issueCode(String user, String client) {
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(user, client, null));
        return code;
    }

    private String newSession(String user) {
        String s = UUID.randomUUID().toString();
        sessions.put(s, user);
        return s;
    }

    private JsonObject tokens(String user, String client, String s) {
        Grant grant = new Grant(user, client, s);
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, grant);
        refreshTokens.put(refresh, grant);
        JsonObject out = new JsonObject();
        out.addProperty("s", s);
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        return out;
    }

    private static JsonObject summary(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"id", "first_name", "last_name", "photo"}) {
            out.addProperty(key, str(user, key));
        }
        return out;
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void ssoError(HttpExchange exchange, int status, int code, String message) throws IOException {
        json(exchange, status, new Gson().toJson(Map.of("error", Map.of("code", code, "message", message))));
    }

    private static void fault(HttpExchange exchange, String text, String code) throws IOException {
        json(exchange, 401, new Gson().toJson(Map.of("fault", Map.of("faultstring", text, "detail", Map.of("errorcode", code)))));
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private static void page(HttpExchange exchange, int status, String title, String body) throws IOException {
        send(exchange, status, "text/html", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>");
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }
}
