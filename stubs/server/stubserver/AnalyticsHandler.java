/*
 * Part of the stub server (see StubServer): stands in for the two analytics collectors. It keeps
 * every payload posted to them and lists them back on GET, so a run can show what reached them.
 *   POST /analytics/submit      the selvarex Uploader's per-user upload; answers {"status":"success"}
 *   POST /analytics/collector/  the agent's payloads, endpoint token in header "t" (i, t, s, e)
 *   GET  /analytics/submit      the stored uploads as a JSON array
 *   GET  /analytics/collector?t=i  the stored agent payloads with that token (all without t)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;

final class AnalyticsHandler extends Handler {
    private final List<String> uploads = new ArrayList<>();
    /** Each entry: the endpoint token and the payload. */
    private final List<String[]> collected = new ArrayList<>();

    AnalyticsHandler(StubServer server) {
        super(server);
    }

    @Override
    synchronized void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        boolean collector = path.startsWith("/analytics/collector");
        if (!collector && !path.equals("/analytics/submit")) {
            json(exchange, 404, "{\"status\":\"error\",\"message\":\"no such endpoint\"}");
            return;
        }
        if ("GET".equals(exchange.getRequestMethod())) {
            String token = query(exchange).get("t");
            List<String> found = new ArrayList<>();
            if (collector) {
                for (String[] entry : collected) {
                    if (token == null || token.equals(entry[0])) found.add(entry[1]);
                }
            } else {
                found.addAll(uploads);
            }
            json(exchange, 200, "[" + String.join(",", found) + "]");
            return;
        }
        String body = body(exchange).trim();
        if (!body.startsWith("{")) {
            json(exchange, 400, "{\"status\":\"error\",\"message\":\"a JSON object is expected\"}");
            return;
        }
        if (collector) {
            String token = exchange.getRequestHeaders().getFirst("t");
            if (token == null || token.isEmpty()) {
                json(exchange, 400, "{\"status\":\"error\",\"message\":\"header t is missing\"}");
                return;
            }
            collected.add(new String[] {token, body});
            json(exchange, 200, "{\"status\":\"ok\",\"t\":\"" + token + "\",\"stored\":" + collected.size() + "}");
        } else {
            uploads.add(body);
            json(exchange, 200, "{\"status\":\"success\",\"stored\":" + uploads.size() + "}");
        }
    }
}
