/*
 * Gson model for a response that has a success code, a message and a "users_list" array whose
 * elements are of this same type. Each element carries a display name, a small profile picture URL
 * and a creation time. Setters return this, so calls can be chained. The KEY_ constants hold JSON
 * names; "adverd_id", "advert_type" and "adverts_value" have no matching field in this class.
 */
package tordetec.com.adverts.vendormodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorClickDate implements Serializable {

    /**
     * Kept as an int; getSuccess and isSuccess both return this same value.
     */
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("display_name")
    String display_name;

    @SerializedName("profilepic_micro_url")
    String profilepic_micro_url;

    @SerializedName("created_on")
    String created_on;

    /**
     * The same class describes both the envelope and each row, so on a row VendorClickesAdapter
     * reads only the picture URL, creation time and display name.
     */
    @SerializedName("users_list")
    private ArrayList<VendorClickDate> vendorClickDates;

    public static final String KEY_SUCCESS = "success";


    public ArrayList<VendorClickDate> getVendorClickDates() {
        return vendorClickDates;
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    public VendorClickDate setVendorClickDates(ArrayList<VendorClickDate> vendorClickDates) {
        this.vendorClickDates = vendorClickDates;
        return this;
    }

    public static final String KEY_USER_LIST = "users_list";
    public static final String KEY_CREATE_ON = "created_on";
    public static final String KEY_PROFILE_MICRO_URL = "profilepic_micro_url";
    public static final String KEY_DISPLAY_NAME = "display_name";
    public static final String KEY_ADVERD_ID = "adverd_id";
    public static final String KEY_ADVERD_TYPE = "advert_type";
    public static final String KEY_ADVERT_VALUE = "adverts_value";


    public int getSuccess() {
        return success;
    }

    public VendorClickDate setSuccess(int success) {
        this.success = success;
        return this;
    }

    /**
     * Returns the raw int code, not a boolean, and is identical to getSuccess.
     */
    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public VendorClickDate setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public VendorClickDate setDisplay_name(String display_name) {
        this.display_name = display_name;
        return this;
    }

    public String getProfilepic_micro_url() {
        return profilepic_micro_url;
    }

    public VendorClickDate setProfilepic_micro_url(String profilepic_micro_url) {
        this.profilepic_micro_url = profilepic_micro_url;
        return this;
    }

    public String getCreated_on() {
        return created_on;
    }

    public VendorClickDate setCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }
}
