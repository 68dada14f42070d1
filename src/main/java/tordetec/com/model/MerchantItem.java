/*
 * Describes a merchant offer as a flat record, with Gson binding each field to a short JSON key
 * such as ofrtle or exp_dt. A reply wraps several MerchantItem entries under city_arr together
 * with success and message. Most setters return this for chaining, and static getKey methods
 * expose the key strings for code that works with keys by name. Values are stored as given, with
 * no checks.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantItem implements Serializable {

    public static final String KEY_TITLE = "ofrtle";
    /**
     * The constant keeps the serch spelling in its name, but the JSON key is search_keywords,
     * which is what the serch_keyword field is bound to.
     */
    public static final String KEY_SERCH_KEYWORDS = "search_keywords";
    public static final String KEY_IMAGE_URL = "imgurl";
    public static final String KEY_STATUS = "sts";
    public static final String KEY_MERCHANT_DESCRIPTION = "ofrmsg";
    public static final String KEY_MERCHANT_ADDRESS = "address_details";
    public static final String KEY_MERCHANT_PINCODE = "pincode";
    public static final String KEY_CREATED_AT = "c_at";
    /**
     * Expiry binds to exp_dt here, while MerchantDetails reads its expiry from u_at.
     */
    public static final String KEY_EXPIRED_AT = "exp_dt";
    public static final String KEY_MERCHANT_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_MERCHANT_PROFILE_PIC = "p_pic";
    public static final String KEY_VIEW_COUNT = "viewcount";
    public static final String KEY_LIMIT = "limit_val";
    public static final String KEY_CITY_ID = "cityid";
    public static final String KEY_CITY_ARRAY = "city_arr";
    /**
     * ctofrid binds cityOfferId here, while MerchantDetails binds the same key to a field it calls
     * merchantOfferId. In this class, merchantOfferId comes from offer_id instead.
     */
    public static final String KEY_CITY_OFFER_ID="ctofrid";
    public static final String KEY_MERCHANT_OFFER_ID="offer_id";
    public static final String KEY_USER_ID = "uid";

    /**
     * These annotations repeat the key strings as literals, so the JSON mapping follows these
     * strings, not the KEY_ constants above. Int fields stay 0 and strings null when their key is
     * missing.
     */
    @SerializedName("success") int success;
    @SerializedName("message") String message;
    @SerializedName("ofrtle") String title;
    @SerializedName("search_keywords") String serch_keyword;
    @SerializedName("imgurl") String imgUrl;
    @SerializedName("sts") int status;
    @SerializedName("ofrmsg") String offerDescription;
    @SerializedName("pincode") String pincode;
    @SerializedName("mobile_number") String mobileNumber;
    @SerializedName("p_pic") String profilePic;
    @SerializedName("c_at") String createdAt;
    @SerializedName("exp_dt") String expiredAt;
    @SerializedName("viewcount") int viewCount;
    @SerializedName("cityid") int cityId;
    @SerializedName("ctofrid") int cityOfferId;
    @SerializedName("offer_id") int merchantOfferId;
    @SerializedName("uid") int userId;

    /**
     * mobileNumber, offerDescription, pincode, profilePic and merchantOfferId have setters but no
     * getters. Their values are read only through Gson or package-private field access.
     */
    public MerchantItem setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        return this;
    }

    public MerchantItem setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
        return this;
    }

    public MerchantItem setPincode(String pincode) {
        this.pincode = pincode;
        return this;
    }

    public MerchantItem setProfilePic(String profilePic) {
        this.profilePic = profilePic;
        return this;
    }

    /**
     * Static key accessors return the constants as they are. For example, getKeyMobileNumber()
     * returns mobile_number and getKeyCityOfferId() returns ctofrid.
     */
    public static String getKeyMobileNumber() {
        return KEY_MERCHANT_MOBILE_NUMBER;
    }

    public static String getKeyDescription() {
        return KEY_MERCHANT_DESCRIPTION;
    }

    public static String getKeyAddress() {
        return KEY_MERCHANT_ADDRESS;
    }

    public static String getKeyPincode() {
        return KEY_MERCHANT_PINCODE;
    }

    public static String getKeyProfilePic() {
        return KEY_MERCHANT_PROFILE_PIC;
    }

    public static String getKeyUserId() {
        return KEY_USER_ID;
    }

    public static String getKeyCityId() {
        return KEY_CITY_ID;
    }

    public static String getKeyCityOfferId() {
        return KEY_CITY_OFFER_ID;
    }

    public static String getKeyMerchantOfferId() {
        return KEY_MERCHANT_OFFER_ID;
    }

    public static String getKeyImageUrl() {
        return KEY_IMAGE_URL;
    }

    public static String getKeyTitle() {
        return KEY_TITLE;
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



    /**
     * getSuccess and isSuccess return the same int, which is 0 when the reply carried no success
     * key.
     */
    public int getSuccess() {
        return success;
    }

    public int isSuccess() {
        return success;
    }

    public MerchantItem setSuccess(int success) {
        this.success = success;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public MerchantItem setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Unlike the fields above, this annotation uses the KEY_CITY_ARRAY constant, so changing that
     * constant changes the JSON key Gson reads. The list starts empty, so a reply without city_arr
     * still gives a non-null list.
     */
    @SerializedName(KEY_CITY_ARRAY)
    ArrayList<MerchantItem> merchantItemsList = new ArrayList<>();

    public ArrayList<MerchantItem> getMerchantItemsList() {
        return merchantItemsList;
    }

    /**
     * Returns void, unlike the other setters in this class, so it cannot sit inside a setter
     * chain. It stores the passed list itself, so later caller changes to that list show here.
     */
    public void setMerchantItemsList(ArrayList<MerchantItem> merchantItemsList) {
        this.merchantItemsList = merchantItemsList;
    }

    public int getCityId() {
        return cityId;
    }

    public MerchantItem setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public int getCityOfferId() {
        return cityOfferId;
    }

    public MerchantItem setCityOfferId(int cityOfferId) {
        this.cityOfferId = cityOfferId;
        return this;
    }

    public MerchantItem setMerchantOfferId(int merchantOfferId) {
        this.merchantOfferId = merchantOfferId;
        return this;
    }

    public int getViewCount() {
        return viewCount;
    }

    public MerchantItem setViewCount(int viewCount) {
        this.viewCount = viewCount;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MerchantItem setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public MerchantItem setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public MerchantItem setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    /**
     * Returns the string exactly as received from exp_dt; no date parsing happens in this class.
     */
    public String getExpiredAt() {
        return expiredAt;
    }

    public MerchantItem setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MerchantItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MerchantItem setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * The getter and setter keep the serch spelling. The value is whatever Gson read from
     * search_keywords, or null if the key was absent.
     */
    public String getSerchKeyword() {
        return serch_keyword;
    }

    public MerchantItem setSerchKeyword(String serch_keyword) {
        this.serch_keyword = serch_keyword;
        return this;
    }
}
