// Stand-in backend, adverts user module (not part of the app): vendors' adverts in class 1 and 2 (money a
// view) and 3 (points), users' views (credited once an advert), interests, revisits, reactivation
// requests; the wallet behind a mobile OTP, its transactions, bank details and withdrawals.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class UserAdvertsApi {

    /** An advert; it runs in class 1 while class1Left > 0, then class 2, then class 3 (points) while class3Left > 0. */
    public static class Advert {
        public int id, vendorUid, sts = 1, mediaType = 1, duration = 10, class1Left, class2Left, class3Left, points = 5;
        public float class1Cost, class2Cost;
        public double lat, lng;
        public String title, by, city, url1, url2, description, webUrl, email, address, pincode, phone, created = Server.now();
        public final List<Viewing> views = Collections.synchronizedList(new ArrayList<Viewing>());
        public final Set<Integer> interests = Collections.synchronizedSet(new LinkedHashSet<Integer>());
        public final List<Integer> revisits = Collections.synchronizedList(new ArrayList<Integer>());
        public final Set<Integer> reactivations = Collections.synchronizedSet(new LinkedHashSet<Integer>());

        /** 1, 2 or 3; 0 when it runs in no class (stopped, or out of views). */
        public int classType() {
            return sts != 1 ? 0 : class1Left > 0 ? 1 : class2Left > 0 ? 2 : class3Left > 0 ? 3 : 0;
        }

        public Viewing viewBy(int uid) {
            synchronized (views) {
                for (Viewing v : views) if (v.uid == uid) return v;
            }
            return null;
        }
    }

    /** A credited view: class 1/2 earn rupees, class 3 points. */
    public static class Viewing {
        public final int uid, cls;
        public final float earned;
        public final String at = Server.now();

        public Viewing(int uid, int cls, float earned) {
            this.uid = uid;
            this.cls = cls;
            this.earned = earned;
        }
    }

    /** type 1 earned, 2 withdrawn; balance after it. */
    public static class Txn {
        public final int type;
        public final float amount, balance;
        public final String at = Server.now();
        public String to;

        public Txn(int type, float amount, float balance) {
            this.type = type;
            this.amount = amount;
            this.balance = balance;
        }
    }

    public static class Wallet {
        public float money, points;
        public String mobile;
        public boolean termsAccepted;
        /** userBankDetails keys as sent (accusername, account_no, bank_id, bankname, ifsc, branch), null until saved. */
        public Map<String, String> bank;
        public final List<Txn> moneyTxns = Collections.synchronizedList(new ArrayList<Txn>());
        public final List<Txn> pointsTxns = Collections.synchronizedList(new ArrayList<Txn>());
    }

    public static class Otp {
        public final int id, uid;
        public final String phone, code;

        Otp(int id, int uid, String phone, String code) {
            this.id = id;
            this.uid = uid;
            this.phone = phone;
            this.code = code;
        }
    }

    static final String U = "/index.php/useradverts2/";
    static final int PAGE = 10, MIN_WITHDRAW = 100;
    static final String[] BANKS = {"State Bank of India", "SBI", "HDFC Bank", "HDFC", "ICICI Bank", "ICICI", "Axis Bank", "AXIS",
            "Punjab National Bank", "PNB", "Canara Bank", "CANARA"};
    static final String[] BANK_KEYS = {"accusername", "account_no", "bank_id", "bankname", "ifsc", "branch"};
    static final Map<Store, UserAdvertsApi> ALL = Collections.synchronizedMap(new WeakHashMap<Store, UserAdvertsApi>());
    /** Newest last (ids grow). */
    public final Map<Integer, Advert> adverts = Collections.synchronizedMap(new TreeMap<Integer, Advert>());
    public final Map<Integer, Wallet> wallets = Collections.synchronizedMap(new HashMap<Integer, Wallet>());
    /** OTPs sent by SMS, by otp id. */
    public final Map<Integer, Otp> otps = Collections.synchronizedMap(new TreeMap<Integer, Otp>());
    private final Random random = new Random();

    public static UserAdvertsApi of(Store st) {
        synchronized (ALL) {
            if (!ALL.containsKey(st)) ALL.put(st, new UserAdvertsApi());
            return ALL.get(st);
        }
    }

    /** Adds the advert (a new id from the store when it has none). */
    public Advert add(Store st, Advert a) {
        if (a.id == 0) a.id = st.nextId();
        adverts.put(a.id, a);
        return a;
    }

    public Wallet wallet(int uid) {
        synchronized (wallets) {
            if (!wallets.containsKey(uid)) wallets.put(uid, new Wallet());
            return wallets.get(uid);
        }
    }

    static void register(final Server s) {
        final Store st = s.store;
        final UserAdvertsApi d = of(st);
        s.post(U + "advertDashboardEntry", r -> d.wallet(r.user.id).termsAccepted ? ok("Welcome to adverts")
                : fail(2, "Please accept the terms and conditions"));
        s.post(U + "acceptingTermsAndConditionsByUser", r -> {
            d.wallet(r.user.id).termsAccepted = true;
            return ok("Terms and conditions accepted");
        });
        for (int c = 1; c <= 3; c++) {
            final int cls = c;
            s.post(U + "getClass" + c + "Adverts", r -> {
                List<Advert> found = new ArrayList<>();
                for (Advert a : d.list()) if (a.classType() == cls && a.viewBy(r.user.id) == null) found.add(0, a);
                List<JsonObject> l = new ArrayList<>();
                for (Advert a : page(found, r.i("limitval"))) l.add(item(a, cls, r.user.id));
                String key = "c" + cls + "ads";
                return l.isEmpty() ? fail(2, "No adverts to display", key, l) : ok("Class " + cls + " adverts", key, l);
            });
            s.post(U + "userClass" + c + "ViewHistory", r -> {
                List<Advert> found = new ArrayList<>();
                for (Advert a : d.list()) {
                    Viewing v = a.viewBy(r.user.id);
                    if (v != null && v.cls == cls) found.add(a);
                }
                found.sort((a, b) -> b.viewBy(r.user.id).at.compareTo(a.viewBy(r.user.id).at));
                List<JsonObject> l = new ArrayList<>();
                for (Advert a : page(found, r.i("limitval"))) {
                    JsonObject o = item(a, cls, r.user.id);
                    o.addProperty("viewed_on", a.viewBy(r.user.id).at);
                    l.add(o);
                }
                String key = "class" + cls + "_history";
                return l.isEmpty() ? fail(2, "No adverts viewed yet", key, l) : ok("Class " + cls + " history", key, l);
            });
        }
        s.post(U + "saveUserViewedAd", r -> {
            Advert a = d.adverts.get(r.i("advert_id"));
            int cls = r.i("earned_type");
            if (a == null) return fail(2, "This advert is no longer available");
            if (a.viewBy(r.user.id) != null) return fail(2, "You have already earned from this advert");
            if (r.i("adverd_completed") != 1) return fail(2, "Watch the advert to the end to earn from it");
            synchronized (a) {
                if (cls < 1 || a.classType() != cls) return fail(2, "That was the last click in Class " + cls + ", you were not quick enough to grab it");
                Wallet w = d.wallet(r.user.id);
                if (cls == 3) {
                    a.class3Left--;
                    a.views.add(new Viewing(r.user.id, 3, a.points));
                    w.points += a.points;
                    w.pointsTxns.add(new Txn(1, a.points, w.points));
                    return ok("You have earned " + a.points + " points");
                }
                float earned = cls == 1 ? a.class1Cost : a.class2Cost;
                if (cls == 1) a.class1Left--;
                else a.class2Left--;
                a.views.add(new Viewing(r.user.id, cls, earned));
                w.money = Math.round((w.money + earned) * 100) / 100f;
                w.moneyTxns.add(new Txn(1, earned, w.money));
                return ok("You have earned INR " + earned);
            }
        });
        s.post(U + "advertInterests", r -> {
            Advert a = d.adverts.get(r.i("advert_id"));
            if (a == null) return fail(2, "This advert is no longer available");
            a.interests.add(r.user.id);
            return ok("Interest recorded");
        });
        s.post(U + "userRevisits", r -> {
            Advert a = d.adverts.get(r.i("advert_id"));
            if (a == null || a.viewBy(r.user.id) == null) return fail(2, "You have not viewed this advert");
            a.revisits.add(r.user.id);
            return ok("Revisit recorded");
        });
        s.post(U + "reactivationRequest", r -> {
            Advert a = d.adverts.get(r.i("advert_id"));
            if (a == null) return fail(2, "This advert is no longer available");
            if (!a.reactivations.add(r.user.id)) return fail(2, "Reactivation request already sent");
            return ok("Reactivation request sent to the advertiser");
        });
        s.post(U + "userMobileVerificationStatus", r -> d.wallet(r.user.id).mobile != null ? ok("Mobile number verified")
                : fail(2, "Please verify your mobile number to open your wallet"));
        s.post(U + "sendOTPToUser", r -> {
            String phone = String.valueOf(r.s("phone_number"));
            if (!phone.matches("\\+91\\d{10}")) return fail(2, "Please enter a valid mobile number");
            Otp o = new Otp(st.nextId(), r.user.id, phone, String.format("%04d", d.random.nextInt(10000)));
            d.otps.put(o.id, o);
            System.out.println("backend SMS to " + phone + ": your OTP is " + o.code);
            return ok("OTP sent to " + phone, "otpid", o.id);
        });
        s.post(U + "validateUserOTP", r -> {
            Otp o = d.otps.get(r.i("otp_pid"));
            String mobile = String.valueOf(r.s("mobile_number"));
            if (o == null || o.uid != r.user.id || !o.phone.endsWith(mobile) || !o.code.equals(r.s("otp_value"))) {
                return fail(2, "The OTP you entered is not valid");
            }
            d.otps.remove(o.id);
            d.wallet(r.user.id).mobile = mobile;
            r.user.mobile = mobile;
            return ok("Your mobile number is verified");
        });
        s.post(U + "userCurrentWallet", r -> {
            Wallet w = d.wallet(r.user.id);
            return ok("Wallet", "money", w.money, "points", w.points);
        });
        s.post(U + "userMoneyTransactionHistory", r -> txns(d.wallet(r.user.id).moneyTxns, "No money transactions yet"));
        s.post(U + "userPointsTransactionHistory", r -> txns(d.wallet(r.user.id).pointsTxns, "No points transactions yet"));
        s.post(U + "banksList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < BANKS.length; i += 2) {
                l.add(json("bank_id", i / 2 + 1, "bank_full_name", BANKS[i], "bank_short_name", BANKS[i + 1]));
            }
            return ok("Banks", "banks_list", l);
        });
        s.post(U + "userBankDetails", r -> {
            Map<String, String> bank = new HashMap<>();
            for (String k : BANK_KEYS) {
                if (r.s(k) == null || r.s(k).trim().isEmpty()) return fail(2, "Please fill in all the bank details");
                bank.put(k, r.s(k).trim());
            }
            if (r.i("bank_id") < 1 || r.i("bank_id") > BANKS.length / 2) return fail(2, "Please select your bank");
            d.wallet(r.user.id).bank = bank;
            return ok("Your bank details are saved");
        });
        s.post(U + "checkBankDetailsAvailable", r -> {
            Wallet w = d.wallet(r.user.id);
            if (w.bank == null) return fail(2, "Please add your bank details", "current_balance", w.money);
            return ok("Bank details", "current_balance", w.money, "account_holder_name", w.bank.get("accusername"),
                    "account_no", w.bank.get("account_no"), "bank_name", w.bank.get("bankname"), "ifsc_code", w.bank.get("ifsc"),
                    "branch", w.bank.get("branch"));
        });
        s.post(U + "userMoneyWithdrawRequest", r -> {
            Wallet w = d.wallet(r.user.id);
            int amount = r.i("withdraw_amount");
            synchronized (w) {
                if (amount < MIN_WITHDRAW) return fail(2, "Withdrawal amount should be at least \u20b9 " + MIN_WITHDRAW);
                if (amount > w.money) return fail(2, "Amount is greater than your wallet balance");
                w.money = Math.round((w.money - amount) * 100) / 100f;
                Txn t = new Txn(2, amount, w.money);
                t.to = w.bank != null ? "bank account " + w.bank.get("account_no") : "Paytm";
                w.moneyTxns.add(t);
                return ok("Your withdrawal request of \u20b9 " + amount + " to your " + t.to + " is submitted");
            }
        });
    }

    List<Advert> list() {
        synchronized (adverts) {
            return new ArrayList<>(adverts.values());
        }
    }

    static <T> List<T> page(List<T> l, int from) {
        return from < 0 || from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + PAGE));
    }

    static JsonObject item(Advert a, int cls, int uid) {
        return json("adverd_id", a.id, "adverd_title", a.title, "adverd_by", a.by, "city_name", a.city, "media_type", a.mediaType,
                "media_url1", a.url1, "media_url2", a.url2, "adverd_description", a.description, "web_url", a.webUrl,
                "class_type", cls, "class1_views_left", a.class1Left, "class2_views_left", a.class2Left,
                "class3_views_left", a.class3Left, "class1_cost", a.class1Cost, "class2_cost", a.class2Cost,
                "points_per_ad", a.points, "request_sent", a.reactivations.contains(uid) ? 1 : 2, "email_id", a.email,
                "address", a.address, "latitude", a.lat, "longitude", a.lng, "pincode", a.pincode, "phone", a.phone,
                "duration", a.duration);
    }

    static JsonObject txns(List<Txn> all, String none) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (all) {
            for (Txn t : all) l.add(0, json("amount", t.amount, "current_balance", t.balance, "created_on", t.at,
                    "transaction_type", t.type));
        }
        return l.isEmpty() ? fail(2, none, "money_transaction", l) : ok("Transactions", "money_transaction", l);
    }
}
