/*
 * Gson model used at two levels: as a response envelope with success, message and nested lists of
 * ShoutoutItem, and as each shoutout or comment inside those lists. Every field has @Expose with a
 * @SerializedName, so a Gson set to exclude unexposed fields still maps all of them. compareTo
 * orders items by shoutoutId alone, highest first, which lets a list of parsed items be sorted
 * with Collections.sort.
 */
package tordetec.com.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Comparable is used raw, so compareTo accepts any Object and casts it.
 */
public class ShoutoutItem implements Serializable,Comparable {

    /**
     * These names are not used as JSON keys in this class; for example user_id below is read from
     * shoutout_uid, not from SHOUTOUT_USER_ID.
     */
    public static final String MEDIA_URL="MediaURL";
    public static final String MEDIA_TITLE="MediaTitle";
    public static final String MEDIA_DUARATION="MediaDuration";
    public static final String CLASS_ITEM="ShoutoutItem";
    public static final String SHOUTOUT_ID="shoutout_id";
    public static final String SHOUTOUT_USER_ID="user_id";

    @Expose
    @SerializedName("success")
    private int success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * user_id is filled from shoutout_uid, while uid further down comes from a separate uid key;
     * the two are independent fields.
     */
    @Expose
    @SerializedName("shoutout_uid")
    private int user_id;

    /**
     * Comment ids are read under their own JSON names, so a comment entry and a shoutout entry can
     * share this class and leave the other's fields at 0 or null.
     */
    @Expose
    @SerializedName("shoutout_comment_id")
    private int shoutout_comment_id;

    public int getShoutout_comment_id() {
        return shoutout_comment_id;
    }

    public void setShoutout_comment_id(int shoutout_comment_id) {
        this.shoutout_comment_id = shoutout_comment_id;
    }

    public int getCommented_uid() {
        return commented_uid;
    }

    public void setCommented_uid(int commented_uid) {
        this.commented_uid = commented_uid;
    }

    @Expose
    @SerializedName("commented_uid")
    private int commented_uid;


    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getP_pic() {
        return p_pic;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    @Expose
    @SerializedName("p_pic")
    private String p_pic;

    public String getComment_title() {
        return comment_title;
    }

    public void setComment_title(String comment_title) {
        this.comment_title = comment_title;
    }

    @Expose
    @SerializedName("comment_title")
    private String comment_title;

    public String getC_at() {
        return c_at;
    }

    public void setC_at(String c_at) {
        this.c_at = c_at;
    }

    /**
     * c_at and createdAt are separate fields with separate keys; setCreatedAt writes only
     * createdAt.
     */
    @Expose
    @SerializedName("c_at")
    private String c_at;


    @Expose
    @SerializedName("friend_status")
    private String friendStatus;
    @Expose
    @SerializedName("exp_date")
    private String expdate;
    @Expose
    @SerializedName("uid")
    private int uid;
    @Expose
    @SerializedName("profilepic_url")
    private String profilePic;
    @Expose
    @SerializedName("shoutout_id")
    private int shoutoutId;
    @Expose
    @SerializedName("media_url")
    private String mediaUrl;
    @Expose
    @SerializedName("shoutout_title")
    private String shoutoutTitle;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("nviews")
    private int nviews;
    /**
     * The short key un is reached through getUserName and setUserName.
     */
    @Expose
    @SerializedName("un")
    private String un;
    @Expose
    @SerializedName("ncmts")
    private int ncmts;

    @Expose
    @SerializedName("friendscount")
    private int friendscount;

    /**
     * nshares is kept as a String, unlike nviews and ncmts, so callers must parse it before doing
     * any arithmetic.
     */
    @Expose
    @SerializedName("nshares")
    private String nshares;

    /**
     * Both lists stay null when the JSON lacks the key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("shoutout_list")
    private ArrayList<ShoutoutItem> shoutoutList = null;

    /**
     * Items in this list are ShoutoutItem too, normally with the comment fields set.
     */
    @Expose
    @SerializedName("shoutout_comments")
    private ArrayList<ShoutoutItem> shoutout_comments = null;

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    public int getSuccess() {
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

    public ArrayList<ShoutoutItem> getShoutoutList() {
        return shoutoutList;
    }

    public void setShoutoutList(ArrayList<ShoutoutItem> shoutoutList) {
        this.shoutoutList = shoutoutList;
    }

    public ArrayList<ShoutoutItem> getShoutout_comments() {
        return shoutout_comments;
    }

    public void setShoutout_comments(ArrayList<ShoutoutItem> shoutout_comments) {
        this.shoutout_comments = shoutout_comments;
    }

    public int getFriendscount() {
        return friendscount;
    }

    public void setFriendscount(int friendscount) {
        this.friendscount = friendscount;
    }

    public String getNshares() {
        return nshares;
    }

    public void setNshares(String nshares) {
        this.nshares = nshares;
    }


    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getExpdate() {
        return expdate;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public int getShoutoutId() {
        return shoutoutId;
    }

    public void setShoutoutId(int shoutoutId) {
        this.shoutoutId = shoutoutId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getShoutoutTitle() {
        return shoutoutTitle;
    }

    public void setShoutoutTitle(String shoutoutTitle) {
        this.shoutoutTitle = shoutoutTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getNviews() {
        return nviews;
    }

    public void setNviews(int nviews) {
        this.nviews = nviews;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The parameter is named cAt but the value goes into createdAt, not into the c_at field.
     */
    public void setCreatedAt(String cAt) {
        this.createdAt = cAt;
    }

    public String getUserName() {
        return un;
    }

    public void setUserName(String un) {
        this.un = un;
    }

    public int getNcmts() {
        return ncmts;
    }

    public void setNcmts(int ncmts) {
        this.ncmts = ncmts;
    }

    // Sorts by shoutout id, newest (highest) first
    @Override
    public int compareTo(@NonNull Object o) {
        // A non-ShoutoutItem argument throws ClassCastException here, and a null one throws
        // NullPointerException.
        ShoutoutItem user = (ShoutoutItem) o;
        int id=user.getShoutoutId();
        int thisId=this.getShoutoutId();

        // Explicit comparisons avoid the overflow that subtracting ids could cause; for example,
        // this id 5 and other id 9 returns 1, so this item sorts after the one with id 9.
        if(thisId<id)
        {
            return 1;
        }else if(thisId>id)
        {
            return -1;
        }else {
            return 0;
        }

    }
}
