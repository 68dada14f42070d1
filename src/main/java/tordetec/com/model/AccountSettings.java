/*
 * Gson-mapped data holder for a user's account settings, where each field is filled from the JSON
 * key named in its @SerializedName. The same type also serves as the response envelope, carrying
 * success and message plus a nested list of AccountSettings entries under "acc_settings". The KEY_
 * constants and their static getters expose several of those JSON key strings for code that refers
 * to fields by name. Setters return this so updates can be chained, and the class is Serializable
 * so instances can go through Java serialization.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountSettings implements Serializable{

    //user_id
    public static final String KEY_USER_ID = "user_id";//                   int
    public static final String KEY_ACC_SETTINGS = "acc_settings";
    public static final String KEY_GLOBAL = "global_mute";
    public static final String KEY_NOTIFICATION = "notifications_mute";
    public static final String KEY_CITYOFFER_NOTIFICATION = "cityoffers_notifications";
    public static final String KEY_MEADIA = "media_universe";
    public static final String KEY_CREATED_AT = "created_on";
    public static final String KEY_UPDATED_AT = "updated_on";


    @SerializedName("user_id")
    int userId;

    /**
     * Starts as an empty list, so a response without "acc_settings" leaves it empty rather than
     * null; Gson builds the object through the implicit no-arg constructor, which runs this
     * initializer.
     */
    @SerializedName("acc_settings")
    ArrayList<AccountSettings> settingsItemsList=new ArrayList<>();

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    @SerializedName("profile_type")
    int profileType;


    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    /**
     * Int value read from the "pwd_req" key and exposed through getPassword and setPassword.
     */
    @SerializedName("pwd_req")
    int password;


    public String getDispName() {
        return dispName;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    @SerializedName("display_name")
    String dispName;

    /**
     * These settings are held as the raw ints sent in the JSON, not booleans, and nothing in this
     * class interprets their values.
     */
    @SerializedName("global_mute")
    int global;

    public int getFollow_visibility() {
        return follow_visibility;
    }

    public void setFollow_visibility(int follow_visibility) {
        this.follow_visibility = follow_visibility;
    }

    @SerializedName("show_follwers_and_following")
    int follow_visibility;

    @SerializedName("media_universe")
    int media;

    @SerializedName("notifications_mute")
    int notifications;

    @SerializedName("cityoffers_notifications")
    int cityofferNotifications;

    @SerializedName("created_on")
    String createdAt;

    @SerializedName("updated_on")
    String updatedAt;

    /**
     * Envelope fields: success is an int status and message is the accompanying text, both set by
     * Gson or the chained setters.
     */
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;


    /**
     * These static getters return the KEY_ constants unchanged, so callers can use either the
     * constant or the getter.
     */
    public static String getKeyUpdatedAt() {
        return KEY_UPDATED_AT;
    }

    public static String getKeyUserId() {
        return KEY_USER_ID;
    }

    public static String getKeyAccSettings() {
        return KEY_ACC_SETTINGS;
    }

    public static String getKeyNotification() {
        return KEY_NOTIFICATION;
    }

    public static String getKeyCityofferNotification() {
        return KEY_CITYOFFER_NOTIFICATION;
    }

    public static String getKeyGlobal() {
        return KEY_GLOBAL;
    }

    public static String getKeyMeadia() {
        return KEY_MEADIA;
    }

    public static String getKeyCreatedAt() {
        return KEY_CREATED_AT;
    }

    public static String getKeyExpiredAt() {
        return KEY_UPDATED_AT;
    }


    public int getSuccess() {       return success; }

    /**
     * Returns the same int as getSuccess, not a boolean, so callers compare the value themselves.
     */
    public int isSuccess() {return success;}

    /**
     * Setters from here on return this, allowing chains such as new
     * AccountSettings().setSuccess(1).setMessage(text).
     */
    public AccountSettings setSuccess(int success) {this.success = success;return this;}

    public String getMessage() {return message;}

    public AccountSettings setMessage(String message) {this.message = message;return this;}

    public ArrayList<AccountSettings> getSettingsItemsList() {
        return settingsItemsList;
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default list with null.
     */
    public AccountSettings setSettingsItemsList(ArrayList<AccountSettings> settingsItemsList) {this.settingsItemsList = settingsItemsList;return this;}

    public int getGlobal() {
        return global;
    }

    public AccountSettings setGlobal(int global) {this.global = global;return this;}

    public int getMedia() {
        return media;
    }

    public AccountSettings setMedia(int media) {this.media = media;return this;}

    public int getNotifications() {
        return notifications;
    }

    public AccountSettings setNotifications(int notifications) {this.notifications = notifications;return this;}

    public int getCityofferNotifications() {
        return cityofferNotifications;
    }

    public AccountSettings setCityofferNotifications(int cityofferNotifications) {this.cityofferNotifications = cityofferNotifications;return this;}

    public int getUserId() {
        return userId;
    }

    public AccountSettings setUserId(int userId) {this.userId = userId;return this;}

    public String getCreatedAt() {
        return createdAt;
    }

    public AccountSettings setCreatedAt(String createdAt) {this.createdAt = createdAt;return this;}

    public String getUpdatedAt() {
        return updatedAt;
    }

    public AccountSettings setUpdatedAt(String updatedAt) {this.updatedAt = updatedAt;return this;}

}
