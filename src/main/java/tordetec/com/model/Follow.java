/*
 * Maps Gson replies about follow relations. The same class is the envelope, holding success,
 * message, counts and the following, followers and pending request lists. Each list entry is a
 * Follow holding one user's uid, un, p_pic and related values. The KEY_ constants repeat the JSON
 * key strings, and the accessors read and write fields directly with no checks. Field order in the
 * source does not affect parsing: following_list and followers_list are declared near the end but
 * map like the rest.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Follow implements Serializable {

    public static final String KEY_USER_ID = "uid";
    public static final String KEY_USER_PIC = "p_pic";
    public static final String KEY_USER_NAME = "un";
    public static final String KEY_FOLLOWING = "following_list";
    public static final String KEY_FOLLOWER = "followers_list";
    public static final String KEY_BLOCKED_UID = "blocked_uid";
    public static final String KEY_FND_REQ_ID = "fid";
    public static final String KEY_VISIBILITY = "visibility";
    public static final String KEY_COMMUNITY = "community";
    public static final String KEY_FOLLOWED_ON = "followed_on";
    /**
     * Three similar keys map to three fields: followers_count to followcount, following_count to
     * followingcount and my_followers_count to followerCount. Pick the accessor by the key, not by
     * how alike the names look.
     */
    public static final String KEY_FOLLOWCOUNT = "followers_count";
    public static final String KEY_FOLLOWINGCOUNT = "following_count";
    public static final String KEY_FOLLOWER_COUNT = "my_followers_count";
    public static final String KEY_USER_STAR = "user_star";

    @SerializedName("uid")
    int userId;

    @SerializedName("p_pic")
    String userPic;

    @SerializedName("un")
    String username;

    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("followers_count")
    int followcount;

    @SerializedName("following_count")
    int followingcount;

    @SerializedName("my_followers_count")
    int followerCount;

    @SerializedName("user_star")
    int userStar;

    /**
     * The created_at field takes the c_at key, and a missing value stays null.
     */
    @SerializedName("c_at")
    String created_at;

    @SerializedName("community")
    String community;

    @SerializedName("followed_on")
    String followingon;

    @SerializedName("fid")
    private int req_id;

    @SerializedName("blocked_uid")
    private int blocked_uid;

    /**
     * The visibility field is a plain int; nothing here limits its range, so any number in the
     * JSON is kept as is.
     */
    @SerializedName("visibility")
    private int visibility;

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public int getFollowingcount() {
        return followingcount;
    }

    public void setFollowingcount(int followingcount) {
        this.followingcount = followingcount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getUserStar() {
        return userStar;
    }

    public void setUserStar(int userStar) {
        this.userStar = userStar;
    }

    /**
     * The pending, following and follower lists have no initializer and stay null when their key
     * is missing, so check for null before using them.
     */
    @SerializedName("pending_request_list")
    ArrayList<Follow> pendingRequestlist;

    public ArrayList<Follow> getPendingRequestlist() {
        return pendingRequestlist;
    }

    public void setPendingRequestlist(ArrayList<Follow> pendingRequestlist) {
        this.pendingRequestlist = pendingRequestlist;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at)
    {
        this.created_at = created_at;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getBlocked_uid() {
        return blocked_uid;
    }

    public void setBlocked_uid(int blocked_uid) {
        this.blocked_uid = blocked_uid;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * Reads follower_list, which maps the followers_list key.
     */
    public ArrayList<Follow> getFollower_list() {
        return follower_list;
    }

    public void setFollower_list(ArrayList<Follow> follower_list) {
        this.follower_list = follower_list;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getFollowingon() {
        return followingon;
    }

    public void setFollowingon(String followingon) {
        this.followingon = followingon;
    }

    public ArrayList<Follow> getFollowing_list() {
        return following_list;
    }

    public void setFollowing_list(ArrayList<Follow> following_list) {
        this.following_list = following_list;
    }

    /**
     * Returns the raw int, the same as getSuccess; no boolean conversion is done.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("following_list")
    ArrayList<Follow> following_list;

    @SerializedName("followers_list")
    ArrayList<Follow> follower_list;

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }
}
