/*
 * Holds a vendor advert that Gson reads from or writes to JSON, where each @SerializedName ties a
 * field to its exact JSON key. The same class plays two roles: as the outer reply it carries
 * success, message and the advert_data list, and each element of that list is again an instance
 * whose advert fields are filled. The key constants and the matching static getters give the same
 * key strings, so other code can build or read key/value payloads without retyping literals.
 * Getters and setters only read and write fields, with no checks or conversions, and Serializable
 * lets the whole tree, nested list included, pass through Java serialization.
 */
package tordetec.com.adverts.vendormodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorSingleAdvertData implements Serializable {

    public static final String KEY_VENDER_ADVERT_DATA = "advert_data";
    /**
     * Gson matches keys exactly, so the spelling here, adverd included, must agree with the JSON
     * text character for character or the field stays unset.
     */
    public static final String KEY_ADVERD_ID = "adverd_id";
    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_ADVERD_TYPE = "adverd_type";
    public static final String KEY_ADVERD_CITY_ID = "city_id";
    public static final String KEY_ADVERD_COST_LIMIT = "cost_limit";
    public static final String KEY_ADVERD_CLASS_ONE_COST = "class1_cost";
    public static final String KEY_ADVERD_CLASS_TWO_COST = "class2_cost";
    public static final String KEY_START_DATE = "start_date";
    public static final String KEY_EXPIRY_DATE = "expiry_date";
    public static final String KEY_ADVERD_KEYWORD = "keywords";
    public static final String KEY_ADVERD_WEB_URL = "web_url";
    public static final String KEY_TOTAL_COST = "total_cost";
    public static final String KEY_CREATED_ON = "created_on";
    public static final String KEY_SHOW_IN_CLASS3 = "show_in_class3";
    public static final String KEY_SERVICE_CHARGE = "service_charge";
    public static final String KEY_ADVERD_MEDIA_URL_ONE = "media_url1";
    public static final String KEY_ADVERD_MEDIA_URL_TWO = "media_url2";
    public static final String KEY_ADVERD_DURATION = "duration";
    public static final String KEY_ADVERD_MEDIA_TYPE = "media_type";
    public static final String KEY_ADVERD_TITLE = "adverd_title";
    public static final String KEY_ADVERD_BY = "adverd_by";
    public static final String KEY_ADVERD_DESCRIPTION = "adverd_description";
    public static final String KEY_ADVERD_EMAIL_ID = "email_id";
    public static final String KEY_ADVERD_PHONE_COUNTRY_CODE = "phone_country_code";
    public static final String KEY_ADVERD_PHONE = "phone";
    public static final String KEY_ADVERD_RENEWAL_ALERT_TYPE = "renewal_alerts_type";
    public static final String KEY_ADVERD_ADDRESS = "address";
    public static final String KEY_ADVERD_PIN_CODE = "pincode";
    public static final String KEY_ADVERD_LATITUDE = "latitude";
    public static final String KEY_ADVERD_LONGITITUDE = "longitude";
    public static final String KEY_ADVERD_CITYNAME = "city_name";
    public static final String KEY_ADVERD_CATEGORY_NAME = "category_name";
    /**
     * Unlike the other keys, display_name has no field bound to it below, so Gson skips that key
     * when parsing into this class.
     */
    public static final String KEY_DISPLAYNAME = "display_name";
    public static final String KEY_PROFILEPIC_URL = "profilepic_url";

    /**
     * Kept as an int rather than a boolean; when the key is absent Gson leaves it at 0, so an
     * absent code and a sent 0 look the same, and any list element without its own success key
     * also reads 0.
     */
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    /**
     * Nested list of this same type: on the outer reply it holds the adverts, and it stays null
     * when the JSON has no advert_data key, so callers must check before iterating. An inner
     * element gets its own list only if the JSON nests one.
     */
    @SerializedName("advert_data")
    ArrayList<VendorSingleAdvertData> vendorAdvertData;


    /**
     * Int fields such as this id default to 0 when the key is missing, so an id of 0 can mean that
     * no value was sent.
     */
    @SerializedName("adverd_id")
    int adverd_id;

    @SerializedName("category_id")
    int category_id;

    @SerializedName("adverd_type")
    String adverd_type;

    @SerializedName("city_id")
    int city_id;

    @SerializedName("cost_limit")
    int cost_limit;

    /**
     * Unlike cost_limit, which is an int, the cost fields are kept as text, so the caller must
     * parse them before doing arithmetic; for example "12.50" needs Double.parseDouble to give
     * 12.5.
     */
    @SerializedName("class1_cost")
    String class1_cost;

    @SerializedName("class2_cost")
    String class2_cost;

    /**
     * Dates stay as the raw JSON text with no format enforced, so comparing start_date with
     * expiry_date needs parsing first; comparing the strings directly only works if both use the
     * same sortable layout.
     */
    @SerializedName("start_date")
    String start_date;

    @SerializedName("expiry_date")
    String expiry_date;

    @SerializedName("keywords")
    String keywords;

    @SerializedName("web_url")
    String web_url;

    @SerializedName("total_cost")
    String total_cost;

    @SerializedName("created_on")
    String created_on;

    /**
     * A flag held as a string, so any test of it depends on the exact text the JSON sends; it is
     * null when the key is absent.
     */
    @SerializedName("show_in_class3")
    String show_in_class3;

    @SerializedName("service_charge")
    String service_charge;

    @SerializedName("media_url1")
    String media_url1;

    @SerializedName("media_url2")
    String media_url2;

    @SerializedName("duration")
    String duration;

    @SerializedName("media_type")
    String media_type;

    @SerializedName("adverd_title")
    String adverd_title;

    @SerializedName("adverd_by")
    String adverd_by;

    @SerializedName("adverd_description")
    String adverd_description;

    @SerializedName("email_id")
    String email_id;

    @SerializedName("phone_country_code")
    String phone_country_code;

    @SerializedName("phone")
    String phone;

    @SerializedName("renewal_alerts_type")
    String renewal_alerts_type;

    @SerializedName("address")
    String address;

    @SerializedName("pincode")
    String pincode;

    /**
     * Coordinates arrive as strings; Double.parseDouble throws on a null or empty value, so check
     * them before converting to numbers.
     */
    @SerializedName("latitude")
    String latitude;

    @SerializedName("longitude")
    String longitude;

    @SerializedName("city_name")
    String city_name;

    @SerializedName("category_name")
    String category_name;

    @SerializedName("profilepic_url")
    String profilepic_url;


    /**
     * Returns the raw code; isSuccess below reads the same field, so the two always give identical
     * values.
     */
    public int getSuccess() {
        return success;
    }

    /**
     * Each static key getter returns its own string literal rather than the matching constant, so
     * each pair agrees only while both are edited together; today getKeyVenderAdvertData() and
     * KEY_VENDER_ADVERT_DATA both give advert_data.
     */
    public static String getKeyVenderAdvertData(){

        return "advert_data";

    }

    public static String getKeyAdverdId(){

        return "adverd_id";

    }

    public static String getKeyCategoryId(){

        return "category_id";

    }

    public static String getKeyAdverdType(){

        return "adverd_type";

    }


    public static String getKeyAdverdCityId(){

        return "city_id";

    }


    public static String getKeyAdverdCostLimit(){

        return "cost_limit";

    }


    public static String getKeyAdverdClassOneCost(){

        return "class1_cost";

    }


    public static String getKeyAdverdClassTwoCost(){

        return "class2_cost";

    }


    public static String getKeyStartDate(){

        return "start_date";

    }


    public static String getKeyExpiryDate(){

        return "expiry_date";

    }


    public static String getKeyAdverdKeyword(){

        return "keywords";

    }


    public static String getKeyAdverdWebUrl(){

        return "web_url";

    }


    public static String getKeyTotalCost(){

        return "total_cost";

    }


    public static String getKeyCreatedOn(){

        return "created_on";

    }

    public static String getKeyShowInClass3(){

        return "show_in_class3";

    }


    public static String getKeyServiceCharge(){

        return "service_charge";

    }

    public static String getKeyAdverdMediaUrlOne(){

        return "media_url1";

    }


    public static String getKeyAdverdMediaUrlTwo(){

        return "media_url2";

    }


    public static String getKeyAdverdDuration(){

        return "duration";

    }


    public static String getKeyAdverdMediaType(){

        return "media_type";

    }


    public static String getKeyAdverdTitle(){

        return "adverd_title";

    }

    public static String getKeyAdverdBy(){

        return "adverd_by";

    }


    public static String getKeyAdverdDescription(){

        return "adverd_description";

    }


    public static String getKeyAdverdEmailId(){

        return "email_id";

    }


    public static String getKeyAdverdPhoneCountryCode(){

        return "phone_country_code";

    }


    public static String getKeyAdverdPhone(){

        return "phone";

    }


    public static String getKeyAdverdRenewalAlertType(){

        return "renewal_alerts_type";

    }


    public static String getKeyAdverdAddress(){

        return "address";

    }

    public static String getKeyAdverdPinCode(){

        return "pincode";

    }

    public static String getKeyAdverdLatitude(){

        return "latitude";

    }

    /**
     * The method name keeps the constant's spelling, but the key it returns is longitude, the same
     * as the field annotation.
     */
    public static String getKeyAdverdLongititude(){

        return "longitude";

    }


    public static String getKeyAdverdCityname(){

        return "city_name";

    }


    public static String getKeyAdverdCategoryName(){

        return "category_name";

    }

    /**
     * Returns display_name, a key that no field here binds, so a Gson parse into this class drops
     * its value.
     */
    public static String getKeyDisplayname(){

        return "display_name";

    }


    public static String getKeyProfilepicUrl(){

        return "profilepic_url";

    }


    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Despite the is prefix it returns the int code, not a boolean, so callers must compare it
     * themselves; the meaning of any particular code is not decided here.
     */
    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public ArrayList<VendorSingleAdvertData> getVendorAdvertData() {
        return vendorAdvertData;
    }

    /**
     * Stores the given reference, null included; later changes to that list are seen through this
     * object.
     */
    public void setVendorAdvertData(ArrayList<VendorSingleAdvertData> vendorAdvertData) {
        this.vendorAdvertData = vendorAdvertData;
    }

    public int getAdverd_id() {
        return adverd_id;
    }

    /**
     * No range check: any int, including negatives and 0, is stored as given.
     */
    public void setAdverd_id(int adverd_id) {
        this.adverd_id = adverd_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getAdverd_type() {
        return adverd_type;
    }

    public void setAdverd_type(String adverd_type) {
        this.adverd_type = adverd_type;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCost_limit() {
        return cost_limit;
    }

    public void setCost_limit(int cost_limit) {
        this.cost_limit = cost_limit;
    }

    public String getClass1_cost() {
        return class1_cost;
    }

    public void setClass1_cost(String class1_cost) {
        this.class1_cost = class1_cost;
    }

    public String getClass2_cost() {
        return class2_cost;
    }

    public void setClass2_cost(String class2_cost) {
        this.class2_cost = class2_cost;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    /**
     * The total is kept as sent; nothing here works it out from class1_cost, class2_cost or
     * service_charge, so setting those leaves it unchanged.
     */
    public String getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getShow_in_class3() {
        return show_in_class3;
    }

    public void setShow_in_class3(String show_in_class3) {
        this.show_in_class3 = show_in_class3;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    /**
     * Returned as parsed; null if media_url1 was absent, and the same holds for media_url2, so
     * display code must handle either one missing.
     */
    public String getMedia_url1() {
        return media_url1;
    }

    public void setMedia_url1(String media_url1) {
        this.media_url1 = media_url1;
    }

    public String getMedia_url2() {
        return media_url2;
    }

    public void setMedia_url2(String media_url2) {
        this.media_url2 = media_url2;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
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

    public String getAdverd_description() {
        return adverd_description;
    }

    public void setAdverd_description(String adverd_description) {
        this.adverd_description = adverd_description;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getPhone_country_code() {
        return phone_country_code;
    }

    public void setPhone_country_code(String phone_country_code) {
        this.phone_country_code = phone_country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRenewal_alerts_type() {
        return renewal_alerts_type;
    }

    public void setRenewal_alerts_type(String renewal_alerts_type) {
        this.renewal_alerts_type = renewal_alerts_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getProfilepic_url() {
        return profilepic_url;
    }

    /**
     * Like every setter here it stores the argument directly, accepting null and doing no format
     * check.
     */
    public void setProfilepic_url(String profilepic_url) {
        this.profilepic_url = profilepic_url;
    }
}
