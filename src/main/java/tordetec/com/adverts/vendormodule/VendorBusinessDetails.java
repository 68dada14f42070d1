/*
 * Holds a vendor's business profile plus a request status and message in a Serializable bean.
 * Gson's @SerializedName maps each field to its JSON key, and every setter returns this so calls
 * can chain. The KEY_ constants name JSON keys as strings. Most repeat a field's serialized name,
 * while phone_verified, mobile_prefix and apptoken match no field here.
 */
package tordetec.com.adverts.vendormodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Being Serializable lets a whole instance be put into an Intent extra or a Bundle.
 */
public class VendorBusinessDetails implements Serializable {

    /**
     * When Gson reads JSON that lacks a key, the matching field keeps its default: 0 for ints and
     * null for Strings.
     */
    @SerializedName("business_id")
    int businessId;

    @SerializedName("message")
    String message;

    /**
     * The status is an int, not a boolean, and isSuccess returns it unchanged, so callers compare
     * it with a value such as 1.
     */
    @SerializedName("success")
    int success;

    @SerializedName("uid")
    int uid;

    @SerializedName("business_name")
    String business_name;

    @SerializedName("pan_number")
    String pan_number;

    @SerializedName("gst_number")
    String gst_number;

    @SerializedName("address")
    String address;

    @SerializedName("city_id")
    int city_id;

    /**
     * The Java name is phone_number, but the JSON key is mobile_number, the same string as
     * KEY_VENDOR_PHONE_NUMBER.
     */
    @SerializedName("mobile_number")
    String phone_number;


    public int isSuccess() {
        return success;
    }

    /**
     * Returns this to allow chaining, for example new
     * VendorBusinessDetails().setUid(5).setCity_id(2).setSuccess(1).
     */
    public VendorBusinessDetails setSuccess(int success) {
        this.success = success;
        return this;
    }

    public static final String KEY_VENDOR_PHONE_NUMBER = "mobile_number";
    public static final String KEY_VEFIFIED = "phone_verified";
    public static final String KEY_VENDOR_ID = "uid";
    public static final String KEY_MOBILE_PREFIX = "mobile_prefix";
    public static final String KEY_VENDOR_APP_TOKEN = "apptoken";
    public static final String KEY_VENDOR_BUSINESS_ID = "business_id";
    public static final String KEY_VENDOR_BUSINESS_NAME = "business_name";
    public static final String KEY_VENDOR_PAN_NUMBER = "pan_number";
    public static final String KEY_VENDOR_GST_NUMBER = "gst_number";
    public static final String KEY_VENDOR_ADDRESS = "address";
    public static final String KEY_VENDOR_CITY_ID = "city_id";

    public String getMessage() {
        return message;
    }

    public VendorBusinessDetails setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getBusinessId() {
        return businessId;
    }

    public VendorBusinessDetails setBusinessId(int businessId) {
        this.businessId = businessId;
        return this;

    }

    public int getUid() {
        return uid;
    }

    public VendorBusinessDetails setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public VendorBusinessDetails setBusiness_name(String business_name) {
        this.business_name = business_name;
        return this;
    }

    public String getPan_number() {
        return pan_number;
    }

    public VendorBusinessDetails setPan_number(String pan_number) {
        this.pan_number = pan_number;
        return this;
    }

    public String getGst_number() {
        return gst_number;
    }

    public VendorBusinessDetails setGst_number(String gst_number) {
        this.gst_number = gst_number;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public VendorBusinessDetails setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getCity_id() {
        return city_id;
    }

    public VendorBusinessDetails setCity_id(int city_id) {
        this.city_id = city_id;
        return this;
    }


    public String getPhone_number() {
        return phone_number;
    }

    public VendorBusinessDetails setPhone_number(String phone_number) {
        this.phone_number = phone_number;
        return this;
    }

}
