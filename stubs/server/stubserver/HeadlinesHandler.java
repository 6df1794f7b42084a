/*
 * Part of the stub server (see StubServer): the headlines feed (/headlines/<feedId>/<page>.xml).
 * A feed's articles (headlines/<feedId>.json, newest first) are served PAGE_SIZE to a page as XML;
 * each article's date is its age in hours before now. A page past the last one is a 404.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class HeadlinesHandler extends Handler {
    static final int PAGE_SIZE = 3;

    HeadlinesHandler(StubServer server) {
        super(server);
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String feed = path[2];
        int page = Integer.parseInt(path[3].replace(".xml", ""));
        if (!new File(server.data, "headlines/" + feed + ".json").isFile()) {
            send(exchange, 404, "text/plain", "no feed " + feed);
            return;
        }
        JsonArray articles = JsonParser.parseString(data("headlines/" + feed + ".json")).getAsJsonArray();
        int first = (page - 1) * PAGE_SIZE;
        if (page < 1 || first >= articles.size()) {
            send(exchange, 404, "text/plain", "no page " + page);
            return;
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder xml = new StringBuilder("<feed page=\"" + page + "\">");
        for (int i = first; i < Math.min(first + PAGE_SIZE, articles.size()); i++) {
            JsonElement article = articles.get(i);
            long age = article.getAsJsonObject().get("hours_ago").getAsLong() * 3600000L;
            xml.append("<entry>");
            for (String element : new String[] {"id", "articleImage", "link", "content", "title", "author"}) {
                xml.append('<').append(element).append('>').append(escape(ApiHandler.str(article, element)))
                        .append("</").append(element).append('>');
            }
            xml.append("<updated>").append(date.format(new Date(System.currentTimeMillis() - age))).append("</updated>");
            xml.append("</entry>");
        }
        send(exchange, 200, "application/xml", xml.append("</feed>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
