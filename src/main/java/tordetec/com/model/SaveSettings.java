/*
 * Plain data holder for a settings request or response, mapped to and from JSON by Gson through
 * the @SerializedName keys. The public KEY_ constants are also the JSON names of the fields, so
 * one string ties a field to its wire key and to any caller that reads it through the static
 * getKey methods. success and message carry the result, and the remaining int and String fields
 * carry the setting values.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveSettings implements Serializable {

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_SETTING_TYPE = "setting_type";
    public static final String KEY_NOTIFICATION="notifications_mute";
    public static final String KEY_CITYOFFER_NOTIFICATION="cityoffers_notifications";
    public static final String KEY_GLOBAL="global_mute";
    public static final String KEY_MEADIA="media_universe";
    public static final String KEY_NEW_PASSWORD="new_password";
    public static final String KEY_CURRENT_PASSWORD="current_password";
    public static final String KEY_NEW_DISPLAY_NAME="display_name";
    public static final String KEY_PROFILE_VISIBILITY="profile_type";
    public static final String KEY_FOLLOW_VISIBILITY="show_follwers_and_following";

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName(KEY_USER_ID)
    int userId;

    @SerializedName(KEY_SETTING_TYPE)
    int settingType;

    @SerializedName(KEY_NOTIFICATION)
    int notifications;

    @SerializedName(KEY_CITYOFFER_NOTIFICATION)
    int cityofferNotifications;

    @SerializedName(KEY_GLOBAL)
    int global;

    @SerializedName(KEY_MEADIA)
    int media;

    /**
     * Despite the key name, newPassword is declared int, and so is displayName; only
     * currentPassword is a String.
     */
    @SerializedName(KEY_NEW_PASSWORD)
    int newPassword;

    @SerializedName(KEY_NEW_DISPLAY_NAME)
    int displayName;

    @SerializedName(KEY_PROFILE_VISIBILITY)
    int profileVisibility;

    @SerializedName(KEY_FOLLOW_VISIBILITY)
    int follow_visibility;

    /**
     * This is the only String setting field, so it is the only one that stays null when its key is
     * absent; the int fields stay 0.
     */
    @SerializedName(KEY_CURRENT_PASSWORD)
    String currentPassword;

    public int getSettingType() {
        return settingType;
    }

    /**
     * Setters that return this can be chained, for example new
     * SaveSettings().setUserId(5).setSettingType(2); the visibility and password setters return
     * void and cannot be.
     */
    public SaveSettings setSettingType(int settingType) {
        this.settingType = settingType;
        return this;
    }

    public int getProfileVisibility() {
        return profileVisibility;
    }

    public void setProfileVisibility(int profileVisibility) {
        this.profileVisibility = profileVisibility;
    }

    public int getFollow_visibility() {
        return follow_visibility;
    }

    public void setFollow_visibility(int follow_visibility) {
        this.follow_visibility = follow_visibility;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public static String getKeyNewPassword() {
        return KEY_NEW_PASSWORD;
    }

    public static String getKeyDisplayName() {
        return KEY_NEW_DISPLAY_NAME;
    }


    public int getUserId() {
        return userId;
    }

    public SaveSettings setUserId(int userId) {
        this.userId = userId;
        return this;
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

    public int getSuccess() {
        return success;
    }

    public SaveSettings setSuccess(int success) {
        this.success = success;
        return this;
    }

    /**
     * Returns the same int as getSuccess, not a boolean; if the JSON carries no success key it is
     * 0.
     */
    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public SaveSettings setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getNotifications() {
        return notifications;
    }

    public SaveSettings setNotifications(int notifications) {
        this.notifications = notifications;
        return this;
    }

    public int getCityofferNotifications() {
        return cityofferNotifications;
    }

    public SaveSettings setCityofferNotifications(int cityofferNotifications) {
        this.cityofferNotifications = cityofferNotifications;
        return this;
    }

    public int getGlobal() {
        return global;
    }

    public SaveSettings setGlobal(int global) {
        this.global = global;
        return this;
    }

    public int getMedia() {
        return media;
    }

    public SaveSettings setMedia(int media) {
        this.media = media;
        return this;
    }
}
