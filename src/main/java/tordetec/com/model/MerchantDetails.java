/*
 * Models a merchant offer as read from and written to JSON with Gson: contact details, location,
 * city, category, offer text, timestamps, views and rating. A reply also uses it as an envelope,
 * with success and message at the top and further MerchantDetails under offer_details. Every
 * instance setter returns this so calls can be chained. Static getKey methods hand out the JSON
 * key strings for code that works with keys by name. No method validates or converts values; each
 * reads or writes one field.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantDetails implements Serializable {

    /**
     * Several values match keys in the other model classes, such as uid, p_pic and c_at.
     * KEY_EXPIRED_AT, however, is u_at here, while MerchantItem binds its expiry to exp_dt, so an
     * expiry does not carry over between the two by key alone.
     */
    public static final String KEY_MERCHANT_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_MERCHANT_DESCRIPTION = "ofrmsg";
    public static final String KEY_MERCHANT_ADDRESS = "address_details";
    public static final String KEY_MERCHANT_PINCODE = "pincode";
    public static final String KEY_MERCHANT_PROFILE_PIC = "p_pic";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_CITY_ID="cityid";
    public static final String KEY_CITY_NAME="city_name";
    /**
     * city_id differs from cityid in KEY_CITY_ID; only cityid is bound to the cityId field below.
     */
    public static final String KEY_UPDATE_CITY_ID ="city_id" ;
    public static final String KEY_IMAGE_URL = "imgurl";
    public static final String KEY_OFFER_TITLE="ofrtle";
    public static final String KEY_STATUS = "sts";
    public static final String KEY_CREATED_AT = "c_at";
    public static final String KEY_USER_NAME="un";
    public static final String KEY_EXPIRED_AT = "u_at";
    public static final String KEY_VIEW_COUNT = "viewcount";
    public static final String KEY_LATITUDE = "lat";
    public static final String KEY_LONGITUDE = "lng";
    public static final String KEY_RATING="rating";
    public static final String KEY_CITY_OFFER_CAT_ID="cityoffer_cat_id";
    /**
     * ctofrid is the key bound to the merchantOfferId field below, not offer_id from KEY_OFFER_ID.
     */
    public static final String KEY_CAT_OFFER_ID="ctofrid";
    public static final String KEY_CATEGORY="category";
    public static final String KEY_SEARCH_KEYWORDS="search_keywords";
    public static final String KEY_OFFER_ID="offer_id";
    public static final String KEY_OFFER_DETAILS="offer_details";

    /**
     * Declared ahead of its field but works like the other accessors. It returns the value Gson
     * bound from ctofrid.
     */
    public int getMerchantOfferId() {
        return merchantOfferId;
    }

    /**
     * Returns this so setters chain. For example, new MerchantDetails().setUserId(5).setCityId(2)
     * leaves both fields set on the same object.
     */
    public MerchantDetails setMerchantOfferId(int merchantOfferId) {
        this.merchantOfferId = merchantOfferId;
        return this;
    }

    /**
     * Reply-level status fields. An object whose JSON does not carry these keys keeps 0 and null.
     */
    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName("mobile_number")
    String mobileNumber;
    @SerializedName("ofrmsg")
    String offerDescription;
    @SerializedName("address_details")
    String address;
    @SerializedName("pincode")
    String pincode;
    @SerializedName("p_pic")
    String profilePic;
    @SerializedName("uid")
    int userId;
    @SerializedName("cityid")
    int cityId;
    @SerializedName("city_name")
    String cityName;
    @SerializedName("imgurl")
    String imgUrl;
    @SerializedName("ofrtle")
    String title;
    @SerializedName("sts")
    int status;
    @SerializedName("c_at")
    String createdAt;
    @SerializedName("un")
    String userName;
    @SerializedName("u_at")
    String expiredAt;
    @SerializedName("viewcount")
    int viewCount;
    /**
     * Both coordinates are doubles and default to 0.0 when lat or lng is missing. Because 0.0 is
     * also a valid coordinate, the value alone does not show whether the key was absent.
     */
    @SerializedName("lat")
    double latitude;
    /**
     * The field and its accessors use the spelling longitute and are bound to lng. KEY_LONGITUDE
     * and getKeyLongitude name the same key.
     */
    @SerializedName("lng")
    double  longitute;
    @SerializedName("rating")
    int rating;
    @SerializedName("cityoffer_cat_id")
    int cityoffercatid;
    @SerializedName("ctofrid")
    int merchantOfferId;
    @SerializedName("category")
    String category;
    /**
     * Nested offers read from offer_details. The list starts empty, so a reply without that key
     * gives a non-null list, and the getter returns the stored list itself.
     */
    @SerializedName("offer_details")
    private ArrayList<MerchantDetails> merchantDetailsList = new ArrayList<>();

    public ArrayList<MerchantDetails> getMerchantDetailsList() {
        return merchantDetailsList;
    }

    /**
     * Stores the reference it is given, so later changes the caller makes to that list show up
     * here too.
     */
    public MerchantDetails setMerchantDetailsList(ArrayList<MerchantDetails> merchantDetailsList) {
        this.merchantDetailsList = merchantDetailsList;
        return this;
    }

    /**
     * These static accessors return the constants unchanged, so either form gives the same string.
     * For example, getKeyCityId() and KEY_CITY_ID both give cityid.
     */
    public static String getKeyCityId() {
        return KEY_CITY_ID;
    }

    public static String getKeyUserId() {
        return KEY_USER_ID;
    }

    public static String getKeyUserName() {
        return KEY_USER_NAME;
    }

    public static String getKeyOfferTitle() {
        return KEY_OFFER_TITLE;
    }

    public static String getKeyMerchantMobileNumber() {
        return KEY_MERCHANT_MOBILE_NUMBER;
    }

    public static String getKeyMerchantDescription() {
        return KEY_MERCHANT_DESCRIPTION;
    }

    public static String getKeyMerchantAddress() {
        return KEY_MERCHANT_ADDRESS;
    }

    public static String getKeyMerchantPincode() {
        return KEY_MERCHANT_PINCODE;
    }

    public static String getKeyMerchantProfilePic() {
        return KEY_MERCHANT_PROFILE_PIC;
    }

    public static String getKeyStatus() {
        return KEY_STATUS;
    }

    public static String getKeyCreatedAt() {
        return KEY_CREATED_AT;
    }

    public static String getKeyExpiredAt() {
        return KEY_EXPIRED_AT;
    }

    public static String getKeyViewCount() {
        return KEY_VIEW_COUNT;
    }

    public static String getKeyLatitude() {
        return KEY_LATITUDE;
    }

    public static String getKeyLongitude() {
        return KEY_LONGITUDE;
    }

    public static String getKeyRating() {
        return KEY_RATING;
    }

    public static String getKeyImageUrl() {
        return KEY_IMAGE_URL;
    }

    /**
     * getSuccess and isSuccess below return the same int field, so either name gives identical
     * results.
     */
    public int getSuccess() {
        return success;
    }

    public MerchantDetails setSuccess(int success) {
        this.success = success;
        return this;
    }

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public MerchantDetails setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public MerchantDetails setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public MerchantDetails setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public int getCityoffercatid() {
        return cityoffercatid;
    }

    public MerchantDetails setCityoffercatid(int cityoffercatid) {
        this.cityoffercatid = cityoffercatid;
        return this;
    }

    public int getCityId() {
        return cityId;
    }

    public MerchantDetails setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MerchantDetails setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public MerchantDetails setProfilePic(String profilePic) {
        this.profilePic = profilePic;
        return this;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public MerchantDetails setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        return this;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public MerchantDetails setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
        return this;
    }

    public String getPincode() {
        return pincode;
    }

    public MerchantDetails setPincode(String pincode) {
        this.pincode = pincode;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public MerchantDetails setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * Named after the field's longitute spelling. Renaming it changes the accessor name callers
     * use, not the JSON key.
     */
    public double getLongitute() {
        return longitute;
    }

    public MerchantDetails setLongitute(double longitute) {
        this.longitute = longitute;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MerchantDetails setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public MerchantDetails setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public MerchantDetails setCategory(String category) {
        this.category = category;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MerchantDetails setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getViewCount() {
        return viewCount;
    }

    public MerchantDetails setViewCount(int viewCount) {
        this.viewCount = viewCount;
        return this;
    }

    public int getRating() {
        return rating;
    }

    public MerchantDetails setRating(int rating) {
        this.rating = rating;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MerchantDetails setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public MerchantDetails setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    /**
     * Returns the string Gson read from u_at, the key this class maps to expiredAt; no date
     * parsing happens here.
     */
    public String getExpiredAt() {
        return expiredAt;
    }

    public MerchantDetails setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
        return this;
    }
}
