// Stand-in backend, adverts vendor module (not part of the app): vendor registration behind a mobile OTP,
// business details, advert categories and currencies, vendors' adverts (kept in UserAdvertsApi's store, shown
// to users only once paid), payment status, reports and renewals. Also answers the payment gateway's token
// request; no payment is ever taken here: an advert is paid only when the app reports a completed payment.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class VendorApi {

    public static class Vendor {
        public int uid, businessId;
        public String name, pan = "", gst = "", address, mobile, prefix = "+91";
        public int cityId;
    }

    /** A vendor's advert: the user-side advert plus what only the vendor sees. */
    public static class VendorAdvert {
        public UserAdvertsApi.Advert a;
        public int categoryId, cityId, costLimit, adverdType = 1, renewal = 1, advert3 = 1;
        public float totalCost;
        public String keywords = "", start = Server.now(), expiry = Server.now();
        public boolean paid;
        /** Payment reports as received: "Success" or "Failure". */
        public final List<String> payments = new ArrayList<>();

        /** 1 payment pending, 2 in progress, 3 completed (no views left). */
        public int status() {
            return !paid ? 1 : a.classType() != 0 ? 2 : 3;
        }
    }

    static final String V = "/index.php/vendoradverts2/";
    static final String[] CATEGORIES = {"Food", "Fashion", "Electronics", "Travel", "Education"};
    /** code, name, min, max */
    static final String[][] CURRENCIES = {{"INR", "Indian Rupee", "100", "5000"}, {"USD", "US Dollar", "5", "100"}};
    static final String SERVICE_CHARGE = "18", CLASS1_PERCENTAGE = "0.3";
    static final int PAGE = 10;
    static final Map<Store, VendorApi> ALL = Collections.synchronizedMap(new WeakHashMap<Store, VendorApi>());
    public final Map<Integer, Vendor> vendors = Collections.synchronizedMap(new HashMap<Integer, Vendor>());
    /** Mobile numbers verified by OTP, by uid. */
    public final Map<Integer, String> verified = Collections.synchronizedMap(new HashMap<Integer, String>());
    public final Map<Integer, UserAdvertsApi.Otp> otps = Collections.synchronizedMap(new TreeMap<Integer, UserAdvertsApi.Otp>());
    public final Map<Integer, VendorAdvert> adverts = Collections.synchronizedMap(new TreeMap<Integer, VendorAdvert>());
    private final Random random = new Random();

    public static VendorApi of(Store st) {
        synchronized (ALL) {
            if (!ALL.containsKey(st)) ALL.put(st, new VendorApi());
            return ALL.get(st);
        }
    }

    static void register(final Server s) {
        final Store st = s.store;
        final VendorApi d = of(st);
        s.open("/oauth2/token/", r -> "client_credentials".equals(r.s("grant_type")) && r.s("client_id") != null
                ? json("access_token", UUID.randomUUID().toString(), "token_type", "Bearer", "expires_in", 36000)
                : fail(2, "invalid_client"));
        s.post(V + "vendorBusinessStatusDetails", r -> {
            Vendor v = d.vendors.get(r.user.id);
            String verified = d.verified.containsKey(r.user.id) ? "1" : "0";
            if (v == null) return fail(2, "Please register as a vendor", "is_mobile_verified", verified);
            return ok("Vendor details", "is_mobile_verified", verified, "business_id", v.businessId, "business_name", v.name,
                    "pan_number", v.pan, "gst_number", v.gst, "vendor_address", v.address, "city_id", v.cityId,
                    "city_name", CityOffersApi.cityName(v.cityId), "mobile_number", v.mobile, "mobile_prefix", v.prefix);
        });
        s.post(V + "sendOTPToVendor", r -> {
            String phone = String.valueOf(r.s("phone_number"));
            if (!phone.matches("\\+91\\d{10}")) return fail(2, "Please enter a valid mobile number");
            UserAdvertsApi.Otp o = new UserAdvertsApi.Otp(st.nextId(), r.user.id, phone, String.format("%04d", d.random.nextInt(10000)));
            d.otps.put(o.id, o);
            System.out.println("backend SMS to " + phone + ": your OTP is " + o.code);
            return ok("OTP sent to " + phone, "otpid", o.id, "encrypt_otp", Server.md5(o.code));
        });
        s.post(V + "validateVendorOTP", r -> {
            UserAdvertsApi.Otp o = d.otps.get(r.i("otp_pid"));
            String mobile = String.valueOf(r.s("mobile_number"));
            if (o == null || o.uid != r.user.id || !o.phone.endsWith(mobile) || !o.code.equals(r.s("otp_value"))) {
                return fail(2, "The OTP you entered is not valid");
            }
            d.otps.remove(o.id);
            d.verified.put(r.user.id, mobile);
            return ok("Your mobile number is verified");
        });
        s.post(V + "saveBusinessDetails", r -> {
            if (d.vendors.containsKey(r.user.id)) return fail(2, "You are already registered as a vendor");
            if (!String.valueOf(r.s("mobile_number")).equals(d.verified.get(r.user.id))) return fail(2, "Please verify your mobile number");
            return d.business(r, new Vendor());
        });
        s.post(V + "updateVendorBusinessDetails", r -> {
            Vendor v = d.vendors.get(r.user.id);
            if (v == null || v.businessId != r.i("business_id")) return fail(2, "No business registered with this id");
            return d.business(r, v);
        });
        s.post(V + "getAdvertsBasicDetails", r -> {
            Vendor v = d.vendors.get(r.user.id);
            List<JsonObject> cats = new ArrayList<>(), curs = new ArrayList<>();
            if (v == null) return fail(2, "Please register as a vendor", "adverts_categories", cats, "adverts_currencies", curs);
            for (int i = 0; i < CATEGORIES.length; i++) cats.add(json("category_id", i + 1, "category_name", CATEGORIES[i]));
            for (int i = 0; i < CURRENCIES.length; i++) {
                curs.add(json("currency_id", i + 1, "currency_code", CURRENCIES[i][0], "currency_name", CURRENCIES[i][1],
                        "min_amount", CURRENCIES[i][2], "max_amount", CURRENCIES[i][3]));
            }
            return ok("Advert details", "adverts_categories", cats, "adverts_currencies", curs, "business_name", v.name,
                    "mobile_number", v.mobile, "img_commision", SERVICE_CHARGE, "img_commision_val", SERVICE_CHARGE,
                    "class1_cost_percentage", CLASS1_PERCENTAGE, "live_users", String.valueOf(st.users.size()));
        });
        s.post(V + "saveAdverts", r -> {
            Vendor v = d.vendors.get(r.user.id);
            if (v == null) return fail(2, "Please register as a vendor");
            String error = check(r);
            if (error != null) return fail(2, error);
            String img = r.files.containsKey("actual_img") ? r.saveFile("actual_img") : r.s("img_path");
            if (img == null || img.isEmpty()) return fail(2, "Please select an image");
            VendorAdvert va = new VendorAdvert();
            va.a = new UserAdvertsApi.Advert();
            va.a.vendorUid = r.user.id;
            va.a.sts = 0;
            va.a.url1 = va.a.url2 = img;
            d.fill(r, va);
            UserAdvertsApi.of(st).add(st, va.a);
            d.adverts.put(va.a.id, va);
            return ok("Your advert is saved, please pay to publish it", "adverd_id", va.a.id, "adverd_title", va.a.title,
                    "cost_limit", va.costLimit, "created_on", va.a.created, "phone", va.a.phone, "total_cost", va.totalCost);
        });
        s.post(V + "vendorAdvertsHistory", r -> {
            List<JsonObject> l = new ArrayList<>();
            int status = r.i("status");
            for (VendorAdvert va : d.mine(r.user.id)) {
                if (status != 0 && va.status() != status) continue;
                if (l.size() >= Math.max(0, r.i("limitval")) + PAGE) break;
                l.add(json("adverd_id", va.a.id, "adverd_title", va.a.title, "created_on", va.a.created, "status", String.valueOf(va.status()),
                        "phone", va.a.phone, "currency", "INR", "cost_limit", va.costLimit, "total_cost", va.totalCost));
            }
            // the dashboard replaces its rows with each answer, so a page holds every advert up to it
            return l.isEmpty() ? fail(2, "No adverts yet", "vendor_history", l) : ok("Your adverts", "vendor_history", l);
        });
        s.post(V + "paymentAdvert", r -> {
            VendorAdvert va = d.adverts.get(r.i("advert_id"));
            if (va == null || va.a.vendorUid != r.user.id) return fail(2, "No such advert");
            String status = String.valueOf(r.s("status"));
            va.payments.add(status);
            if (!status.equals("Success") || r.s("paymentID") == null || r.s("transactionID") == null || r.s("orderId") == null) {
                return fail(2, "Payment was not completed, your advert is not published");
            }
            va.paid = true;
            va.a.sts = 1;
            return ok("Payment received, your advert is live");
        });
        s.post(V + "vendorSingleAdvertData", r -> {
            VendorAdvert va = d.adverts.get(r.i("advert_id"));
            if (va == null || va.a.vendorUid != r.user.id) return fail(2, "No such advert", "advert_data", new ArrayList<>());
            JsonObject o = d.data(va);
            o.addProperty("service_charge", SERVICE_CHARGE);
            o.addProperty("show_in_class3", String.valueOf(va.advert3));
            o.addProperty("start_date", va.start);
            o.addProperty("expiry_date", va.expiry);
            o.addProperty("total_cost", String.valueOf(va.totalCost));
            o.addProperty("display_name", r.user.display);
            o.addProperty("profilepic_url", r.user.pic);
            return ok("Advert details", "advert_data", Collections.singletonList(o));
        });
        s.post(V + "renewRequestAdvertData", r -> {
            VendorAdvert va = d.adverts.get(r.i("advert_id"));
            if (va == null || va.a.vendorUid != r.user.id) return fail(2, "No such advert", "advert_data", new ArrayList<>());
            if (va.status() != 3) return fail(2, "Only completed adverts can be renewed", "advert_data", new ArrayList<>());
            JsonObject o = d.data(va);
            o.addProperty("base_adverd_id", va.a.id);
            o.addProperty("status", String.valueOf(va.status()));
            o.addProperty("currency_code", CURRENCIES[0][0]);
            o.addProperty("min_amount", CURRENCIES[0][2]);
            o.addProperty("max_amount", CURRENCIES[0][3]);
            o.addProperty("img_commision", SERVICE_CHARGE);
            o.addProperty("img_commision_val", SERVICE_CHARGE);
            o.addProperty("class1_cost_percentage", CLASS1_PERCENTAGE);
            o.addProperty("live_users", String.valueOf(st.users.size()));
            return ok("Advert details", "advert_data", Collections.singletonList(o));
        });
        s.post(V + "advertReport", r -> {
            VendorAdvert va = d.adverts.get(r.i("advert_id"));
            if (va == null || va.a.vendorUid != r.user.id) return fail(2, "No such advert");
            float spent = 0;
            synchronized (va.a.views) {
                for (UserAdvertsApi.Viewing w : va.a.views) if (w.cls != 3) spent += w.earned;
            }
            return ok("Advert report", "total_clicks", va.a.views.size(), "revisits_count", va.a.revisits.size(),
                    "reactive_count", va.a.reactivations.size(), "interests_count", va.a.interests.size(),
                    "online_visiters", st.users.size(), "total_amount", Math.round(spent * 100) / 100f);
        });
        s.post(V + "advertReportUsersList", r -> {
            VendorAdvert va = d.adverts.get(r.i("advert_id"));
            List<JsonObject> l = new ArrayList<>();
            if (va == null || va.a.vendorUid != r.user.id) return fail(2, "No such advert", "users_list", l);
            List<Integer> uids = new ArrayList<>();
            int c = r.i("case_id");
            synchronized (va.a.views) {
                if (c == 1) for (UserAdvertsApi.Viewing w : va.a.views) uids.add(w.uid);
            }
            uids.addAll(c == 2 ? va.a.revisits : c == 3 ? va.a.reactivations : c == 4 ? va.a.interests : new ArrayList<Integer>());
            for (int uid : UserAdvertsApi.page(uids, r.i("limitval"))) {
                Store.User u = st.users.get(uid);
                UserAdvertsApi.Viewing w = va.a.viewBy(uid);
                l.add(json("display_name", u.display, "profilepic_micro_url", u.pic, "created_on", w != null ? w.at : va.a.created));
            }
            return l.isEmpty() ? fail(2, "No more users", "users_list", l) : ok("Users", "users_list", l);
        });
    }

    JsonObject business(Server.Req r, Vendor v) {
        if (r.s("business_name") == null || r.s("business_name").trim().isEmpty()) return fail(2, "Please enter your business name");
        if (r.s("address") == null || r.s("address").trim().isEmpty()) return fail(2, "Please enter your address");
        if (CityOffersApi.cityName(r.i("city_id")) == null) return fail(2, "Please select your city");
        v.uid = r.user.id;
        if (v.businessId == 0) v.businessId = r.server.store.nextId();
        v.name = r.s("business_name").trim();
        v.pan = r.s("pan_number") == null ? "" : r.s("pan_number").trim();
        v.gst = r.s("gst_number") == null ? "" : r.s("gst_number").trim();
        v.address = r.s("address").trim();
        v.cityId = r.i("city_id");
        v.mobile = r.s("mobile_number");
        if (r.s("mobile_prefix") != null) v.prefix = r.s("mobile_prefix");
        vendors.put(v.uid, v);
        return ok("Your business details are saved", "business_id", v.businessId);
    }

    static String check(Server.Req r) {
        double c1 = num(r, "class1_cost_per_click"), c2 = num(r, "class2_cost_per_click"), cost = num(r, "cost_limit");
        if (r.s("adverd_title") == null || r.s("adverd_title").trim().isEmpty()) return "Please enter the advert title";
        if (r.i("category_id") < 1 || r.i("category_id") > CATEGORIES.length) return "Please select a category";
        if (CityOffersApi.cityName(r.i("city_id")) == null) return "Please select your city";
        if (cost < Integer.parseInt(CURRENCIES[0][2]) || cost > Integer.parseInt(CURRENCIES[0][3])) {
            return "The amount must be between " + CURRENCIES[0][2] + " and " + CURRENCIES[0][3];
        }
        if (c1 < 0.5 || c2 <= 0 || c2 > c1) return "Please enter valid costs per click";
        return null;
    }

    static double num(Server.Req r, String key) {
        try {
            return Double.parseDouble(r.s(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    void fill(Server.Req r, VendorAdvert va) {
        UserAdvertsApi.Advert a = va.a;
        a.title = r.s("adverd_title").trim();
        a.by = r.s("adverd_by");
        a.description = r.s("adverd_description");
        a.webUrl = r.s("web_url");
        a.email = r.s("email_id");
        a.phone = r.s("phone");
        a.address = r.s("address");
        a.pincode = r.s("pincode");
        a.lat = num(r, "latitude");
        a.lng = num(r, "longitude");
        a.city = CityOffersApi.cityName(r.i("city_id"));
        a.class1Cost = (float) num(r, "class1_cost_per_click");
        a.class2Cost = (float) num(r, "class2_cost_per_click");
        va.costLimit = (int) num(r, "cost_limit");
        a.class1Left = (int) (va.costLimit / 2 / a.class1Cost);
        a.class2Left = (int) (va.costLimit / 2 / a.class2Cost);
        va.advert3 = r.i("advert3_check");
        a.class3Left = va.advert3 == 2 ? 50 : 0;
        va.totalCost = Math.round(va.costLimit * (100 + Float.parseFloat(SERVICE_CHARGE))) / 100f;
        va.cityId = r.i("city_id");
        va.categoryId = r.i("category_id");
        va.adverdType = r.i("adverd_type");
        va.renewal = r.i("renewal_alerts_type");
        if (r.s("keywords") != null) va.keywords = r.s("keywords");
        if (r.s("start_date_time") != null && !r.s("start_date_time").isEmpty()) va.start = r.s("start_date_time");
        if (r.s("expiry_date_time") != null && !r.s("expiry_date_time").isEmpty()) va.expiry = r.s("expiry_date_time");
    }

    /** The vendor's adverts, newest first. */
    public List<VendorAdvert> mine(int uid) {
        List<VendorAdvert> l = new ArrayList<>();
        synchronized (adverts) {
            for (VendorAdvert va : adverts.values()) if (va.a.vendorUid == uid) l.add(0, va);
        }
        return l;
    }

    /** The keys VendorSingleAdvertData and VendorRenewRequestAdvertData share. */
    JsonObject data(VendorAdvert va) {
        UserAdvertsApi.Advert a = va.a;
        return json("adverd_id", a.id, "category_id", va.categoryId, "category_name", CATEGORIES[va.categoryId - 1],
                "adverd_type", String.valueOf(va.adverdType), "city_id", va.cityId, "city_name", a.city, "cost_limit", va.costLimit,
                "class1_cost", String.valueOf(a.class1Cost), "class2_cost", String.valueOf(a.class2Cost), "keywords", va.keywords,
                "web_url", a.webUrl, "created_on", a.created, "media_url1", a.url1, "media_url2", a.url2,
                "duration", String.valueOf(a.duration), "media_type", String.valueOf(a.mediaType), "adverd_title", a.title,
                "adverd_by", a.by, "adverd_description", a.description, "email_id", a.email, "phone_country_code", "+91",
                "phone", a.phone, "renewal_alerts_type", String.valueOf(va.renewal), "address", a.address, "pincode", a.pincode,
                "latitude", String.valueOf(a.lat), "longitude", String.valueOf(a.lng));
    }
}
