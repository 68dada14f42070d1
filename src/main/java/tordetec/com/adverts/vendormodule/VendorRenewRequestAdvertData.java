/*
 * A data holder that Gson fills from JSON through the @SerializedName annotations on its fields,
 * and that setters can also fill by hand. One instance can act as a response envelope, holding
 * success, message and the advert_data list. It can also act as a single advert row, holding ids,
 * contact details, media links, location, pricing and commission values. The list's elements are
 * of this same class, so one parse yields the envelope and every row. Each setter returns this,
 * and the class implements Serializable, so an instance and its list can be handed on with Java
 * serialization.
 */
package tordetec.com.adverts.vendormodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Envelope and row share this one type. In a row instance, success, message and the nested list
 * keep their Java defaults (0, null, null) unless the JSON for that row carries those keys.
 */
public class VendorRenewRequestAdvertData implements Serializable {

	public static final String KEY_ADVERD_ID = "adverd_id";


	public static final String KEY_ADVERD_TITLE = "adverd_title";

	public static final String KEY_ADVERD_BY = "adverd_by";
	public static final String KEY_ADVERD_DESCRIPTION = "adverd_description";
	public static final String KEY_ADVERD_EMAIL_ID = "email_id";
	public static final String KEY_ADVERD_PHONE_COUNTRY_CODE = "phone_country_code";
	public static final String KEY_ADVERD_PHONE = "phone";
	public static final String KEY_ADVERD_MEDIA_URL_ONE = "media_url1";
	public static final String KEY_ADVERD_MEDIA_URL_TWO = "media_url2";


	public static final String KEY_ADVERD_DURATION = "duration";
	public static final String KEY_ADVERD_TYPE = "adverd_type";
	public static final String KEY_BASE_ADVERD_ID = "base_adverd_id";
	public static final String KEY_ADVERD_CLASS_ONE_COST = "class1_cost";
	public static final String KEY_ADVERD_CLASS_TWO_COST = "class2_cost";
	public static final String KEY_ADVERD_MEDIA_TYPE = "media_type";
	public static final String KEY_CATEGORY_ID = "category_id";
	public static final String KEY_ADVERD_CITY_ID = "city_id";
	public static final String KEY_ADVERD_COST_LIMIT = "cost_limit";
	public static final String KEY_ADVERD_CATEGORY_NAME = "category_name";
	public static final String KEY_ADVERD_CITYNAME = "city_name";
	public static final String KEY_ADVERD_CURRENCY_CODE = "currency_code";
	public static final String KEY_ADVERD_MIN_AMOUNT = "min_amount";
	public static final String KEY_ADVERD_MAX_AMOUNT = "max_amount";
	public static final String KEY_ADVERD_IMG_COMMISION = "img_commision";
	public static final String KEY_ADVERD_VIDEO_WITH_LIMIT = "video_with_limit_commision";
	public static final String KEY_ADVERD_VIDEO_WITHOUT_LIMIT = "video_without_limit_commision";
	public static final String KEY_ADVERD_LIVE_USER = "live_users";
	/**
	 * The value is class1_cost_percentage, which is the name Gson maps onto the field
	 * cost_percentage. The constant name and the field name both drop the class1 part.
	 */
	public static final String KEY_COST_PERCENTAGE = "class1_cost_percentage";
	public static final String KEY_IMG_COMMISSION_VALUE = "img_commision_val";
	public static final String KEY_STATUS = "status";
	/**
	 * This constant has the same value as the annotation on the nested list field, advert_data.
	 */
	public static final String KEY_VENDER_ADVERT_DATA = "advert_data";
	public static final String KEY_VENDER_PASS_ADVERT_DATA = "pass_advert_data";
	public static final String KEY_ADVERD_KEYWORD = "keywords";
	public static final String KEY_ADVERD_RENEWAL_ALERT_TYPE = "renewal_alerts_type";
	public static final String KEY_ADVERD_ADDRESS = "address";
	public static final String KEY_ADVERD_PIN_CODE = "pincode";
	public static final String KEY_ADVERD_WEB_URL = "web_url";
	public static final String KEY_ADVERD_LATITUDE = "latitude";
	public static final String KEY_ADVERD_LONGITITUDE = "longitude";

	/**
	 * Gson writes straight into these fields, so constructors and setters are bypassed. A key
	 * missing from the JSON leaves an int field at 0 and a String field at null.
	 */
	@SerializedName("success")
	int success;
	@SerializedName("message")
	String message;
	/**
	 * Holds the rows of an envelope response. When the JSON has no advert_data key, this stays
	 * null rather than an empty list, so callers must check for null before iterating.
	 */
	@SerializedName("advert_data")
	private ArrayList<VendorRenewRequestAdvertData> vendorRenewRequestAdvertData;
	/**
	 * Ids are ints, so a JSON value that is not a number here makes Gson's parse fail. An id that
	 * is absent reads as 0, which cannot be told apart from a real 0.
	 */
	@SerializedName("adverd_id")
	int adverd_id;
	@SerializedName("base_adverd_id")
	int base_adverd_id;
	@SerializedName("category_id")
	int category_id;
	@SerializedName("keywords")
	String keywords;
	@SerializedName("renewal_alerts_type")
	String renewal_alerts_type;
	@SerializedName("address")
	String address;
	@SerializedName("pincode")
	String pincode;
	@SerializedName("web_url")
	String web_url;
	/**
	 * Latitude and longitude are kept as text exactly as received. Any maths on them needs a parse
	 * first, which fails on null or an empty string.
	 */
	@SerializedName("latitude")
	String latitude;
	@SerializedName("longitude")
	String longitude;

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
	@SerializedName("media_url1")
	String media_url1;
	@SerializedName("media_url2")
	String media_url2;

	@SerializedName("duration")
	String duration;
	@SerializedName("media_type")
	String media_type;
	/**
	 * Costs are stored as strings, not numbers. Parse them before doing sums: adding "5" and "10"
	 * as strings gives "510".
	 */
	@SerializedName("class1_cost")
	String class1_cost;
	@SerializedName("class2_cost")
	String class2_cost;
	@SerializedName("adverd_type")
	String adverd_type;
	/**
	 * city_id and cost_limit are numeric, while the related city_name and category_name are text.
	 */
	@SerializedName("city_id")
	int city_id;
	@SerializedName("cost_limit")
	int cost_limit;
	@SerializedName("category_name")
	String category_name;
	@SerializedName("city_name")
	String city_name;
	@SerializedName("currency_code")
	String currency_code;
	/**
	 * The min and max amounts are strings. Compare them only after parsing: as text, "9" sorts
	 * after "10" because '9' > '1', but as numbers 9 < 10.
	 */
	@SerializedName("min_amount")
	String min_amount;
	@SerializedName("max_amount")
	String max_amount;
	@SerializedName("img_commision")
	String img_commision;
	@SerializedName("video_with_limit_commision")
	String video_with_limit_commision;
	@SerializedName("video_without_limit_commision")
	String video_without_limit_commision;
	@SerializedName("live_users")
	String live_users;
	/**
	 * The field name differs from the JSON key class1_cost_percentage. Renaming the field is
	 * harmless, but changing the annotation changes which key Gson reads.
	 */
	@SerializedName("class1_cost_percentage")
	String cost_percentage;
	@SerializedName("img_commision_val")
	String img_commision_val;
	@SerializedName("status")
	String status;

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this object's data.
	 */
	public ArrayList<VendorRenewRequestAdvertData> getVendorRenewRequestAdvertData() {
		return vendorRenewRequestAdvertData;
	}

	/**
	 * Like every setter here, it returns this, so calls can chain: new
	 * VendorRenewRequestAdvertData().setAdverd_id(5).setStatus(s) sets both fields and yields the
	 * same instance.
	 */
	public VendorRenewRequestAdvertData setVendorRenewRequestAdvertData(ArrayList<VendorRenewRequestAdvertData> vendorRenewRequestAdvertData) {
		this.vendorRenewRequestAdvertData = vendorRenewRequestAdvertData;
		return this;
	}

	public int getSuccess() {
		return success;
	}

	public VendorRenewRequestAdvertData setSuccess(int success) {
		this.success = success;
		return this;
	}

	/**
	 * Returns the same int as getSuccess, with no conversion to boolean. Callers must compare it
	 * to a value themselves.
	 */
	public int isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public VendorRenewRequestAdvertData setMessage(String message) {
		this.message = message;
		return this;
	}

	public int getAdverd_id() {
		return adverd_id;
	}

	public VendorRenewRequestAdvertData setAdverd_id(int adverd_id) {
		this.adverd_id = adverd_id;
		return this;
	}

	public int getBase_adverd_id() {
		return base_adverd_id;
	}

	public VendorRenewRequestAdvertData setBase_adverd_id(int base_adverd_id) {
		this.base_adverd_id = base_adverd_id;
		return this;
	}

	/**
	 * Writes the same category_id field as setCategory_id below, so either spelling gives the same
	 * result.
	 */
	public VendorRenewRequestAdvertData setcategory_id(int category_id) {
		this.category_id = category_id;
		return this;
	}

	public String getKeywords() {
		return keywords;
	}

	public VendorRenewRequestAdvertData setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public String getRenewal_alerts_type() {
		return renewal_alerts_type;
	}

	public VendorRenewRequestAdvertData setRenewal_alerts_type(String renewal_alerts_type) {
		this.renewal_alerts_type = renewal_alerts_type;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public VendorRenewRequestAdvertData setAddress(String address) {
		this.address = address;
		return this;
	}

	public String getPincode() {
		return pincode;
	}

	public VendorRenewRequestAdvertData setPincode(String pincode) {
		this.pincode = pincode;
		return this;
	}

	public String getWeb_url() {
		return web_url;
	}

	public VendorRenewRequestAdvertData setWeb_url(String web_url) {
		this.web_url = web_url;
		return this;
	}

	public String getLatitude() {
		return latitude;
	}

	public VendorRenewRequestAdvertData setLatitude(String latitude) {
		this.latitude = latitude;
		return this;
	}

	public String getLongitude() {
		return longitude;
	}

	public VendorRenewRequestAdvertData setLongitude(String longitude) {
		this.longitude = longitude;
		return this;
	}

	public String getAdverd_title() {
		return adverd_title;
	}

	public VendorRenewRequestAdvertData setAdverd_title(String adverd_title) {
		this.adverd_title = adverd_title;
		return this;
	}

	public String getAdverd_by() {
		return adverd_by;
	}

	public VendorRenewRequestAdvertData setAdverd_by(String adverd_by) {
		this.adverd_by = adverd_by;
		return this;
	}

	public String getAdverd_description() {
		return adverd_description;
	}

	public VendorRenewRequestAdvertData setAdverd_description(String adverd_description) {
		this.adverd_description = adverd_description;
		return this;
	}

	public String getEmail_id() {
		return email_id;
	}

	public VendorRenewRequestAdvertData setEmail_id(String email_id) {
		this.email_id = email_id;
		return this;
	}

	public String getPhone_country_code() {
		return phone_country_code;
	}

	public VendorRenewRequestAdvertData setPhone_country_code(String phone_country_code) {
		this.phone_country_code = phone_country_code;
		return this;
	}

	public String getPhone() {
		return phone;
	}

	public VendorRenewRequestAdvertData setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public String getMedia_url1() {
		return media_url1;
	}

	public VendorRenewRequestAdvertData setMedia_url1(String media_url1) {
		this.media_url1 = media_url1;
		return this;
	}

	public String getMedia_url2() {
		return media_url2;
	}

	public VendorRenewRequestAdvertData setMedia_url2(String media_url2) {
		this.media_url2 = media_url2;
		return this;
	}

	public String getDuration() {
		return duration;
	}

	public VendorRenewRequestAdvertData setDuration(String duration) {
		this.duration = duration;
		return this;
	}

	public String getMedia_type() {
		return media_type;
	}

	public VendorRenewRequestAdvertData setMedia_type(String media_type) {
		this.media_type = media_type;
		return this;
	}

	public String getClass1_cost() {
		return class1_cost;
	}

	public VendorRenewRequestAdvertData setClass1_cost(String class1_cost) {
		this.class1_cost = class1_cost;
		return this;
	}

	public String getClass2_cost() {
		return class2_cost;
	}

	public VendorRenewRequestAdvertData setClass2_cost(String class2_cost) {
		this.class2_cost = class2_cost;
		return this;
	}

	public String getAdverd_type() {
		return adverd_type;
	}

	public VendorRenewRequestAdvertData setAdverd_type(String adverd_type) {
		this.adverd_type = adverd_type;
		return this;
	}

	public int getCity_id() {
		return city_id;
	}

	public VendorRenewRequestAdvertData setCity_id(int city_id) {
		this.city_id = city_id;
		return this;
	}

	public int getCost_limit() {
		return cost_limit;
	}

	public VendorRenewRequestAdvertData setCost_limit(int cost_limit) {
		this.cost_limit = cost_limit;
		return this;
	}

	/**
	 * Returns 0 when neither the JSON nor a setter supplied a category.
	 */
	public int getCategory_id() {
		return category_id;
	}

	/**
	 * Same effect as setcategory_id. Whichever of the two is called last sets the value.
	 */
	public VendorRenewRequestAdvertData setCategory_id(int category_id) {
		this.category_id = category_id;
		return this;
	}

	public String getCity_name() {
		return city_name;
	}

	public VendorRenewRequestAdvertData setCity_name(String city_name) {
		this.city_name = city_name;
		return this;
	}

	public String getCategory_name() {
		return category_name;
	}

	public VendorRenewRequestAdvertData setCategory_name(String category_name) {
		this.category_name = category_name;
		return this;
	}

	public String getCurrency_code() {
		return currency_code;
	}

	public VendorRenewRequestAdvertData setCurrency_code(String currency_code) {
		this.currency_code = currency_code;
		return this;
	}

	public String getMin_amount() {
		return min_amount;
	}

	public VendorRenewRequestAdvertData setMin_amount(String min_amount) {
		this.min_amount = min_amount;
		return this;
	}

	public String getMax_amount() {
		return max_amount;
	}

	public VendorRenewRequestAdvertData setMax_amount(String max_amount) {
		this.max_amount = max_amount;
		return this;
	}

	/**
	 * The commission strings come from the JSON just as they arrive. This class does no rounding
	 * or validation on them.
	 */
	public String getImg_commision() {
		return img_commision;
	}

	public VendorRenewRequestAdvertData setImg_commision(String img_commision) {
		this.img_commision = img_commision;
		return this;
	}

	public String getVideo_with_limit_commision() {
		return video_with_limit_commision;
	}

	public VendorRenewRequestAdvertData setVideo_with_limit_commision(String video_with_limit_commision) {
		this.video_with_limit_commision = video_with_limit_commision;
		return this;
	}

	public String getVideo_without_limit_commision() {
		return video_without_limit_commision;
	}

	public VendorRenewRequestAdvertData setVideo_without_limit_commision(String video_without_limit_commision) {
		this.video_without_limit_commision = video_without_limit_commision;
		return this;
	}

	public String getLive_users() {
		return live_users;
	}

	public VendorRenewRequestAdvertData setLive_users(String live_users) {
		this.live_users = live_users;
		return this;
	}

	/**
	 * Holds whatever text came in under class1_cost_percentage. Any percentage maths, such as
	 * taking 10 percent of a class1 cost of 200 to get 20, needs both values parsed first.
	 */
	public String getCost_percentage() {
		return cost_percentage;
	}

	public VendorRenewRequestAdvertData setCost_percentage(String cost_percentage) {
		this.cost_percentage = cost_percentage;
		return this;
	}

	/**
	 * Stored as a separate field from img_commision, and it is read from its own JSON key,
	 * img_commision_val.
	 */
	public String getImg_commision_val() {
		return img_commision_val;
	}

	public VendorRenewRequestAdvertData setImg_commision_val(String img_commision_val) {
		this.img_commision_val = img_commision_val;
		return this;
	}

	/**
	 * The status text is whatever the JSON held. It is a separate field from the int success flag,
	 * and the two are not linked.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Returns this, like the other setters, so it can end a chain of setter calls.
	 */
	public VendorRenewRequestAdvertData setStatus(String status) {
		this.status = status;
		return this;
	}
}
