// Stand-in backend, notifications feature (not part of the app): each user's list of what others did
// (nod, comment, follow, follow request, troll; other features call add) and the views of pushed notifications.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class NotificationsApi {

    /** ntype values as the app's NotificationsAdapter reads them. */
    public static final int NOD = 1, COMMENT = 2, FOLLOW = 3, REQUEST = 4, TROLL = 5;
    static final int PAGE = 20;

    /** One entry of a user's list; nods, comments and trolls of one post gather their users (latest last). */
    public static class Note {
        public final int id, owner, type, pid;
        public final Set<Integer> actors = new LinkedHashSet<>();
        public final String created = Server.now();
        public String updated = created;

        Note(int id, int owner, int type, int pid) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.pid = pid;
        }
    }

    static final Map<Server, NotificationsApi> ALL = Collections.synchronizedMap(new WeakHashMap<Server, NotificationsApi>());
    public final List<Note> notes = new ArrayList<>();
    /** Pushed notifications opened: {uid, device_id, notification_id}. */
    public final List<String[]> views = Collections.synchronizedList(new ArrayList<String[]>());
    private final Server server;

    NotificationsApi(Server server) {
        this.server = server;
    }

    public static NotificationsApi of(Server s) {
        return ALL.get(s);
    }

    /** Records that actor did type (to post pid, 0 for follows) to owner's account. */
    public void add(int owner, int type, int actor, int pid) {
        if (owner == actor) return;
        synchronized (notes) {
            Note n = null;
            for (Note x : notes) if (pid > 0 && x.owner == owner && x.type == type && x.pid == pid) n = x;
            if (n == null) notes.add(n = new Note(server.store.nextId(), owner, type, pid));
            n.actors.remove(actor);
            n.actors.add(actor);
            n.updated = Server.now();
        }
    }

    /** The user's notes, newest first. */
    public List<Note> list(int owner) {
        List<Note> l = new ArrayList<>();
        synchronized (notes) {
            for (Note n : notes) if (n.owner == owner) l.add(n);
        }
        l.sort((a, b) -> a.updated.equals(b.updated) ? b.id - a.id : b.updated.compareTo(a.updated));
        return l;
    }

    static void register(final Server s) {
        final NotificationsApi a = new NotificationsApi(s);
        ALL.put(s, a);
        // ty 2: those before u_at (first page and older pages), ty 1: those after it (pull to refresh); no u_at: all.
        s.post(AccountApi.V + "getnotifications", r -> {
            String at = r.s("u_at");
            List<JsonObject> l = new ArrayList<>();
            for (Note n : a.list(r.user.id)) {
                int c = at == null ? 0 : n.updated.compareTo(at);
                if (l.size() < PAGE && (at == null || (r.i("ty") == 1 ? c > 0 : c < 0))) l.add(a.item(n));
            }
            JsonObject o = l.isEmpty() ? fail(2, "No notifications", "n_arr", l) : ok("Notifications", "n_arr", l);
            int pending = 0;
            for (SocialApi.Rel f : SocialApi.snapshot(s.store, SocialApi.data(s.store).follows)) {
                if (f.b == r.user.id && f.status == 1) pending++;
            }
            if (pending > 0) o.addProperty("follow_pending_request_count", String.valueOf(pending));
            return o;
        });
        s.post(AccountApi.V + "trackViewPushNotification", r -> {
            if (r.i("notification_id") <= 0) return fail(2, "No such notification");
            a.views.add(new String[]{String.valueOf(r.user.id), r.s("device_id"), r.s("notification_id")});
            return ok("Notification viewed");
        });
    }

    JsonObject item(Note n) {
        int last = 0;
        for (int u : n.actors) last = u;
        Store.User u = server.store.users.get(last);
        return json("nid", n.id, "pid", n.pid, "uid", last, "ncount", n.actors.size(), "ntype", n.type,
                "p_pic", u == null ? "" : u.pic, "un", u == null ? "" : u.name(), "c_at", n.created, "u_at", n.updated);
    }
}
