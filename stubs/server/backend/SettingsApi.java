// Stand-in backend, settings feature (not part of the app): account settings, password, display
// name, deactivation, feedback and problem reports.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class SettingsApi {

    static final Map<Store.User, JsonObject> SETTINGS = Collections.synchronizedMap(new WeakHashMap<Store.User, JsonObject>());
    /** Messages kept per store: {uid, "feedback" | "problem" | "deactivate", text}. */
    static final Map<Store, List<String[]>> MESSAGES = Collections.synchronizedMap(new WeakHashMap<Store, List<String[]>>());

    static void register(final Server s) {
        final String v = AccountApi.V;
        s.post(v + "getUserSettings", r -> ok("Settings", "acc_settings", Collections.singletonList(settings(r.user))));
        s.post(v + "saveUserSettings", r -> {
            JsonObject o = settings(r.user);
            switch (r.i("setting_type")) {
                case 1:
                    for (String k : new String[]{"notifications_mute", "media_universe", "show_follwers_and_following", "profile_type"}) {
                        o.addProperty(k, r.i(k));
                    }
                    break;
                case 2:
                    if (!r.user.password.equals(r.s("current_password"))) return fail(2, "Your current password is not correct");
                    if (r.s("new_password") == null || r.s("new_password").length() < 6) return fail(2, "The password needs at least six characters");
                    r.user.password = r.s("new_password");
                    return ok("Password changed. Please sign in with your new password");
                case 3:
                    if (r.s("display_name") == null || r.s("display_name").trim().isEmpty()) return fail(2, "Please enter a display name");
                    r.user.display = r.s("display_name").trim();
                    break;
                default:
                    return fail(2, "Unknown setting type");
            }
            o.addProperty("updated_on", Server.now());
            return ok("Settings saved");
        });
        s.post(v + "deactiveuseraccount", r -> {
            messages(s.store).add(new String[]{String.valueOf(r.user.id), "deactivate", r.s("deactive_reason")});
            r.user.active = false;
            s.store.sessions.values().removeIf(id -> id == r.user.id);
            return ok("Your account is deactivated");
        });
        s.post(v + "feedback", r -> keep(s, r, "feedback", r.s("febk_mes"), "Thank you for your feedback"));
        s.post(v + "reportaproblem", r -> keep(s, r, "problem", r.s("prbl_mes"), "Thank you, we will look into the problem"));
    }

    static JsonObject keep(Server s, Server.Req r, String kind, String text, String message) {
        if (text == null || text.trim().isEmpty()) return fail(2, "Please enter a message");
        messages(s.store).add(new String[]{String.valueOf(r.user.id), kind, text});
        return ok(message);
    }

    public static List<String[]> messages(Store st) {
        synchronized (MESSAGES) {
            List<String[]> l = MESSAGES.get(st);
            if (l == null) MESSAGES.put(st, l = Collections.synchronizedList(new ArrayList<String[]>()));
            return l;
        }
    }

    /** The user's settings entry (keys of model/AccountSettings), also sent in the sign-in answer. */
    public static JsonObject settings(Store.User u) {
        synchronized (SETTINGS) {
            JsonObject o = SETTINGS.get(u);
            if (o == null) {
                SETTINGS.put(u, o = json("user_id", u.id, "profile_type", 1, "pwd_req", 1, "global_mute", 0,
                        "show_follwers_and_following", 1, "media_universe", 1, "notifications_mute", 0,
                        "cityoffers_notifications", 1, "created_on", u.created, "updated_on", u.created));
            }
            o.addProperty("display_name", u.display);
            return o;
        }
    }
}
