// Stand-in backend, account feature (not part of the app): sign in / up, activation, forgotten
// password, FCM id, install details, contacts, start-up promo ad, current app version, social interests.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class AccountApi {

    static final String AUTH = "/index.php/userauth/", V = "/index.php/v14/", PROMO = "/index.php/promotead/";

    static void register(final Server s) {
        final Store st = s.store;
        s.open(AUTH + "signin", r -> {
            if (!s.signInKeyOk(r)) return fail(5, "Authentication failed");
            Store.User u = st.byEmail(r.s("umail"));
            if (u == null) return fail(2, "No account is registered with this email");
            boolean temp = r.s("password").equals(u.tempPassword);
            if (!temp && !r.s("password").equals(u.password)) return fail(2, "Incorrect password");
            if (!u.active) return fail(6, "Your account is not activated yet. Please use the activation link sent to " + u.email);
            if (temp) u.password = u.tempPassword;
            u.tempPassword = null;
            signedIn(r, u);
            return account(st, u, st.newSession(u), "Signed in successfully");
        });
        s.open(AUTH + "signup", r -> {
            if (!s.signInKeyOk(r)) return fail(5, "Authentication failed");
            if (st.byEmail(r.s("umail")) != null) return fail(2, "An account with this email already exists");
            if (r.s("password") == null || r.s("password").length() < 6) return fail(2, "The password needs at least six characters");
            Store.User u = st.addUser(r.s("umail"), r.s("password"), r.s("first_name"), r.s("last_name"), r.s("display_name"));
            u.gender = r.i("gender");
            signedIn(r, u);
            sendActivation(s, u);
            return account(st, u, st.newSession(u), "Welcome! An activation link has been sent to " + u.email);
        });
        s.open(AUTH + "activateaccount", r -> {
            if (!s.signInKeyOk(r)) return fail(5, "Authentication failed");
            Store.User u = st.byEmail(r.s("umail"));
            if (u == null) return fail(2, "No account is registered with this email");
            if (u.active) return fail(2, "This account is already active");
            sendActivation(s, u);
            return ok("An activation link has been sent to " + u.email);
        });
        s.open(AUTH + "activate", r -> {
            Store.User u = st.byEmail(String.valueOf(r.s("umail")));
            if (u == null || !u.activationCode.equals(r.s("code"))) return fail(2, "This activation link is not valid");
            u.active = true;
            return ok("Your account is active. You can sign in now");
        });
        s.open(AUTH + "forgotpassword", r -> {
            if (!s.signInKeyOk(r)) return fail(5, "Authentication failed");
            Store.User u = st.byEmail(r.s("umail"));
            if (u == null) return fail(2, "No account is registered with this email");
            u.tempPassword = UUID.randomUUID().toString().substring(0, 8);
            st.mail(u.email, "Your new password", "Sign in with the password " + u.tempPassword);
            return ok("A new password has been sent to " + u.email);
        });
        s.post(V + "updateFCM", r -> {
            r.user.fcm = r.s("fcm_id");
            return ok("FCM id updated");
        });
        s.post(V + "installDetails", r -> {
            st.installs.add(new java.util.HashMap<>(r.fields));
            return ok("Install details saved");
        });
        s.post(V + "userContacts", r -> {
            r.user.contacts = r.s("cnt_arr");
            r.user.readContactSts = 2;
            return ok("Contacts synced");
        });
        s.post("/index.php/celebrations/getCelebrationsData", r -> ok("Current version", "version_name", st.versionName,
                "version_code", st.versionCode, "force_update", st.forceUpdate));
        s.post(PROMO + "getAd", r -> {
            if (r.user.redeemedAds.contains((Integer) st.promoAd.get("ad_id"))) return fail(2, "No offers for you right now");
            JsonObject o = ok("Offer available", "ad_image", st.png("promo.png", 0xE91E63));
            for (String k : st.promoAd.keySet()) o.add(k, Server.element(st.promoAd.get(k)));
            return o;
        });
        s.post(PROMO + "validatePromoCode", r -> {
            if (r.i("ad_id") != (Integer) st.promoAd.get("ad_id") || !st.promoCode.equalsIgnoreCase(String.valueOf(r.s("promo_code")).trim()))
                return fail(2, "This promo code is not valid");
            if (!r.user.redeemedAds.add(r.i("ad_id"))) return fail(2, "You have used this promo code already");
            return ok("Promo code applied");
        });
        s.post(V + "getAllSocialInterestsList", r -> ok("Interests", "interest_list", interests(st, null), "user_interest_list", new ArrayList<>()));
        s.post(V + "getUserSocialInterestsList", r -> ok("Your interests", "interest_list", new ArrayList<>(), "user_interest_list", interests(st, r.user)));
        s.post(V + "saveUserSocialInterests", r -> {
            List<Integer> ids = new ArrayList<>();
            for (String id : String.valueOf(r.s("sinterest")).split(",")) {
                int n = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
                if (n >= 1 && n <= st.interests.size() && !ids.contains(n)) ids.add(n);
            }
            if (ids.isEmpty()) return fail(2, "Please select at least one interest");
            r.user.interests.clear();
            r.user.interests.addAll(ids);
            r.user.interestSts = 2;
            return ok("Interests saved");
        });
    }

    static void signedIn(Server.Req r, Store.User u) {
        if (r.s("fcm_id") != null) u.fcm = r.s("fcm_id");
        u.device = r.s("device_id");
    }

    static void sendActivation(Server s, Store.User u) throws Exception {
        s.store.mail(u.email, "Activate your account", "Open " + s.url() + "index.php/userauth/activate?umail="
                + java.net.URLEncoder.encode(u.email, "UTF-8") + "&code=" + u.activationCode);
    }

    /** Interests (ids from 1 in list order; the app maps grid position p to id p+1), all or the user's. */
    static List<JsonObject> interests(Store st, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (int id = 1; id <= st.interests.size(); id++) {
            if (u == null || u.interests.contains(id)) {
                out.add(json("id", id, "interest", st.interests.get(id - 1), "icon_url", st.png("interest" + id + ".png",
                        java.awt.Color.HSBtoRGB(id / 12f, 0.6f, 0.9f))));
            }
        }
        return out;
    }

    /** A user as the app's UserAccount reads it (keys of model/UserAccount and AccountSettings). */
    public static JsonObject profile(Store.User u) {
        return json("uid", u.id, "un", u.name(), "umail", u.email, "display_name", u.display, "p_pic", u.pic, "p_vid", u.vid,
                "gender", u.gender, "mob_num", u.mobile, "atype", 0, "cmtyid", 0, "city_id", 0, "location", "",
                "marital_status", 0, "studied_at", "", "employed_at", "", "about_me", "", "dob", "", "is_act", u.active ? 1 : 0,
                "c_at", u.created, "u_at", u.created);
    }

    static JsonObject account(Store st, Store.User u, String token, String message) {
        JsonObject o = SocialApi.profile(st, u);
        o.addProperty("success", 1);
        o.addProperty("message", message);
        o.addProperty("stoken", token);
        o.addProperty("interest_sts", u.interestSts);
        o.addProperty("readcontact_sts", u.readContactSts);
        o.addProperty("server_time", Server.now());
        o.addProperty("paytm_number", ContestApi.of(st).paytm.getOrDefault(u.id, ""));
        o.addProperty("wordsmash_challenge", 0);
        o.addProperty("feature_title", "");
        o.addProperty("feature_description", "");
        o.addProperty("version_name", st.versionName);
        o.add("acc_settings", Server.element(java.util.Collections.singletonList(SettingsApi.settings(u))));
        return o;
    }
}
