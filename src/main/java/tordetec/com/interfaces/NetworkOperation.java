/*
 * Declares, as a single Retrofit service interface, the HTTP endpoints the app posts to.
 * Retrofit.create turns it into a client whose methods each build one POST request and return a
 * Call that has not run yet. Form-encoded methods send their arguments as named form fields.
 * Multipart methods send file parts next to named text parts. Most paths are built from the string
 * constants at the top, which are read at compile time inside the annotations. Many advert, wallet
 * and vendor methods send a single adverts_value string instead of separate fields, and each reply
 * is parsed into the type named in its Call or into a raw JsonObject.
 */
package tordetec.com.interfaces;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import tordetec.com.adverts.vendormodule.VendorBusinessDetails;
import tordetec.com.adverts.vendormodule.VendorClickDate;
import tordetec.com.adverts.vendormodule.VendorGetAdvertsCategories;
import tordetec.com.adverts.vendormodule.VendorHistory;
import tordetec.com.adverts.vendormodule.VendorRenewRequestAdvertData;
import tordetec.com.adverts.vendormodule.VendorSingleAdvertData;
import tordetec.com.model.AccountSettings;
import tordetec.com.model.Bankdetails;
import tordetec.com.model.BlockUser;
import tordetec.com.model.CategoryItem;
import tordetec.com.model.CelebrationsData;
import tordetec.com.model.CityOfferItem;
import tordetec.com.model.CitySelectionItem;
import tordetec.com.model.Class1ad;
import tordetec.com.model.CommentItem;
import tordetec.com.model.Community;
import tordetec.com.model.Follow;
import tordetec.com.model.FriendItem;
import tordetec.com.model.InstallDetails;
import tordetec.com.model.Interest;
import tordetec.com.model.LikeItem;
import tordetec.com.model.MediaItem;
import tordetec.com.model.MerchantDetails;
import tordetec.com.model.MerchantItem;
import tordetec.com.model.MessageItem;
import tordetec.com.model.Money;
import tordetec.com.model.NotificationItem;
import tordetec.com.model.OfferCategoryItem;
import tordetec.com.model.OfferPromotionItem;
import tordetec.com.model.PostItem;
import tordetec.com.model.Queen;
import tordetec.com.model.QuizSlotList;
import tordetec.com.model.QuizWinnerList;
import tordetec.com.model.RegionItem;
import tordetec.com.model.SaveSettings;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.model.UserAccount;
import tordetec.com.model.UserContacts;
import tordetec.com.model.WithdrawResponse;
import tordetec.com.payments.AccessTokenResponse;
import tordetec.com.videoQuiz.Question;

public interface NetworkOperation {

    /**
     * Interface fields are implicitly public static final. Because this is a compile-time
     * constant, it can be concatenated inside annotation values. Changing it moves every path
     * built from it: "/index.php/"+API_VERSION+"/feedback" resolves to "/index.php/v14/feedback"
     * now. Paths that spell v14 as literal text, such as removeFollowingUser and
     * acceptOrRejectFollowRequest, keep that segment whatever this holds.
     */
    String API_VERSION = "v14";
    /**
     * Both getCelebrationsData overloads build their paths from this segment. They share a method
     * name but differ in their parameter lists, so Java picks one from the arguments. The
     * two-argument form returns CelebrationsData, and the four-argument form, which adds
     * celebration_id and source_created, returns a raw JsonObject.
     */
    String API_VERSION_CELEBRATION = "celebrations";

    String API_VERSION_VIDEO_QUIZ = "videoquiz1";

    /**
     * getClass1Adverts, getClass2Adverts, getClass3Adverts, acceptingTermsAndConditionsByUser,
     * sendOTPToUser and validateUserOTP build their paths from this constant. The wallet, history
     * and bank methods further down spell "useradverts2" as literal text. If this value changes,
     * the two groups end up on different path segments.
     */
    String API_VERSION_ADVERDS = "useradverts2";
    /**
     * Every method in the vendor adverts group builds its path from this constant, so saveAdverts
     * resolves to "/index.php/vendoradverts2/saveAdverts". One change here moves the whole group
     * together.
     */
    String API_VERSION_VENDOR_ADVERDS = "vendoradverts2";


    /**
     * getAd and validatePromoCode are the only methods built from this segment. Unlike the
     * useradverts2 methods, both send uid, device_id and apptoken as separate form fields rather
     * than one packed string.
     */
    String API_VERSION_PROMTEAD = "promotead";

    // USER LOGIN
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION+"/userlogin")
    Call<UserAccount> createUserAccount(
            @Field("un") String user_name,
            @Field("umail") String mail_address,
            @Field("p_pic") String profile_pic,
            @Field("ltype") int login_type,
            @Field("atype") int apartment_type,
            @Field("cmtyid") int community_id,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("fcm_id") String fcmId,
            @Field("appsigninkey") String appsigninkey
    );



    // FEEDBACK
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/feedback")
    Call<JsonObject> Feedback(
            @Field("uid") int userId,
            @Field("febk_mes") String message,
            @Field("apptoken") String token
    );


    // REPORTAPROBLEM
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/reportaproblem")
    Call<JsonObject> Reportaproblem(
            @Field("uid") int userId,
            @Field("prbl_mes") String message,
            @Field("apptoken") String token
    );

    // PERSONADETAILS UPDATE
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/updateuserdata")
    Call<UserAccount> updateUserAccount(
            @Field("uid") int user_id,
            @Field("un") String user_name,
            @Field("ltype") int login_type,
            @Field("atype") int apartment_type,
            @Field("cmtyid") int community_id,
            @Field("city_id") int cityId,
            @Field("location") String location,
            @Field("gender") int gender,
            @Field("marital_status") int maritalStatus,
            @Field("studied_at") String studiedAt,
            @Field("about_me") String aboutMe,
            @Field("employed_at") String employedAt,
            @Field("display_name") String displayName,
            @Field("fcm_id") String fcmId,
            @Field("dob") String dob,
            @Field("mob_num") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );


    //FORGOTPASSWORD
    @FormUrlEncoded
    @POST("index.php/userauth/forgotpassword")
    Call<UserAccount> Forgotpassword(
                                      @Field("umail") String email_address,
                                      @Field("device_id") String deviceId,
                                      @Field("ip_address") String ipAddress,
                                      @Field("device_type") String device_type,
                                      @Field("version_code") int versionCode,
                                      @Field("appsigninkey") String appsigninkey);

    // CHANGE PASSWORD
    @FormUrlEncoded
    @POST("index.php/userauth/changepassword")
    Call<UserAccount> Changepassword(
            @Field("password") String new_password,
            @Field("uid") int userId,
            @Field("apptoken") String apptoken
    );

    // GET_USER_PROFILE
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getUserProfile")
    Call<UserAccount> getUserProfile(
            @Field("uid") int userId,
            @Field("profile_uid") int profile_uid,
            @Field("apptoken") String token
    );


    // SIGNIN
    @FormUrlEncoded
    @POST("index.php/userauth/signin")
    Call<UserAccount> createUserLogin(
            @Field("umail") String email_address,
            @Field("password") String user_password,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("fcm_id") String fcmId,
            @Field("appsigninkey") String appsigninkey);


    // SIGNUP
    @FormUrlEncoded
    @POST("index.php/userauth/signup")
    Call<UserAccount> createUserSignup(
                                       @Field("umail") String email_address,
                                       @Field("password") String user_password,
                                       @Field("first_name") String first_name,
                                       @Field("last_name") String last_name,
                                       @Field("display_name") String display_name,
                                       @Field("gender") int gender,
                                       @Field("device_id") String deviceId,
                                       @Field("ip_address") String ipAddress,
                                       @Field("device_type") String device_type,
                                       @Field("version_code") int versionCode, @Field("fcm_id") String fcmId,@Field("appsigninkey") String appsigninkey);




    // ACTIVATE A USER ACCOUNT
    @FormUrlEncoded
    @POST("index.php/userauth/activateaccount")
    Call<UserAccount> activateAccount(
            @Field("umail") String email_address,
            @Field("appsigninkey") String appsigninkey);

    // UPDATE GENDER
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/updateuserdata")
    Call<UserAccount> updateUserGender(
            @Field("uid") int user_id,
            @Field("gender") int gender,

            @Field("apptoken") String token
    );


// BLOCK AN USER
@FormUrlEncoded
@POST("/index.php/" + API_VERSION + "/blockAnUser")
Call<Follow> blockuser(
        @Field("uid") int uid,
        @Field("blocked_uid") int blocked_uid,
        @Field("source_created") int source_created,
        @Field("apptoken") String apptoken

);


    // UNBLOCK AN USER
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/unBlockAnUser")
    Call<Follow> unBlockuser(
            @Field("uid") int uid,
            @Field("block_id") int block_id,
            @Field("block_user_id") int block_user_id,
            @Field("source_created") int source_created,
            @Field("apptoken") String apptoken

    );
    // GET BLOCKED USERS
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getBlockedUsers")
    Call<BlockUser> getblockedlist(
            @Field("uid") int uid,
            @Field("limitval") int limitval,
            @Field("apptoken") String apptoken

    );


    // LIKE POST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/likeapost")
    Call<LikeItem> likePost(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("isliked") int liked,
            @Field("posted_by") int posted_by,
            @Field("apptoken") String apptoken
    );


    // TROLL POST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/trollapost")
    Call<LikeItem> trollPost(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("istrolled") int istrolled,
            @Field("posted_by") int posted_by,
            @Field("apptoken") String apptoken
    );


    // GET POST LIKES LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getlikes")
    Call<LikeItem> getLikesList(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("limitval") int limitval,
            @Field("apptoken") String apptoken
    );


    // GET POST TROLLS LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/gettrolls")
    Call<LikeItem> getTrollsList(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("limitval") int limitval,
            @Field("apptoken") String apptoken
    );
    // Create comment for a post
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/commentapost")
    Call<CommentItem> createComment(
            @Field("pid") int pid,
            @Field("uid") int uid,
            @Field("cmtmsg") String message,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token);

    // Update comment for a post
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/commentapost")
    Call<CommentItem> updateComment(
            @Field("cmtid") int cmtid,
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("cmtmsg") String message,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token);

    // Delete comment from a post
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/commentapost")
    Call<CommentItem> deleteComment(
            @Field("cmtid") int cmtid,
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("sts") int sts,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token);

    // Get Post Comments
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getcomments")
    Call<CommentItem> getCommentsList(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("limitval") int limitval,
            @Field("apptoken") String token);

//  Media for post

    @Multipart
    @POST("/index.php/" + API_VERSION + "/imgupload")
    Call<MediaItem> uploadPostMediaFile(@Part MultipartBody.Part file,
                                        @Part("fnc_type") RequestBody fnc_type,
                                        @Part("uid") RequestBody uid,
                                        @Part("pid") RequestBody pid,
                                        @Part("apptoken") RequestBody apptoken

    );

    /**
     * The path, part names and types are identical to those of uploadPostMediaFile. Any difference
     * between a thumbnail upload and a media upload must come from the values the caller passes,
     * such as fnc_type, or from the file part itself. The MultipartBody.Part argument carries no
     * name in its annotation because Retrofit requires it to be unnamed. Its form-data name and
     * file name are set when the caller builds it with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("/index.php/" + API_VERSION + "/imgupload")
    Call<MediaItem> uploadThumbnailFile(@Part MultipartBody.Part file,
                                        @Part("fnc_type") RequestBody fnc_type,
                                        @Part("uid") RequestBody uid,
                                        @Part("pid") RequestBody pid,
                                        @Part("apptoken") RequestBody apptoken

    );


    // CREATE NEW POST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/newpost")
    Call<PostItem> createPost(
            @Field("uid") int uid,
            @Field("vbt") int visibleFrom,
            @Field("cmtyid") int communityId,
            @Field("mt") int mediaType,
            @Field("bpid") int bPostId,
            @Field("rpid") int reference_postId,
            @Field("ruid") int reference_uid,
            @Field("p_type") int postType,
            @Field("txt") String txt,
            @Field("duration") String videoduration,
            @Field("youtube_id") String youtubeVideoId,
            @Field("interest_id") int interestId,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String  token
    );

// UPDATE POST STATUS
@FormUrlEncoded
@POST("/index.php/" + API_VERSION + "/updatepost")
Call<PostItem> NewPostUpdate(
        @Field("uid") int uid,
        @Field("pid") int pid,
        @Field("sts") int sts,
        @Field("apptoken")String token);

    // EDIT POST BY POST ID
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/editPostById")
    Call<PostItem> updatePost(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("txt") String text,
            @Field("apptoken")String token);



    // GET POST BY POST ID
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getPostById")
    Call<PostItem> getPostById(
            @Field("uid") int uid,
            @Field("pid") String postId,
            @Field("apptoken") String token
    );



    // DELETE POST BY POST ID
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deletePostById")
    Call<PostItem> deletePostById(
            @Field("uid") int uid,
            @Field("pid") int postId,
            @Field("apptoken") String token
    );

    // GET ALL POST MEDIA FILES
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getmediafiles")
    Call<MediaItem> getMediaFiles(
            @Field("uid") int uid,
            @Field("pid") String pid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );


    // HIDE A POST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/hideapost")
    Call<PostItem> hideapost(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("hide_origin") int hide_origin,
            @Field("device_type") int device_type,
            @Field("apptoken") String token
    );


    /**
     * Sends a post id together with spam_refid and spam_origin, all as ints. device_type is an int
     * here, while many other methods take it as a String. Both forms arrive as plain text in the
     * form body, so 2 is sent as device_type=2 either way. The reply is parsed as a PostItem, like
     * the reply of hideapost above.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/spamapost")
    Call<PostItem> spamapost(
            @Field("uid") int uid,
            @Field("pid") int pid,
            @Field("spam_refid") int spam_refid,
            @Field("spam_origin") int spam_origin,
            @Field("device_type") int device_type,
            @Field("apptoken") String token
    );


    // NOTIFICATION VIEW STATUS
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/trackViewPushNotification")
    Call<Follow> tracknotification(
            @Field("uid") int uid,
            @Field("device_id") String deviceId,
            @Field("notification_id") int notificationId,
            @Field("apptoken") String apptoken

    );


    // Delete chat message
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deleteChatHistoryByMessageId")
    Call<MessageItem> deleteMessage(
            @Field("uid") int uid,
            @Field("message_ids") String message_ids,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken

    );


    // GET BASIC POST LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getpostslist")
    Call<PostItem> getPostItems(
            @Field("uid") int uid,
            @Field("lat") double latValue,
            @Field("lng") double lngValue,
            @Field("ty") int type,
            @Field("last_post_id") int last_post_id,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("media_universe") int mediauniverse,
            @Field("apptoken")String token
    );


    // GET CATEGORY LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getcategorieslist")
    Call<CategoryItem> getCatagoryList(
            @Field("uid") int uid,
            @Field("apptoken") String apptoken);


    // FRIEND SEARCH
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/searchafriend")
    Call<UserAccount> searchFriends(
            @Field("sstr") String searchString,
            @Field("uid") int uid,
            @Field("limitval") int limitval,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken


    );

    // SEARCH IN MY FRIENDS LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/searchFriendInMyFriendsList")
    Call<UserAccount> searchFriendsinlist(
            @Field("sstr") String searchString,
            @Field("uid") int uid,
            @Field("limitval") int limitval,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken
    );


    // SHARE SHOUTOUT
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/shareShoutout")
    Call<PostItem> shareShoutout(
            @Field("uid") int uid,
            @Field("shoutout_id") int shoutout_id,
            @Field("vbt") int vbt,
            @Field("cmtyid") int communityId,
            @Field("duration") String duration_time,
            @Field("shoutout_title") String shoutout_title,
            @Field("shoutout_url") String shoutoutUrl,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken

    );


    // UPDATE FCM TOKEN
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/updateFCM")
    Call<JsonObject> updateFCM(
            @Field("uid") int uid,
            @Field("fcm_id") String fcm_id,

            @Field("apptoken") String token
    );


    // GET POST BY POST ID
    @FormUrlEncoded
    @POST("index.php/" + API_VERSION + "/getPostById")
    Call<PostItem> getPost(
            @Field("pid") int uid,
            @Field("uid") int userId,
            @Field("apptoken") String token
    );


    // USER NEWS CATEGORY HISTORY
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/userNewsCategoryHistory")
    Call<PostItem> userNewsCategoryHistory(
            @Field("uid") int uid,
            @Field("news_cat_name") String news_cat_name,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // VIDEO UNIVERSE POSTS
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/videoUniversePostsList")
    Call<PostItem> videoUniversePostsList(
            @Field("uid") int uid,
            @Field("last_post_id") int last_post_id,
            @Field("device_type") int device_type,
            @Field("search_key") String search_key,
            @Field("apptoken") String token
    );


    // GET SHOUTOUT LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getShoutouts")
    Call<ShoutoutItem> getShoutoutItems(
            @Field("uid") int uid,
            @Field("search_word") String search_word,
            @Field("apptoken") String apptoken);


    // Create shoutout with an audio file
    @Multipart
    @POST("/index.php/" + API_VERSION + "/createShoutout")
    Call<ShoutoutItem> uploadAudioFile(@Part("uid") RequestBody uid,
                                       @Part("duration") RequestBody duration,
                                       @Part("shoutout_title") RequestBody shoutout_title,
                                       @Part MultipartBody.Part audioFile,
                                       @Part("device_id") String deviceId,
                                       @Part("ip_address") String ipAddress,
                                       @Part("device_type") String deviceType,
                                       @Part("version_code") int versionCode,
                                       @Part("apptoken") RequestBody token

    );

    // Shoutout Comment
    @Multipart
    @POST("/index.php/" + API_VERSION + "/shoutoutComment")
    Call<ShoutoutItem> shoutoutComment(@Part MultipartBody.Part file,
                                       @Part("uid") RequestBody uid,
                                       @Part("shoutout_id") RequestBody fnc_type,
                                       @Part("comment_title") RequestBody comment_title,
                                       @Part("duration") RequestBody pid,
                                       @Part("apptoken") RequestBody apptoken
    );

    /**
     * Sends only the viewer's uid, a shoutout_comment_id and apptoken. Unlike viewShoutout below,
     * it carries none of the device_id, ip_address or version_code fields. The reply type is
     * ShoutoutItem, the same type the other shoutout methods return.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/shoutoutCommentViews")
    Call<ShoutoutItem> shoutoutCommentViews(
            @Field("uid") int uid,
            @Field("shoutout_comment_id") int shoutout_comment_id,
            @Field("apptoken") String token

    );


    // Count a shoutout view
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/countShoutout")
    Call<ShoutoutItem> viewShoutout(
            @Field("uid") int uid,
            @Field("shoutout_id") int postId,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // Shoutout comment delete
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deleteShoutoutComment")
    Call<ShoutoutItem> deleteShoutoutComment(
            @Field("uid") int uid,
            @Field("shoutout_comment_id") int shoutoutCommentId,
            @Field("shoutout_id") int shoutout_id,
            @Field("apptoken") String apptoken
    );


    /**
     * Pages through a shoutout's comments with limitval, the same paging key that getCommentsList,
     * getLikesList and getTrollsList use. The int is written as decimal text, so 20 becomes
     * limitval=20. What the server does with the number is not decided here.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getshoutoutComments")
    Call<ShoutoutItem> getshoutoutComments(
            @Field("uid") int uid,
            @Field("shoutout_id") int shoutoutid,
            @Field("limitval") int limitval,
            @Field("apptoken") String apptoken

    );

    /**
     * Form field values are URL-encoded by default, so a video_url containing "a?b=1&c=2" is sent
     * as a%3Fb%3D1%26c%3D2 and arrives as one field. Without that encoding, the & and = would
     * split it into extra fields.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/videoViews")
    Call<PostItem> getvideoViews(
            @Field("uid") int uid,
            @Field("video_url") String video_url,
            @Field("apptoken") String token
    );

    /**
     * The u_at string and ty int pair also appears in getChatMessages, getFriendList,
     * searchCityOffersList and the country, state and city list methods. u_at is sent exactly as
     * the caller formats it, so every caller has to use the format the server parses.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getnotifications")
    Call<NotificationItem> getNotifications(
            @Field("uid") int uid,
            @Field("u_at") String updateTime,
            @Field("ty") int type,
            @Field("apptoken") String token
    );

    /**
     * device_type is declared as int here, while createUserAccount and most other methods take it
     * as a String. A caller moving a value between them has to convert it. os_code is free text.
     * The reply is parsed into InstallDetails rather than any of the user or post types.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/installDetails")
    Call<InstallDetails> installDetails(
            @Field("uid") int uid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") int device_type,
            @Field("version_code") int versionCode,
            @Field("os_code") String os_code,
            @Field("apptoken") String token

    );

    /**
     * Retrofit writes double fields with Double.toString. A latitude of 12.5 becomes lat=12.5, but
     * a magnitude below 0.001 switches to exponent form, so 0.0005 is sent as 5.0E-4. This
     * endpoint spells the paging key limit_val with an underscore, unlike limitval elsewhere, and
     * keys must match the server exactly.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getCityoffersByGPS")
    Call<CityOfferItem> getCityOffersList(
            @Field("uid") int uid,
            @Field("cityid") int cityid,
            @Field("cityoffer_cat_id") int cityoffer_cat_id,
            @Field("limit_val") int limit_val,
            @Field("lat") double latitude, @Field("lng") double longitude,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    /**
     * sstr is URL-encoded before sending. When any String argument here is null, Retrofit leaves
     * that key out of the body entirely instead of sending it empty. A null updateTime therefore
     * sends no u_at at all.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/searchcityoffer")
    Call<CityOfferItem> searchCityOffersList(
            @Field("uid") int uid,
            @Field("ty") int type,
            @Field("u_at") String updateTime,
            @Field("sstr") String searchString,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    /**
     * This is the smallest city call: uid, the search text in sstr, and apptoken. It returns
     * CitySelectionItem, a different type from the CityOfferItem used by the offer searches on
     * either side of it.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/searchcity")
    Call<CitySelectionItem> searchCityList(
            @Field("uid") int uid,
            @Field("sstr") String searchString,
            @Field("apptoken") String token
    );

    /**
     * Identifies the offer by ctofrid, the same key that UpdateCityOfferDetails,
     * getActiveCityofferAgain and inActiveCityofferAgain use. getMerchantCityOfferDetails names
     * its offer key offer_id instead.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/cityofferviewshistory")
    Call<CityOfferItem> viewhistoryCityOffersList(
            @Field("uid") int uid,
            @Field("ctofrid") int ctofrid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );


    // ACCESS TOKEN
    @FormUrlEncoded
    @POST("/oauth2/token/")
    Call<AccessTokenResponse> getAccessToken(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("grant_type") String grant_type);


    // get country list
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getcountrieslist")
    Call<RegionItem> getCountryList(
            @Field("uid") int uid,
            @Field("ty") int type,
            @Field("u_at") String updateTime,
            @Field("apptoken") String token
    );

    // get state list
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getstateslist")
    Call<RegionItem> getStatesList(
            @Field("uid") int uid,
            @Field("ty") int type,
            @Field("u_at") String updateTime,
            @Field("countryid") int countryid,
            @Field("apptoken") String token
    );

    // get cities list
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getcitieslist")
    Call<RegionItem> getCitiesList(
            @Field("uid") int uid,
            @Field("ty") int type,
            @Field("u_at") String updateTime,
            @Field("stateid") int stateId,
            @Field("apptoken") String token
    );

    /**
     * Posts to the same deactiveuseraccount path as deactivateAccount below, but with a different
     * set of fields. This method sends device_id, ip_address, device_type and version_code. The
     * other sends deactive_reason and source_created. Both include uid and apptoken.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deactiveuseraccount")
    Call<UserAccount> deleteUserAccount(
            @Field("uid") int uid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    /**
     * deactive_reason is free text, and Retrofit form-encodes it, so a reason containing "a&b" is
     * sent as a%26b. source_created is an int chosen by the caller. This method shares its path
     * with deleteUserAccount above.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deactiveuseraccount")
    Call<UserAccount> deactivateAccount(
            @Field("uid") int uid,
            @Field("deactive_reason") String deactive_reason,
            @Field("source_created") int source_created,
            @Field("apptoken") String token
    );

    /**
     * Sends a single friend_id to getFriendChat. getChatMessages below instead posts u_at and ty
     * to getChatList. Both parse their replies into MessageItem.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getFriendChat")
    Call<MessageItem> getChatMessages1(
            @Field("uid") int uid,
            @Field("friend_id") int friendId,
            @Field("apptoken") String token
    );

    /**
     * Takes u_at and ty like getNotifications and the list methods, so callers pass the same kind
     * of time string and type code here. Despite the method name, the path is getChatList.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getChatList")
    Call<MessageItem> getChatMessages(
            @Field("uid") int uid,
            @Field("u_at") String updateTime,
            @Field("ty") int type,
            @Field("apptoken") String apptoken
    );


    /**
     * Sends uid, to_id and from_id, all as ints, so the compiler cannot catch two of them passed
     * in the wrong order. text is form-encoded as UTF-8, which keeps characters such as & or =
     * inside the single text field. msg_type is passed through as the caller's int.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/saveChat")
    Call<MessageItem> sendMessage(
            @Field("uid") int uid,
            @Field("to_id") int toUserId,
            @Field("from_id") int fromUserId,
            @Field("text") String text,
            @Field("msg_type") int msgType,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    /**
     * Shares its path and all five keys with deliverChatStatus below, but takes delivery_status
     * before message_ids. Passing the arguments in the other method's order fails to compile
     * because one is an int and the other a String. uid and from_id are both ints, though, so
     * swapping those two is not caught.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deliverChatStatus")
    Call<MessageItem> changeMessageStatus(
            @Field("uid") int uid,
            @Field("from_id") int friendId,
            @Field("delivery_status") int delivery_status,
            @Field("message_ids") String message_ids,
            @Field("apptoken") String apptoken
    );

    /**
     * Same request as changeMessageStatus above with the last two value parameters in reverse
     * order. Form fields go into the body in parameter order, but the keys are what identify them,
     * so the server sees the same fields from either method.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deliverChatStatus")
    Call<MessageItem> deliverChatStatus(
            @Field("uid") int uid,
            @Field("from_id") int friendId,
            @Field("message_ids") String message_ids,
            @Field("delivery_status") int delivery_status,
            @Field("apptoken") String apptoken
    );

    /**
     * friends_ids is a single String, so several ids have to be packed into it by the caller.
     * deleteMessage does the same with message_ids. This endpoint also carries the device_id,
     * ip_address, device_type and version_code set.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/deleteChatHistoryByFriendId")
    Call<MessageItem> deleteMessagebyfriendid(
            @Field("uid") int uid,
            @Field("friends_ids") String friends_ids,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );


    // SEND FRIEND REQUEST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/sendfriendrequest")
    Call<FriendItem> sendRequest(
            @Field("uid") int uid,
            @Field("to_uid") int touid,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken
    );
    // UNFRIEND
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/unfriend")
    Call<FriendItem> unfriend(
            @Field("uid") int uid,
            @Field("unf_id") int unfriendid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // ACCEPT REQUEST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/acceptfriend")
    Call<FriendItem> acceptRequest(
            @Field("uid") int userid,
            @Field("frm_uid") int from_userid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // REJECT REQUEST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/rejectfriend")
    Call<FriendItem> rejectRequest(
            @Field("uid") int userid,
            @Field("frm_uid") int from_userid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token


    );

// GET FRIEND LIST
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getlistoffriendrequest")
    Call<FriendItem> getFriendList(
            @Field("uid") int uid,
            @Field("ty") int type,
            @Field("u_at") String time,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // My friends list
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/myFriendsList")
    Call<FriendItem> getFriendListV2(
            @Field("uid") int uid,
            @Field("limitval") int limitval,
            @Field("apptoken") String apptoken
    );

    // Random friends list

    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/randomfriendslist")
    Call<FriendItem> getAllFriendList(
            @Field("uid") int uid,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // Friend Request List
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/friendRequestSentMe")
    Call<FriendItem> getFriendRequestList(
            @Field("uid") int uid,
            @Field("limitval") int limitval,
            @Field("apptoken") String token
    );

    // FollowAnuser
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/followAnUser")
    Call<Follow> sendFollow(
            @Field("uid") int uid,
            @Field("followed_uid") int followeduid,
            @Field("source_created") int source_created,
            @Field("apptoken") String apptoken

    );

    // UnFollowAnuser
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/unFollowAnUser")
    Call<Follow> UnFollow(
            @Field("uid") int uid,
            @Field("followed_uid") int followeduid,
            @Field("source_created") int source_created,
            @Field("apptoken") String apptoken
    );

    // Get Follow Count

    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getFollowCount")
    Call<Follow> getFollowCount(
            @Field("uid") int uid,
            @Field("apptoken") String apptoken
    );

    // Follow list
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getFollowersList")
    Call<Follow> getFollowList(
            @Field("uid") int Userid,
            @Field("list_type") int type,
            @Field("limitval") int loadingdata,
            @Field("friend_id") int frindid,
            @Field("apptoken") String apptoken
    );

    /**
     * Uses the same path and keys as getFollowList above, with friend_id moved before list_type.
     * All four leading values are ints, so the compiler cannot catch arguments passed in the other
     * method's order. getFollowList(uid, 1, 0, 42, t) sends list_type=1 and friend_id=42. Passing
     * the same values to getfollowerslist(uid, 1, 0, 42, t) would instead send friend_id=1,
     * list_type=0 and limitval=42.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getFollowersList")
    Call<Follow> getfollowerslist(
            @Field("uid") int Userid,
            @Field("friend_id") int frindid,
            @Field("list_type") int type,
            @Field("limitval") int loadingdata,
            @Field("apptoken") String apptoken
    );

    // getUserSettings
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getUserSettings")
    Call<AccountSettings> getUserSettings(
            @Field("uid") int uid,
            @Field("apptoken") String apptoken

    );
    // saveUserSettings

    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/saveUserSettings")
    Call<SaveSettings> getsaveUserSettings(
            @Field("uid") int uid,
            @Field("setting_type")int setting_type,
            @Field("notifications_mute") int notificationMute,
            @Field("media_universe") int media_universe,
            @Field("show_follwers_and_following") int flowerandfollowing,
            @Field("current_password") String currentPassowrd,
            @Field("new_password") String newPassword,
            @Field("display_name") String displayName,
            @Field("profile_type") int profiletype,
            @Field("apptoken") String apptoken


    );
    // SOCIAL INTEREST
    // Save users interests list
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/saveUserSocialInterests")
    Call<Interest> saveUserInterests(
                                      @Field("uid") int uid,
                                      @Field("sinterest") String interest,
                                      @Field("apptoken") String token
    );
    /**
     * Fetches the full interest list with only uid and apptoken. getUserInterests below returns
     * just the user's own selection, and saveUserInterests above sends that selection back as one
     * sinterest string. All three methods parse into Interest.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION+"/getAllSocialInterestsList")
    Call<Interest> getInterests(
            @Field("uid") int uid,
            @Field("apptoken") String apptoken

    );

    // Get User Interests List
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getUserSocialInterestsList")
    Call<Interest> getUserInterests(

            @Field("uid") int uid,
            @Field("apptoken") String token
    );

    /**
     * Searches with sstr inside one list, selected by the same list_type and friend_id keys that
     * getFollowList uses. The reply is parsed as UserAccount rather than Follow. The parameter
     * order is sstr, uid, list_type, friend_id, the first three of them ints after the string.
     */
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/searchUserInFollowersOrFollowingList")
    Call<UserAccount> serachFollowers(@Field("sstr") String searchString
            , @Field("uid") int Userid,
                                      @Field("list_type") int type,
                                      @Field("friend_id") int frindid,
                                      @Field("apptoken") String apptoken

    );

    // REMOVE A FOLLOWER
    @FormUrlEncoded
    @POST("/index.php/v14/removeFollowingUser")
    Call<Follow> removeFollower(

            @Field("uid") int uid,
            @Field("follower_user_id") int followeruid,
            @Field("source_created") int source_created,
            @Field("apptoken") String token
    );

    // ACCEPT/REJECT FOLLOW REQUEST
    @FormUrlEncoded
    @POST("/index.php/v14/acceptOrRejectFollowRequest")
    Call<Follow> acceptOrRejectFollowRequest(
            @Field("uid") int uid,
            @Field("follower_user_id") int followeruid,
            @Field("accept_status") int accept_status,
            @Field("source_created") int source_created,
            @Field("apptoken") String token
    );

    // PENDING FOLLOW REQUESTS
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getPendingFollowRequestsList")
    Call<Follow> getPendingRequestsList(
            @Field("uid") int uid,
            @Field("limitval") int limitval,
            @Field("apptoken") String token
    );

    // USER CONTACTS
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/userContacts")
    Call<UserContacts> getuserContacts(
            @Field("uid") int uid,
            @Field("apptoken") String token,
            @Field("ip_address") String ipAddress,
            @Field("device_id") String deviceId,
            @Field("app_version") int appVersion,
            @Field("device_type") String deviceType,
            @Field("cnt_arr") String contacts
    );


    // CELEBRATIONS LIST

    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_CELEBRATION+"/getCelebrationsData")
    Call<CelebrationsData> getCelebrationsData(

                                        @Field("uid") int uid,
                                        @Field("apptoken") String token


    );

    // NOD A CELEBRATION

    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_CELEBRATION+"/nodCelebrationsData")
    Call<JsonObject> getCelebrationsData(

            @Field("uid") int uid,
            @Field("celebration_id") int celebration_id,
            @Field("source_created") int source_created,
            @Field("apptoken") String token);

    // COMMUNITY


    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/getCommunityList")
    Call<Community> getCommunityList(
            @Field("uid") int uid,
            @Field("apptoken") String token
    );

    // Upload social post media
    @Multipart
    @POST("/socialPosts")
    Call<MediaItem> socialPosts( @Part MultipartBody.Part Image ,
                                 @Part("uid") RequestBody uid,
                                 @Part("pid") RequestBody pid,
                                 @Part("apptoken") RequestBody apptoken
    );


    // Get User Posts
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION+"/getUserPostsList")
    Call<PostItem> getUserPostItems(

            @Field("uid") int uid,
            @Field("friend_id") int friendid,
            @Field("limitval") int last_post_id,
            @Field("apptoken") String token
    );

    // Register for Beauty Queen Contest

    @FormUrlEncoded
    @POST("/index.php/beautyqueencontest/registerForContest")
    Call<Queen> registerForcontest(
            @Field("uid") int uid,
            @Field("user_name") String userName,
            @Field("city_name") String cityName,
            @Field("info_message") String message,
            @Field("mobile_number") String mobileNumber,
            @Field("apptoken") String token);

    // Get Contest Users
    @FormUrlEncoded
    @POST("/index.php/beautyqueencontest/getContestUsers")
    Call<Queen> getContestuserList(
            @Field("uid") int uid,
            @Field("device_id") String deviceId,
            @Field("apptoken") String token


    );

    // Vote for a contest user
    @FormUrlEncoded
    @POST("/index.php/beautyqueencontest/votetocontestuser")
    Call<Queen> contestVote(
            @Field("uid") int uid,
            @Field("contest_id") int contest_id,
            @Field("device_id") String device_id,
            @Field("apptoken") String token

    );

    /**
     * Posts to the same imgupload path as the post media uploads but sends no pid part at all. The
     * reply is parsed only as a generic JsonObject, so callers read its keys by name, and a
     * missing key shows up when it is read, not when the reply is parsed.
     */
    @Multipart
    @POST("/index.php/" + API_VERSION + "/imgupload")
    Call<JsonObject> uploadProfileMedia(@Part MultipartBody.Part file,
                                        @Part("fnc_type") RequestBody fnc_type,
                                        @Part("uid") RequestBody uid,
                                        @Part("apptoken") RequestBody apptoken

    );

    /**
     * Sends one unnamed file part, whose form-data name and file name come from how the caller
     * built the MultipartBody.Part. uid and apptoken are RequestBody parts, so they are sent
     * exactly as given, with no conversion.
     */
    @Multipart
    @POST("/index.php/" + API_VERSION + "/saveChatFiles")
    Call<MessageItem> saveChatFiles(
                                @Part MultipartBody.Part file,
                                        @Part("uid") RequestBody uid,
                                        @Part("apptoken") RequestBody apptoken
    );

    /**
     * Sends two unnamed file parts, videoFile first and then file. Parts go into the body in
     * parameter order. Each part carries the name set when it was built, so swapping the two
     * arguments changes only their order, not which name each part has.
     */
    @Multipart
    @POST("/index.php/" + API_VERSION + "/saveChatVideoFiles")
    Call<MessageItem> saveChatVideoFiles(
                                    @Part MultipartBody.Part videoFile,
                                     @Part MultipartBody.Part file,
                                        @Part("uid") RequestBody uid,
                                        @Part("apptoken") RequestBody apptoken
    );

    // Change Profile Picture
    @Multipart
    @POST("/index.php/" + API_VERSION + "/postProfilePicVideo")
    Call<JsonObject> postProfilePicVideo(@Part("uid") RequestBody uid,
                                        @Part("type") RequestBody fnc_type,
                                        @Part("apptoken") RequestBody apptoken

    );

    // Get City Offers Categories based on location
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/cityoffersCategories")
    Call<OfferCategoryItem> getCityoffersCategories(
            @Field("uid") int uid,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("app_ver") int app_ver,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );

    // Create a City Offer
    @Multipart
    @POST("/index.php/" + API_VERSION + "/cityoffers")
    Call<CityOfferItem> createCityOffer(
                                     @Part MultipartBody.Part file,
                                     @Part("uid") RequestBody uid,
                                     @Part("cityid") RequestBody cityid,
                                     @Part("ofrtle") RequestBody ofrtle,
                                     @Part("mobile_number") RequestBody mobile_number,
                                     @Part("ofrmsg") RequestBody ofrmsg,
                                     @Part("pincode") RequestBody pincode,
                                     @Part("orderid") RequestBody orderid,
                                     @Part("paymentid") RequestBody paymentid,
                                     @Part("transactionid") RequestBody transactionid,
                                     @Part("paymenttype") RequestBody paymenttype,
                                     @Part("price") RequestBody price,
                                     @Part("cityoffer_cat_id") RequestBody cityoffer_cat_id,
                                     @Part("address_details") RequestBody address_details,
                                     @Part("search_keywords") RequestBody search_keywords,
                                     @Part("lat") RequestBody lat,
                                     @Part("lng") RequestBody lng,
                                     @Part("validityindays") RequestBody validityindays,
                                     @Part("device_id") String device_id,
                                     @Part("ip_address") String ipAddress,
                                     @Part("device_type") String device_type,
                                     @Part("version_code") int versionCode,
                                     @Part("apptoken") RequestBody token

    );

    // Update City Offer Details
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/updateCityofferDetails")
    Call<MerchantDetails> UpdateCityOfferDetails(
            @Field("uid") int uid,
            @Field("ctofrid") int ctofrid,
            @Field("ofrtle") String ofrtle,
            @Field("mobile_number") String mobile_number,
            @Field("pincode") String pincode,
            @Field("address_details") String address_details,
            @Field("search_keywords") String search_keywords,
            @Field("ofrmsg") String ofrmsg,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("device_id") String device_id,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String device_type,
            @Field("version_code") int versionCode,
            @Field("apptoken") String token
    );


    // Merchant City Offer Details
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/merchantCityOfferDetails")
    Call<MerchantDetails> getMerchantCityOfferDetails(
            @Field("uid") int uid,
            @Field("offer_id") int offer_id,
            @Field("apptoken") String apptoken
    );

    // Merchant City Offers
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/merchantCityOffers")
    Call<MerchantItem> getMerchantOfferList(
            @Field("uid") int uid,
            @Field("limit_val") int limit_val,
            @Field("apptoken") String apptoken
    );


    // Paytm details
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION+"/getPaytmDetails")
    Call<JsonObject> getPaytmDetails(
            @Field("uid") int uid,
            @Field("apptoken") String apptoken
    );
    // Save Paytm details
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION+"/savePaytmDetails")
    Call<JsonObject> savePaytmDetails(
            @Field("uid") int uid,
            @Field("paytm_number")String paytmnumber,
            @Field("mobile_prefix")String mobile_prefix,
            @Field("apptoken") String token

    );
    // Activate a City offer again
    @FormUrlEncoded
    @POST("/index.php/" + API_VERSION + "/activeCityofferAgain")
    Call<MerchantDetails> getActiveCityofferAgain(
            @Field("uid") int uid,
            @Field("ctofrid") int ctofrid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken
    );
    // Deactivate a City offer
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION+"/inactiveCityoffer")
    Call<MerchantDetails> inActiveCityofferAgain(
            @Field("uid")int uid,
            @Field("ctofrid")int ctofrid,
            @Field("device_id") String deviceId,
            @Field("ip_address") String ipAddress,
            @Field("device_type") String deviceType,
            @Field("version_code") int versionCode,
            @Field("apptoken") String apptoken
    );



    // ADVERTS


    // Get the JSON from  Class1
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_ADVERDS+"/getClass1Adverts")
    Call<Class1ad> getClass1Adverts(@Field("adverts_value") String jsonValue);

    // ACCEPT TERMS AND CONDITIONS
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_ADVERDS+"/acceptingTermsAndConditionsByUser")
    Call<Class1ad> acceptingTermsAndConditionsByUser(@Field("adverts_value") String jsonValue);

    // PROMTEDADVERT
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_PROMTEAD+"/getAd")
    Call<OfferPromotionItem> getAd(
            @Field("uid") int uid,
            @Field("device_id") String deviceid,
            @Field("apptoken") String apptoken);

    /**
     * Sends ad_id and ad_type as ints together with the promo_code text and device_id. The reply
     * uses the same OfferPromotionItem type as getAd, so one model class serves both the fetched
     * ad and the outcome of the code check.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_PROMTEAD+"/validatePromoCode")
    Call<OfferPromotionItem> validatePromoCode(
            @Field("uid") int uid,
            @Field("ad_id") int ad_id,
            @Field("device_id") String deviceid,
            @Field("promo_code") String promo_code,
            @Field("ad_type")int ad_type,
            @Field("apptoken") String apptoken);

    // Get the JSON from  Class2
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_ADVERDS+"/getClass2Adverts")
    Call<Class1ad> getClass2Adverts(@Field("adverts_value") String jsonValue);

    // Get the JSON from  Class3
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_ADVERDS+"/getClass3Adverts")
    Call<Class1ad> getClass3Adverts(@Field("adverts_value") String jsonValue);

    /**
     * The whole request is one adverts_value string that the caller has already built. Retrofit
     * form-encodes it, so braces and quotes are percent-encoded, { becoming %7B, and the server
     * receives the original text after decoding. The reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_ADVERDS+"/sendOTPToUser")
    Call<JsonObject> sendOTPToUser(@Field("adverts_value") String jsonValue);


    /**
     * Uses the same single-field pattern as sendOTPToUser, with the entered code packed into
     * adverts_value by the caller. Since the reply is a JsonObject, the result has to be read by
     * key name.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_ADVERDS+"/validateUserOTP")
    Call<JsonObject> validateUserOTP(@Field("adverts_value") String jsonValue);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * instead of the host root. Forgotpassword, Changepassword, the other userauth calls and
     * getPost are written the same way. The parameter is named apptoke, but only the annotation
     * key apptoken reaches the server.
     */
    @FormUrlEncoded
    @POST("index.php/videoquiz1/getVideoQuizQuestionAndAnswers")
    Call<Question> getQuestionsFromCategory(
            @Field("uid") int uid,
            @Field("quiz_id") int quiz_id,
            @Field("apptoken") String apptoke
    );

    /**
     * Needs only uid and apptoken. The reply is parsed into QuizSlotList, the same type that
     * getQuizRemainingTime, both reminder methods and saveQuizWinner return.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/getVideoQuizList")
    Call<QuizSlotList> getVideoQuizList(
            @Field("uid") int uid,

            @Field("apptoken") String apptoken);


    /**
     * slot_id and quiz_id are both ints and are sent in that order. A caller that swaps them still
     * compiles but asks about the wrong slot. Each call is a single request, so a countdown needs
     * a new Call, or a clone, for every refresh.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/getQuizRemainingTime")
    Call<QuizSlotList> getQuizRemainingTime(
            @Field("uid") int uid,
            @Field("slot_id") int slot_id,
            @Field("quiz_id") int quiz_id,

            @Field("apptoken") String apptoken);


    /**
     * Shares the saveRemainderForUser path with saveRemainderForUserNumber below. This form sends
     * only remaind_for and remaind_through as ints, with no mobile_number key.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/saveRemainderForUser")
    Call<QuizSlotList> saveRemainderForUser(
            @Field("uid") int uid,
            @Field("remaind_for") int remaind_for,
            @Field("remaind_through") int remaind_through,

            @Field("apptoken") String apptoken);


    /**
     * Adds mobile_number to the fields of saveRemainderForUser. If mobile_number is null, Retrofit
     * drops the key, and the body becomes identical to the one saveRemainderForUser sends.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/saveRemainderForUser")
    Call<QuizSlotList>saveRemainderForUserNumber(
            @Field("uid") int uid,
            @Field("remaind_for") int remaind_for,
            @Field("remaind_through") int remaind_through,
            @Field("mobile_number") String mobile_number,

            @Field("apptoken") String apptoken);


    /**
     * Posts a slot's result (winner flag, correct answers out of total questions) to
     * saveQuizWinners.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/saveQuizWinners")
    Call<QuizSlotList> saveQuizWinner(
            @Field("uid") int uid,
            @Field("slot_id") int slot_id,
            @Field("is_winner") int is_winner,
            @Field("correct_answers") int correct_answers,
            @Field("total_questions") int total_questions,

            @Field("apptoken") String apptoken);



    /**
     * Takes slot_id and the limitval paging key and returns QuizWinnerList. getQuizRunners below
     * has exactly the same parameters and reply type and differs only in its path.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/getQuizWinners")
    Call<QuizWinnerList> getQuizWinners(
            @Field("uid") int uid,
            @Field("slot_id") int slot_id,
            @Field("limitval") int limitval,

            @Field("apptoken") String apptoken);


    /**
     * Identical in shape to getQuizWinners. Since both return QuizWinnerList, the same parsing and
     * list code can handle either reply.
     */
    @FormUrlEncoded
    @POST("/index.php/videoquiz1/getQuizRunners")
    Call<QuizWinnerList> getQuizRunners(
            @Field("uid") int uid,
            @Field("slot_id") int slot_id,
            @Field("limitval") int limitval,
            @Field("apptoken") String apptoken);


    /**
     * The path spells useradverts2 as literal text rather than using API_VERSION_ADVERDS. The
     * parameter is named otp, but the string is sent under the adverts_value key like every other
     * call in this group. The reply is parsed into Money.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userCurrentWallet")
    Call<Money> userCurrentWallet(@Field("adverts_value") String otp);

    /**
     * Uses the same single adverts_value field as the wallet call and also parses into Money, so
     * one model type covers both wallet and bank detail replies.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userBankDetails")
    Call<Money> userBankDetails(@Field("adverts_value") String otp);

    /**
     * The only call in this group that parses into Bankdetails. The request is still a single
     * packed adverts_value string.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/banksList")
    Call<Bankdetails> banksList(@Field("adverts_value") String otp);

    /**
     * Also returns Money. A non-2xx reply leaves body() null, so callers check isSuccessful()
     * before reading a verification status from it.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userMobileVerificationStatus")
    Call<Money> userMobileVerificationStatus(@Field("adverts_value") String otp);

    /**
     * Sends one adverts_value string and parses the reply into Money, the same type the points
     * history call below uses.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userMoneyTransactionHistory")
    Call<Money> userMoneyTransactionHistory(@Field("adverts_value") String otp);

    /**
     * Parses into Class1ad, the type the class 1, 2 and 3 advert calls and the view histories also
     * use. The request is one adverts_value string.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userRevisits")
    Call<Class1ad> userRevisits(@Field("adverts_value") String otp);

    /**
     * Like the money history call above it, this sends one packed string and reads the reply as
     * Money.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userPointsTransactionHistory")
    Call<Money> userPointsTransactionHistory(@Field("adverts_value") String otp);

    /**
     * One of three view history calls, for classes 1, 2 and 3. All three share the Class1ad reply
     * type and the single adverts_value field.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userClass1ViewHistory")
    Call<Class1ad> userClass1ViewHistory(@Field("adverts_value") String otp);


    /**
     * Sends one adverts_value string to reactivationRequest and reads the reply as Class1ad.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/reactivationRequest")
    Call<Class1ad> reactivationRequest(@Field("adverts_value") String otp);
    /**
     * Each Call posts once, so recording several viewed ads needs one Call per request, or a clone
     * for a retry.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/saveUserViewedAd")
    Call<Class1ad> saveUserViewedAd(@Field("adverts_value") String otp);
    /**
     * The same shape as userClass1ViewHistory, pointed at the class 2 history path.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userClass2ViewHistory")
    Call<Class1ad> userClass2ViewHistory(@Field("adverts_value") String otp);
    /**
     * The same shape as userClass1ViewHistory, pointed at the class 3 history path.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userClass3ViewHistory")
    Call<Class1ad> userClass3ViewHistory(@Field("adverts_value") String otp);

    /**
     * The only call that parses into WithdrawResponse. Everything about the request itself travels
     * inside the one adverts_value string.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/userMoneyWithdrawRequest")
    Call<WithdrawResponse> userMoneyWithdrawRequest(@Field("adverts_value") String otp);


    /**
     * Returns Money, the type the wallet and bank detail calls share, so the same model reads its
     * reply.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/checkBankDetailsAvailable")
    Call<Money> checkBankDetailsAvailable(@Field("adverts_value") String otp);

    /**
     * Reads its reply as Class1ad and sends the usual single adverts_value string.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/advertDashboardEntry")
    Call<Class1ad> advertDashboardEntry(@Field("adverts_value") String otp);

    /**
     * The last of the literal useradverts2 paths. Like the others, it carries a single
     * adverts_value field.
     */
    @FormUrlEncoded
    @POST("/index.php/useradverts2/advertInterests")
    Call<Class1ad> advertInterests(@Field("adverts_value") String otp);

    // VENDOR ADVERTS

    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/getAdvertsBasicDetails")
    Call<VendorGetAdvertsCategories> getAdvertsCategories(@Field("adverts_value") String jsonValue
    );

    /**
     * A multipart request: an unnamed image part plus adverts_value sent as a RequestBody exactly
     * as given. renewAdverts below posts to the same saveAdverts path as a form-encoded request
     * with no image. The two bodies also differ in content type, multipart/form-data here versus
     * application/x-www-form-urlencoded there.
     */
    @Multipart
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/saveAdverts")
    Call<VendorGetAdvertsCategories> saveAdverts(@Part MultipartBody.Part Image,
                                                 @Part("adverts_value") RequestBody jsonValue
    );

    /**
     * Reuses the saveAdverts path without any file part. The adverts_value string is URL-encoded
     * here, while in saveAdverts it travels as a raw multipart body. Both return
     * VendorGetAdvertsCategories.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/saveAdverts")
    Call<VendorGetAdvertsCategories> renewAdverts(@Field("adverts_value") String jsonValue);

    // Send OTP to vendor
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/sendOTPToVendor")
    Call<JsonObject> sendOTPToVendor(@Field("adverts_value") String jsonValue);

    // Validate vendor OTP
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/validateVendorOTP")
    Call<JsonObject> validateVendorOTP(@Field("adverts_value") String jsonValue);

    /**
     * Shares the VendorBusinessDetails reply type with saveBusinessDetails below. The two calls
     * differ only in their path.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/updateVendorBusinessDetails")
    Call<VendorBusinessDetails> updateVendorBusinessDetails(@Field("adverts_value") String jsonValue);

    /**
     * Posts to saveBusinessDetails with a single adverts_value field.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/saveBusinessDetails")
    Call<VendorBusinessDetails> saveBusinessDetails(@Field("adverts_value") String jsonValue);
    // Business status details
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/vendorBusinessStatusDetails")
    Call<JsonObject> getVendorBusinessStatusDetails(@Field("adverts_value") String jsonValue);


    /**
     * Returns VendorHistory, the same type paymentAdvert uses, so both replies can go through one
     * model.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/vendorAdvertsHistory")
    Call<VendorHistory> getvendorAdvertsHistory(@Field("adverts_value") String jsonValue);

    /**
     * Sends the packed adverts_value string to paymentAdvert. The reply is parsed as VendorHistory
     * rather than a payment-specific type.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/paymentAdvert")
    Call<VendorHistory> paymentAdvert(@Field("adverts_value") String jsonValue);

    /**
     * Returns VendorSingleAdvertData, a type only this call uses, from one adverts_value field.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/vendorSingleAdvertData")
    Call<VendorSingleAdvertData> vendorSingleAdvertData(@Field("adverts_value") String jsonValue);

    /**
     * Reads renewRequestAdvertData into VendorRenewRequestAdvertData. It is a separate call from
     * renewAdverts, which posts to saveAdverts.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/renewRequestAdvertData")
    Call<VendorRenewRequestAdvertData> renewRequestAdvertData(@Field("adverts_value") String jsonValue);

    /**
     * The reply is a raw JsonObject, so its fields are read by key name rather than mapped to a
     * model.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/advertReport")
    Call<JsonObject> advertReport(@Field("adverts_value") String jsonValue);

    /**
     * Parses into VendorClickDate, unlike advertReport above, which stays a raw JsonObject. Both
     * send a single adverts_value string.
     */
    @FormUrlEncoded
    @POST("/index.php/"+API_VERSION_VENDOR_ADVERDS+"/advertReportUsersList")
    Call<VendorClickDate> advertReportUsersList(@Field("adverts_value") String jsonValue);
}
