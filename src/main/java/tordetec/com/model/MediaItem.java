/*
 * Carries one media entry or a server reply listing several, with Gson filling fields from short
 * JSON keys. A reply may set success and message and nest further MediaItem objects under me_arr.
 * Each nested entry holds the media type, file name, URL, owner and post ids, view count and sync
 * fields. Accessors are plain reads and writes with no checks, so any int or string, including
 * null, is stored as given.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaItem implements Serializable {

    /**
     * The KEY_ constants name JSON fields, but the annotations below repeat the same strings as
     * literals. Editing a constant here therefore leaves the Gson mapping unchanged, and editing
     * an annotation leaves the constant unchanged.
     */
    public static final String KEY_MEDIA_ID = "mid";
    public static final String KEY_MEDIA_TYPE = "mt";
    public static final String KEY_STATUS = "sts";
    public static final String KEY_SERVER_POSTID = "server_postid";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_FUNCTION_TYPE = "fnc_type";
    public static final String KEY_MEDIA_FILE = "mfile";
    public static final String KEY_POST_ID = "pid";
    public static final String KEY_MEDIA_URL = "murl";
    public final static String KEY_MEDIA_THUM_IMG = "thumimg";
    public final static String KEY_VIEWS = "nviews";
    public final static String KEY_MEDIA_URL_SMALL = "smallmurl";
    public final static String KEY_MEDIA_URL_BIG= "bigmurl";
    public final static String KEY_SYNK_STATUS="synk_status";
    public final static String KEY_MEDIA_AUTOINCREMENT="media_autoincrement";

    /**
     * Every int field below starts at 0 and stays 0 when its key is missing from the JSON, so a
     * real 0 cannot be told apart from an absent value.
     */
    @SerializedName("success")
    int success;
    @SerializedName("sts")
    int status;
    @SerializedName("synk_status")
    int synkstatus;
    @SerializedName("media_autoincrement")
    int mediaautoincrement;
    /**
     * Kept separate from postId: this field binds server_postid while postId binds pid, so one
     * object can carry both ids at once.
     */
    @SerializedName("server_postid")
    int serverpostid;
    @SerializedName("message")
    String message;
    @SerializedName("fnc_type")
    int functionType;
    @SerializedName("mt")
    int mediaType;
    @SerializedName("uid")
    int uid;
    @SerializedName("mfile")
    String mediaFile;
    @SerializedName("pid")
    int postId;
    @SerializedName("nviews")
    int nViews;
    @SerializedName("murl")
    String mediaUrl;
    @SerializedName("mid")
    int mid;


    public int getnViews() {
        return nViews;
    }

    public void setnViews(int nViews) {
        this.nViews = nViews;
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

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    /**
     * Declared among the methods but bound by Gson like the fields above. It starts empty, so a
     * reply without me_arr still gives a non-null list, and the getter hands back that same list.
     */
    @SerializedName("me_arr")
    ArrayList<MediaItem> mediaItemsList = new ArrayList<>();

    public ArrayList<MediaItem> getMediaItemsList() {
        return mediaItemsList;
    }

    public void setMediaItemsList(ArrayList<MediaItem> mediaItemsList) {
        this.mediaItemsList = mediaItemsList;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getServerpostid() {
        return serverpostid;
    }

    public void setServerpostid(int serverpostid) {
        this.serverpostid = serverpostid;
    }

    /**
     * The JSON key is synk_status. The Java names can change without effect, but the annotation
     * string has to match the key in the JSON for the value to be read.
     */
    public int getSynkstatus() {
        return synkstatus;
    }

    public void setSynkstatus(int synkstatus) {
        this.synkstatus = synkstatus;
    }

    public int getMediaautoincrement() {
        return mediaautoincrement;
    }

    public void setMediaautoincrement(int mediaautoincrement) {
        this.mediaautoincrement = mediaautoincrement;
    }
}
