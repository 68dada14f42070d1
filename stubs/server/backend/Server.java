// Stand-in for the app's backend (not part of the app): an HTTP server on 127.0.0.1 that answers the
// app's Retrofit calls from an in-memory Store and serves uploaded files at /<name>. Each feature
// class registers its paths in register(Server).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    /** Answers one request; r.user is the caller when the path checks the app token. */
    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    public final Store store = new Store(this);
    public final String signInKey;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> tokenChecked = new HashMap<>();
    /** Paths answered by their own HttpHandler instead of JSON (the chat socket's long polling). */
    public final Map<String, com.sun.net.httpserver.HttpHandler> raw = new HashMap<>();
    private HttpServer http;

    public Server(String signInKey) {
        this.signInKey = signInKey;
        AccountApi.register(this);
        SettingsApi.register(this);
        ShoutoutsApi.register(this);
        PostsApi.register(this);
        SocialApi.register(this);
        ContestApi.register(this);
        ReactionsApi.register(this);
        CityOffersApi.register(this);
        UserAdvertsApi.register(this);
        VendorApi.register(this);
        NotificationsApi.register(this);
        ChatApi.register(this);
    }

    /** A path whose caller must send uid and a valid apptoken (status 5 otherwise). */
    public void post(String path, Handler h) {
        routes.put(path, h);
        tokenChecked.put(path, true);
    }

    /** A path without the token check (sign-in paths check appsigninkey themselves, links). */
    public void open(String path, Handler h) {
        routes.put(path, h);
        tokenChecked.put(path, false);
    }

    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        raw.forEach(http::createContext);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = store.files.get(path.substring(1));
            if (file != null) {
                reply(ex, 200, Store.type(path), file);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                reply(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(this, ex);
            JsonObject out;
            synchronized (store) { // bodies are read in parallel, the store is changed by one request at a time
                if (tokenChecked.get(path) && (r.user = store.session(r.s("apptoken"), r.s("uid"))) == null) {
                    out = fail(5, "Authentication failed");
                } else {
                    out = h.handle(r);
                }
            }
            reply(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Lowercase hex md5 of reverse(umail) + the app's sign-in key. */
    public boolean signInKeyOk(Req r) throws Exception {
        String mail = r.s("umail");
        return mail != null && md5(new StringBuilder(mail).reverse() + signInKey).equals(r.s("appsigninkey"));
    }

    public static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A JSON object from key, value pairs (values: String, Number, Boolean, JsonElement, Iterable, null). */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], element(kv[i + 1]));
        }
        return o;
    }

    static JsonElement element(Object v) {
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(element(x));
            return a;
        }
        return v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v);
    }

    public static JsonObject ok(String message, Object... kv) {
        return status(1, message, kv);
    }

    public static JsonObject fail(int status, String message, Object... kv) {
        return status(status, message, kv);
    }

    private static JsonObject status(int status, String message, Object... kv) {
        JsonObject o = json(kv);
        o.addProperty("success", status);
        o.addProperty("message", message);
        return o;
    }

    /** One request: query, form, multipart fields (and the keys inside adverts_value), uploaded files. */
    public static class Req {
        public final Server server;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, String[]> files = new HashMap<>();
        public Store.User user;
        private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

        Req(Server server, HttpExchange ex) throws IOException {
            this.server = server;
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/")) {
                multipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
            if (fields.containsKey("adverts_value")) {
                JsonObject o = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(fields.get("adverts_value")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String p : s.split("&")) {
                int eq = p.indexOf('=');
                if (eq > 0) fields.put(URLDecoder.decode(p.substring(0, eq), "UTF-8"), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
            }
        }

        /** Parts kept byte for byte through ISO-8859-1; files as {original name, bytes as ISO-8859-1 text}. */
        private void multipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (m.group(2) != null) {
                    files.put(m.group(1), new String[]{m.group(2), data});
                } else {
                    fields.put(m.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        public String s(String key) {
            return fields.get(key);
        }

        public int i(String key) {
            try {
                return Integer.parseInt(fields.get(key).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /** Stores the uploaded file part under a new name and gives its URL, or null when absent. */
        public String saveFile(String part) {
            String[] f = files.get(part);
            return f == null ? null : server.store.saveFile(f[0], f[1].getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
