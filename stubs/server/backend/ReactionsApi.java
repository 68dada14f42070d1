// Stand-in backend, reactions feature (not part of the app): nods (likes), trolls and who gave them,
// comments, edit / delete / hide / report of a post, video views, one post by id, the public video universe.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.PostsApi.Post;
import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class ReactionsApi {

    public static final String NOD = "nod", TROLL = "troll", COMMENT = "comment";
    static final int PAGE = 20;

    /** Something a user did to a post: kind NOD / TROLL / COMMENT, by actor, on the owner's post (for notifications). */
    public static class Action {
        public final String kind, created = Server.now();
        public final int actor, pid, owner;

        Action(String kind, int actor, int pid, int owner) {
            this.kind = kind;
            this.actor = actor;
            this.pid = pid;
            this.owner = owner;
        }
    }

    public static class Comment {
        public int id, pid, uid;
        public String text, created = Server.now(), updated = created;
    }

    /** A spam report: who, which post, reason (spam_refid) and where it was made (spam_origin). */
    public static class Report {
        public int uid, pid, reason, origin;
    }

    static final Map<Server, ReactionsApi> ALL = Collections.synchronizedMap(new WeakHashMap<Server, ReactionsApi>());
    public final List<Action> actions = Collections.synchronizedList(new ArrayList<Action>());
    public final List<Report> reports = Collections.synchronizedList(new ArrayList<Report>());
    /** Comments of each post, newest first. */
    public final Map<Integer, List<Comment>> comments = Collections.synchronizedMap(new LinkedHashMap<Integer, List<Comment>>());
    /** When each nod / troll was given: key kind + ":" + pid + ":" + uid. */
    final Map<String, String> given = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final Server server;
    private final PostsApi posts;

    ReactionsApi(Server server) {
        this.server = server;
        this.posts = PostsApi.of(server);
    }

    public static ReactionsApi of(Server s) {
        return ALL.get(s);
    }

    static void register(final Server s) {
        final ReactionsApi a = new ReactionsApi(s);
        ALL.put(s, a);
        final String v = AccountApi.V;
        s.post(v + "likeapost", r -> a.react(r, NOD, r.i("isliked")));
        s.post(v + "trollapost", r -> a.react(r, TROLL, r.i("istrolled")));
        s.post(v + "getlikes", r -> a.who(r, NOD, "l_arr", "No nods yet"));
        s.post(v + "gettrolls", r -> a.who(r, TROLL, "t_arr", "No trolls yet"));
        s.post(v + "commentapost", a::comment);
        s.post(v + "getcomments", r -> {
            List<Comment> all = a.comments(r.i("pid"));
            List<JsonObject> page = new ArrayList<>();
            for (int i = Math.max(0, r.i("limitval")); i < all.size() && page.size() < PAGE; i++) page.add(a.item(all.get(i)));
            return page.isEmpty() ? fail(2, "No comments on this post yet", "c_arr", page, "tc", all.size()) : ok("Comments", "c_arr", page, "tc", all.size());
        });
        s.post(v + "editPostById", r -> {
            Post p = a.posts.post(r.i("pid"));
            if (p == null || p.owner != r.user.id) return fail(2, "This post is not yours");
            if (PostsApi.str(r.s("txt")).trim().isEmpty()) return fail(2, "Empty post should not updated");
            p.text = r.s("txt");
            p.updated = Server.now();
            return ok("Post updated", "pid", p.id, "txt", p.text);
        });
        s.post(v + "deletePostById", r -> {
            Post p = a.posts.post(r.i("pid"));
            if (p == null || p.owner != r.user.id) return fail(2, "This post is not yours");
            a.posts.posts.remove(p.id);
            a.comments.remove(p.id);
            return ok("Post deleted", "pid", p.id);
        });
        s.post(v + "hideapost", r -> {
            Post p = a.posts.post(r.i("pid"));
            if (p == null) return fail(2, "This post is not available");
            p.hiddenBy.add(r.user.id);
            return ok("Post hidden from your wall", "pid", p.id);
        });
        s.post(v + "spamapost", r -> {
            Post p = a.posts.post(r.i("pid"));
            if (p == null) return fail(2, "This post is not available");
            Report rep = new Report();
            rep.uid = r.user.id;
            rep.pid = p.id;
            rep.reason = r.i("spam_refid");
            rep.origin = r.i("spam_origin");
            a.reports.add(rep);
            p.hiddenBy.add(r.user.id);
            return ok("Thanks, the post was reported", "pid", p.id);
        });
        s.post(v + "videoViews", r -> {
            String url = PostsApi.str(r.s("video_url"));
            synchronized (a.posts.posts) {
                for (Post p : a.posts.posts.values()) {
                    boolean seen = !url.isEmpty() && url.equals(p.youtube);
                    synchronized (p.media) {
                        for (PostsApi.Media m : p.media) {
                            if (url.equals(m.url)) {
                                m.views++;
                                seen = true;
                            }
                        }
                    }
                    if (seen) {
                        p.views++;
                        return ok("View counted", "pid", p.id, "nviews", p.views);
                    }
                }
            }
            return fail(2, "No such video");
        });
        s.post(v + "getPostById", r -> {
            Post p = a.posts.post(r.i("pid"));
            if (p == null || !a.posts.visibleTo(p, r.user.id)) return fail(2, "This post is not available", "p_arr", new ArrayList<>());
            return ok("Post", "p_arr", Collections.singletonList(a.posts.item(p, r.user.id)));
        });
        s.post(v + "videoUniversePostsList", r -> {
            String key = PostsApi.str(r.s("search_key")).trim().toLowerCase();
            int last = r.i("last_post_id");
            List<JsonObject> page = new ArrayList<>();
            synchronized (a.posts.posts) {
                for (Post p : a.posts.posts.values()) {
                    if (page.size() == PostsApi.PAGE) break;
                    Store.User u = s.store.users.get(p.owner);
                    boolean found = key.isEmpty() || p.text.toLowerCase().contains(key) || (u != null && u.name().toLowerCase().contains(key));
                    if ((last == 0 || p.id < last) && p.mt == PostsApi.VIDEO && p.vbt == PostsApi.PUBLIC && found
                            && !p.media.isEmpty() && a.posts.visibleTo(p, r.user.id)) {
                        page.add(a.video(p, r.user.id));
                    }
                }
            }
            return page.isEmpty() ? fail(2, "No videos found", "p_arr", page) : ok("Videos", "p_arr", page);
        });
    }

    /** A nod or troll (state 1) or taking it back (2); answers the new total in tc. */
    JsonObject react(Server.Req r, String kind, int state) {
        Post p = posts.post(r.i("pid"));
        if (p == null || !posts.visibleTo(p, r.user.id)) return fail(2, "This post is not available");
        java.util.Set<Integer> set = kind.equals(NOD) ? p.likedBy : p.trolledBy;
        String key = kind + ":" + p.id + ":" + r.user.id;
        if (state == 1 && !set.contains(r.user.id)) {
            given.put(key, Server.now());
            if (p.owner != r.user.id) actions.add(new Action(kind, r.user.id, p.id, p.owner));
            NotificationsApi.of(server).add(p.owner, kind.equals(NOD) ? NotificationsApi.NOD : NotificationsApi.TROLL, r.user.id, p.id);
            set.add(r.user.id);
        } else if (state == 2) {
            set.remove(r.user.id);
            given.remove(key);
        }
        int on = set.contains(r.user.id) ? 1 : 2;
        return ok(kind.equals(NOD) ? (on == 1 ? "Nodded" : "Nod removed") : (on == 1 ? "Trolled" : "Troll removed"),
                "pid", p.id, "uid", r.user.id, "posted_by", p.owner, "tc", set.size(), kind.equals(NOD) ? "isliked" : "istrolled", on);
    }

    /** Who nodded / trolled a post, newest first, PAGE at a time from offset limitval. */
    JsonObject who(Server.Req r, String kind, String listKey, String none) {
        Post p = posts.post(r.i("pid"));
        List<Integer> users = new ArrayList<>();
        if (p != null) users.addAll(kind.equals(NOD) ? p.likedBy : p.trolledBy);
        Collections.reverse(users);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, r.i("limitval")); i < users.size() && page.size() < PAGE; i++) {
            Store.User u = server.store.users.get(users.get(i));
            String at = given.getOrDefault(kind + ":" + p.id + ":" + u.id, p.created);
            page.add(json("lkid", i + 1, "uid", u.id, "pid", p.id, "posted_by", p.owner, "un", u.name(), "p_pic", u.pic,
                    "c_at", at, "u_at", at, kind.equals(NOD) ? "isliked" : "istrolled", 1));
        }
        return page.size() == 0 ? fail(2, none, listKey, page, "tc", users.size()) : ok("Users", listKey, page, "tc", users.size());
    }

    /** commentapost: a new comment; with cmtid and sts a removal; with cmtid and cmtmsg an edit. */
    JsonObject comment(Server.Req r) {
        Post p = posts.post(r.i("pid"));
        if (p == null || !posts.visibleTo(p, r.user.id)) return fail(2, "This post is not available");
        List<Comment> list = comments(p.id);
        String text = PostsApi.str(r.s("cmtmsg")).trim();
        if (r.i("cmtid") == 0) {
            if (text.isEmpty()) return fail(2, "Nothing to post!");
            Comment c = new Comment();
            c.id = server.store.nextId();
            c.pid = p.id;
            c.uid = r.user.id;
            c.text = text;
            list.add(0, c);
            p.comments = list.size();
            if (p.owner != r.user.id) actions.add(new Action(COMMENT, r.user.id, p.id, p.owner));
            NotificationsApi.of(server).add(p.owner, NotificationsApi.COMMENT, r.user.id, p.id);
            JsonObject o = item(c);
            o.addProperty("tc", list.size());
            o.addProperty("success", 1);
            o.addProperty("message", "Comment posted");
            return o;
        }
        Comment c = null;
        for (Comment x : list) if (x.id == r.i("cmtid")) c = x;
        if (c == null) return fail(2, "This comment was removed");
        if (r.s("sts") != null) {
            if (c.uid != r.user.id && p.owner != r.user.id) return fail(2, "This comment is not yours");
            list.remove(c);
            p.comments = list.size();
            return ok("Comment deleted", "cmtid", c.id, "pid", p.id, "sts", 2, "tc", list.size());
        }
        if (c.uid != r.user.id) return fail(2, "This comment is not yours");
        if (text.isEmpty()) return fail(2, "Nothing to post!");
        c.text = text;
        c.updated = Server.now();
        return ok("Comment updated", "cmtid", c.id, "pid", p.id, "cmtmsg", c.text, "u_at", c.updated);
    }

    List<Comment> comments(int pid) {
        synchronized (comments) {
            List<Comment> l = comments.get(pid);
            if (l == null) comments.put(pid, l = Collections.synchronizedList(new ArrayList<Comment>()));
            return l;
        }
    }

    JsonObject item(Comment c) {
        Store.User u = server.store.users.get(c.uid);
        return json("cmtid", c.id, "pid", c.pid, "uid", c.uid, "cmtmsg", c.text, "sts", 1, "un", u == null ? "" : u.name(),
                "p_pic", u == null ? "" : u.pic, "c_at", c.created, "u_at", c.updated);
    }

    /** A post of the video universe: the feed item plus the top-level video_url and thumbnail_url MediaPostCardVideo reads. */
    JsonObject video(Post p, int viewer) {
        JsonObject o = posts.item(p, viewer);
        o.addProperty("video_url", o.getAsJsonArray("video_urls").get(0).getAsJsonObject().get("murl").getAsString());
        o.addProperty("thumbnail_url", o.getAsJsonArray("image_urls").get(0).getAsJsonObject().get("murl").getAsString());
        return o;
    }
}
