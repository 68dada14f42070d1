package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Comment response; the same type is each entry of "c_arr". "tc" is the post's comment total.
 */
public class CommentItem implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("c_arr")
    private ArrayList<CommentItem> commentItemList;
    @SerializedName("tc")
    private int totalCount;
    @SerializedName("cmtid")
    private int commentId;
    @SerializedName("pid")
    private int postId;
    @SerializedName("cmtmsg")
    private String commentMsg;
    @SerializedName("cmtimg")
    private String commentImage;
    @SerializedName("p_pic")
    private String profilePic;
    @SerializedName("uid")
    private int userId;
    @SerializedName("sts")
    private int status;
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

    public ArrayList<CommentItem> getCommentItemList() {
        return commentItemList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(String commentMsg) {
        this.commentMsg = commentMsg;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
