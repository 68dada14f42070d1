// Stand-in backend's in-memory data (not part of the app): users, sessions, mails sent, uploaded
// files, reference data. Feature classes add their own tables here.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Store {

    public static class User {
        public int id;
        public String email, password, tempPassword, first, last, display, pic = "", vid = "", mobile = "";
        public String created = Server.now(), activationCode = UUID.randomUUID().toString().substring(0, 8);
        public String fcm, contacts, device;
        public boolean active;
        public int gender, interestSts = 1, readContactSts = 1;
        public final Set<Integer> interests = new LinkedHashSet<>();
        public final Set<Integer> redeemedAds = new LinkedHashSet<>();

        public String name() {
            return (first + " " + last).trim();
        }
    }

    /** A mail the server has sent: to, subject, body. */
    public static class Mail {
        public final String to, subject, body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    private final Server server;
    private int lastId;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<Mail> outbox = new ArrayList<>();
    public final List<Map<String, String>> installs = new ArrayList<>();
    public final List<String> interests = Arrays.asList("Music", "Movies", "Sports", "Travel", "Food", "Technology",
            "Fashion", "Books", "Art", "Fitness", "Gaming", "News");
    public final Map<String, Object> promoAd = new LinkedHashMap<>();
    public String promoCode = "WELCOME10";
    /** The app's current release (force 1 makes the update compulsory); the sign-in answer and getCelebrationsData send it. */
    public String versionName = "1.0";
    public int versionCode = 1, forceUpdate = 2;

    Store(Server server) {
        this.server = server;
        promoAd.put("ad_id", 1);
        promoAd.put("ad_title", "Welcome offer");
        promoAd.put("ad_description", "Enter the promo code WELCOME10 to get 10 points.");
        promoAd.put("promo_validation", 1);
        promoAd.put("placeholder_text", "Promo code");
        promoAd.put("ad_type", 1);
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    public User addUser(String email, String password, String first, String last, String display) {
        User u = new User();
        u.id = nextId();
        u.email = email;
        u.password = password;
        u.first = first;
        u.last = last;
        u.display = display;
        users.put(u.id, u);
        return u;
    }

    public User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    /** The user holding this token, if uid (when sent) is that user's. */
    public User session(String token, String uid) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null || (uid != null && !uid.equals(String.valueOf(id))) ? null : users.get(id);
    }

    public String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    public void mail(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body));
        System.out.println("backend mail to " + to + ": " + subject + "\n" + body);
    }

    /** Keeps the bytes under a new name with the original extension and gives their URL. */
    public String saveFile(String originalName, byte[] data) {
        int dot = originalName.lastIndexOf('.');
        String name = nextId() + (dot >= 0 ? originalName.substring(dot).toLowerCase() : "");
        files.put(name, data);
        return server.url() + name;
    }

    /** A generated square PNG of one colour (icons, ad images), kept as a file. */
    public String png(String name, int rgb) {
        if (!files.containsKey(name)) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 96, 96);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            files.put(name, out.toByteArray());
        }
        return server.url() + name;
    }

    static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".mp3") ? "audio/mpeg" : p.endsWith(".3gp") ? "video/3gpp"
                : "application/octet-stream";
    }
}
