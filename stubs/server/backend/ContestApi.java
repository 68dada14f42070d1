// Stand-in backend, contest feature (not part of the app): the queen contest (contestants, votes,
// registration), the video quiz (slots by date, reminders, joining, questions, results, winners and
// runners) and the Paytm number that quiz prizes go to. Dates follow the server's clock.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class ContestApi {

    public static class Entry {
        public int id, uid, votes;
        public String name, city, info, mobile;
    }

    public static class Slot {
        public int id, quizId, amount = 500, active = 1;
        public long start;
        /** The sponsor: business title, address, email, mobile (none unless seeded). */
        public String[] sponsor = {"", "", "", ""};
        public final Set<Integer> joined = new LinkedHashSet<>();
        public final List<Result> results = new ArrayList<>();
    }

    public static class Result {
        public int uid, isWinner, correct, total;
        public String name, pic, created = Server.now();
    }

    static final String QUEEN = "/index.php/beautyqueencontest/", QUIZ = "/index.php/videoquiz1/";
    static final long MIN = 60000L, DAY = 86400000L;
    public static final String[][] QUESTIONS = {{"Which planet is called the red planet?", "Mars", "Venus", "Jupiter", "Mercury"},
            {"How many days does a leap year have?", "366", "365", "364", "360"},
            {"Which gas do plants take in for photosynthesis?", "Carbon dioxide", "Oxygen", "Nitrogen", "Helium"}};
    static final String[][] SPONSORS = {{"Sunrise Electronics", "12 MG Road, Bengaluru", "quiz@sunrise.example.com", "9876543210"},
            {"Green Leaf Foods", "4 Park Street, Kolkata", "quiz@greenleaf.example.com", "9123456780"}};
    static final Map<Store, ContestApi> ALL = Collections.synchronizedMap(new WeakHashMap<Store, ContestApi>());

    public final Map<Integer, Entry> entries = Collections.synchronizedMap(new LinkedHashMap<Integer, Entry>());
    public final Set<Integer> voters = Collections.synchronizedSet(new LinkedHashSet<Integer>());
    /** The last contest's winner, if any; the picture is the user's. */
    public Entry lastWinner;
    public final String contestStart = time(System.currentTimeMillis() - 2 * DAY), contestEnd = time(System.currentTimeMillis() + 5 * DAY);
    public final Map<Integer, Slot> slots = Collections.synchronizedMap(new LinkedHashMap<Integer, Slot>());
    public final Map<Integer, int[]> reminders = Collections.synchronizedMap(new HashMap<Integer, int[]>());
    public final Map<Integer, String> paytm = Collections.synchronizedMap(new HashMap<Integer, String>());
    private boolean seeded;

    public static ContestApi of(Store st) {
        synchronized (ALL) {
            if (!ALL.containsKey(st)) ALL.put(st, new ContestApi());
            return ALL.get(st);
        }
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static void register(final Server s) {
        final Store st = s.store;
        final ContestApi d = of(st);
        s.post(QUEEN + "getContestUsers", r -> {
            List<Entry> list = new ArrayList<>(d.entries.values());
            list.sort((a, b) -> b.votes - a.votes);
            List<JsonObject> out = new ArrayList<>();
            for (Entry e : list) {
                Store.User u = st.users.get(e.uid);
                out.add(json("contest_id", e.id, "user_id", e.uid, "display_name", e.name, "city_name", e.city, "info_message", e.info,
                        "profilepic_url", u == null ? "" : u.pic, "votes_count", e.votes, "isvoted", d.voters.contains(r.user.id) ? 1 : 2));
            }
            Entry w = d.lastWinner;
            Store.User wu = w == null ? null : st.users.get(w.uid);
            if (out.isEmpty()) return fail(2, "No contestants yet", "contest_list", out, "start_date", d.contestStart,
                    "winner_id", w == null ? 0 : w.uid, "winner_name", w == null ? "" : w.name, "winner_city", w == null ? "" : w.city,
                    "winner_pic", wu == null ? "" : wu.pic, "winner_heading", w == null ? "" : "Queen of the last contest",
                    "winner_description", w == null ? "" : "Crowned with " + w.votes + " votes",
                    "next_contest_heading", "Registrations are open", "next_contest_description", "Register now: voting opens with the first contestant");
            return ok("Contestants", "contest_list", out, "start_date", d.contestStart, "contest_end_time", d.contestEnd);
        });
        s.post(QUEEN + "registerForContest", r -> {
            for (String k : new String[]{"user_name", "city_name", "info_message", "mobile_number"}) {
                if (r.s(k) == null || r.s(k).trim().isEmpty()) return fail(2, "Please fill in all the fields");
            }
            Entry e = null;
            for (Entry x : d.entries.values()) if (x.uid == r.user.id) e = x;
            boolean added = e == null;
            if (added) {
                e = new Entry();
                e.id = st.nextId();
                e.uid = r.user.id;
                d.entries.put(e.id, e);
            }
            e.name = r.s("user_name").trim();
            e.city = r.s("city_name").trim();
            e.info = r.s("info_message").trim();
            e.mobile = r.s("mobile_number").trim();
            return ok(added ? "You are registered for the contest" : "Your contest details are updated", "contest_id", e.id);
        });
        s.post(QUEEN + "votetocontestuser", r -> {
            Entry e = d.entries.get(r.i("contest_id"));
            if (e == null) return fail(2, "This contestant is no longer in the contest");
            if (!d.voters.add(r.user.id)) return fail(2, "You have already voted in this contest");
            e.votes++;
            return ok("Your vote for " + e.name + " is counted");
        });

        s.post(QUIZ + "getVideoQuizList", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> out = new ArrayList<>();
            for (Slot sl : d.slots(st, now)) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd"), h = new SimpleDateFormat("HH:mm");
                out.add(vendor(sl, json("quiz_id", sl.quizId, "slot_id", sl.id, "slot_date", f.format(new Date(sl.start)),
                        "slot_time", h.format(new Date(sl.start)), "quiz_amount", sl.amount, "quiz_video_duration", 60,
                        "active", sl.active, "video_url", s.url() + "quiz_video.mp4",
                        "thumbnail_url", st.png("quiz.png", 0x3F51B5))));
            }
            return out.isEmpty() ? fail(2, "No quiz slots yet", "quiz_list", out, "server_time", time(now))
                    : ok("Quiz slots", "quiz_list", out, "server_time", time(now));
        });
        s.post(QUIZ + "getQuizRemainingTime", r -> {
            Slot sl = d.slots.get(r.i("slot_id"));
            if (sl == null || sl.quizId != r.i("quiz_id")) return fail(2, "This quiz slot is not available");
            if (System.currentTimeMillis() < sl.start) sl.joined.add(r.user.id);
            return ok("Quiz joined", "server_time", Server.now(), "slot_time", time(sl.start),
                    "syncyu_introduction_video_url", s.url() + "quiz_intro.mp4");
        });
        s.post(QUIZ + "getVideoQuizQuestionAndAnswers", r -> {
            Slot sl = null;
            for (Slot x : d.slots.values()) if (x.quizId == r.i("quiz_id")) sl = x;
            if (sl == null || !sl.joined.contains(r.user.id)) return fail(2, "Please join the quiz from its slot first");
            List<JsonObject> qs = new ArrayList<>();
            for (String[] q : QUESTIONS) {
                qs.add(json("question", q[0], "choice_a", q[2], "choice_b", q[1], "choice_c", q[3], "choice_d", q[4], "answer", q[1]));
            }
            String files = s.url();
            return ok("Questions", "questions", qs, "slot_id", sl.id, "video_duration", 60, "live_count", sl.joined.size(),
                    "video_url", files + "quiz_video.mp4", "vendor_intro_url", files + "vendor_intro.mp4", "distraction_url", files + "quiz_wait.mp4");
        });
        s.post(QUIZ + "saveQuizWinners", r -> {
            Slot sl = d.slots.get(r.i("slot_id"));
            if (sl == null || !sl.joined.contains(r.user.id)) return fail(2, "You have not joined this quiz");
            int w = r.i("is_winner"), c = r.i("correct_answers"), t = r.i("total_questions");
            if (t != QUESTIONS.length || !(w == 1 && c == t || w == 2 && c == t - 1)) return fail(2, "Only winners and runners are saved");
            synchronized (sl.results) {
                for (Result x : sl.results) if (x.uid == r.user.id) return fail(2, "Your result for this quiz is already saved");
                Result res = result(r.user.id, r.user.display, r.user.pic, w, c, t);
                sl.results.add(res);
            }
            return ok(w == 1 ? "You are a winner of this quiz" : "You are a runner of this quiz");
        });
        s.post(QUIZ + "getQuizWinners", r -> standings(d, r, 1, "winners"));
        s.post(QUIZ + "getQuizRunners", r -> standings(d, r, 2, "runners"));
        s.post(QUIZ + "saveRemainderForUser", r -> {
            int n = r.i("remaind_for"), via = r.i("remaind_through");
            if (n < 1 || n > 5 || via < 1 || via > 3) return fail(2, "Please choose how and for how many slots to be reminded");
            String mobile = r.s("mobile_number") != null ? r.s("mobile_number").trim() : r.user.mobile;
            if (via > 1 && !mobile.matches("\\d{10}")) return fail(2, "Please enter a valid mobile number for SMS reminders");
            d.reminders.put(r.user.id, new int[]{n, via});
            if (r.s("mobile_number") != null) r.user.mobile = mobile;
            return ok("You will be reminded of the next " + n + (n == 1 ? " quiz slot" : " quiz slots") + " by "
                    + new String[]{"email", "SMS", "email and SMS"}[via - 1]);
        });
        s.post(AccountApi.V + "getPaytmDetails", r -> ok("Paytm details", "paytm_number", d.paytm.getOrDefault(r.user.id, "0")));
        s.post(AccountApi.V + "savePaytmDetails", r -> {
            String n = String.valueOf(r.s("paytm_number")).replaceAll("[\\s-]", "");
            if (!n.matches("(\\+?91)?[6-9]\\d{9}")) return fail(2, "Please enter a valid Paytm number");
            d.paytm.put(r.user.id, n.substring(n.length() - 10));
            return ok("Your Paytm number is saved");
        });
    }

    static Result result(int uid, String name, String pic, int isWinner, int correct, int total) {
        Result res = new Result();
        res.uid = uid;
        res.name = name;
        res.pic = pic;
        res.isWinner = isWinner;
        res.correct = correct;
        res.total = total;
        return res;
    }

    static JsonObject vendor(Slot sl, JsonObject o) {
        String[] v = (sl == null ? new Slot() : sl).sponsor;
        o.addProperty("business_title", v[0]);
        o.addProperty("vendor_address", v[1]);
        o.addProperty("vendor_email_id", v[2]);
        o.addProperty("vendor_mobile_number", v[3]);
        return o;
    }

    /** Winners (1) or runners (2) of a slot, 20 a page from limitval; the slot's prize is shared among them. */
    static JsonObject standings(ContestApi d, Server.Req r, int kind, String key) {
        Slot sl = d.slots.get(r.i("slot_id"));
        List<JsonObject> all = new ArrayList<>();
        if (sl != null) {
            synchronized (sl.results) {
                for (Result x : sl.results) {
                    if (x.isWinner == kind) all.add(json("id", all.size() + 1, "slot_id", sl.id, "user_id", x.uid, "display_name", x.name,
                            "profilepic_url", x.pic, "is_winner", String.valueOf(x.isWinner), "correct_answers", String.valueOf(x.correct),
                            "total_questions", String.valueOf(x.total), "created_on", x.created));
                }
            }
        }
        int from = Math.max(0, r.i("limitval"));
        List<JsonObject> page = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + 20));
        String amount = sl == null ? "0" : String.valueOf((kind == 1 ? sl.amount : sl.amount / 10) / Math.max(1, all.size()));
        JsonObject o = all.isEmpty() ? fail(2, kind == 1 ? "No winners for this slot" : "No runners for this slot")
                : ok(kind == 1 ? "Winners" : "Runners");
        o.add(key, Server.element(page));
        o.addProperty("win_amount", amount);
        o.addProperty("server_time", Server.now());
        return vendor(sl, o);
    }

    /** Yesterday's slot (results out), the next slot to join today and tomorrow's slot, by start time. */
    synchronized List<Slot> slots(Store st, long now) {
        long minute = now - now % MIN;
        boolean joinable = false;
        for (Slot sl : slots.values()) {
            joinable |= sl.start > minute + MIN && sl.start < minute + 6 * MIN;
            if (sl.active == 1 && sl.start + 10 * MIN < now) sl.active = 3;
        }
        if (!seeded) {
            seeded = true;
            Slot past = add(st, midnight(now) - 4 * 3600000L);
            past.active = 3;
            past.results.add(result(0, "Priya Sharma", null, 1, 3, 3));
            past.results.add(result(0, "Arjun Rao", null, 1, 3, 3));
            past.results.add(result(0, "Kavya Iyer", null, 2, 2, 3));
            add(st, midnight(now) + DAY + 20 * 3600000L);
        }
        if (!joinable) add(st, minute + 4 * MIN);
        List<Slot> list = new ArrayList<>(slots.values());
        list.sort((a, b) -> Long.compare(a.start, b.start));
        return list;
    }

    Slot add(Store st, long start) {
        Slot sl = new Slot();
        sl.id = st.nextId();
        sl.quizId = st.nextId();
        sl.start = start;
        sl.sponsor = SPONSORS[slots.size() % SPONSORS.length];
        slots.put(sl.id, sl);
        return sl;
    }

    static long midnight(long t) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
