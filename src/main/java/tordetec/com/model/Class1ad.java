/*
 * Holds one JSON object that Gson maps through the @SerializedName keys. The same class serves
 * both as a reply envelope (stoken, success, message, Date) and as each item inside it. The c1ads,
 * c2ads and c3ads lists and the three history lists hold further Class1ad objects, so one parse
 * yields a tree whose items are all of the envelope's own type. The public KEY_ constants repeat
 * the JSON key strings for use outside the class. Accessors read and write the fields directly
 * with no checks, and lists are handed over by reference in both directions.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable works here because every instance field is a primitive, a String or an
 * ArrayList<Class1ad>, so the whole nested tree can pass through Java serialization. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field changes it.
 */
public class Class1ad implements Serializable {
    public static final String KEY_AD_ID="adverd_id";
    public static final String KEY_AD_TITLE="adverd_title";
    public static final String KEY_AD_BY="adverd_by";
    public static final String KEY_CITY_NAME="city_name";
    public static final String KEY_MEDIA_URL1="media_url1";
    public static final String KEY_MEDIA_URL2="media_url2";

    public static final String KEY_POINTS_AD="points_per_ad";

    public static final String KEY_VIEWS_LEFT="class1_views_left";
    public static final String KEY_VIEWS_LEFT2="class2_views_left";
    public static final String KEY_VIEWS_LEFT3="class3_views_left";
    public static final String KEY_DESC="adverd_description";
    public static final String KEY_CLASS1_LIST="c1ads";
    public static final String KEY_CLASS2_LIST="c2ads";
    public static final String KEY_CLASS3_LIST="c3ads";
    public static final String KEY_EMAIL="email_id";
    public static final String KEY_WEBURL="web_url";
    public static final String KEY_ADDRESS="address";
    /**
     * Unlike their neighbours, these three keys are private, so code outside the class cannot use
     * them.
     */
    private static final String KEY_LAT="latitude";
    private static final String KEY_LON="longitude";
    private static final String KEY_DUTRATION="duration";
    public static final String KEY_COST="class1_cost";
    public static final String KEY_COST2="class2_cost";
    public static final String KEY_REQUEST="request_sent";
    public static final String KEY_PINCODE="pincode";
    public static final String KEY_PHONE="phone";
    public static final String KEY_CLASS_TYPE="class_type";
    public static final String KEY_MEDIA_TYPE="media_type";
    /**
     * A key missing from the JSON leaves its field at the Java default: null for String and list
     * fields, 0 for int and float, and 0.0 for double. For example, a reply with no success key
     * reads back getSuccess() == 0.
     */
    @SerializedName("stoken")
    String stoken;
    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("Date")
    String Date;
    @SerializedName("adverd_id")
    int adverd_id;
    @SerializedName("adverd_title")
    String adverd_title;
    @SerializedName("adverd_by")
    String adverd_by;
    @SerializedName("city_name")
    String adverd_city;
    @SerializedName("media_url1")
    String adverd_url1;
    @SerializedName("media_url2")
    String adverd_url2;
    @SerializedName("adverd_description")
    String adverd_desc;
    /**
     * The views-left counters are three separate ints, one per class number 1 to 3; the third is
     * declared further down under class3_views_left.
     */
    @SerializedName("class1_views_left")
    int adverd_viewleft;
    @SerializedName("class2_views_left")
    int adverd_viewleft2;
    @SerializedName("web_url")
    String adverd_weburl;
    @SerializedName("class_type")
    int adverd_classtype;
    @SerializedName("media_type")
    int media_type;
    @SerializedName("request_sent")
    int request;
    /**
     * History lists nest Class1ad again, so an item inside them can carry its own lists, and Gson
     * parses to whatever depth the JSON has.
     */
    @SerializedName("class1_history")
    ArrayList<Class1ad> class1_history;
    @SerializedName("class2_history")
    ArrayList<Class1ad> class2_history;
    @SerializedName("class3_history")
    ArrayList<Class1ad> class3_history;
    @SerializedName("viewed_on")
    String viewed_on;
    /**
     * Costs are float, so a value such as 12.5 parses exactly, while a value with more than about
     * seven significant digits loses precision.
     */
    @SerializedName("class1_cost")
    float adverd_cost;
    @SerializedName("class2_cost")
    float adverd_cost2;
    @SerializedName("class3_views_left")
    int adverd_viewleft3;
    @SerializedName("points_per_ad")
    int pointsad;
    @SerializedName("email_id")
    String adverd_email;
    @SerializedName("address")
    String adverd_address;
    /**
     * Latitude and longitude default to 0.0 when absent, which is also a real coordinate. A caller
     * therefore cannot tell a missing position from one at 0, 0 by these fields alone.
     */
    @SerializedName("latitude")
    double adverd_lat;
    @SerializedName("longitude")
    double adverd_lon;
    /**
     * The pincode and phone fields are Strings, so a quoted value keeps any leading zero or symbol
     * exactly as it was written.
     */
    @SerializedName("pincode")
    String adverd_pincode;
    @SerializedName("phone")
    String adverd_phone;
    @SerializedName("duration")
    int adverd_duration;
    /**
     * These three lists are private and have no initializer, so they are null whenever the reply
     * lacks the key; check for null before iterating.
     */
    @SerializedName("c1ads")
    private ArrayList<Class1ad> class1adList;
    @SerializedName("c2ads")
    private ArrayList<Class1ad> class2adList;
    @SerializedName("c3ads")
    private ArrayList<Class1ad> class3adsList;

    public String getAdverd_weburl() {
        return adverd_weburl;
    }

    public void setAdverd_weburl(String adverd_weburl) {
        this.adverd_weburl = adverd_weburl;
    }

    public int getRequest() {
        return request;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public String getViewed_on() {
        return viewed_on;
    }

    public void setViewed_on(String viewed_on) {
        this.viewed_on = viewed_on;
    }

    public float getAdverd_cost2() {
        return adverd_cost2;
    }

    public void setAdverd_cost2(float adverd_cost2) {
        this.adverd_cost2 = adverd_cost2;
    }

    public int getAdverd_viewleft2() {
        return adverd_viewleft2;
    }

    public void setAdverd_viewleft2(int adverd_viewleft2) {
        this.adverd_viewleft2 = adverd_viewleft2;
    }

    public String getDate() {
        return Date;
    }

    /**
     * Assigns to the field Date; the parameter is lowercase, so no this. prefix is needed.
     */
    public void setDate(String date) {
        Date = date;
    }

    public int getAdverd_viewleft3() {
        return adverd_viewleft3;
    }

    public void setAdverd_viewleft3(int adverd_viewleft3) {
        this.adverd_viewleft3 = adverd_viewleft3;
    }

    public int getPointsad() {
        return pointsad;
    }

    public void setPointsad(int pointsad) {
        this.pointsad = pointsad;
    }

    /**
     * List getters return the field itself, not a copy, so adding to or clearing the returned list
     * changes this object.
     */
    public ArrayList<Class1ad> getClass1_history() {
        return class1_history;
    }

    /**
     * List setters store the caller's list without copying, so later changes the caller makes to
     * it show up here too.
     */
    public void setClass1_history(ArrayList<Class1ad> class1_history) {
        this.class1_history = class1_history;
    }

    public ArrayList<Class1ad> getClass2_history() {
        return class2_history;
    }

    public void setClass2_history(ArrayList<Class1ad> class2_history) {
        this.class2_history = class2_history;
    }

    public ArrayList<Class1ad> getClass3_history() {
        return class3_history;
    }

    public void setClass3_history(ArrayList<Class1ad> class3_history) {
        this.class3_history = class3_history;
    }

    public ArrayList<Class1ad> getClass3adsList() {
        return class3adsList;
    }

    public void setClass3adsList(ArrayList<Class1ad> class3adsList) {
        this.class3adsList = class3adsList;
    }

    /**
     * Returns the same int as getSuccess, not a boolean, so the caller must compare it with a
     * value itself.
     */
    public int isSuccess() {
        return success;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public int getAdverd_id() {
        return adverd_id;
    }

    public void setAdverd_id(int adverd_id) {
        this.adverd_id = adverd_id;
    }

    public String getAdverd_title() {
        return adverd_title;
    }

    public void setAdverd_title(String adverd_title) {
        this.adverd_title = adverd_title;
    }

    public String getAdverd_by() {
        return adverd_by;
    }

    public void setAdverd_by(String adverd_by) {
        this.adverd_by = adverd_by;
    }

    public String getAdverd_city() {
        return adverd_city;
    }

    public void setAdverd_city(String adverd_city) {
        this.adverd_city = adverd_city;
    }

    public String getAdverd_url1() {
        return adverd_url1;
    }

    public void setAdverd_url1(String adverd_url1) {
        this.adverd_url1 = adverd_url1;
    }

    public String getAdverd_url2() {
        return adverd_url2;
    }

    public void setAdverd_url2(String adverd_url2) {
        this.adverd_url2 = adverd_url2;
    }

    public String getAdverd_desc() {
        return adverd_desc;
    }

    public void setAdverd_desc(String adverd_desc) {
        this.adverd_desc = adverd_desc;
    }

    public int getAdverd_viewleft() {
        return adverd_viewleft;
    }

    public void setAdverd_viewleft(int adverd_viewleft) {
        this.adverd_viewleft = adverd_viewleft;
    }

    public ArrayList<Class1ad> getClass2adList() {
        return class2adList;
    }

    public void setClass2adList(ArrayList<Class1ad> class2adList) {
        this.class2adList = class2adList;
    }

    public String getAdverd_email() {
        return adverd_email;
    }

    public void setAdverd_email(String adverd_email) {
        this.adverd_email = adverd_email;
    }

    public String getAdverd_address() {
        return adverd_address;
    }

    public void setAdverd_address(String adverd_address) {
        this.adverd_address = adverd_address;
    }

    public double getAdverd_lat() {
        return adverd_lat;
    }

    public void setAdverd_lat(double adverd_lat) {
        this.adverd_lat = adverd_lat;
    }

    public double getAdverd_lon() {
        return adverd_lon;
    }

    public void setAdverd_lon(double adverd_lon) {
        this.adverd_lon = adverd_lon;
    }

    public int getAdverd_duration() {
        return adverd_duration;
    }

    public void setAdverd_duration(int adverd_duration) {
        this.adverd_duration = adverd_duration;
    }

    public float getAdverd_cost() {
        return adverd_cost;
    }

    public void setAdverd_cost(float adverd_cost) {
        this.adverd_cost = adverd_cost;
    }

    public ArrayList<Class1ad> getClass1adList() {
        return class1adList;
    }

    public void setClass1adList(ArrayList<Class1ad> class1adList) {
        this.class1adList = class1adList;
    }

    public String getAdverd_pincode() {
        return adverd_pincode;
    }

    public void setAdverd_pincode(String adverd_pincode) {
        this.adverd_pincode = adverd_pincode;
    }

    public String getAdverd_phone() {
        return adverd_phone;
    }

    public void setAdverd_phone(String adverd_phone) {
        this.adverd_phone = adverd_phone;
    }

    public int getAdverd_classtype() {
        return adverd_classtype;
    }

    public void setAdverd_classtype(int adverd_classtype) {
        this.adverd_classtype = adverd_classtype;
    }
}
