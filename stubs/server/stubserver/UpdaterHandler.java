/*
 * Part of the stub server (see StubServer): the update server of the updater SDK
 * (ph.com.calmebex.updater, setting url.updater). It answers
 * v1/updates.json?package_name=..&os=android&related=1 from data/updater/apps.json (the app and its
 * related apps by package name) and serves the files of data/updater. An entry's APK is given with
 * its size and the SHA-1 of its bytes as they are now, and its url on an HTTPS port of this machine
 * (the SDK downloads through HttpsURLConnection), whose certificate is data/updater/stub-server.p12.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

final class UpdaterHandler extends Handler {
    static final String KEY_STORE = "updater/stub-server.p12";
    static final String KEY_STORE_PASSWORD = "stubpass";
    private final HttpsServer https;

    UpdaterHandler(StubServer server) throws IOException {
        super(server);
        SSLContext tls;
        try (InputStream in = new FileInputStream(new File(server.data, KEY_STORE))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                // the SDK's client enables every protocol it has, SSLv2Hello included
                params.setProtocols(getSSLContext().getSupportedSSLParameters().getProtocols());
            }
        });
        https.createContext("/updater", this);
        https.start();
    }

    @Override
    void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/updater/".length());
        if (path.equals("v1/updates.json")) {
            updates(exchange, query(exchange));
            return;
        }
        File file = new File(new File(server.data, "updater"), path);
        if (!path.startsWith("files/") || path.contains("..") || !file.isFile()) {
            json(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type",
                path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void updates(HttpExchange exchange, Map<String, String> query) throws Exception {
        JSONObject apps = new JSONObject(data("updater/apps.json"));
        String packageName = query.get("package_name");
        if (!"android".equals(query.get("os")) || !apps.has(packageName)) {
            json(exchange, 404, "{\"error\":\"no such app\"}");
            return;
        }
        JSONObject main = entry(apps, packageName);
        JSONObject answer = new JSONObject().put("main", main);
        if ("1".equals(query.get("related"))) {
            JSONArray related = new JSONArray();
            JSONArray names = apps.getJSONObject(packageName).optJSONArray("related");
            for (int i = 0; names != null && i < names.length(); i++) {
                related.put(entry(apps, names.getString(i)));
            }
            answer.put("related", related);
        }
        json(exchange, 200, answer.toString());
    }

    /** One app as the server describes it: its data, with the url, size and SHA-1 of its APK. */
    private JSONObject entry(JSONObject apps, String packageName) throws Exception {
        JSONObject app = apps.getJSONObject(packageName);
        JSONObject entry = new JSONObject().put("package_name", packageName);
        for (Iterator<String> keys = app.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("apk") && !key.equals("icon") && !key.equals("related")) {
                entry.put(key, app.get(key));
            }
        }
        if (app.has("icon")) {
            entry.put("img_url", server.url() + "/updater/files/" + app.getString("icon"));
        }
        if (app.has("apk")) {
            byte[] apk = Files.readAllBytes(new File(server.data, "updater/files/" + app.getString("apk")).toPath());
            StringBuilder sha1 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(apk)) {
                sha1.append(String.format("%02x", b));
            }
            entry.put("url", "https://127.0.0.1:" + https.getAddress().getPort()
                    + "/updater/files/" + app.getString("apk"));
            entry.put("filesize", apk.length);
            entry.put("checksum", sha1.toString());
        }
        return entry;
    }

    /** The machine trusts the certificate of the HTTPS port, as a device would trust the server's. */
    void trustCertificate() {
        System.setProperty("javax.net.ssl.trustStore", new File(server.data, KEY_STORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    void stop() {
        https.stop(0);
    }
}
