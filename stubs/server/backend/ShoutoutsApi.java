// Stand-in backend, shoutouts feature (not part of the app): voice posts (recordings kept in the
// server's file store), their plays and shares, and voice comments with their plays.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;

public class ShoutoutsApi {

    public static class Shout {
        public int id, uid, views, shares;
        public String title, duration, url, created = Server.now(), expires = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 7 * 86400000L));
    }

    public static class Comment {
        public int id, shoutId, uid, views;
        public String title, duration, url, created = Server.now();
    }

    static final Map<Store, ShoutoutsApi> ALL = Collections.synchronizedMap(new WeakHashMap<Store, ShoutoutsApi>());
    /** Newest first (ids grow). */
    public final Map<Integer, Shout> shouts = Collections.synchronizedMap(new TreeMap<Integer, Shout>(Collections.reverseOrder()));
    public final Map<Integer, Comment> comments = Collections.synchronizedMap(new TreeMap<Integer, Comment>(Collections.reverseOrder()));

    public static ShoutoutsApi of(Store st) {
        synchronized (ALL) {
            if (!ALL.containsKey(st)) ALL.put(st, new ShoutoutsApi());
            return ALL.get(st);
        }
    }

    static void register(final Server s) {
        final Store st = s.store;
        final ShoutoutsApi d = of(st);
        final String v = AccountApi.V;
        s.post(v + "createShoutout", r -> {
            String url = r.saveFile("shfile");
            if (url == null) return fail(2, "Please record your shoutout first");
            Shout sh = new Shout();
            sh.id = st.nextId();
            sh.uid = r.user.id;
            sh.title = r.s("shoutout_title");
            sh.duration = r.s("duration");
            sh.url = url;
            d.shouts.put(sh.id, sh);
            return status(item(st, sh), 1, "Shoutout published");
        });
        s.post(v + "getShoutouts", r -> {
            String word = r.s("search_word") == null ? "" : r.s("search_word").trim().toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            synchronized (d.shouts) {
                for (Shout sh : d.shouts.values()) {
                    Store.User u = st.users.get(sh.uid);
                    if ((String.valueOf(sh.title) + " " + (u == null ? "" : u.name())).toLowerCase().contains(word)) list.add(item(st, sh));
                }
            }
            return list.isEmpty() ? fail(2, word.isEmpty() ? "No shoutouts yet" : "No shoutouts match " + word, "shoutout_list", list)
                    : Server.ok("Shoutouts", "shoutout_list", list);
        });
        s.post(v + "countShoutout", r -> {
            Shout sh = d.shouts.get(r.i("shoutout_id"));
            if (sh == null) return fail(2, "This shoutout is no longer available");
            sh.views++;
            return Server.ok("Play counted", "shoutout_id", sh.id, "nviews", sh.views, "nshares", String.valueOf(sh.shares));
        });
        // Sharing publishes an audio post of the recording in the post store.
        s.post(v + "shareShoutout", r -> {
            Shout sh = d.shouts.get(r.i("shoutout_id"));
            if (sh == null) return fail(2, "This shoutout is no longer available");
            PostsApi p = PostsApi.of(s);
            PostsApi.Post post = p.create(r.user.id, PostsApi.AUDIO, sh.title, r.i("vbt"), 0);
            post.cmtyid = r.i("cmtyid");
            post.duration = sh.duration;
            p.addMedia(post, sh.url, 0);
            post.sts = 1;
            sh.shares++;
            return status(p.item(post, r.user.id), 1, "Shoutout shared with your followers");
        });
        s.post(v + "shoutoutComment", r -> {
            Shout sh = d.shouts.get(r.i("shoutout_id"));
            if (sh == null) return fail(2, "This shoutout is no longer available");
            String url = r.saveFile("shcmtfile");
            if (url == null) return fail(2, "Please record your voice comment first");
            Comment c = new Comment();
            c.id = st.nextId();
            c.shoutId = sh.id;
            c.uid = r.user.id;
            c.title = r.s("comment_title");
            c.duration = r.s("duration");
            c.url = url;
            d.comments.put(c.id, c);
            return status(comment(st, sh, c), 1, "Voice comment added");
        });
        s.post(v + "getshoutoutComments", r -> {
            Shout sh = d.shouts.get(r.i("shoutout_id"));
            List<JsonObject> list = new ArrayList<>();
            if (sh == null) return fail(2, "This shoutout is no longer available", "shoutout_comments", list);
            int skip = r.i("limitval");
            synchronized (d.comments) {
                for (Comment c : d.comments.values()) {
                    if (c.shoutId == sh.id && skip-- <= 0) list.add(comment(st, sh, c));
                }
            }
            return list.isEmpty() ? fail(2, "No voice comments yet", "shoutout_comments", list) : Server.ok("Voice comments", "shoutout_comments", list);
        });
        s.post(v + "shoutoutCommentViews", r -> {
            Comment c = d.comments.get(r.i("shoutout_comment_id"));
            if (c == null) return fail(2, "This voice comment is no longer available");
            c.views++;
            return Server.ok("Play counted", "shoutout_comment_id", c.id, "nviews", c.views);
        });
        // The app sends the shoutout owner's id as uid, so the caller is taken from the token alone.
        s.open(v + "deleteShoutoutComment", r -> {
            Store.User me = st.session(r.s("apptoken"), null);
            if (me == null) return fail(5, "Authentication failed");
            Comment c = d.comments.get(r.i("shoutout_comment_id"));
            Shout sh = c == null ? null : d.shouts.get(c.shoutId);
            if (sh == null) return fail(2, "This voice comment is no longer available");
            if (me.id != c.uid && me.id != sh.uid) return fail(2, "You can delete only your own voice comments");
            d.comments.remove(c.id);
            return Server.ok("Voice comment deleted");
        });
    }

    static JsonObject status(JsonObject o, int status, String message) {
        o.addProperty("success", status);
        o.addProperty("message", message);
        return o;
    }

    /** A shoutout as ShoutoutItem reads it. */
    static JsonObject item(Store st, Shout sh) {
        Store.User u = st.users.get(sh.uid);
        int n = 0;
        synchronized (of(st).comments) {
            for (Comment c : of(st).comments.values()) if (c.shoutId == sh.id) n++;
        }
        return json("shoutout_id", sh.id, "shoutout_uid", sh.uid, "uid", sh.uid, "un", u.name(), "profilepic_url", u.pic,
                "shoutout_title", sh.title, "media_url", sh.url, "duration", sh.duration, "nviews", sh.views, "ncmts", n,
                "nshares", String.valueOf(sh.shares), "created_at", sh.created, "c_at", sh.created, "exp_date", sh.expires);
    }

    /** A voice comment as ShoutoutItem reads it: shoutout_uid is the shoutout's owner, commented_uid its author. */
    static JsonObject comment(Store st, Shout sh, Comment c) {
        Store.User u = st.users.get(c.uid);
        return json("shoutout_comment_id", c.id, "shoutout_id", sh.id, "shoutout_uid", sh.uid, "commented_uid", c.uid, "uid", c.uid,
                "un", u.name(), "p_pic", u.pic, "comment_title", c.title, "duration", c.duration, "media_url", c.url,
                "nviews", c.views, "c_at", c.created, "created_at", c.created);
    }
}
