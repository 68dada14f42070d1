/*
 * Persists the signed-in user's profile fields, settings flags, counters, tokens, vendor details
 * and payment details as key-value pairs in one private SharedPreferences file named after the
 * UserAccount class. Each setter puts one value through the shared editor and commits it right
 * away. Each getter reads its key with a fixed default, which is what callers see before the first
 * save and after logout. The user id, image and video getters fill an unset value from
 * LocalStorage using the saved email, so saveUserEmail must run first for those lookups to find
 * anything. logout wipes this file, the LocalStorage data and LocalPreference's file.
 */
package tordetec.com.storage;

import android.content.Context;
import android.content.SharedPreferences;

import tordetec.com.AppConfig;
import tordetec.com.model.UserAccount;

public class LocalSession {

    private static final String TAG = LocalSession.class.getSimpleName();

    /**
     * 0 is Context.MODE_PRIVATE, so only this app can open the file.
     */
    int mode = 0; // Private mode
    /**
     * Renaming UserAccount changes this file name and leaves all stored session values behind in
     * the old file.
     */
    private static final String PREF_NAME = UserAccount.class.getSimpleName();
    private SharedPreferences pref;    // Shared Preferences
    /**
     * One editor serves every method of this instance; because each setter commits right after its
     * put, no change stays pending between calls.
     */
    private SharedPreferences.Editor editor; // Editor for Shared preferences
    private Context _context; // Context
    private static final String IS_LOGGED_IN = "IsLoggedIn";
    private static final String IS_DATA_CHANGED = "IS_DATA_CHANGED";
    private static final String CHAT_STATUS = "CHAT_STATUS";
    private static final String IS_VISIBLE = "IsVisible";
    private static final String IS_FIRSTRUN = "isFirstRun";
    private static final String IS_SAVEINTEREST = "isInterest";
    private static final String IS_NOTNOW = "isNotNow";
    private static final String IS_CONTACT_FETCH = "IsContact";

    /**
     * These key names are public, so code outside this class may use them; changing their text
     * orphans values already stored under the old names.
     */
    public static final String KEY_CURRENTDATE = "CURRENT_DATE";
    public static final String FIRST_LAUNCH_DATE = "FirstLaunchDate";
    public static final String KEY_FCM_TOKEN = "Fcm_token";
    public static final String KEY_FCM_TOKEN_DATE = "Fcm_token_date";



    // Constructor
    public LocalSession(Context context) {
        // Instances built from any context of this app open the same named file, so values written
        // through one instance are seen by the others.
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, mode);
        editor = pref.edit();
    }

    public LocalSession() {
        // Depends on AppConfig.getInstance() returning a non-null context; a null would make
        // getSharedPreferences throw.
        this._context = AppConfig.getInstance();
        pref = _context.getSharedPreferences(PREF_NAME, mode);
        editor = pref.edit();
    }

    //user logged in and status save in sharedpreferance
    public void setLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        // The result of commit() is ignored, so a failed write leaves the old value without any
        // signal to the caller.
        editor.commit();
    }

    public void setInterest(boolean value) {
        editor.putBoolean(IS_SAVEINTEREST, value);
        editor.commit();
    }

    public void setClearPosts(boolean val) {
        editor.putBoolean("Refresh", val);
        editor.commit();
    }

    public void setClearUserPosts(boolean val) {
        editor.putBoolean("UserRefresh", val);
        editor.commit();
    }

    public void setSound(boolean value) {
        editor.putBoolean("Sound", value);
        editor.commit();
    }

    public void setVirate(boolean value) {
        editor.putBoolean("Vibrate", value);
        editor.commit();
    }

    public boolean isUserClearPostList() {
        // Both refresh flags default to false, so a list counts as needing a clear only after
        // setClearPosts or setClearUserPosts has stored true.
        return pref.getBoolean("UserRefresh", false);
    }

    public boolean isClearPostList() {
        return pref.getBoolean("Refresh", false);
    }

    public boolean isSound() {
        // Sound and vibrate default to true, so both are on until false is saved, and they turn on
        // again after logout.
        return pref.getBoolean("Sound", true);
    }

    public boolean isVibrate() {
        return pref.getBoolean("Vibrate", true);
    }

    public boolean isInterest() {
        return pref.getBoolean(IS_SAVEINTEREST, false);
    }


    //method for checking user is logged or not
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGGED_IN, false);
    }



    //save user ID in sharedprefernce
    public void saveUserId(int id) {
        editor.putInt("uid", id);
        editor.commit();
    }

    //method for getting user id
    public int getUserId() {
        // Fills the id lazily. When the stored id is 0, it looks up the id for the saved email in
        // LocalStorage, commits the result and reads it back. Example: stored 0, lookup gives 42,
        // so 42 is committed and returned, and the next call reads 42 with no lookup. If the
        // lookup also gives 0, every later call repeats it.
        if (pref.getInt("uid", 0) == 0) {
            editor.putInt("uid", LocalStorage.getInstance().isAccountExist(getUserEmail()));
            editor.commit();
        }
        return pref.getInt("uid", 0);
    }

    public void saveUserName(String userName) {
        editor.putString("un", userName);
        editor.commit();
    }

    public void saveProfileName(String profilename) {
        editor.putString("display_name", profilename);
        editor.commit();
    }

    public void saveDateofBirth(String dateofbirth) {
        editor.putString("dob", dateofbirth);
        editor.commit();
    }

    public String getDob() {
        return pref.getString("dob", "");
    }

    public void savePhone(String phone) {
        editor.putString("mob_num", phone);
        editor.commit();
    }

    public void saveFriendcount(String count) {
        editor.putString("fndcnt", count);
        editor.commit();
    }

    public void saveNotificationtype(int type) {
        editor.putInt("Notificationtype", type);
        editor.commit();
    }

    public int getNotiificationType() {
        // The notification type defaults to 2, not 0, when none was saved.
        return pref.getInt("Notificationtype", 2);
    }

    public void savemediauniversetype(int type) {
        editor.putInt("Type", type);
        editor.commit();
    }

    public void saveFollowerCount(int count) {
        editor.putInt("followCount", count);
        editor.commit();
    }

    public void saveFollowingCount(int count) {
        editor.putInt("followingcount", count);
        editor.commit();
    }

    public void saveInterestStatus(int status) {
        editor.putInt("InterestStatus", status);
        editor.commit();

    }

    public void saveContactReadStatus(int status) {
        editor.putInt("ContactStatus", status);
        editor.commit();
    }

    /**
     * These status getters have non-zero defaults: interest status 1 and contact read status 2.
     */
    public int getInterestStatus() {
        return pref.getInt("InterestStatus", 1);
    }

    public int getContactReadStatus() {
        return pref.getInt("ContactStatus", 2);
    }

    public int getFollowerCount() {
        return pref.getInt("followCount", 0);
    }

    public int getFollowingCount() {
        return pref.getInt("followingcount", 0);
    }

    public int getMediauniversetype() {
        // The value saved by savemediauniversetype lives under the key "Type" and defaults to 1.
        return pref.getInt("Type", 1);
    }

    /**
     * Friend and request counts are kept as strings with default "0", while follower and following
     * counts are ints with default 0.
     */
    public String getFriendcount() {
        return pref.getString("fndcnt", "0");
    }

    public void saveRequestcount(String count) {
        editor.putString("reqcnt", count);
        editor.commit();
    }

    public String getRequestcount() {
        return pref.getString("reqcnt", "0");
    }

    public String getMobile() {
        return pref.getString("mob_num", "");
    }

    public String getUserName() {
        return pref.getString("un", "");
    }

    public String getProfileName() {
        return pref.getString("display_name", "");
    }

    public void saveUserEmail(String email) {
        editor.putString("umail", email);
        editor.commit();
    }

    public String getUserEmail() {
        return pref.getString("umail", "");
    }


    public void saveUserImage(String imageUrl) {
        editor.putString("p_pic", imageUrl);
        editor.commit();
    }

    public String getUserImage() {
        // Same lazy fill as getUserId. An empty stored URL triggers a LocalStorage lookup by the
        // saved email, and the result is committed and then read back. An empty lookup result
        // leaves the value empty, so the lookup runs again on the next call.
        if (pref.getString("p_pic", "").length() == 0) {
            editor.putString("p_pic", LocalStorage.getInstance().getImageUrl(getUserEmail()));
            editor.commit();
        }
        return pref.getString("p_pic", "");
    }

    public void saveUserVideo(String videoUrl) {
        editor.putString("p_vid", videoUrl);
        editor.commit();
    }

    public String getUserVideo() {
        // Works like getUserImage but uses the key "p_vid" and LocalStorage's video lookup.
        if (pref.getString("p_vid", "").length() == 0) {
            editor.putString("p_vid", LocalStorage.getInstance().getVideoUrl(getUserEmail()));
            editor.commit();
        }
        return pref.getString("p_vid", "");
    }

    //user community ID save in sharedpreference
    public void saveCommunityId(int id) {
        editor.putInt("cmtyid", id);
        editor.commit();
    }

    //get user community ID
    public int getCommunityId() {
        return pref.getInt("cmtyid", 0);
    }

    //save signup type in sharedpreference
    public void saveLoginType(int loginType) {
        editor.putInt("ltype", loginType);
        editor.commit();
    }

    //get login type
    public int getLoginType() {
        // The login type defaults to 1 when none was saved.
        return pref.getInt("ltype", 1);
    }

    //this method will store user Categoryid
    public void saveCategoryId(int categoryId) {
        // The category id is stored under the key "atype".
        editor.putInt("atype", categoryId);
        editor.commit();
    }

    public int getCategoryId() {
        return pref.getInt("atype", 0);
    }

    public void saveCityId(int cityId) {
        // "city_id" is also the key used by saveVendorCityId and getVendorCityId, so the user city
        // id and the vendor city id are one stored value, and writing either replaces the other.
        editor.putInt("city_id", cityId);
        editor.commit();
    }

    public int getCityId() {
        return pref.getInt("city_id", 0);
    }

    public void saveGender(int gender) {
        editor.putInt("gender", gender);
        editor.commit();
    }

    public String getLocation() {
        return pref.getString("location", "");
    }


    public void saveLocation(String location) {
        editor.putString("location", location);
        editor.commit();
    }

    public int getGender() {
        return pref.getInt("gender", 0);
    }

    public void saveMaritalStatus(int maritalStatus) {
        editor.putInt("marital_status", maritalStatus);
        editor.commit();
    }

    public int getMaritalStatus() {
        return pref.getInt("marital_status", 0);
    }

    public String getStudentAt() {
        return pref.getString("studied_at", "");
    }

    public void saveStudentAt(String studentAt) {
        editor.putString("studied_at", studentAt);
        editor.commit();
    }

    public void saveAboutme(String aboutme) {
        editor.putString("about_me", aboutme);
        editor.commit();
    }

    public String getAboutme() {
        return pref.getString("about_me", "");
    }

    public String getEmployeeAt() {
        return pref.getString("employed_at", "");
    }

    public void saveEmployeeAt(String employeeAt) {
        editor.putString("employed_at", employeeAt);
        editor.commit();
    }

    public String getServerTime() {
        return pref.getString("server_time", "");
    }

    public void saveServerTime(String servertime) {
        editor.putString("server_time", servertime);
        editor.commit();
    }

    public String getServerToken() {
        return pref.getString("stoken", "");
    }

    public void saveServerToken(String token) {
        editor.putString("stoken", token);
        editor.commit();
    }

    public void saveDataChanged(boolean changed) {
        editor.putBoolean(IS_DATA_CHANGED, changed);
        editor.commit();
    }

    public boolean isDataChanged() {
        // Defaults to true, so data counts as changed until saveDataChanged(false) is stored, and
        // again after logout.
        return pref.getBoolean(IS_DATA_CHANGED, true);
    }

    public void TabVisible(boolean visible) {
        editor.putBoolean(IS_VISIBLE, visible);
        editor.commit();
    }

    public boolean isTabVisible() {
        return pref.getBoolean(IS_VISIBLE, false);
    }

    /**
     * Clears every key with apply(), so getters return their defaults at once: for example
     * isLoggedIn gives false and isFirstRun gives true. It then logs out LocalStorage and clears
     * LocalPreference's file through its no-argument constructor, which uses AppConfig's context
     * rather than this instance's.
     */
    public void logout() {
        // Clearing all data from Shared Preferences
        editor.clear().apply();
        LocalStorage.getInstance().dbLogout();
        new LocalPreference().clearLocalPreference();
    }

    public void saveFirebaseId(String firebaseId) {
        editor.putString("fcm_id", firebaseId);
        editor.commit();
    }

    public String getFirebaseId() {
        return pref.getString("fcm_id", "");
    }

    public void saveChatStatus(boolean isRead) {
        editor.putBoolean(CHAT_STATUS, isRead);
        editor.commit();
    }

    public boolean getChatStatus() {
        return pref.getBoolean(CHAT_STATUS, false);
    }


    public void saveWordSmashStatus(int status) {
        // The popup status is stored under the key "ws_popup".
        editor.putInt("ws_popup", status);
        editor.commit();
    }

    public void savefeature_title(String feature_title) {
        editor.putString("feature_title", feature_title);
        editor.commit();
    }

    public String getfeature_title() {
        return pref.getString("feature_title", "");
    }

    public void savefeature_description(String feature_description) {
        editor.putString("feature_description", feature_description);
        editor.commit();
    }

    public String getfeature_description() {
        return pref.getString("feature_description", "");
    }

    public void setIsContact(boolean isContact) {
        editor.putBoolean(IS_CONTACT_FETCH, isContact);
        editor.commit();
    }

    public boolean isContactIn() {
        return pref.getBoolean(IS_CONTACT_FETCH, false);
    }


    public String getFcm_token_date() {
        // The FCM token and its date are separate keys with empty defaults; callers keep them in
        // step by saving both.
        return pref.getString(KEY_FCM_TOKEN_DATE, "");
    }

    public void saveFcm_token_date(String fcm_token_date) {
        editor.putString(KEY_FCM_TOKEN_DATE, fcm_token_date);
        editor.commit();
    }

    public String getFcm_token() {
        return pref.getString(KEY_FCM_TOKEN, "");
    }

    public void saveFcm_token(String fcm_token) {
        editor.putString(KEY_FCM_TOKEN, fcm_token);
        editor.commit();
    }


    public String getVendorMobile() {
        return pref.getString("mobile_number", "");
    }

    public void saveVendorMobile(String mobileNumber) {
        editor.putString("mobile_number", mobileNumber);
        editor.commit();
    }

    public String getCityNumber() {
        // Reads the key "city_name", the same key saveCityNumber writes.
        return pref.getString("city_name", "");
    }

    public void saveCityNumber(String mCityNumber) {
        editor.putString("city_name", mCityNumber);
        editor.commit();
    }

    public String getAddress() {
        return pref.getString("vendor_address", "");
    }

    public void saveAddress(String mAddress) {
        editor.putString("vendor_address", mAddress);
        editor.commit();
    }

    public String getGst() {
        return pref.getString("gst_number", "");
    }

    public void saveGst(String mGst) {
        editor.putString("gst_number", mGst);
        editor.commit();
    }

    public String getPan() {
        return pref.getString("pan_number", "");
    }

    public void savePan(String mPan) {
        editor.putString("pan_number", mPan);
        editor.commit();
    }

    public String getBusinessName() {
        return pref.getString("business_name", "");
    }

    public void saveBusinessName(String mBusinessName) {
        editor.putString("business_name", mBusinessName);
        editor.commit();
    }

    public int getVendorCityId() {
        // Reads the same "city_id" key as getCityId.
        return pref.getInt("city_id", 0);
    }

    public void saveVendorCityId(int mCityId) {
        editor.putInt("city_id", mCityId);
        editor.commit();
    }

    public String getBusinessId() {
        return pref.getString("business_id", "");
    }

    public void saveBusinessId(String mBusinessId) {
        editor.putString("business_id", mBusinessId);
        editor.commit();
    }

    public String getCurrentDate() {
        return pref.getString(KEY_CURRENTDATE, "");
    }

    public void saveCurrentDate(String mCurrentDate) {
        editor.putString(KEY_CURRENTDATE, mCurrentDate);
        editor.commit();
    }









//PayTm Details

    public void savePayTmNumber(String paytm_number) {
        editor.putString("paytm_number", paytm_number);
        editor.commit();
    }

    public String getSavePayTmNumber() {
        // The PayTm number defaults to the string "0", while the wallet balance defaults to an
        // empty string, so an unset number must be detected by comparing with "0".
        return pref.getString("paytm_number", "0");
    }

//Save PayTm Wallet Balance

    public void saveWalletBal(String balance) {
        editor.putString("Balance", balance);
        editor.commit();
    }

    public String getSaveWalletBal() {
        return pref.getString("Balance", "");
    }

//Save PayTm Status

    public void savePayTmStatus(int paytm_status) {
        editor.putInt("paytmstatus", paytm_status);
        editor.commit();
    }

    public int getSavePayTmStatus() {
        // The PayTm status defaults to 0 when none was saved.
        return pref.getInt("paytmstatus", 0);
    }

    public void setFirstRun(boolean isFirstRun) {
        editor.putBoolean(IS_FIRSTRUN, isFirstRun);
        editor.commit();
    }



    public boolean isFirstRun() {
        // isFirstRun and getNotNow both default to true, so both report true on a fresh install or
        // after logout until false is saved.
        return pref.getBoolean(IS_FIRSTRUN, true);
    }

    public String getFirstLaunchDate() {
        // The first launch date is returned exactly as saved; this class does no parsing or format
        // check.
        return pref.getString(FIRST_LAUNCH_DATE, "");
    }

    public void SaveFirstLaunchDate(String FirstLaunchDate) {
        editor.putString(FIRST_LAUNCH_DATE, FirstLaunchDate);
        editor.commit();
    }

    public void setNotNow(boolean isNotnow) {
        editor.putBoolean(IS_NOTNOW, isNotnow);
        editor.commit();
    }

    public boolean getNotNow() {
        return pref.getBoolean(IS_NOTNOW, true);
    }







}
