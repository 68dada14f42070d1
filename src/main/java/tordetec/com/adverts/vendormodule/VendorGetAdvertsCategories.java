/*
 * Gson maps server JSON onto this one type at two levels. The outer response carries success,
 * message and the adverts_categories and adverts_currencies arrays. Each element of those arrays
 * is again a VendorGetAdvertsCategories holding one category or currency row. Every annotated
 * field reads its own JSON key through the constants declared at the top; many other constants are
 * plain key strings with no field here. Fields missing from the JSON keep Java defaults, 0 for
 * numbers and null for strings and lists. Most setters return this for chaining, and Serializable
 * lets a parsed instance, lists included, go through Java serialization.
 */
package tordetec.com.adverts.vendormodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorGetAdvertsCategories implements Serializable {
    public static final String KEY_ADVERTS_CURRENCIES = "adverts_currencies";
    public static final String KEY_ADVERTS_CATEGORIES = "adverts_categories";
    public static final String KEY_ADDRESS = "vendor_address";

    /**
     * KEY_ADVERD_ID and KEY_ADVERTS_ID hold the same string, so either names the adverd_id key;
     * the adverd_id field binds through KEY_ADVERTS_ID.
     */
    public static final String KEY_ADVERD_ID = "adverd_id";
    public static final String KEY_ADVERTS_ID = "adverd_id";
    public static final String KEY_MESSAGES = "message";
    public static final String KEY_PAN = "pan_number";
    public static final String KEY_GST = "gst_number";
    /**
     * KEY_CITYID and KEY_ADVERTS_CITY_ID are the same string, as are KEY_CITYNAME and
     * KEY_ADVERTS_CITY_NAME; only KEY_CITYID is bound to a field in this class.
     */
    public static final String KEY_CITYID = "city_id";
    public static final String KEY_BUSINESS_ID = "business_id";
    public static final String KEY_VEFIFIED = "phone_verified";
    public static final String KEY_ADVERTS_ADVERD_TYPE = "adverd_type";
    public static final String KEY_ADVERTS_ADVERD_DESCRPTION = "adverd_description";
    public static final String KEY_ADVERTS_ADVERD_TITLE = "adverd_title";
    public static final String KEY_ADVERTS_ADVERD_MEDIA_TYPE = "media_type";
    public static final String KEY_ADVERTS_ADVERD_KEYWORDS = "keywords";
    public static final String KEY_ADVERTS_ADVERD_WEB_URL = "web_url";
    public static final String KEY_ADVERTS_ADVERD_ADDRESS = "address";
    public static final String KEY_ADVERTS_ADVERD_PINCODE = "pincode";
    public static final String KEY_ADVERTS_ADVERD_START_DATE_TIME = "start_date_time";
    public static final String KEY_ADVERTS_ADVERD_EXPIRY_DATE_TIME = "expiry_date_time";
    public static final String KEY_ADVERTS_ADVERD_LATITUDE = "latitude";
    public static final String KEY_ADVERTS_ADVERD_LONGITUDE = "longitude";
    public static final String KEY_ADVERTS_ADVERD_VIDEO_DURATION = "video_duration";
    public static final String KEY_ADVERTS_ADVERD_ACTUAL_IMAGE = "actual_img";
    /**
     * KEY_ADVERTS_ADVERD_PHONE and KEY_MOBILE_NUMBER both hold "phone", while KEY_PHONE_NUMBER
     * holds "mobile_number"; the phonenumber and mobilenumber fields read these two different
     * keys.
     */
    public static final String KEY_ADVERTS_ADVERD_PHONE = "phone";
    public static final String KEY_ADVERTS_ADVERD_EMAILS_ID = "email_id";
    public static final String KEY_ADVERTS_ADVERD_THUBNAIL_IMG = "thubnail_img";
    public static final String KEY_ADVERTS_ADVERD_VIDEO_FILE = "video_file";
    public static final String KEY_ADVERTS_ADVERD_COST_LIMIT = "cost_limit";
    public static final String KEY_ADVERTS_ADVERD_RENEWAL_ALERTS_TYPE = "renewal_alerts_type";
    public static final String KEY_ADVERTS_ADVERD_COST_CLASS_ONE = "class1_cost_per_click";
    public static final String KEY_ADVERTS_ADVERD_COST_CLASS_TWO = "class2_cost_per_click";
    public static final String KEY_ADVERTS_ADVERD_ACTUAL_ADVERS_BY = "adverd_by";
    public static final String KEY_ADVERTS_IS_IMG_CHANGE = "is_img_change";
    public static final String KEY_ADVERTS_IS_RENEW = "is_renew";
    public static final String KEY_ADVERTS_IMG_PATH = "img_path";
    public static final String KEY_ADVERTS_APP_TOKEN = "apptoken";
    public static final String KEY_ADVERTS_CREATED_DEVICE = "created_device";
    public static final String KEY_ADVERTS_UID = "uid";
    public static final String KEY_ADVERTS_IP_ADDRESS = "ip_address";
    public static final String KEY_ADVERTS_BUSINESS_ID = "is_mobile_verified";
    public static final String KEY_ADVERTS_PHONE_COUNTRY_CODE = "phone_country_code";
    public static final String KEY_ADVERTS_CITY_ID = "city_id";
    public static final String KEY_ADVERTS_CITY_NAME = "city_name";
    public static final String KEY_ADVERTS_VALUE = "adverts_value";
    public static final String KEY_ADVERTS_VERSION_NUMBER = "version_number";
    public static final String KEY_ADVERT_BUSINESS_NAME = "business_name";
    public static final String KEY_ADVERT_THREE_CHECK = "advert3_check";
    public static final String KEY_VIDEO_WITH_LIMIT_COMMISSIONE = "video_with_limit_commision";
    public static final String KEY_VIDEO_WITHOUT_LIMIT_COMMISSIONE = "video_without_limit_commision";
    public static final String KEY_IMG_COMMISSION = "img_commision";
    public static final String KEY_LIVE_USERS = "live_users";
    public static final String KEY_MOBILE_NUMBER="phone";
    public static final String KEY_MOBILE_CODE = "mobile_prefix";

    public static final String KEY_CITYNAME = "city_name";
    public static final String KEY_CATEGORY_IMAGE = "category_image";
    public static final String KEY_CATEGORY_ICON = "category_icon";
    public static final String KEY_PHONE_NUMBER = "mobile_number";
    /**
     * Holds the same string as KEY_ADVERT_BUSINESS_NAME; the business_name field binds through
     * this constant.
     */
    public static final String KEY_BUSINESS_NAME = "business_name";
    public static final String KEY_CATEGORY = "category_id";
    public static final String KEY_CATEGORY_DESRIPTION = "category_description";
    public static final String KEY_CATEGORY_NAME = "category_name";
    public static final String KEY_CATEGORY_ON = "created_on";

    public static final String KEY_CURRENCY_ID = "currency_id";
    public static final String KEY_CURRENCY_CODE = "currency_code";
    public static final String KEY_CURRENCY_NAME = "currency_name";
    public static final String KEY_CURRENCY_MIN_AMOUNT = "min_amount";
    public static final String KEY_CURRENCY_MAX_AMOUNT = "max_amount";


    public static final String KEY_SUCCESS = "success";
    public static final String KEY_COST_PERCENTAGE="class1_cost_percentage";
    public static final String KEY_IMG_COMMISSION_VALUE="img_commision_val";
    public static final String KEY_TOTAL_COST="total_cost";

    /**
     * Package-private fields are still filled by Gson through reflection, and the annotation
     * value, not the field name, picks the JSON key, e.g. mobilenumber reads mobile_number.
     */
    @SerializedName(KEY_CATEGORY)
    int category_id;
    @SerializedName(KEY_BUSINESS_NAME)
    String business_name;
    @SerializedName(KEY_ADVERTS_ID)
    int adverd_id;
    @SerializedName(KEY_CATEGORY_NAME)
    String category_name;
    @SerializedName(KEY_CITYID)
    int city_id;
    @SerializedName(KEY_ADVERTS_ADVERD_TYPE)
    String adverd_type;
    @SerializedName(KEY_CATEGORY_DESRIPTION)
    String category_description;
    @SerializedName(KEY_CATEGORY_IMAGE)
    String category_image;
    @SerializedName(KEY_CATEGORY_ICON)
    String category_icon;
    @SerializedName(KEY_CATEGORY_ON)
    String created_on;
    @SerializedName(KEY_MESSAGES)
    String message;
    /**
     * mobile_number and phone feed two separate String fields, read back by getMobilenumber and
     * getPhonenumber respectively.
     */
    @SerializedName(KEY_PHONE_NUMBER)
    String mobilenumber;
    @SerializedName(KEY_ADVERTS_ADVERD_PHONE)
    String phonenumber;
    /**
     * success stays 0 when the key is absent, so a response without it reads the same as one that
     * sends 0.
     */
    @SerializedName(KEY_SUCCESS)
    int success;
    /**
     * cost_limit and total_cost are floats with about seven significant digits; e.g. 12345678.9 is
     * stored as 12345679.0.
     */
    @SerializedName(KEY_ADVERTS_ADVERD_COST_LIMIT)
    float cost_limit;
    @SerializedName(KEY_ADVERTS_ADVERD_TITLE)
    String adverd_title;
    /**
     * The percentage, commission and live-user values are kept as raw strings, so a caller that
     * needs a number must parse them; null means the key was absent.
     */
    @SerializedName(KEY_COST_PERCENTAGE)
    String cost_percentage;
    @SerializedName(KEY_IMG_COMMISSION)
    String img_commision;
    @SerializedName(KEY_IMG_COMMISSION_VALUE)
    String img_commision_val;
    @SerializedName(KEY_LIVE_USERS)
    String live_users;
    @SerializedName(KEY_TOTAL_COST)
    float totalcost;
    @SerializedName(KEY_VIDEO_WITH_LIMIT_COMMISSIONE)
    String video_with_limit_commision;
    @SerializedName(KEY_VIDEO_WITHOUT_LIMIT_COMMISSIONE)
    String video_without_limit_commision;
    @SerializedName(KEY_CURRENCY_ID)
    int currency_id;
    @SerializedName(KEY_CURRENCY_CODE)
    String currency_code;
    @SerializedName(KEY_CURRENCY_NAME)
    String currency_name;
    /**
     * min_amount and max_amount are strings, so a range check must parse them first; as text,
     * "100" sorts before "20".
     */
    @SerializedName(KEY_CURRENCY_MIN_AMOUNT)
    String min_amount;
    @SerializedName(KEY_CURRENCY_MAX_AMOUNT)
    String max_amount;
    /**
     * Elements are parsed with this same field mapping, so a category row could carry success,
     * message or nested lists if the JSON held them; in a plain row those stay at their defaults.
     */
    @SerializedName(KEY_ADVERTS_CATEGORIES)
    private ArrayList<VendorGetAdvertsCategories> vendorGetAdvertsCategories;
    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object; it is null when the response had no adverts_categories key.
     */
    public ArrayList<VendorGetAdvertsCategories> getVendorGetAdvertsCategories() {
        return vendorGetAdvertsCategories;
    }

    /**
     * A response without adverts_currencies leaves this null rather than empty, so callers of
     * getVendorGetadverts_currencies need a null check before iterating.
     */
    @SerializedName(KEY_ADVERTS_CURRENCIES)
    private ArrayList<VendorGetAdvertsCategories> adverts_currencies;

    public ArrayList<VendorGetAdvertsCategories> getVendorGetadverts_currencies() {
        return adverts_currencies;
    }
    public String getPhonenumber() {
        return phonenumber;
    }

    /**
     * Replaces the list reference and returns this for chaining; passing null clears it.
     */
    public VendorGetAdvertsCategories setVendorGetAdvertsCategories(ArrayList<VendorGetAdvertsCategories> vendorGetAdvertsCategories) {
        this.vendorGetAdvertsCategories = vendorGetAdvertsCategories;
        return this;
    }
    public VendorGetAdvertsCategories setVendorGetadverts_currencies(ArrayList<VendorGetAdvertsCategories>adverts_currencies) {
        this.adverts_currencies = adverts_currencies;
        return this;
    }
    public VendorGetAdvertsCategories setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
        return this;
    }

    public int getSuccess() {
        return success;
    }

    public VendorGetAdvertsCategories setSuccess(int success) {
        this.success = success;
        return this;
    }

    public String getAdverd_title() {
        return adverd_title;
    }


    /**
     * Reads the totalcost field, which is bound to the total_cost key.
     */
    public float getTotalCost() {
        return totalcost;
    }

    public VendorGetAdvertsCategories setTotalCost(float totalcost) {
        this.totalcost = totalcost;
        return this;
    }

    public VendorGetAdvertsCategories setAdverd_title(String adverd_title) {
        this.adverd_title = adverd_title;
        return this;
    }

    /**
     * Returns the same int as getSuccess, not a boolean, so a caller has to compare the number
     * itself.
     */
    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public VendorGetAdvertsCategories setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getCategory_name() {
        return category_name;
    }

    public VendorGetAdvertsCategories setCategory_name(String category_name) {
        this.category_name = category_name;
        return this;
    }

    public int getCategory_id() {
        return category_id;
    }

    public VendorGetAdvertsCategories setCategory_id(int category_id) {
        this.category_id = category_id;
        return this;
    }


    public float getCost_limit() {
        return cost_limit;
    }

    public VendorGetAdvertsCategories setCost_limit(float cost_limit) {
        this.cost_limit = cost_limit;
        return this;
    }

    public String getCategory_description() {
        return category_description;
    }

    public VendorGetAdvertsCategories setCategory_description(String category_description) {
        this.category_description = category_description;
        return this;
    }

    public String getCategory_image() {
        return category_image;
    }

    public VendorGetAdvertsCategories setCategory_image(String category_image) {
        this.category_image = category_image;
        return this;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    /**
     * The setter's name ends in icone while the getter is getCategory_icon; both read or write the
     * same category_icon field.
     */
    public VendorGetAdvertsCategories setCategory_icone(String category_icon) {
        this.category_icon = category_icon;
        return this;
    }

    public String getCreated_on() {
        return created_on;
    }

    public VendorGetAdvertsCategories setCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public VendorGetAdvertsCategories setCurrency_id(int currency_id) {
        this.currency_id = currency_id;
        return this;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public VendorGetAdvertsCategories setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
        return this;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public VendorGetAdvertsCategories setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
        return this;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public VendorGetAdvertsCategories setMin_amount(String min_amount) {
        this.min_amount = min_amount;
        return this;
    }
    public String getMax_amount() {
        return max_amount;
    }

    public VendorGetAdvertsCategories setMax_amount(String max_amount) {
        this.max_amount = max_amount;
        return this;
    }

    public String getImg_commision() {
        return img_commision;
    }

    public VendorGetAdvertsCategories setImg_commision(String img_commision) {
        this.img_commision = img_commision;
        return this;
    }

    public String getVideo_with_limit_commision() {
        return video_with_limit_commision;
    }

    public VendorGetAdvertsCategories setVideo_with_limit_commision(String video_with_limit_commision) {
        this.video_with_limit_commision = video_with_limit_commision;
        return this;
    }

    public String getVideo_without_limit_commision() {
        return video_without_limit_commision;
    }

    public VendorGetAdvertsCategories setVideo_without_limit_commision(String video_without_limit_commision) {
        this.video_without_limit_commision = video_without_limit_commision;
        return this;
    }

    public String getLive_users() {
        return live_users;
    }

    public VendorGetAdvertsCategories setLive_users(String live_users) {
        this.live_users = live_users;
        return this;
    }

    public String getCost_percentage() {
        return cost_percentage;
    }

    public VendorGetAdvertsCategories setCost_percentage(String cost_percentage) {
        this.cost_percentage = cost_percentage;
        return this;
    }

    public String getImg_commision_val() {
        return img_commision_val;
    }

    public VendorGetAdvertsCategories setImg_commision_val(String img_commision_val) {
        this.img_commision_val = img_commision_val;
        return this;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public VendorGetAdvertsCategories setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
        return this;
    }
    public String getBusiness_name() {
        return business_name;
    }

    public VendorGetAdvertsCategories setBusiness_name(String business_name) {
        this.business_name = business_name;
        return this;
    }

    public int getCity_id() {
        return city_id;
    }

    /**
     * Unlike most setters here, setCity_id, setAdverd_type and setAdverd_id return void, so they
     * end a call chain.
     */
    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getAdverd_type() {
        return adverd_type;
    }

    public void setAdverd_type(String adverd_type) {
        this.adverd_type = adverd_type;
    }

    public int getAdverd_id() {
        return adverd_id;
    }

    public void setAdverd_id(int adverd_id) {
        this.adverd_id = adverd_id;
    }
}
