/*
 * Gson-mapped holder used both as a single bank entry (bank_id, full name and short name) and as
 * the response that wraps a "banks_list" of such entries together with success, message and
 * stoken. Each field is bound by its @SerializedName key, and the accessors read and write fields
 * directly without checks. The class is Serializable so instances can go through Java
 * serialization.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Bankdetails implements Serializable {

    public ArrayList<Bankdetails> getBanks_list() {
        return banks_list;
    }

    public void setBanks_list(ArrayList<Bankdetails> banks_list) {
        this.banks_list = banks_list;
    }

    /**
     * Has no initializer, so it stays null when the response omits "banks_list"; callers iterating
     * it must check for null first.
     */
    @SerializedName("banks_list")
    ArrayList<Bankdetails> banks_list;

    /**
     * Returns the raw int status, the same value as getSuccess.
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

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("stoken")
    String stoken;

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

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_full_name() {
        return bank_full_name;
    }

    public void setBank_full_name(String bank_full_name) {
        this.bank_full_name = bank_full_name;
    }

    public String getBank_short_name() {
        return bank_short_name;
    }

    public void setBank_short_name(String bank_short_name) {
        this.bank_short_name = bank_short_name;
    }

    @SerializedName("bank_id")
    int bank_id;

    @SerializedName("bank_full_name")
    String bank_full_name;
    @SerializedName("bank_short_name")
    String bank_short_name;

}
