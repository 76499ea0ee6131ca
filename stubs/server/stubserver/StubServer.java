// Stands in for the platform's servers (every *.example host the app calls): one in-memory server on
// 127.0.0.1 ports 80 (http), 443 (https, stub.jks) and 8899 (web pages). Routes by path only.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** One endpoint: returns a Map/List (sent as JSON), a String (sent as HTML) or a byte[]. */
    public interface Handler { Object handle(Req q) throws Exception; }

    /** A request: GET query and form/multipart fields in {@code p}, uploaded files in {@code files}. */
    public static final class Req {
        public final String path;
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        Req(String path) { this.path = path; }
        public String get(String k) { String v = p.get(k); return v == null ? "" : v; }
    }

    static final Gson GSON = new Gson();
    static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    static final String FLAG = "stubserver.started";

    public static void route(String path, Handler h) { ROUTES.put(path, h); }

    /** Starts the server once per JVM (a JVM-wide flag guards the ports against a second class loader). */
    public static void start() {
        synchronized (System.class) {
            if (System.getProperty(FLAG) != null) return;
            try {
                routes();
                route("/upload/", q -> Store.uploads().get(q.path.substring("/upload/".length())));
                InetAddress lo = InetAddress.getLoopbackAddress();
                HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                HttpServer web = HttpServer.create(new InetSocketAddress(lo, 8899), 50);
                for (HttpServer s : new HttpServer[]{http, https, web}) {
                    s.createContext("/", s == web ? StubServer::page : StubServer::serve);
                    s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
                    s.start();
                }
                System.setProperty(FLAG, "1");
            } catch (Exception e) {
                throw new IllegalStateException("stub server: " + e, e);
            }
        }
    }

    static void routes() {
        Php.routes();
        Accounts.routes();
        Orders.routes();
        Products.routes();
        Marketing.routes();
        Promotions.routes();
        Shop.routes();
        Wallet.routes();
        Misc.routes();
    }

    /** A fresh platform: the state forgets everything but its seed. */
    public static void reset() {
        Store.reset();
        routes();
    }

    static File file(String name) {
        return new File(System.getProperty("stub.dir", new File("stubs/server").isDirectory() ? "stubs/server" : "."), name);
    }

    static SSLContext tls() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(file("stub.jks"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    // ---- envelope helpers ----
    public static Map<String, Object> ok(Object resultCode) { return env("10000", "成功", resultCode); }
    public static Map<String, Object> fail(String code, String message) { return env(code, message, ""); }
    public static Map<String, Object> env(String code, String message, Object resultCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("resultCode", resultCode);
        return m;
    }

    // ---- dispatch ----
    static void serve(HttpExchange ex) {
        try {
            Req q = new Req(ex.getRequestURI().getPath());
            parseQuery(ex.getRequestURI().getRawQuery(), q.p, true);
            // the platform's access log of calls whose session token came over plain http
            if (!(ex instanceof HttpsExchange) && q.p.containsKey("token")) Store.list("cleartext").add(Store.rec("path", q.path));
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type, q);
            else if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(body, StandardCharsets.UTF_8), q.p, false);
            Handler h = ROUTES.get(q.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : ROUTES.entrySet())
                    if (e.getKey().endsWith("/") && q.path.startsWith(e.getKey())) h = e.getValue();
            }
            Object out = h == null ? null : h.handle(q);
            if (out == null) {
                if (h == null) System.err.println("stubserver: no route for " + q.path);
                send(ex, 404, "application/json", GSON.toJson(fail("404", "not found: " + q.path)).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof byte[]) send(ex, 200, "application/octet-stream", (byte[]) out);
            else if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    /** Port 8899: a plain page for any web-page path, titled with the path's last segment. */
    static void page(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String title = path.substring(path.lastIndexOf('/') + 1);
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** Parses a=b&c=d; in a URL query '+' stays '+', in a form body it is a space. A repeated k[] keeps every value, comma-joined. */
    static void parseQuery(String s, Map<String, String> into, boolean url) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i), url), v = i < 0 ? "" : kv.substring(i + 1);
            into.merge(k, dec(v, url), (a, b) -> k.endsWith("[]") ? a + "," + b : b);
        }
    }

    static String dec(String s, boolean url) {
        try { return URLDecoder.decode(url ? s.replace("+", "%2B") : s, StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { return s; }
    }

    /** multipart/form-data: text parts go to {@code p}, file parts to {@code files} (and their names to {@code fileNames}). */
    static void multipart(byte[] body, String type, Req q) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (int at = s.indexOf(delim); at >= 0; ) {
            int next = s.indexOf("\r\n" + delim, at + delim.length());
            if (next < 0) break;
            String part = s.substring(at + delim.length() + 2, next);
            int h = part.indexOf("\r\n\r\n");
            if (h > 0) {
                String head = part.substring(0, h), name = attr(head, "name"), file = attr(head, "filename");
                byte[] data = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
                if (file == null) q.p.put(name, new String(data, StandardCharsets.UTF_8));
                else { q.files.put(name, data); q.fileNames.put(name, file); }
            }
            at = next + 2;
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
