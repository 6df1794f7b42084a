/*
 * Stand-in for every server the app and its SDKs talk to (main API, social API, headlines feed,
 * Brightcove APIs, SSO, analytics collectors, updater, asset host), on one port of this machine. It
 * reads its data from the folder it is given, keeps what the app posts and computes its answers
 * from both.
 * Each area is a Handler under its own path; pointAppAtThis() sets the url.* properties that the
 * code reads, so that every client talks to this server. A test may hold back the answers to a
 * path until it releases them.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    public final File data;
    private final HttpServer http;
    private static StubServer shared;
    private final UpdaterHandler updater;
    final ApiHandler api;
    final SsoHandler sso;
    final SocialHandler social;
    /** Paths whose answers wait until release(path). */
    final Map<String, CompletableFuture<Void>> held = new ConcurrentHashMap<>();

    private StubServer(File data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/sso", sso = new SsoHandler(this));
        http.createContext("/analytics", new AnalyticsHandler(this));
        http.createContext("/updater", updater = new UpdaterHandler(this));
        http.createContext("/api", api = new ApiHandler(this));
        http.createContext("/social", social = new SocialHandler(this));
        http.createContext("/linking", new LinkingHandler(this));
        http.createContext("/headlines", new HeadlinesHandler(this));
        http.createContext("/brightcove", new BrightcoveHandler(this));
        http.createContext("/assets", new AssetsHandler(this));
        http.start();
    }

    /** Starts a server on data, on the given port (0: any free port). */
    public static StubServer start(File data, int port) throws IOException {
        return new StubServer(data, port);
    }

    /**
     * The one server of a test run, on stubs/data, started at the first call; each call points the
     * url.* settings at it again (a test may have pointed them at a server of its own), and
     * classes that read a setting once keep talking to it.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(new File("stubs/data"), 0);
        }
        return shared.pointAppAtThis();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points every url.* setting the code reads at this server. */
    public StubServer pointAppAtThis() {
        System.setProperty("url.sso.accounts", url() + "/sso/accounts");
        System.setProperty("url.sso.api", url() + "/sso/api");
        System.setProperty("url.analytics", url() + "/analytics/submit");
        System.setProperty("url.collector", url() + "/analytics/collector");
        System.setProperty("url.updater", url() + "/updater");
        updater.trustCertificate();
        System.setProperty("url.api", url() + "/api");
        System.setProperty("url.socket", api.socketUrl());
        System.setProperty("url.social", url() + "/social");
        System.setProperty("url.linking", url() + "/linking");
        System.setProperty("url.headlines", url() + "/headlines");
        System.setProperty("url.brightcove", url() + "/brightcove");
        System.setProperty("url.brightcove.playback", url() + "/brightcove/playback");
        System.setProperty("url.assets", url() + "/assets");
        return this;
    }

    public void hold(String path) {
        held.put(path, new CompletableFuture<>());
    }

    /** Whether a request to the held path is waiting for release(path). */
    public boolean waiting(String path) {
        CompletableFuture<Void> hold = held.get(path);
        return hold != null && hold.getNumberOfDependents() > 0;
    }

    public void release(String path) {
        held.remove(path).complete(null);
    }

    public void stop() {
        http.stop(0);
        updater.stop();
        api.stop();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(new File(args.length > 0 ? args[0] : "stubs/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Stub server on " + server.url() + " serving " + server.data);
    }
}
