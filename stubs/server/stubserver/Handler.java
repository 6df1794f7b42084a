/* Part of the stub server (see StubServer): the base of each area's handler. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

abstract class Handler implements HttpHandler {
    final StubServer server;

    Handler(StubServer server) {
        this.server = server;
    }

    /** Answers one request; a thrown exception becomes a 500. */
    abstract void serve(HttpExchange exchange) throws Exception;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        CompletableFuture<Void> hold = server.held.get(exchange.getRequestURI().getPath());
        if (hold != null) {
            // Answered once released, on a thread of its own, so that other answers go on.
            hold.thenRunAsync(() -> {
                try {
                    handle(exchange);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return;
        }
        try {
            serve(exchange);
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parses a query string or a form body into its decoded fields. */
    static Map<String, String> fields(String encoded) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        return fields(exchange.getRequestURI().getRawQuery());
    }

    /**
     * Reads a file of the data folder. Images it names on the production asset host (UrlUtils's
     * default) are served by this server (AssetsHandler).
     */
    String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(server.data, name).toPath()), StandardCharsets.UTF_8)
                .replace("https://assets.example/production", server.url() + "/assets");
    }

    static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static void json(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json);
    }
}
