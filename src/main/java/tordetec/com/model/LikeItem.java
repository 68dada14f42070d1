/*
 * Holds one like or troll record, or a whole server reply about them, filled from JSON by Gson
 * through the @SerializedName keys declared as constants at the top. The same class serves both
 * roles: a reply fills success, message and totalCount plus the two nested lists, and each list
 * entry is itself a LikeItem carrying the per-user fields. Getters and setters only read and
 * replace fields, with no checks and no required call order.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LikeItem implements Serializable {
    public final static String KEY_LIKE_ID = "lkid";
    public final static String KEY_USER_ID = "uid";
    public final static String KEY_POST_ID = "pid";
    public final static String KEY_TROLL_CREATED_AT = "troll_c_at";
    public final static String KEY_IS_LIKED = "isliked";
    public final static String KEY_IS_TROLLED = "istrolled";
    public final static String KEY_CREATED_AT = "c_at";
    public final static String KEY_UPDATED_AT = "u_at";
    public final static String KEY_USER_NAME = "un";
    public final static String KEY_PROFILE_PIC = "p_pic";
    /**
     * These keys are private, so they appear only in this class's annotations for the reply-level
     * count and the two lists; outside code cannot build these JSON names from here.
     */
    private final static String KEY_TOTAL_COUNT = "tc";
    private final static String KEY_LIKE_LIST = "l_arr";
    private final static String KEY_TROLL_LIST = "t_arr";
    public final static String KEY_TYPE = "ty";
    public final static String KEY_POSTED_BY = "posted_by";


    @SerializedName(KEY_POSTED_BY)
    int posted_by;
    @SerializedName(KEY_LIKE_ID)
    int likeId;
    @SerializedName(KEY_USER_ID)
    int userId;
    @SerializedName(KEY_POST_ID)
    int postId;
    @SerializedName(KEY_IS_LIKED)
    int isLiked = 0;
    @SerializedName(KEY_IS_TROLLED)
    private int isTrolled = 0;
    @SerializedName(KEY_CREATED_AT)
    String createdAt;
    @SerializedName(KEY_UPDATED_AT)
    String updatedAt;
    @SerializedName(KEY_USER_NAME)
    String userName;
    @SerializedName(KEY_PROFILE_PIC)
    String profilePic;
    @SerializedName(KEY_TOTAL_COUNT)
    int totalCount;
    @SerializedName(KEY_LIKE_LIST)
    private ArrayList<LikeItem> likeItemList = new ArrayList<>();
    @SerializedName(KEY_TROLL_LIST)
    private ArrayList<LikeItem> trollItemList = new ArrayList<>();

    @SerializedName("success")
    int success;
    @SerializedName("message")
    String message;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public ArrayList<LikeItem> getLikeItemList() {
        return likeItemList;
    }

    public void setLikeItemList(ArrayList<LikeItem> likeItemList) {
        this.likeItemList = likeItemList;
    }

    public int getPosted_by() {
        return posted_by;
    }

    public void setPosted_by(int posted_by) {
        this.posted_by = posted_by;
    }

    public ArrayList<LikeItem> getTrollItemList() {
        return trollItemList;
    }

    public void setTrollItemList(ArrayList<LikeItem> trollItemList) {
        this.trollItemList = trollItemList;
    }


    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLikedStatus() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    /**
     * Returns the success value exactly as Gson read it, an int rather than a boolean. It is 0
     * when the reply had no success key.
     */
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * isTrolled is private, unlike most sibling fields, so outside the class this getter and
     * setIsTrolled are the only way to reach it.
     */
    public int getTrollStatus() {
        return isTrolled;
    }

    public void setIsTrolled(int isTrolled) {
        this.isTrolled = isTrolled;
    }
}
