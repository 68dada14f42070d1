// Stand-in backend, chat feature (not part of the app): messages, conversations and chat files (REST), and
// the chat socket that io.socket:socket.io-client 1.0.0 speaks at /socket.io/ (engine.io protocol 3 over
// HTTP long-polling, no upgrades; socket.io events and acks), both on one message store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class ChatApi {

    /** A message from -> to; type 1 text, 3 image, 4 video, 5 audio, 6 document, 7 location. */
    public static class Msg {
        public final int id, from, to, type;
        public final String text, url, url2, ext, name, created = Server.now();
        public int status = 1; // 1 sent, 2 delivered
        public boolean read;
        public final Set<Integer> hiddenFor = new HashSet<>();

        Msg(int id, int from, int to, int type, String text, String url, String url2, String ext, String name) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.text = text == null || text.isEmpty() || text.equals("null") ? null : text;
            this.url = url;
            this.url2 = url2;
            this.ext = ext;
            this.name = name;
        }

        boolean between(int a, int b) {
            return from == a && to == b || from == b && to == a;
        }
    }

    /** One engine.io session: the user it added and the packets waiting for the next poll. */
    public static class Conn {
        public final String sid = UUID.randomUUID().toString().replace("-", "");
        public volatile int uid;
        final LinkedBlockingQueue<String> out = new LinkedBlockingQueue<>();
        volatile long seen = System.currentTimeMillis();
        volatile boolean closed;

        boolean live() {
            return !closed && System.currentTimeMillis() - seen < 30000;
        }
    }

    /** One store's chat tables. */
    public static class Data {
        public final List<Msg> messages = new ArrayList<>();
        public final Map<String, Conn> conns = new ConcurrentHashMap<>();
    }

    static final Map<Store, Data> DATA = Collections.synchronizedMap(new WeakHashMap<Store, Data>());

    public static Data data(Store st) {
        synchronized (DATA) {
            Data d = DATA.get(st);
            if (d == null) DATA.put(st, d = new Data());
            return d;
        }
    }

    static void register(final Server s) {
        final Store st = s.store;
        final Data d = data(st);
        final String v = AccountApi.V;
        s.raw.put("/socket.io/", ex -> engine(s, ex));
        s.post(v + "saveChat", r -> {
            if (st.users.get(r.i("to_id")) == null) return fail(2, "Please choose whom to message");
            if (r.s("text") == null || r.s("text").trim().isEmpty()) return fail(2, "Please type a message");
            Msg m = send(s, null, r.user.id, r.i("to_id"), r.i("msg_type"), r.s("text"), null, null, null, null);
            JsonObject o = row(st, m);
            o.addProperty("un", st.users.get(m.to).name());
            o.addProperty("p_pic", st.users.get(m.to).pic);
            o.addProperty("success", 1);
            o.addProperty("message", "Message sent");
            return o;
        });
        s.post(v + "getChatList", r -> {
            List<JsonObject> l = new ArrayList<>();
            Set<Integer> seen = new HashSet<>();
            for (Msg m : newestFirst(d)) {
                int other = m.from == r.user.id ? m.to : m.from;
                if (m.between(r.user.id, other) && !m.hiddenFor.contains(r.user.id) && st.users.get(other) != null && seen.add(other)) {
                    int unread = 0;
                    for (Msg x : d.messages) if (x.from == other && x.to == r.user.id && !x.read && !x.hiddenFor.contains(r.user.id)) unread++;
                    JsonObject o = row(st, m);
                    o.addProperty("un", st.users.get(other).name());
                    o.addProperty("p_pic", st.users.get(other).pic);
                    o.addProperty("msgcount", unread);
                    l.add(o);
                }
            }
            return l.isEmpty() ? fail(2, "No messages yet", "msg_arr", l) : ok("Conversations", "msg_arr", l);
        });
        s.post(v + "getFriendChat", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Msg m : newestFirst(d)) {
                if (m.between(r.user.id, r.i("friend_id")) && !m.hiddenFor.contains(r.user.id)) {
                    if (m.to == r.user.id) {
                        m.read = true;
                        deliver(d, m);
                    }
                    l.add(row(st, m));
                }
            }
            return l.isEmpty() ? fail(2, "No messages yet", "msg_arr", l) : ok("Messages", "msg_arr", l);
        });
        s.post(v + "deliverChatStatus", r -> {
            for (Msg m : byIds(d, r.s("message_ids"))) if (m.to == r.user.id && r.i("delivery_status") >= 2) deliver(d, m);
            return ok("Status updated", "msg_arr", new ArrayList<>());
        });
        s.post(v + "deleteChatHistoryByMessageId", r -> {
            int n = 0;
            for (Msg m : byIds(d, r.s("message_ids"))) if ((m.from == r.user.id || m.to == r.user.id) && m.hiddenFor.add(r.user.id)) n++;
            return n == 0 ? fail(2, "No such messages", "msg_arr", new ArrayList<>()) : ok(n + " messages deleted", "msg_arr", new ArrayList<>());
        });
        s.post(v + "deleteChatHistoryByFriendId", r -> {
            Set<Integer> friends = ids(r.s("friends_ids"));
            for (Msg m : d.messages) for (int f : friends) if (m.between(r.user.id, f)) m.hiddenFor.add(r.user.id);
            return friends.isEmpty() ? fail(2, "Please choose a conversation", "msg_arr", new ArrayList<>())
                    : ok("Conversations deleted", "msg_arr", new ArrayList<>());
        });
        s.post(v + "saveChatFiles", r -> {
            String url = r.saveFile("chatfile");
            return url == null ? fail(2, "Please choose a file") : ok("File saved", "fileurl", url, "fileext", ext(r, "chatfile"));
        });
        s.post(v + "saveChatVideoFiles", r -> {
            String video = r.saveFile("videofile");
            return video == null ? fail(2, "Please choose a video")
                    : ok("Video saved", "video_url", video, "image_url", r.saveFile("imagefile"), "video_ext", ext(r, "videofile"));
        });
    }

    static String ext(Server.Req r, String part) {
        String name = r.files.get(part)[0];
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
    }

    static List<Msg> newestFirst(Data d) {
        List<Msg> l = new ArrayList<>(d.messages);
        Collections.reverse(l);
        return l;
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String x : String.valueOf(csv).split(",")) if (x.trim().matches("\\d+")) out.add(Integer.parseInt(x.trim()));
        return out;
    }

    static List<Msg> byIds(Data d, String csv) {
        Set<Integer> ids = ids(csv);
        List<Msg> out = new ArrayList<>();
        for (Msg m : d.messages) if (ids.contains(m.id)) out.add(m);
        return out;
    }

    /** A message as the app's MessageItem reads it. */
    static JsonObject row(Store st, Msg m) {
        return json("message_id", m.id, "from_id", m.from, "to_id", m.to, "delivery_status", m.status, "is_edited", 0,
                "text", m.text, "msg_type", m.type, "murl", m.url, "thumb_nail", m.url2, "file_original_name", m.name,
                "c_at", m.created, "u_at", m.created);
    }

    /** Stores a message and routes it as "new message" to both users' connections but the sending one. */
    static Msg send(Server s, Conn origin, int from, int to, int type, String text, String url, String url2, String ext, String name) {
        Data d = data(s.store);
        Msg m = new Msg(s.store.nextId(), from, to, type, text, url, url2, ext, name);
        d.messages.add(m);
        JsonObject payload = json("data", json("created_on", m.created, "message", str(m.text), "user_id", m.from, "message_id", m.id,
                "media_url", str(m.url), "media_url2", str(m.url2), "message_type", m.type, "message_ext", str(m.ext),
                "read_by_to_id", 0, "file_original_name", str(m.name)));
        for (Conn c : d.conns.values()) if (c != origin && (c.uid == to || c.uid == from)) emit(c, "new message", payload);
        return m;
    }

    static String str(String x) {
        return x == null ? "" : x;
    }

    /** Marks a message delivered and tells its sender's connections. */
    static void deliver(Data d, Msg m) {
        if (m.status >= 2) return;
        m.status = 2;
        for (Conn c : d.conns.values()) {
            if (c.uid == m.from) emit(c, "delivered message", json("message", "Message delivered", "message_id", m.id, "delivery_status", 2, "friend_id", m.to));
        }
    }

    static void emit(Conn c, String event, JsonElement arg) {
        JsonArray a = new JsonArray();
        a.add(event);
        a.add(arg);
        c.out.add("42" + a);
    }

    static boolean online(Data d, int uid) {
        for (Conn c : d.conns.values()) if (c.uid == uid && c.live()) return true;
        return false;
    }

    // ---- engine.io 3 long-polling: GET answers the waiting packets (or a noop after 5 s), POST brings the client's.

    static void engine(Server s, HttpExchange ex) throws IOException {
        Data d = data(s.store);
        Map<String, String> q = new LinkedHashMap<>();
        for (String p : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
        }
        Conn c = q.get("sid") == null ? null : d.conns.get(q.get("sid"));
        String body;
        if (q.get("sid") == null) {
            d.conns.values().removeIf(x -> !x.live());
            c = new Conn();
            d.conns.put(c.sid, c);
            body = payload(Arrays.asList("0" + json("sid", c.sid, "upgrades", new ArrayList<>(), "pingInterval", 25000, "pingTimeout", 60000), "40"));
        } else if (c == null || c.closed) {
            reply(ex, 400, "application/json", "{\"code\":1,\"message\":\"Session ID unknown\"}");
            return;
        } else if ("POST".equals(ex.getRequestMethod())) {
            c.seen = System.currentTimeMillis();
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
            String in = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            for (int i = 0; i < in.length(); ) {
                int colon = in.indexOf(':', i), n = Integer.parseInt(in.substring(i, colon));
                packet(s, d, c, in.substring(colon + 1, colon + 1 + n));
                i = colon + 1 + n;
            }
            body = "ok";
        } else {
            c.seen = System.currentTimeMillis();
            List<String> l = new ArrayList<>();
            try {
                String first = c.out.poll(5, TimeUnit.SECONDS);
                l.add(first == null ? "6" : first);
            } catch (InterruptedException e) {
                l.add("6");
            }
            c.out.drainTo(l);
            c.seen = System.currentTimeMillis();
            body = payload(l);
        }
        reply(ex, 200, "text/plain; charset=UTF-8", body);
    }

    static String payload(List<String> packets) {
        StringBuilder sb = new StringBuilder();
        for (String p : packets) sb.append(p.length()).append(':').append(p);
        return sb.toString();
    }

    static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** One engine.io packet: 1 close, 2 ping, 4 message (a socket.io packet: 1 disconnect, 2 event [id][name, arg]). */
    static void packet(Server s, Data d, Conn c, String p) {
        if (p.startsWith("2")) c.out.add("3" + p.substring(1));
        if (p.startsWith("1") || p.startsWith("41")) close(d, c);
        if (!p.startsWith("42")) return;
        int i = 2;
        if (p.startsWith("/", i)) i = p.indexOf(',', i) + 1;
        int j = i;
        while (Character.isDigit(p.charAt(j))) j++;
        JsonArray a = new JsonParser().parse(p.substring(j)).getAsJsonArray();
        JsonElement answer;
        synchronized (s.store) {
            answer = event(s, d, c, a.get(0).getAsString(), a.size() > 1 ? a.get(1) : JsonNull.INSTANCE);
        }
        if (j > i) c.out.add("43" + p.substring(i, j) + "[" + answer + "]");
    }

    static JsonElement event(Server s, Data d, Conn c, String name, JsonElement arg) {
        JsonObject o = arg.isJsonObject() ? arg.getAsJsonObject() : new JsonObject();
        switch (name) {
            case "add user":
                c.uid = arg.getAsInt();
                emit(c, "connected trigger", json("message", "Connected as user " + c.uid));
                for (Conn x : d.conns.values()) if (x != c && x.live()) emit(x, "user joined", json("uid", c.uid));
                return JsonNull.INSTANCE;
            case "typing":
            case "stop typing":
                for (Conn x : d.conns.values()) if (x.uid == o.get("friend_id").getAsInt()) emit(x, name, o);
                return JsonNull.INSTANCE;
            case "create message":
                int to = o.get("friend_id").getAsInt();
                Msg m = send(s, c, o.get("uid").getAsInt(), to, o.get("message_type").getAsInt(), text(o, "txt"), text(o, "media_url"),
                        text(o, "media_url2"), text(o, "message_ext"), text(o, "file_original_name"));
                return json("data", json("message_id", m.id, "created_on", m.created, "online_status", online(d, to) ? 1 : 0));
            case "deliver message":
            case "read message":
                for (Msg x : byIds(d, text(o, "message_id"))) {
                    if (x.to != c.uid) continue;
                    deliver(d, x);
                    x.read |= name.equals("read message");
                }
                return JsonNull.INSTANCE;
            case "request online_users":
                Set<Integer> on = new LinkedHashSet<>();
                for (Conn x : d.conns.values()) if (x.uid > 0 && x.live()) on.add(x.uid);
                return json("online_users", on);
            default:
                return JsonNull.INSTANCE;
        }
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static void close(Data d, Conn c) {
        if (c.closed) return;
        c.closed = true;
        c.out.add("6");
        d.conns.remove(c.sid);
        if (c.uid > 0 && !online(d, c.uid)) {
            for (Conn x : d.conns.values()) if (x.live()) emit(x, "user left", json("uid", c.uid));
        }
    }
}
