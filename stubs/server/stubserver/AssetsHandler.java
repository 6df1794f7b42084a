/*
 * Part of the stub server (see StubServer): the asset host (/assets, setting url.assets), which
 * serves the files of data/assets: team logos, player photos, campaign art, video stills, news
 * images and user pictures, each a plain placeholder. The data names images on the production
 * asset host; Handler.data reads those addresses as this one.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

final class AssetsHandler extends Handler {

    AssetsHandler(StubServer server) {
        super(server);
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/assets".length());
        File file = new File(new File(server.data, "assets"), path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "no asset " + path);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
