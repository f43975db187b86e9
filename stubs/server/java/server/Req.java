/*
 * Part of the replacement server (see Server): one request, with its form fields (urlencoded or
 * multipart, files included) and query, and the user its login_key names.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {
    public final String host;
    public final String path;
    public final String action;
    /** Query and form fields; a file part's value is its file name. */
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Server server;

    private Req(String host, String path, Server server, Map<String, String> params, Map<String, byte[]> files) {
        this.host = host;
        this.path = path;
        this.server = server;
        this.params.putAll(params);
        this.files.putAll(files);
        this.action = params.get("action");
    }

    /** A request built in code (tests of the server's rules). */
    public static Req of(Server server, Map<String, String> params) {
        return new Req("api.example", "/do.php/", server, params, new HashMap<>());
    }

    static Req read(HttpExchange ex, Server server) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, params);
        byte[] body = Server.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        return new Req(host, ex.getRequestURI().getPath(), server, params, files);
    }

    private static void form(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            String fileName = attr(headers, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, bytes);
                params.put(name, fileName);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** A field, or "" when it wasn't sent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A field that must be there: a missing or empty one fails with the reason given. */
    public String need(String name, String reason) {
        String v = p(name).trim();
        if (v.isEmpty()) throw new Server.Fail(reason);
        return v;
    }

    /** The user whose login_key came with the request, or null. */
    public Store.User user() {
        return server.store.userByKey(p("login_key"));
    }

    /** The logged-in user; without one the app is sent to its login screen. */
    public Store.User login() {
        Store.User u = user();
        if (u == null) throw new Server.Fail("login", "로그인이 필요합니다.");
        return u;
    }
}
