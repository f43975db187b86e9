/*
 * The replacement server: a small working stand-in for the app's own server, which can't be had here.
 * It answers every placeholder host the app names (stubs/server/hosts points them at this machine through
 * -Djdk.net.hosts.file) on port 80 and, with its own certificate (stubs/server/tls), on 443.
 * POST .../do.php/ with `action` in the query or the form runs that action; replies use the app's envelope
 * {status, action, reason, response}. State lives in memory (Store), seeded from stubs/server/data.
 * Each area of actions is a class with a static register(Server) method, listed in AREAS.
 * Started in-process by the tests and the start (Server.start()), or alone: stubs/server/run.sh.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {
    /** One action of the app's API: returns the `response` part of the envelope, or throws Fail. */
    public interface Action {
        Object handle(Req req) throws Exception;
    }

    /** A plain GET (files, web pages): returns the bytes to send, or null for 404. */
    public interface Page {
        Reply get(Req req) throws Exception;
    }

    /** A failed action: status 0 with `action` show_reason | login | update | join and a reason. */
    public static final class Fail extends RuntimeException {
        public final String action;

        public Fail(String action, String reason) {
            super(reason);
            this.action = action;
        }

        public Fail(String reason) {
            this("show_reason", reason);
        }
    }

    /** The body of a GET reply. */
    public static final class Reply {
        final String type;
        final byte[] body;

        public Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Reply html(String html) {
            return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Every area of actions; each has a static register(Server). */
    private static final String[] AREAS = {
            "server.IntroActions", "server.HubActions", "server.AccountActions", "server.InfoActions",
            "server.DeviceActions", "server.DeckActions", "server.DeckSyncActions", "server.ShareActions",
            "server.GroupActions", "server.ProfileActions", "server.StudyActions", "server.QuizActions",
            "server.HardActions", "server.StoreActions", "server.LectureActions", "server.BookActions",
            "server.SpeakActions", "server.SettingActions", "server.ReportActions", "server.PushActions",
    };

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static Server sRunning;

    public final Store store = new Store();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final List<Consumer<Store>> seeds = new ArrayList<>();
    private final List<HttpServer> listeners = new ArrayList<>();

    private Server() {
        for (String area : AREAS) {
            try {
                Class.forName(area).getMethod("register", Server.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // an area not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area, e);
            }
        }
        reset();
    }

    /** The server of this JVM, started on first use (ports: -Dserver.http.port, -Dserver.https.port). */
    public static synchronized Server start() {
        if (sRunning == null) {
            Server s = new Server();
            try {
                s.listen(Integer.getInteger("server.http.port", 80), Integer.getInteger("server.https.port", 443));
            } catch (Exception e) {
                throw new IllegalStateException("replacement server: can't listen", e);
            }
            sRunning = s;
        }
        return sRunning;
    }

    /** Forget every change: the store goes back to its seed data. */
    public synchronized void reset() {
        store.clear();
        for (Consumer<Store> seed : seeds) seed.accept(store);
    }

    public void on(String action, Action handler) {
        actions.put(action, handler);
    }

    /** GET (or any non-action request) whose path starts with the prefix, on any host. */
    public void page(String pathPrefix, Page page) {
        pages.put(pathPrefix, page);
    }

    /** Seed data put into the store at start and at every reset. */
    public void seed(Consumer<Store> seed) {
        seeds.add(seed);
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 64);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer h : new HttpServer[]{http, https}) {
            h.createContext("/", this::exchange);
            h.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }));
            h.start();
            listeners.add(h);
        }
    }

    private static SSLContext tls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir(), "tls/server.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** stubs/server, found from the working directory (the project's root). */
    public static File dir() {
        return new File(System.getProperty("server.dir", "stubs/server"));
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req req = Req.read(ex, this);
            if (req.action != null) {
                body = GSON.toJson(run(req)).getBytes(StandardCharsets.UTF_8);
            } else {
                Reply r = null;
                for (Map.Entry<String, Page> e : pages.entrySet()) {
                    if (req.path.startsWith(e.getKey())) {
                        synchronized (this) {
                            r = e.getValue().get(req);
                        }
                        if (r != null) break;
                    }
                }
                if (r == null) {
                    code = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    body = r.body;
                    type = r.type;
                }
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
            e.printStackTrace();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs one action and wraps it in the envelope. */
    synchronized Map<String, Object> run(Req req) throws Exception {
        Map<String, Object> out = new LinkedHashMap<>();
        Action a = actions.get(req.action);
        try {
            if (a == null) throw new Fail("unknown action: " + req.action);
            Object response = a.handle(req);
            out.put("status", "1");
            out.put("action", "");
            out.put("reason", "");
            out.put("response", response == null ? new LinkedHashMap<>() : response);
        } catch (Fail f) {
            out.put("status", "0");
            out.put("action", f.action);
            out.put("reason", f.getMessage());
            out.put("response", new LinkedHashMap<>());
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Runs the server alone until killed. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("replacement server: http 80, https 443; hosts in " + new File(dir(), "hosts"));
        Thread.currentThread().join();
    }
}
