/*
 * Carries one post as Gson binds it from JSON, plus fields that let the same object also act as a
 * wrapper: success, message, a nested list of posts under p_arr, and lists of friends and media.
 * There is no logic beyond two flag readers; every other accessor returns or replaces a field
 * exactly as stored. List getters hand back the field itself, so a caller that edits a returned
 * list changes this object. Ints missing from the JSON stay 0, strings and most lists stay null.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostItem implements Serializable {

    public static final String KEY_POST_TYPE = "p_type";
    public static final String KEY_POST_ID = "pid";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_PAGE_ID = "page_id";
    public static final String KEY_USER_NAME = "un";
    public static final String KEY_TEXT = "txt";
    public static final String KEY_NOD_CREATED = "nodcreated";
    public static final String KEY_MEDIA = "media";
    public static final String KEY_SOCIAL = "social";
    public static final String KEY_PROFILE = "profile";
    public static final String KEY_YOUTUBE_VIDEO = "youtube_id";
    public static final String KEY_STATUS = "sts";
    public static final String KEY_SPAM_STATUS = "spamstatus";
    public static final String KEY_VIEWS = "nviews";
    public static final String KEY_MEDIA_ID = "mid";
    public static final String KEY_MEDIA_TYPE = "mt";
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_MEDIA_THUM_IMG = "thumbnail_url";
    public static final String KEY_MEDIA_URL = "murl";
    public static final String KEY_NO_OF_LIKES = "nlikes";
    public static final String KEY_NO_OF_TROLLS = "ntrolls";
    public static final String KEY_NO_OF_COMMENTS = "ncmts";
    public static final String KEY_IS_LIKED = "isliked";
    public static final String KEY_IS_TROLLED = "istrolled";
    public static final String KEY_VISIBILITY = "vbt";
    public static final String KEY_CREATED_AT = "c_at";
    public static final String KEY_UPDATED_AT = "u_at";
    public static final String KEY_P_PIC = "p_pic";
    public static final String KEY_RECENT_USER_ID = "ruid";
    public static final String KEY_RECENT_USER_NAME = "runame";
    public static final String KEY_COMMUNITY_ID = "cmtyid";
    public static final String KEY_BASE_POST_ID = "bpid";
    public static final String KEY_RECENT_POST_ID = "rpid";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_SERVER_POSTID = "server_postid";
    public static final String KEY_SYNK_STATUS = "synk_status";
    public static final String KEY_POST_AUTOINCREMENT = "post_autoincrement";
    public static final String KEY_TROLL_CREATED = "trollcreated";
    public static final String KEY_TROLL_AUTOINCREMENT = "troll_autoincrement";
    public static final String KEY_POSITION= "position";
    public static final String MEDIA_URL_LIST = "mediaUrl";
    public static final String IS_MAIN_POST = "isMainPost";
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String IMAGE_ARR = "image_urls";
    public static final String INTEREST_ID = "interest_id";
    @SerializedName("page_id")
    int pageId;
    @SerializedName("page_name")
    String PageName;
    @SerializedName("uid")
    int userId;
    @SerializedName("ncmts")
    int noOfComments;
    @SerializedName("nlikes")
    int noOfLikes;
    @SerializedName("nviews")
    int nViews;
    @SerializedName("p_type")
    int postType;
    @SerializedName("txt")
    String text;
    /**
     * The media key binds to an int here, while media lists arrive separately under me_arr,
     * image_urls, video_urls and youtube_urls.
     */
    @SerializedName("media")
    int mediaID;
    @SerializedName("mt")
    int mediaType;
    @SerializedName("sts")
    int status;
    @SerializedName("social")
    int socialId;
    @SerializedName("spamstatus")
    int spamstaus;
    @SerializedName("profile")
    int profileID;
    @SerializedName("cmtyid")
    int communityId;
    @SerializedName("thumbnail_url")
    String thumbnail;
    @SerializedName("video_url")
    String videoUrl;
    @SerializedName("youtube_id")
    String youtubevideo;
    @SerializedName("ruid")
    int recentUserId;
    @SerializedName("bpid")
    int basePostId;
    @SerializedName("rpid")
    int recentPostId;
    @SerializedName("interest_id")
    int interestId;
    @SerializedName("runame")
    String recentUserName;
    /**
     * Timestamps such as c_at, u_at, nodcreated and trollcreated stay raw strings; nothing in this
     * class parses them, so format checks fall to whoever reads them.
     */
    @SerializedName("c_at")
    String createdAt;
    @SerializedName("u_at")
    String updatedAt;
    @SerializedName("message")
    String message;
    @SerializedName("nodcreated")
    String nodcreated;
    @SerializedName("p_pic")
    String profilePic;
    @SerializedName("pid")
    int postId;
    /**
     * Stays null when me_arr is absent, unlike postItemsArray, so callers must null-check this and
     * each of the other lists.
     */
    @SerializedName("me_arr")
    private ArrayList<MediaItem> mediaItemsList;
    @SerializedName("un")
    String userName;
    @SerializedName("vbt")
    int visibility;
    @SerializedName("duration")
    private String duration;
    @SerializedName("success")
    int success;
    @SerializedName("user_star")
    int userStar;
    /**
     * These two lists hold FriendItem elements rather than PostItem, so their entries are read
     * through that type's accessors.
     */
    @SerializedName("people_you_may_know")
    private ArrayList<FriendItem> propleArrayList;
    @SerializedName("trending_users")
    private ArrayList<FriendItem> trending_users;
    @SerializedName("image_urls")
    private ArrayList<MediaItem> imageArrayList;
    @SerializedName("video_urls")
    private ArrayList<MediaItem> videoArrayList;
    @SerializedName("youtube_urls")
    private ArrayList<MediaItem> youtubeArrayList;
    @SerializedName("server_postid")
    int serverpostid;
    @SerializedName("synk_status")
    int synkstatus;
    /**
     * The explicit 0 initializers equal Java's int default, so an absent ntrolls, isliked or
     * istrolled key reads the same with or without them.
     */
    @SerializedName("ntrolls")
    int noOfTrolls = 0;
    @SerializedName("post_autoincrement")
    int postautoincrement;
    @SerializedName("position")
    int position;
    @SerializedName("isliked")
    int isLiked = 0;
    @SerializedName("istrolled")
    int isTrolled = 0;
    /**
     * Starts as an empty list because Gson uses the implicit no-arg constructor, which runs this
     * initializer; it stays empty when p_arr is absent, but a JSON null or setPostItemsArray(null)
     * replaces it with null.
     */
    @SerializedName("p_arr")
    ArrayList<PostItem> postItemsArray = new ArrayList<>();
    @SerializedName("troll_autoincrement")
    int troll_autoincrement;
    @SerializedName("trollcreated")
    String trollcreated;

    public int getUserStar() {
        return userStar;
    }

    public void setUserStar(int userStar) {
        this.userStar = userStar;
    }

    public int getInterestId() {
        return interestId;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public ArrayList<FriendItem> getPropleArrayList() {
        return propleArrayList;
    }

    public void setPropleArrayList(ArrayList<FriendItem> propleArrayList) {
        this.propleArrayList = propleArrayList;
    }

    public ArrayList<FriendItem> getTrending_users() {
        return trending_users;
    }

    public void setTrending_users(ArrayList<FriendItem> trending_users) {
        this.trending_users = trending_users;
    }

    public ArrayList<MediaItem> getImageArrayList() {
        return imageArrayList;
    }

    public void setImageArrayList(ArrayList<MediaItem> imageArrayList) {
        this.imageArrayList = imageArrayList;
    }

    public ArrayList<MediaItem> getVideoArrayList() {
        return videoArrayList;
    }

    public void setVideoArrayList(ArrayList<MediaItem> videoArrayList) {
        this.videoArrayList = videoArrayList;
    }

    public ArrayList<MediaItem> getYoutubeArrayList() {
        return youtubeArrayList;
    }

    public void setYoutubeArrayList(ArrayList<MediaItem> youtubeArrayList) {
        this.youtubeArrayList = youtubeArrayList;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public int getnViews() {
        return nViews;
    }

    public void setnViews(int nViews) {
        this.nViews = nViews;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getSpamstaus() {
        return spamstaus;
    }

    public void setSpamstaus(int spamstaus) {
        this.spamstaus = spamstaus;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getBasePostId() {
        return basePostId;
    }

    public void setBasePostId(int basePostId) {
        this.basePostId = basePostId;
    }

    public int getRecentPostId() {
        return recentPostId;
    }

    public void setRecentPostId(int recentPostId) {
        this.recentPostId = recentPostId;
    }

    /**
     * The recent and base post values are stored as received; nothing checks that they point at
     * posts or users present in postItemsArray.
     */
    public int getRecentUserId() {
        return recentUserId;
    }

    public void setRecentUserId(int recentUserId) {
        this.recentUserId = recentUserId;
    }

    public String getRecentUserName() {
        return recentUserName;
    }

    public void setRecentUserName(String recentUserName) {
        this.recentUserName = recentUserName;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    /**
     * mediaType comes from the mt key and is not checked against mediaID or the media lists.
     */
    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * noOfLikes and isLiked are separate fields; changing one never adjusts the other, so code
     * that flips the flag must also update the count if the two are to agree.
     */
    public int getNoOfLikes() {
        return noOfLikes;
    }

    public void setNoOfLikes(int noOfLikes) {
        this.noOfLikes = noOfLikes;
    }

    public int getNoOfComments() {
        return noOfComments;
    }

    public void setNoOfComments(int noOfComments) {
        this.noOfComments = noOfComments;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2 or -1 all read as false, so setIsLiked(2)
     * followed by isLiked() gives false.
     */
    public boolean isLiked() {
        return isLiked == 1;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public ArrayList<PostItem> getPostItemsArray() {
        return postItemsArray;
    }

    public void setPostItemsArray(ArrayList<PostItem> postItemsArray) {
        this.postItemsArray = postItemsArray;
    }

    /**
     * Returns the raw int from success, not a boolean; an absent key gives 0, and callers decide
     * what counts as success.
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

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the me_arr list, which may be null; nothing here ties it to the separate image,
     * video and youtube lists.
     */
    public ArrayList<MediaItem> getMediaItemsList() {
        return mediaItemsList;
    }

    public void setMediaItemsList(ArrayList<MediaItem> mediaItemsList) {
        this.mediaItemsList = mediaItemsList;
    }

    /**
     * The troll count is stored independently of isTrolled; setting one does not update the other.
     */
    public int getNoOfTrolls() {
        return noOfTrolls;
    }

    public void setNoOfTrolls(int noOfTrolls) {
        this.noOfTrolls = noOfTrolls;
    }

    /**
     * Same rule as isLiked(): only a stored 1 reads as true, so setIsTrolled(1) gives true and
     * setIsTrolled(0) gives false.
     */
    public boolean isTrolled() {
        return isTrolled == 1;
    }

    public void setIsTrolled(int isTrolled) {
        this.isTrolled = isTrolled;
    }

    public int getMediaID() {
        return mediaID;
    }

    public void setMediaID(int mediaID) {
        this.mediaID = mediaID;
    }

    public int getSocialId() {
        return socialId;
    }

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    /**
     * Holds the youtube_id string, kept apart from youtubeArrayList, which is filled from
     * youtube_urls.
     */
    public String getYoutubevideo() {
        return youtubevideo;
    }

    public void setYoutubevideo(String youtubevideo) {
        this.youtubevideo = youtubevideo;
    }

    public int getServerpostid() {
        return serverpostid;
    }

    /**
     * serverpostid, synkstatus and postautoincrement are plain ints; this class never relates them
     * to postId, and each changes only through its own key or setter.
     */
    public void setServerpostid(int serverpostid) {
        this.serverpostid = serverpostid;
    }

    public int getSynkstatus() {
        return synkstatus;
    }

    public void setSynkstatus(int synkstatus) {
        this.synkstatus = synkstatus;
    }

    public int getPostautoincrement() {
        return postautoincrement;
    }

    public void setPostautoincrement(int postautoincrement) {
        this.postautoincrement = postautoincrement;
    }

    public int getTroll_autoincrement() {
        return troll_autoincrement;
    }

    public void setTroll_autoincrement(int troll_autoincrement) {
        this.troll_autoincrement = troll_autoincrement;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * These accessors are named Troll_created but read and write the trollcreated field, bound to
     * the trollcreated key.
     */
    public String getTroll_created() {
        return trollcreated;
    }

    public void setTroll_created(String troll_created) {
        this.trollcreated = troll_created;
    }

    public String getNodcreated() {
        return nodcreated;
    }

    public void setNodcreated(String nodcreated) {
        this.nodcreated = nodcreated;
    }
}
