package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Chat message. The same type is the envelope of the chat calls, each entry of "msg_arr" and a
 * message built from the socket payloads and the local Messages table.
 */
public class MessageItem implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("msg_arr")
    private ArrayList<MessageItem> messageItemList;
    @SerializedName("message_id")
    private int messageId;
    @SerializedName("from_id")
    private int fromId;
    @SerializedName("to_id")
    private int toId;
    @SerializedName("delivery_status")
    private int deliveryStatus;
    @SerializedName("is_edited")
    private int isEdited;
    @SerializedName("text")
    private String text;
    @SerializedName("msg_type")
    private int type;
    @SerializedName("murl")
    private String mediaUrl;
    @SerializedName("thumb_nail")
    private String thumbImg;
    @SerializedName("file_original_name")
    private String fileName;
    @SerializedName("un")
    private String userName;
    @SerializedName("p_pic")
    private String pic;
    @SerializedName("msgcount")
    private int msgcount;
    @SerializedName("fileurl")
    private String fileurl;
    @SerializedName("fileext")
    private String fileext;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video_ext")
    private String video_ext;
    @SerializedName("c_at")
    private String createdAt;
    @SerializedName("u_at")
    private String updatedAt;

    public int getSuccess() {
        return success;
    }

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MessageItem> getMessageItemList() {
        return messageItemList;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getIsEdited() {
        return isEdited;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPic() {
        return pic;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getFileext() {
        return fileext;
    }

    public void setFileext(String fileext) {
        this.fileext = fileext;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideo_ext() {
        return video_ext;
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
