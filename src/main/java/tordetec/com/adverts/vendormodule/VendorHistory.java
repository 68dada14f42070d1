/*
 * Holds a vendor's advert history as Gson parses it. The outer object carries success and message
 * plus the vendor_history array, and each array element is another VendorHistory for one advert:
 * its id, title, status, creation time, currency, cost limit and total cost. Fields missing from
 * the JSON keep their defaults, 0 for numbers and null for strings and the list. The setters
 * return this so calls can be chained. Some constants, such as KEY_LIMIT and KEY_ADVERTS_VALUE,
 * bind no field here.
 */
package tordetec.com.adverts.vendormodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorHistory implements Serializable {
    public static final String KEY_VENDER_HISTORY = "vendor_history";
    public static final String KEY_ADVERD_ID = "adverd_id";
    public static final String KEY_ADVERD_TITLE = "adverd_title";
    public static final String KEY_ADVERD_CREATE_ON = "created_on";
    public static final String KEY_STATUS= "status";
    public static final String KEY_MOBILE_NUMBER= "phone";
    public static final String KEY_ADVERTS_VALUE = "adverts_value";
    public static final String KEY_ADVERD_CURRENCY= "currency";
    public static final String KEY_ADVERD_COST_LIMIT = "cost_limit";
    public static final String KEY_TOTAL_COST = "total_cost";
    public static final String KEY_LIMIT = "limitval";



    /**
     * The list is returned and replaced as the same reference, not copied; a response without
     * vendor_history leaves it null, so callers need a null check before iterating.
     */
    @SerializedName(KEY_VENDER_HISTORY)
    private ArrayList<VendorHistory> vendorHistories;

    public ArrayList<VendorHistory> getVendorHistories() {
        return vendorHistories;
    }

    public VendorHistory setVendorHistories(ArrayList<VendorHistory> vendorHistories) {
        this.vendorHistories = vendorHistories;
        return this;
    }

    /**
     * success and message use literal keys rather than constants; success stays 0 when the key is
     * absent.
     */
    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;
    @SerializedName(KEY_MOBILE_NUMBER)
    String phonenumber;
    @SerializedName(KEY_STATUS)
    String status;
    @SerializedName(KEY_ADVERD_TITLE)
    String adverd_title;
    @SerializedName(KEY_ADVERD_CREATE_ON)
    String created_on;
    /**
     * A float keeps about seven significant digits, so large cost values can lose their fractional
     * part, e.g. 12345678.9 becomes 12345679.0.
     */
    @SerializedName(KEY_ADVERD_COST_LIMIT)
    float cost_limit;
    @SerializedName(KEY_TOTAL_COST)
    float totalcost;
    @SerializedName(KEY_ADVERD_ID)
    int adverd_id;
    @SerializedName(KEY_ADVERD_CURRENCY)
    String currency;

    public int getSuccess() {
        return success;
    }

    public VendorHistory setSuccess(int success) {
        this.success = success;
        return this;
    }

    /**
     * Returns the same int as getSuccess, not a boolean.
     */
    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public VendorHistory setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getAdverd_title() {
        return adverd_title;
    }

    public VendorHistory setAdverd_title(String adverd_title) {
        this.adverd_title = adverd_title;
        return this;
    }

    public int getAdverd_id() {
        return adverd_id;
    }

    public VendorHistory setAdverd_id(int adverd_id) {
        this.adverd_id = adverd_id;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public VendorHistory setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getCreated_on() {
        return created_on;
    }

    public VendorHistory setCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }

    public float getCost_limit() {
        return cost_limit;
    }

    public VendorHistory setCost_limit(float cost_limit) {
        this.cost_limit = cost_limit;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public VendorHistory setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public VendorHistory setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
        return this;
    }

    public float getTotalCost() {
        return totalcost;
    }

    public VendorHistory setTotalCost(float totalcost) {
        this.totalcost = totalcost;
        return this;
    }
}
