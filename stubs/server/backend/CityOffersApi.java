// Stand-in backend, city offers feature (not part of the app): offer categories, cities, offers
// with a position (nearby = within 10 km), their views and status (1 active, 2 inactive or expired).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import static backend.Server.fail;
import static backend.Server.json;
import static backend.Server.ok;

public class CityOffersApi {

    public static class Offer {
        public int id, uid, cityId, catId, sts = 1, validity = 30;
        public double lat, lng;
        public String title, mobile, description, pincode, address, keywords = "", price = "0", paymentType = "2", img,
                created = Server.now(), updated = created, expires = days(validity);
        public final Set<Integer> viewers = new LinkedHashSet<>();

        public int status() {
            return sts == 1 && expires.compareTo(Server.now()) < 0 ? 2 : sts;
        }
    }

    public static final String[] CATEGORIES = {"Food & Dining", "Fashion", "Electronics", "Health & Beauty", "Travel", "Education"};
    /** Centres of SocialApi.CITIES, by city id. */
    static final double[][] CENTRES = {{12.9716, 77.5946}, {12.2958, 76.6394}, {19.0760, 72.8777}, {18.5204, 73.8567},
            {34.0522, -118.2437}, {37.7749, -122.4194}, {42.8864, -78.8784}, {40.7128, -74.0060}};
    static final double NEAR_KM = 10;
    static final int PAGE = 50, MERCHANT_PAGE = 10;
    static final Map<Store, CityOffersApi> ALL = Collections.synchronizedMap(new WeakHashMap<Store, CityOffersApi>());
    /** Oldest first (ids grow). */
    public final Map<Integer, Offer> offers = Collections.synchronizedMap(new TreeMap<Integer, Offer>());

    public static CityOffersApi of(Store st) {
        synchronized (ALL) {
            if (!ALL.containsKey(st)) ALL.put(st, new CityOffersApi());
            return ALL.get(st);
        }
    }

    static void register(final Server s) {
        final Store st = s.store;
        final CityOffersApi d = of(st);
        final String v = AccountApi.V;
        s.post(v + "cityoffersCategories", r -> {
            List<JsonObject> l = new ArrayList<>();
            double lat = num(r, "lat"), lng = num(r, "lng");
            for (int c = 1; c <= CATEGORIES.length; c++) {
                int near = 0, global = 0;
                for (Offer o : d.list()) {
                    if (o.catId != c || o.status() != 1) continue;
                    global++;
                    if (positioned(lat, lng) && km(lat, lng, o.lat, o.lng) <= NEAR_KM) near++;
                }
                l.add(json("cityoffer_cat_id", c, "cityoffer_cat_name", CATEGORIES[c - 1], "offers_cnt", near, "global_cnt", global,
                        "ciyoffer_cat_image", st.png("offercat" + c + ".png", java.awt.Color.HSBtoRGB(c / 6f, 0.5f, 0.8f)),
                        "created_on", "2020-01-01 00:00:00"));
            }
            return ok("Offer categories", "cityoffercat_arr", l);
        });
        s.post(v + "searchcity", r -> {
            String q = r.s("sstr") == null ? "" : r.s("sstr").trim().toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            for (String[] c : SocialApi.CITIES) {
                if (c[2].toLowerCase().contains(q)) l.add(json("cityid", Integer.parseInt(c[0]), "city_name", c[2]));
            }
            return l.isEmpty() ? fail(2, "No city matches " + q, "city_arr", l) : ok("Cities", "city_arr", l);
        });
        s.post(v + "getCityoffersByGPS", r -> {
            final double lat = num(r, "lat"), lng = num(r, "lng");
            final int city = r.i("cityid"), cat = r.i("cityoffer_cat_id");
            final boolean here = positioned(lat, lng);
            if (!here && cityName(city) == null) return fail(2, "Please choose a city", "city_arr", new ArrayList<>());
            final double[] from = here ? new double[]{lat, lng} : CENTRES[city - 1];
            List<Offer> found = new ArrayList<>();
            for (Offer o : d.list()) {
                if (o.status() == 1 && (cat == 0 || o.catId == cat)
                        && (o.cityId == city || here && km(lat, lng, o.lat, o.lng) <= NEAR_KM)) found.add(o);
            }
            found.sort(Comparator.comparingDouble(o -> km(from[0], from[1], o.lat, o.lng)));
            List<JsonObject> l = new ArrayList<>();
            for (Offer o : page(found, r.i("limit_val"), PAGE)) l.add(offer(st, o));
            return l.isEmpty() ? fail(2, "No offers here yet", "city_arr", l) : ok("City offers", "city_arr", l);
        });
        s.post(v + "cityofferviewshistory", r -> {
            Offer o = d.offers.get(r.i("ctofrid"));
            if (o == null) return fail(2, "This offer is not available");
            o.viewers.add(r.user.id);
            return ok("View recorded", "ctofrid", o.id, "viewcount", o.viewers.size());
        });
        s.post(v + "cityoffers", r -> {
            String err = check(r);
            if (err == null && cityName(r.i("cityid")) == null) err = "Please select the city";
            if (err == null && (r.i("cityoffer_cat_id") < 1 || r.i("cityoffer_cat_id") > CATEGORIES.length)) err = "Please select the category";
            if (err == null && !r.files.containsKey("mfile")) err = "Please select the offer image";
            if (err == null && "1".equals(r.s("paymenttype")) && (empty(r.s("paymentid")) || empty(r.s("transactionid"))))
                err = "The payment was not completed";
            if (err != null) return fail(2, err);
            Offer o = new Offer();
            o.id = st.nextId();
            o.uid = r.user.id;
            o.cityId = r.i("cityid");
            o.catId = r.i("cityoffer_cat_id");
            o.price = r.s("price");
            o.paymentType = r.s("paymenttype");
            if (r.i("validityindays") > 0) o.expires = days(o.validity = r.i("validityindays"));
            o.img = r.saveFile("mfile");
            edit(o, r);
            d.offers.put(o.id, o);
            JsonObject j = offer(st, o);
            j.addProperty("success", 1);
            j.addProperty("message", "Your offer is posted");
            return j;
        });
        s.post(v + "merchantCityOffers", r -> {
            List<JsonObject> l = new ArrayList<>();
            List<Offer> mine = new ArrayList<>();
            for (Offer o : d.list()) if (o.uid == r.user.id) mine.add(o);
            Collections.reverse(mine);
            for (Offer o : page(mine, r.i("limit_val"), MERCHANT_PAGE)) {
                JsonObject j = offer(st, o);
                j.addProperty("offer_id", o.id);
                j.addProperty("exp_dt", o.expires);
                l.add(j);
            }
            if (!l.isEmpty()) return ok("Your offers", "city_arr", l);
            return fail(2, r.i("limit_val") > 0 ? "No more offers" : "You have not posted any offers yet", "city_arr", l);
        });
        s.post(v + "merchantCityOfferDetails", r -> {
            Offer o = d.own(r, r.i("offer_id"));
            if (o == null) return fail(2, "This offer is not available", "offer_details", new ArrayList<>());
            JsonObject j = offer(st, o);
            j.addProperty("city_name", cityName(o.cityId));
            j.addProperty("category", CATEGORIES[o.catId - 1]);
            return ok("Offer details", "offer_details", Collections.singletonList(j));
        });
        s.post(v + "updateCityofferDetails", r -> {
            Offer o = d.own(r, r.i("ctofrid"));
            String err = o == null ? "This offer is not available" : check(r);
            if (err != null) return fail(2, err);
            edit(o, r);
            o.updated = Server.now();
            return ok("Offer updated successfully");
        });
        s.post(v + "activeCityofferAgain", r -> {
            Offer o = d.own(r, r.i("ctofrid"));
            if (o == null) return fail(2, "This offer is not available");
            o.sts = 1;
            o.expires = days(o.validity);
            o.updated = Server.now();
            return ok("Your offer renewed successfully");
        });
        s.post(v + "inactiveCityoffer", r -> {
            Offer o = d.own(r, r.i("ctofrid"));
            if (o == null) return fail(2, "This offer is not available");
            o.sts = 2;
            o.updated = Server.now();
            return ok("City offer de-activated successfully");
        });
    }

    List<Offer> list() {
        synchronized (offers) {
            return new ArrayList<>(offers.values());
        }
    }

    Offer own(Server.Req r, int id) {
        Offer o = offers.get(id);
        return o != null && o.uid == r.user.id ? o : null;
    }

    /** The texts and position both the new-offer and the edit forms send. */
    static String check(Server.Req r) {
        if (empty(r.s("ofrtle"))) return "Please enter the offer title";
        if (empty(r.s("mobile_number"))) return "Please enter the mobile number";
        if (empty(r.s("ofrmsg"))) return "Please enter the offer description";
        if (!positioned(num(r, "lat"), num(r, "lng"))) return "Please select the offer location";
        return null;
    }

    static void edit(Offer o, Server.Req r) {
        o.title = r.s("ofrtle").trim();
        o.mobile = r.s("mobile_number").trim();
        o.description = r.s("ofrmsg").trim();
        o.pincode = r.s("pincode");
        o.address = r.s("address_details");
        o.keywords = r.s("search_keywords");
        o.lat = num(r, "lat");
        o.lng = num(r, "lng");
    }

    /** An offer in the keys of model/CityOfferItem, MerchantItem and MerchantDetails. */
    static JsonObject offer(Store st, Offer o) {
        Store.User u = st.users.get(o.uid);
        return json("ctofrid", o.id, "cityid", o.cityId, "cityoffer_cat_id", o.catId, "uid", o.uid, "un", u == null ? "" : u.name(),
                "p_pic", u == null ? "" : u.pic, "ofrtle", o.title, "mobile_number", o.mobile, "ofrmsg", o.description,
                "search_keywords", o.keywords, "pincode", o.pincode, "price", o.price, "validityindays", String.valueOf(o.validity),
                "rating", 0, "viewcount", o.viewers.size(), "imgurl", o.img, "sts", o.status(), "lat", o.lat, "lng", o.lng,
                "address_details", o.address, "c_at", o.created, "u_at", o.updated);
    }

    static <T> List<T> page(List<T> l, int from, int size) {
        return from < 0 || from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + size));
    }

    static String cityName(int id) {
        return id >= 1 && id <= SocialApi.CITIES.length ? SocialApi.CITIES[id - 1][2] : null;
    }

    static double num(Server.Req r, String key) {
        try {
            return Double.parseDouble(r.s(key).replace("\"", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean positioned(double lat, double lng) {
        return (lat != 0 || lng != 0) && !Double.isNaN(lat) && !Double.isNaN(lng);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static String days(int n) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + n * 86400000L));
    }
}
