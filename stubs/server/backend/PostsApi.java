// Stand-in backend, posts feature (not part of the app): the post store (drafts, post media, published
// posts) and the home feed. Other feature classes reach it through PostsApi.of(server).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class PostsApi {

    public static final int TEXT = 1, IMAGE = 2, VIDEO = 3, AUDIO = 4, YOUTUBE = 7, PUBLIC = 3, PAGE = 10;

    /** A post: sts 0 is a draft, 1 published. Counts and viewer flags come from the sets. */
    public static class Post {
        public int id, owner, pType = 1, mt = TEXT, vbt, interest, cmtyid, bpid, rpid, ruid, sts, comments, views;
        public String text = "", duration = "", youtube = "", runame = "", created = Server.now(), updated = created;
        public final List<Media> media = new ArrayList<>();
        public final Set<Integer> likedBy = new LinkedHashSet<>(), trolledBy = new LinkedHashSet<>(), hiddenBy = new LinkedHashSet<>();
    }

    public static class Media {
        public int id, fnc, views;
        public String url;
    }

    static final Map<Server, PostsApi> ALL = Collections.synchronizedMap(new WeakHashMap<Server, PostsApi>());
    public final Map<Integer, Post> posts = Collections.synchronizedMap(new TreeMap<Integer, Post>(Collections.reverseOrder()));
    /** The last position each user's feed request sent: {lat, lng}. */
    public final Map<Integer, double[]> positions = new ConcurrentHashMap<>();
    /** imgupload without pid (profile media): set by the profile feature. */
    public Server.Handler uploadWithoutPost = r -> fail(2, "No post given for this file");
    private final Server server;

    PostsApi(Server server) {
        this.server = server;
    }

    public static PostsApi of(Server s) {
        return ALL.get(s);
    }

    static void register(final Server s) {
        final PostsApi p = new PostsApi(s);
        ALL.put(s, p);
        s.post(AccountApi.V + "newpost", r -> {
            int mt = r.i("mt");
            if (mt < TEXT || mt > 8) return fail(2, "Unknown post type");
            if (mt == YOUTUBE && str(r.s("youtube_id")).trim().isEmpty()) return fail(2, "This YouTube link is not valid");
            Post base = p.post(r.i("bpid") != 0 ? r.i("bpid") : r.i("rpid"));
            Post n = p.create(r.user.id, mt, r.s("txt"), r.i("vbt"), r.i("interest_id"));
            n.pType = r.i("p_type") == 0 ? 1 : r.i("p_type");
            n.cmtyid = r.i("cmtyid");
            n.duration = str(r.s("duration"));
            n.youtube = str(r.s("youtube_id")).trim();
            n.bpid = r.i("bpid");
            n.rpid = r.i("rpid");
            n.ruid = r.i("ruid");
            Store.User ru = s.store.users.get(n.ruid);
            n.runame = ru == null ? "" : ru.name();
            if (n.pType != 1) {
                if (base != null) n.media.addAll(base.media);
                n.sts = 1;
            }
            return ok(n.sts == 1 ? "Shared" : "Post saved as a draft", "pid", n.id);
        });
        Server.Handler upload = r -> {
            Post post = p.post(r.i("pid"));
            if (post == null || post.owner != r.user.id) return fail(2, "This post is not yours");
            String url = r.saveFile("mfile");
            if (url == null) return fail(2, "No file was sent");
            Media m = p.addMedia(post, url, r.i("fnc_type"));
            return ok("File uploaded", "mid", m.id, "murl", url, "pid", post.id, "mt", post.mt);
        };
        s.post(AccountApi.V + "imgupload", r -> r.s("pid") == null ? p.uploadWithoutPost.handle(r) : upload.handle(r));
        s.post("/socialPosts", r -> {
            // The video host keeps what it receives as the post's video, whatever the file's name.
            if (r.files.containsKey("mfile")) r.files.get("mfile")[0] = "video.mp4";
            return upload.handle(r);
        });
        s.post(AccountApi.V + "updatepost", r -> {
            Post post = p.post(r.i("pid"));
            if (post == null || post.owner != r.user.id) return fail(2, "This post is not yours", "p_arr", new ArrayList<>());
            if (post.media.isEmpty() && (post.mt == IMAGE || post.mt == VIDEO || post.mt == AUDIO)) {
                return fail(2, "The media of this post has not arrived", "p_arr", new ArrayList<>());
            }
            post.sts = r.i("sts");
            post.updated = Server.now();
            return ok("Post published", "p_arr", Collections.singletonList(p.item(post, r.user.id)));
        });
        s.post(AccountApi.V + "getpostslist", r -> {
            p.positions.put(r.user.id, new double[]{Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("lng"))});
            List<JsonObject> page = new ArrayList<>();
            for (Post post : p.feed(r.user.id, r.i("ty"), r.i("last_post_id"))) page.add(p.item(post, r.user.id));
            // The first page ends with a "people you may know" card (mt 9); it carries the last post's pid,
            // which the app sends as the cursor for the next page.
            List<JsonObject> people = SocialApi.suggestions(s.store, r.user.id);
            if (r.i("last_post_id") == 0 && !page.isEmpty() && !people.isEmpty()) {
                page.add(json("pid", page.get(page.size() - 1).get("pid"), "mt", 9, "people_you_may_know", people));
            }
            return page.isEmpty() ? fail(2, "No more posts", "p_arr", page) : ok("Posts", "p_arr", page);
        });
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    public Post post(int id) {
        return posts.get(id);
    }

    /** A new draft. */
    public Post create(int owner, int mt, String text, int vbt, int interest) {
        Post n = new Post();
        n.id = server.store.nextId();
        n.owner = owner;
        n.mt = mt;
        n.text = str(text);
        n.vbt = vbt;
        n.interest = interest;
        posts.put(n.id, n);
        return n;
    }

    public Media addMedia(Post post, String url, int fnc) {
        Media m = new Media();
        m.id = server.store.nextId();
        m.url = url;
        m.fnc = fnc;
        synchronized (post.media) {
            post.media.add(m);
        }
        return m;
    }

    /** Published, not hidden by the viewer, the viewer's own, public or of someone the viewer follows, and no block between them. */
    public boolean visibleTo(Post post, int viewer) {
        return post.sts == 1 && !post.hiddenBy.contains(viewer)
                && (post.owner == viewer || post.vbt == PUBLIC || follows(viewer, post.owner))
                && !SocialApi.blocked(server.store, viewer, post.owner);
    }

    boolean follows(int viewer, int owner) {
        for (SocialApi.Rel f : SocialApi.snapshot(server.store, SocialApi.data(server.store).follows)) {
            if (f.a == viewer && f.b == owner && f.status == 2) return true;
        }
        return false;
    }

    /** A page of the viewer's feed, newest first: ty 1 newer than lastId, else older than lastId (0: from the top). */
    public List<Post> feed(int viewer, int ty, int lastId) {
        List<Post> out = new ArrayList<>();
        synchronized (posts) {
            for (Post post : posts.values()) {
                boolean inRange = lastId == 0 || (ty == 1 ? post.id > lastId : post.id < lastId);
                if (inRange && visibleTo(post, viewer) && out.size() < PAGE) out.add(post);
            }
        }
        return out;
    }

    /** A post as PostItem reads it, with the viewer's flags. */
    public JsonObject item(Post post, int viewer) {
        Store.User u = server.store.users.get(post.owner);
        List<JsonObject> media = new ArrayList<>(), images = new ArrayList<>(), videos = new ArrayList<>(), others = new ArrayList<>();
        synchronized (post.media) {
            for (Media m : post.media) {
                media.add(json("mid", m.id, "murl", m.url, "pid", post.id, "mt", post.mt, "fnc_type", m.fnc, "nviews", m.views));
            }
        }
        if (post.mt == IMAGE) images = media;
        if (post.mt == VIDEO) {
            videos = media;
            images.add(json("mid", 0, "murl", server.store.png("video-thumbnail.png", 0x607D8B), "pid", post.id));
        }
        if (post.mt == AUDIO) others = media;
        if (post.mt == YOUTUBE) others.add(json("mid", post.id, "murl", post.youtube, "pid", post.id, "nviews", post.views));
        return json("pid", post.id, "uid", post.owner, "un", u == null ? "" : u.name(), "p_pic", u == null ? "" : u.pic,
                "p_type", post.pType, "mt", post.mt, "txt", post.text, "vbt", post.vbt, "sts", post.sts, "interest_id", post.interest,
                "cmtyid", post.cmtyid, "bpid", post.bpid, "rpid", post.rpid, "ruid", post.ruid, "runame", post.runame,
                "duration", post.duration, "youtube_id", post.youtube, "c_at", post.created, "u_at", post.updated,
                "nlikes", post.likedBy.size(), "ntrolls", post.trolledBy.size(), "ncmts", post.comments, "nviews", post.views,
                "isliked", post.likedBy.contains(viewer) ? 1 : 0, "istrolled", post.trolledBy.contains(viewer) ? 1 : 0,
                "me_arr", media, "image_urls", images, "video_urls", videos, "youtube_urls", others);
    }
}
