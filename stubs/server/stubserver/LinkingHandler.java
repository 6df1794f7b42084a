/*
 * Part of the stub server (see StubServer): a plain stand-in for the sign-in service's page that
 * links a Facebook or Twitter account to a user of the social API (/linking, url.linking).
 * GET /linking/accounts/<network>/link with the app's access_token header links the network's
 * account of that user (as if the user had allowed it on the network's own pages) and ends on the
 * page titled "Success"; a token nobody holds ends on the page carrying the "Invalid Access Token"
 * error, and any other network on the page titled "Failed".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

final class LinkingHandler extends Handler {

    LinkingHandler(StubServer server) {
        super(server);
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String network = path.length == 5 && path[2].equals("accounts") && path[4].equals("link") ? path[3] : "";
        JsonObject user = server.social.user(exchange.getRequestHeaders().getFirst("access_token"));
        if (user == null) {
            page(exchange, "Link account", "{\"status\":\"error\",\"message\":\"Invalid Access Token\"}");
        } else if (!network.equals("facebook") && !network.equals("twitter")) {
            page(exchange, "Failed", "Unknown network.");
        } else {
            synchronized (server.social) {
                JsonArray accounts = user.getAsJsonArray("social_media_accounts");
                for (int i = accounts.size() - 1; i >= 0; i--) {
                    if (network.equals(ApiHandler.str(accounts.get(i), "type"))) {
                        accounts.remove(i);
                    }
                }
                String username = ApiHandler.str(user, "username");
                JsonObject account = new JsonObject();
                account.addProperty("type", network);
                account.addProperty("name", network.equals("twitter") ? "@" + username : username);
                account.addProperty("picture", System.getProperty("url.assets", "") + "/users/" + username + "-" + network + ".png");
                account.addProperty("access_token", network + "-" + username);
                accounts.add(account);
            }
            page(exchange, "Success", "Your " + network + " account is linked.");
        }
    }

    private static void page(HttpExchange exchange, String title, String body) throws Exception {
        send(exchange, 200, "text/html", "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
    }
}
