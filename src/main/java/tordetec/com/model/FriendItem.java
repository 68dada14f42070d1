/*
 * Maps Gson replies about friend lists and requests. The same class carries the reply fields
 * (success, message, counts and f_list), and inside f_list each entry holds one request or friend
 * with its ids, status, name, picture, video and times. Entries order by user name through
 * compareTo, ignoring case, so a list of them can be sorted with Collections.sort. The isSelected
 * flag has no JSON key of its own and is set through setSelected.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendItem implements Serializable, Comparable<FriendItem> {

    private final static String TAG = "FriendItem";
    public static final String KEY_FND_REQ_ID = "fid";
    public static final String KEY_TO_ID = "to_uid";
    public static final String KEY_FROM_ID = "frm_uid";
    public static final String KEY_TYPE = "ty";
    public static final String KEY_STATUS = "sts";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_USER_NAME = "un";
    public static final String KEY_PROFILE_PIC = "p_pic";
    public static final String KEY_PROFILE_VID = "p_vid";
    public static final String KEY_CREATED_AT = "c_at";
    public static final String KEY_UPDATED_AT = "u_at";
    public static final String KEY_UNFRIEND_UID = "unf_id";


    public static final String KEY_FRIEND_LIST = "f_list";
    /**
     * STATUS_SEND to STATUS_UNFRIEND name the ints 1 to 4. Nothing in this class checks the sts
     * field against them, so any int in the JSON is stored as is.
     */
    public static final int STATUS_SEND = 1;
    public static final int STATUS_ACCEPTED = 2;
    public static final int STATUS_REJECTED = 3;
    public static final int STATUS_UNFRIEND = 4;

    public static final String KEY_TOTALFRIEND_COUNT = "friendscount";
    public static final String KEY_FRIEND_COUNT = "fndcnt";
    public static final String KEY_REQUEST_COUNT = "reqcnt";

    @SerializedName("frm_uid")
    private int fromUid;

    @SerializedName("to_uid")
    private int toUid;

    @SerializedName("message")
    String message;

    @SerializedName("success")
    int success;

    @SerializedName("friendscount")
    int totalfriendcount;

    /**
     * Starts as an empty list, so a reply without f_list gives an empty list rather than null, as
     * long as Gson builds the object through the class's no-argument constructor.
     */
    @SerializedName("f_list")
    private ArrayList<FriendItem> friendItemList = new ArrayList<>();

    /**
     * Uses the same my_followers_count key that Follow maps to followerCount.
     */
    @SerializedName("my_followers_count")
    int count;

    /**
     * The fndcnt and reqcnt values are held as Strings, unlike the int friendscount, so callers
     * must parse them before doing any arithmetic.
     */
    @SerializedName("fndcnt")
    String friendcount;

    @SerializedName("reqcnt")
    String requestcount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFriendcount() {
        return friendcount;
    }

    public void setFriendcount(String friendcount) {
        this.friendcount = friendcount;
    }

    public String getRequestcount() {
        return requestcount;
    }

    public void setRequestcount(String requestcount) {
        this.requestcount = requestcount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * The uid, fid, sts, un, p_pic and p_vid fields are declared below their accessors; where they
     * sit does not affect Gson.
     */
    @SerializedName("uid")
    private int uid;

    public int getTotalfriendcount() {
        return totalfriendcount;
    }

    public void setTotalfriendcount(int totalfriendcount) {
        this.totalfriendcount = totalfriendcount;
    }

    public int isSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("c_at")
    String createdAt;
    @SerializedName("u_at")
    String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * getRequestId and setId both use id, which maps the fid key.
     */
    public int getRequestId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("fid")
    private int id;

    @SerializedName("sts")
    private int status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @SerializedName("un")
    private String userName;

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getProfileVideo() {
        return profileVideo;
    }

    public void setProfileVideo(String profileVideo) {
        this.profileVideo = profileVideo;
    }

    @SerializedName("p_pic")
    private String profilePicture;
    @SerializedName("p_vid")
    private String profileVideo;

    public ArrayList<FriendItem> getFriendItemList() {
        return friendItemList;
    }

    public void setFriendItemList(ArrayList<FriendItem> friendItemList) {
        this.friendItemList = friendItemList;
    }

    // Case-insensitive order by user name; any failure counts as equal
    @Override
    public int compareTo(FriendItem friendItem) {
        int compare = 0;

        try {
            // Both names are upper-cased in the default locale before String.compareTo. So "alice"
            // against "Bob" compares "ALICE" with "BOB" and returns a negative number, placing
            // alice first, whereas the raw strings would put Bob first since 'B' is 66 and 'a' is
            // 97.
            compare = getUserName().toUpperCase().compareTo(friendItem.getUserName().toUpperCase());
        } catch (Exception e) {
            // A null user name on either side throws NullPointerException here; the stack trace is
            // printed and compare keeps its starting value of 0.
            e.printStackTrace();
        }

        return compare;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

}
