// Stand-in backend, social feature (not part of the app): profile details and media, categories,
// communities and regions, follows and follow requests, friends and friend requests, blocks, user search.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class SocialApi {

    /** Profile details kept beside Store.User. */
    public static class Profile {
        public int category, community, cityId, marital, star;
        public String location, studied = "", employed = "", about = "", dob = "";
        /** The last profile media uploaded, by fnc_type (1 picture, 2 video, 5 and 6 its sizes, 7 the video's thumbnail). */
        public final Map<Integer, String> uploads = new HashMap<>();
    }

    /** A relation a -> b: a follow (status 1 requested, 2 following), a friend request (1 sent, 2 friends) or a block. */
    public static class Rel {
        public final int id, a, b;
        public int status;
        public final String created = Server.now();
        public String updated = created;

        Rel(int id, int a, int b, int status) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.status = status;
        }
    }

    /** One store's social tables. */
    public static class Data {
        public final Map<Integer, Profile> profiles = new HashMap<>();
        public final List<Rel> follows = new ArrayList<>(), friends = new ArrayList<>(), blocks = new ArrayList<>();
    }

    static final Map<Store, Data> DATA = Collections.synchronizedMap(new WeakHashMap<Store, Data>());
    static final List<String> CATEGORIES = Arrays.asList("Student", "Employee", "Business", "Homemaker", "Artist", "Sportsperson", "Retired");
    static final List<String> COMMUNITIES = Arrays.asList("Beauty", "Music", "Drama", "Philosophers", "Nerds", "Foodies", "Professors", "Idlers");
    /** Regions: {id, parent id, name}; country ids double as their country_id. */
    static final String[][] COUNTRIES = {{"101", "0", "India"}, {"201", "0", "United States"}};
    static final String[][] STATES = {{"1", "101", "Karnataka"}, {"2", "101", "Maharashtra"}, {"3", "201", "California"}, {"4", "201", "New York"}};
    static final String[][] CITIES = {{"1", "1", "Bengaluru"}, {"2", "1", "Mysuru"}, {"3", "2", "Mumbai"}, {"4", "2", "Pune"},
            {"5", "3", "Los Angeles"}, {"6", "3", "San Francisco"}, {"7", "4", "Buffalo"}, {"8", "4", "New York City"}};
    static final int PAGE = 20, FRIEND_PAGE = 200;

    public static Data data(Store st) {
        synchronized (DATA) {
            Data d = DATA.get(st);
            if (d == null) DATA.put(st, d = new Data());
            return d;
        }
    }

    public static Profile profileOf(Store st, int uid) {
        Data d = data(st);
        synchronized (d) {
            Profile p = d.profiles.get(uid);
            if (p == null) d.profiles.put(uid, p = new Profile());
            return p;
        }
    }

    /** Adds a relation a -> b to one of the tables (another user's doing, in tests). */
    public static Rel add(Store st, List<Rel> table, int a, int b, int status) {
        synchronized (data(st)) {
            Rel x = new Rel(st.nextId(), a, b, status);
            table.add(x);
            return x;
        }
    }

    static void register(final Server s) {
        final Store st = s.store;
        final String v = AccountApi.V;
        s.post(v + "getcategorieslist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.size(); i++) l.add(json("catid", i + 1, "catname", CATEGORIES.get(i)));
            return ok("Categories", "cat_arr", l);
        });
        s.post(v + "getCommunityList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < COMMUNITIES.size(); i++) l.add(json("cmtyid", i + 1, "cmtyn", COMMUNITIES.get(i)));
            return ok("Communities", "cmty_arr", l);
        });
        s.post(v + "getcountrieslist", r -> regions(r, COUNTRIES, 0, "country_arr", "countryname"));
        s.post(v + "getstateslist", r -> regions(r, STATES, r.i("countryid"), "state_arr", "statename"));
        s.post(v + "getcitieslist", r -> regions(r, CITIES, r.i("stateid"), "city_arr", "cityname"));

        s.post(v + "getUserProfile", r -> {
            Store.User u = st.users.get(r.i("profile_uid"));
            if (u == null || blocked(st, u.id, r.user.id)) return fail(2, "This profile is not available");
            Rel f = rel(data(st).follows, r.user.id, u.id);
            return ok("Profile", "u_arr", profile(st, u), "profile_type", privacy(u),
                    "follow_status", f != null && f.status == 2 ? 1 : 0, "req_status", f == null ? 0 : f.status);
        });
        s.post(v + "updateuserdata", r -> {
            Profile p = profileOf(st, r.user.id);
            if (r.s("atype") == null) {
                if (r.i("gender") < 1 || r.i("gender") > 3) return fail(2, "Please select your gender");
                r.user.gender = r.i("gender");
                return account(st, r.user, "Gender updated");
            }
            String name = r.s("display_name") == null ? "" : r.s("display_name").trim(), dob = r.s("dob") == null ? "" : r.s("dob").trim();
            if (name.length() < 3) return fail(2, "The profile name needs at least three characters");
            if (r.i("atype") < 1 || r.i("atype") > CATEGORIES.size()) return fail(2, "Please select a category");
            if (r.i("cmtyid") < 1 || r.i("cmtyid") > COMMUNITIES.size()) return fail(2, "Please select a community");
            if (!dob.isEmpty() && !dob.matches("\\d{4}-\\d{2}-\\d{2}")) return fail(2, "The date of birth is not valid");
            r.user.display = name;
            r.user.gender = r.i("gender");
            r.user.mobile = r.s("mob_num") == null ? "" : r.s("mob_num").trim();
            p.category = r.i("atype");
            p.community = r.i("cmtyid");
            if (r.i("city_id") > 0 && r.i("city_id") <= CITIES.length) {
                p.cityId = r.i("city_id");
                p.location = r.s("location");
            }
            p.marital = r.i("marital_status");
            p.studied = text(r.s("studied_at"));
            p.employed = text(r.s("employed_at"));
            p.about = text(r.s("about_me"));
            p.dob = dob;
            return account(st, r.user, "Profile updated");
        });
        PostsApi posts = PostsApi.of(s);
        posts.uploadWithoutPost = r -> {
            String url = r.saveFile("mfile");
            if (url == null) return fail(2, "No file was sent");
            profileOf(st, r.user.id).uploads.put(r.i("fnc_type"), url);
            return ok("File uploaded", "murl", url);
        };
        s.post(v + "getUserPostsList", r -> {
            List<JsonObject> all = new ArrayList<>();
            synchronized (posts.posts) {
                for (PostsApi.Post p : posts.posts.values()) {
                    if (p.owner == r.i("friend_id") && posts.visibleTo(p, r.user.id)) all.add(posts.item(p, r.user.id));
                }
            }
            List<JsonObject> l = page(all, r.i("limitval"), PostsApi.PAGE);
            return l.isEmpty() ? fail(2, "No more posts", "p_arr", l) : ok("Posts", "p_arr", l);
        });
        s.post(v + "postProfilePicVideo", r -> {
            int type = r.i("type");
            String url = type == 1 || type == 2 ? profileOf(st, r.user.id).uploads.get(type) : null;
            if (url == null || !st.files.containsKey(url.substring(url.lastIndexOf('/') + 1))) return fail(2, "No uploaded file to set");
            if (type == 1) r.user.pic = url;
            else r.user.vid = url;
            return ok(type == 2 ? "Profile video changed" : "Profile picture changed");
        });

        s.post(v + "followAnUser", r -> {
            Store.User u = st.users.get(r.i("followed_uid"));
            Data d = data(st);
            synchronized (d) {
                if (u == null || u.id == r.user.id || blocked(st, u.id, r.user.id)) return fail(2, "You cannot follow this user");
                Rel f = rel(d.follows, r.user.id, u.id);
                if (f != null) return fail(2, f.status == 2 ? "You already follow " + u.name() : "Your follow request is pending");
                boolean priv = privacy(u) == 2;
                d.follows.add(new Rel(st.nextId(), r.user.id, u.id, priv ? 1 : 2));
                NotificationsApi.of(s).add(u.id, priv ? NotificationsApi.REQUEST : NotificationsApi.FOLLOW, r.user.id, 0);
                return ok(priv ? "Follow request sent to " + u.name() : "You are now following " + u.name());
            }
        });
        s.post(v + "unFollowAnUser", r -> remove(st, data(st).follows, r.user.id, r.i("followed_uid"), "You do not follow this user", "Unfollowed"));
        s.post(v + "removeFollowingUser", r -> remove(st, data(st).follows, r.i("follower_user_id"), r.user.id, "This user does not follow you", "Follower removed"));
        s.post(v + "getFollowCount", r -> ok("Follow count", "followers_count", count(st, r.user.id, false), "following_count", count(st, r.user.id, true)));
        s.post(v + "getFollowersList", r -> {
            int owner = r.i("friend_id") > 0 ? r.i("friend_id") : r.user.id;
            boolean following = r.i("list_type") == 1;
            List<JsonObject> l = page(follows(st, owner, following, null), r.i("limitval"), PAGE);
            String key = following ? "following_list" : "followers_list";
            return l.isEmpty() ? fail(2, following ? "Not following anyone yet" : "No followers yet", "following_list", l, "followers_list", l)
                    : ok("Users", key, l, following ? "followers_list" : "following_list", new ArrayList<>());
        });
        s.post(v + "searchUserInFollowersOrFollowingList", r -> {
            int owner = r.i("friend_id") > 0 ? r.i("friend_id") : r.user.id;
            List<JsonObject> l = page(follows(st, owner, r.i("list_type") == 1, r.s("sstr")), 0, PAGE);
            return found(l);
        });
        s.post(v + "getPendingFollowRequestsList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Rel f : snapshot(st, data(st).follows)) {
                if (f.b == r.user.id && f.status == 1) all.add(follow(st, st.users.get(f.a), f));
            }
            List<JsonObject> l = page(all, r.i("limitval"), PAGE);
            return l.isEmpty() ? fail(2, "No pending requests", "pending_request_list", l) : ok("Pending requests", "pending_request_list", l);
        });
        s.post(v + "acceptOrRejectFollowRequest", r -> {
            Data d = data(st);
            synchronized (d) {
                Rel f = rel(d.follows, r.i("follower_user_id"), r.user.id);
                if (f == null || f.status != 1) return fail(2, "No follow request from this user");
                if (r.i("accept_status") == 2) {
                    f.status = 2;
                    f.updated = Server.now();
                    return ok("Follow request accepted");
                }
                if (r.i("accept_status") != 3) return fail(2, "Unknown answer");
                d.follows.remove(f);
                return ok("Follow request rejected");
            }
        });

        s.post(v + "blockAnUser", r -> {
            Store.User u = st.users.get(r.i("blocked_uid"));
            Data d = data(st);
            synchronized (d) {
                if (u == null || u.id == r.user.id) return fail(2, "You cannot block this user");
                if (rel(d.blocks, r.user.id, u.id) != null) return fail(2, "You have blocked " + u.name() + " already");
                Predicate<Rel> between = x -> x.a == u.id && x.b == r.user.id || x.a == r.user.id && x.b == u.id;
                d.follows.removeIf(between);
                d.friends.removeIf(between);
                Rel b = new Rel(st.nextId(), r.user.id, u.id, 1);
                d.blocks.add(b);
                return ok("You blocked " + u.name(), "fid", b.id, "blocked_uid", u.id);
            }
        });
        s.post(v + "unBlockAnUser", r -> {
            Data d = data(st);
            synchronized (d) {
                Rel b = rel(d.blocks, r.user.id, r.i("block_user_id"));
                if (b == null || b.id != r.i("block_id")) return fail(2, "This user is not blocked");
                d.blocks.remove(b);
                return ok("Unblocked");
            }
        });
        s.post(v + "getBlockedUsers", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Rel b : snapshot(st, data(st).blocks)) {
                Store.User u = st.users.get(b.b);
                if (b.a == r.user.id) l.add(json("block_id", b.id, "blocked_uid", u.id, "un", u.name(), "p_pic", u.pic));
            }
            return l.isEmpty() ? fail(2, "You have not blocked anyone", "blockeduser_list", l) : ok("Blocked users", "blockeduser_list", l);
        });

        s.post(v + "randomfriendslist", r -> {
            List<JsonObject> l = suggestions(st, r.user.id);
            return l.isEmpty() ? fail(2, "No users to show", "f_list", l) : ok("Users", "f_list", l);
        });
        s.post(v + "searchafriend", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Store.User u : new ArrayList<>(st.users.values())) {
                if (u.id != r.user.id && u.active && !blocked(st, u.id, r.user.id) && matches(u, r.s("sstr"))) all.add(listed(st, u));
            }
            return found(page(all, r.i("limitval"), PAGE));
        });
        s.post(v + "searchFriendInMyFriendsList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Rel f : snapshot(st, data(st).friends)) {
                Store.User u = st.users.get(f.a == r.user.id ? f.b : f.a);
                if (f.status == 2 && (f.a == r.user.id || f.b == r.user.id) && matches(u, r.s("sstr"))) all.add(listed(st, u));
            }
            return found(page(all, r.i("limitval"), PAGE));
        });
        s.post(v + "sendfriendrequest", r -> {
            Store.User u = st.users.get(r.i("to_uid"));
            Data d = data(st);
            synchronized (d) {
                if (u == null || u.id == r.user.id || blocked(st, u.id, r.user.id)) return fail(2, "You cannot send a request to this user");
                if (rel(d.friends, r.user.id, u.id) != null || rel(d.friends, u.id, r.user.id) != null) return fail(2, "A request is pending or you are friends already");
                Rel f = new Rel(st.nextId(), r.user.id, u.id, 1);
                d.friends.add(f);
                return friend(ok("Friend request sent"), f, u);
            }
        });
        s.post(v + "myFriendsList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Rel f : snapshot(st, data(st).friends)) {
                if (f.status == 2 && (f.a == r.user.id || f.b == r.user.id)) {
                    all.add(friend(new JsonObject(), f, st.users.get(f.a == r.user.id ? f.b : f.a)));
                }
            }
            List<JsonObject> l = page(all, r.i("limitval"), FRIEND_PAGE);
            return counts(st, r.user.id, l.isEmpty() ? fail(2, "No more friends", "f_list", l) : ok("Friends", "f_list", l));
        });
        s.post(v + "friendRequestSentMe", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Rel f : snapshot(st, data(st).friends)) {
                if (f.status == 1 && f.b == r.user.id) all.add(friend(new JsonObject(), f, st.users.get(f.a)));
            }
            List<JsonObject> l = page(all, r.i("limitval"), FRIEND_PAGE);
            return counts(st, r.user.id, l.isEmpty() ? fail(2, "No friend requests", "f_list", l) : ok("Friend requests", "f_list", l));
        });
        s.post(v + "acceptfriend", r -> answerFriend(st, r, true));
        s.post(v + "rejectfriend", r -> answerFriend(st, r, false));
    }

    /** Active users, newest first, whom me neither follows nor is blocked by (randomfriendslist, the feed's people card). */
    static List<JsonObject> suggestions(Store st, int me) {
        List<JsonObject> l = new ArrayList<>();
        List<Store.User> newestFirst = new ArrayList<>(st.users.values());
        Collections.reverse(newestFirst);
        for (Store.User u : newestFirst) {
            if (u.id != me && u.active && !blocked(st, u.id, me) && rel(data(st).follows, me, u.id) == null && l.size() < PAGE) {
                l.add(json("uid", u.id, "to_uid", u.id, "un", u.name(), "p_pic", u.pic, "my_followers_count", count(st, u.id, false)));
            }
        }
        return l;
    }

    static JsonObject answerFriend(Store st, Server.Req r, boolean accept) {
        Data d = data(st);
        synchronized (d) {
            Rel f = rel(d.friends, r.i("frm_uid"), r.user.id);
            if (f == null || f.status != 1) return counts(st, r.user.id, fail(2, "No friend request from this user"));
            f.updated = Server.now();
            if (accept) {
                f.status = 2;
            } else {
                d.friends.remove(f);
            }
            return counts(st, r.user.id, friend(ok(accept ? "Friend request accepted" : "Friend request declined"), f, st.users.get(f.a)));
        }
    }

    /** Adds a FriendItem row's keys (model/FriendItem); other is the user on the other side. */
    static JsonObject friend(JsonObject o, Rel f, Store.User other) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : json("fid", f.id, "frm_uid", f.a, "to_uid", f.b, "sts", f.status,
                "uid", other.id, "un", other.name(), "p_pic", other.pic, "p_vid", other.vid, "c_at", f.created, "u_at", f.updated).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** Adds the friend and request counts (strings, as FriendItem reads them). */
    static JsonObject counts(Store st, int me, JsonObject o) {
        int friends = 0, requests = 0;
        for (Rel f : snapshot(st, data(st).friends)) {
            if (f.status == 2 && (f.a == me || f.b == me)) friends++;
            if (f.status == 1 && f.b == me) requests++;
        }
        o.addProperty("fndcnt", String.valueOf(friends));
        o.addProperty("reqcnt", String.valueOf(requests));
        return o;
    }

    static JsonObject regions(Server.Req r, String[][] table, int parent, String key, String nameKey) {
        List<JsonObject> l = new ArrayList<>();
        String after = r.s("u_at") == null ? "" : r.s("u_at");
        for (int i = 0; i < table.length; i++) {
            String[] x = table[i];
            String updated = String.format("2021-01-01 00:00:%02d", i + 1);
            if ((parent == 0 || Integer.parseInt(x[1]) == parent) && updated.compareTo(after) > 0) {
                JsonObject o = json("id", Integer.parseInt(x[0]), nameKey, x[2], "country_id", Integer.parseInt(parent == 0 ? x[0] : x[1]), "status", 1,
                        "created_on", updated, "updated_on", updated);
                if (parent == 0) o.addProperty("mobileprefix", x[0].equals("101") ? "+91" : "+1");
                l.add(o);
            }
        }
        return l.isEmpty() ? fail(2, "No more places", key, l) : ok("Places", key, l);
    }

    /** The user as UserAccount reads it, with the profile details and follow counts. */
    public static JsonObject profile(Store st, Store.User u) {
        Profile p = profileOf(st, u.id);
        JsonObject o = AccountApi.profile(u);
        int followers = count(st, u.id, false), following = count(st, u.id, true);
        for (Map.Entry<String, com.google.gson.JsonElement> e : json("atype", p.category, "categoryname", p.category > 0 ? CATEGORIES.get(p.category - 1) : null,
                "cmtyid", p.community, "cmtname", p.community > 0 ? COMMUNITIES.get(p.community - 1) : null, "city_id", p.cityId,
                "location", p.location, "marital_status", p.marital, "studied_at", p.studied, "employed_at", p.employed, "about_me", p.about,
                "dob", p.dob, "user_star", p.star, "followers_cnt", followers, "following_cnt", following, "followers_count", followers,
                "following_count", following, "profile_type", privacy(u)).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject account(Store st, Store.User u, String message) {
        JsonObject o = profile(st, u);
        o.addProperty("success", 1);
        o.addProperty("message", message);
        o.addProperty("server_time", Server.now());
        o.addProperty("version_name", st.versionName);
        return o;
    }

    static JsonObject listed(Store st, Store.User u) {
        int followers = count(st, u.id, false);
        return json("uid", u.id, "un", u.name(), "display_name", u.display, "p_pic", u.pic, "followers_cnt", followers, "followers_count", followers);
    }

    static JsonObject follow(Store st, Store.User u, Rel f) {
        Profile p = profileOf(st, u.id);
        return json("uid", u.id, "un", u.name(), "p_pic", u.pic, "followers_count", count(st, u.id, false), "user_star", p.star,
                "community", p.community > 0 ? COMMUNITIES.get(p.community - 1) : "", "followed_on", f.updated, "c_at", f.created);
    }

    /** The accepted followers of owner (or whom owner follows), optionally those whose name holds text. */
    static List<JsonObject> follows(Store st, int owner, boolean following, String text) {
        List<JsonObject> l = new ArrayList<>();
        for (Rel f : snapshot(st, data(st).follows)) {
            Store.User u = st.users.get(following ? f.b : f.a);
            if (f.status == 2 && (following ? f.a : f.b) == owner && (text == null || matches(u, text))) l.add(follow(st, u, f));
        }
        return l;
    }

    static int count(Store st, int uid, boolean following) {
        int n = 0;
        for (Rel f : snapshot(st, data(st).follows)) {
            if (f.status == 2 && (following ? f.a : f.b) == uid) n++;
        }
        return n;
    }

    static JsonObject found(List<JsonObject> l) {
        return l.isEmpty() ? fail(2, "No users found", "u_list", l) : ok("Users found", "u_list", l);
    }

    static JsonObject remove(Store st, List<Rel> table, int a, int b, String none, String done) {
        synchronized (data(st)) {
            Rel f = rel(table, a, b);
            if (f == null) return fail(2, none);
            table.remove(f);
            return ok(done);
        }
    }

    static boolean matches(Store.User u, String text) {
        String t = text == null ? "" : text.trim().toLowerCase();
        return !t.isEmpty() && (u.name().toLowerCase().contains(t) || String.valueOf(u.display).toLowerCase().contains(t));
    }

    static List<JsonObject> page(List<JsonObject> all, int offset, int size) {
        return offset < 0 || offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size)));
    }

    static List<Rel> snapshot(Store st, List<Rel> table) {
        synchronized (data(st)) {
            return new ArrayList<>(table);
        }
    }

    static Rel rel(List<Rel> table, int a, int b) {
        for (Rel x : table) {
            if (x.a == a && x.b == b) return x;
        }
        return null;
    }

    static boolean blocked(Store st, int x, int y) {
        for (Rel b : snapshot(st, data(st).blocks)) {
            if (b.a == x && b.b == y || b.a == y && b.b == x) return true;
        }
        return false;
    }

    /** 1 public, 2 private (the user's profile_type setting). */
    static int privacy(Store.User u) {
        return SettingsApi.settings(u).get("profile_type").getAsInt();
    }

    static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
