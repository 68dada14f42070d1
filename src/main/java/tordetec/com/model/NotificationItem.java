package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Notifications response; the same type is each entry of "n_arr".
 */
public class NotificationItem implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("follow_pending_request_count")
    private String follow_pending_request_count;
    @SerializedName("n_arr")
    private ArrayList<NotificationItem> notificationItemList;
    @SerializedName("nid")
    private int notificationId;
    @SerializedName("pid")
    private int postId;
    @SerializedName("uid")
    private int userId;
    @SerializedName("ncount")
    private int totalCount;
    @SerializedName("ntype")
    private int notificationType;
    @SerializedName("p_pic")
    private String profilePic;
    @SerializedName("un")
    private String userName;
    @SerializedName("c_at")
    private String createdAt;
    @SerializedName("u_at")
    private String updatedAt;

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getFollow_pending_request_count() {
        return follow_pending_request_count;
    }

    public ArrayList<NotificationItem> getNotificationItemList() {
        return notificationItemList;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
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
}
