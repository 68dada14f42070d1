/*
 * Maps quiz slot JSON through Gson, with one instance reading a whole response (success, message,
 * server_time, vendor details, intro video URL). Through quiz_list, that instance also reads a
 * list of further instances, each describing one slot by id, date, time, amount, video and
 * thumbnail. The KEY_ constants hold JSON key strings by name, and most match a field's
 * @SerializedName. remaind_for, remaind_through, mobile_number, quiz_start_time, uid and
 * quiz_server_time have no field here, so Gson skips those keys when reading into this class. Most
 * setters return this so that calls can be chained.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so an instance and the instances in its lists pass through Java serialization
 * together.
 */
public class QuizSlotList implements Serializable {

    public static final String KEY_BUSINESS_TITLE = "business_title";
    public static final String KEY_SYNCYU_REMAIND_FOR = "remaind_for";
    public static final String KEY_SYNCYU_REMAIND_THROUGH = "remaind_through";
    public static final String KEY_SYNCYU_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_VENDO_EMAIL_ID = "vendor_email_id";
    public static final String KEY_VENDO_MOBILE_NUMBER = "vendor_mobile_number";
    public static final String KEY_VENDO_ADDRESS = "vendor_address";
    public static final String KEY_SYNCYU_VIDEO_URL = "syncyu_introduction_video_url";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_QUIZ_VIDEO_URL = "video_url";
    public static final String KEY_QUIZ_THUMBNAIL_URL = "thumbnail_url";
    public static final String KEY_QUIZ_ID = "quiz_id";
    public static final String KEY_QUIZ_SLOT_DATE = "slot_date";
    public static final String KEY_QUIZ_SLOT_TIME = "slot_time";
    public static final String KEY_QUIZ_START_TIME = "quiz_start_time";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_SLOT_ID = "slot_id";
    public static final String KEY_QUIZ_AMOUNT = "quiz_amount";
    public static final String KEY_VIDEO_DURATION = "quiz_video_duration";
    public static final String KEY_PROFILEPIC_URL = "profilepic_url";
    public static final String KEY_QUIZ_LIST = "quiz_list";
    public static final String KEY_QUIZ_SERVER_TIME = "quiz_server_time";
    /**
     * server_time is the key read into the server_time field; quiz_server_time under
     * KEY_QUIZ_SERVER_TIME is a different key with no field.
     */
    public static final String KEY_SERVER_DATETIME = "server_time";
    public static final String KEY_ACTIVE = "active";

    @SerializedName("profilepic_url")
    String profilepic_url;

    @SerializedName("vendor_mobile_number")
    String vendor_mobile_number;

    @SerializedName("vendor_address")
    String vendor_address;

    @SerializedName("vendor_email_id")
    String vendor_email_id;

    @SerializedName("syncyu_introduction_video_url")
    String syncyu_introduction_video_url;

    /**
     * Numeric status rather than a boolean; isSuccess returns it unchanged.
     */
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;
    @SerializedName("video_url")
    String video_url;

    @SerializedName("thumbnail_url")
    String thumbnail_url;

    /**
     * Gson reads these int fields with nextInt, so a fractional number such as 12.5 in the JSON
     * makes parsing fail instead of being truncated. A missing key leaves the field at 0.
     */
    @SerializedName("quiz_id")
    int quiz_id;

    @SerializedName("quiz_amount")
    int quiz_amount;

    @SerializedName("quiz_video_duration")
    int quiz_video_duration;

    @SerializedName("slot_id")
    int slot_id;

    /**
     * Slot time and date stay as the server's text; nothing here parses or validates them.
     */
    @SerializedName("slot_time")
    String slot_time;

    @SerializedName("slot_date")
    String slot_date;

    @SerializedName("server_time")
    String server_time;

    @SerializedName("active")
    int active;

    @SerializedName("business_title")
    String business_title;

    /**
     * Starts as an empty list, and Gson builds this class through its implicit no-arg constructor,
     * so the initializer runs. A response without quiz_list therefore gives an empty list, not
     * null.
     */
    @SerializedName("quiz_list")
    ArrayList<QuizSlotList> quizSlotLists = new ArrayList<>();

    private ArrayList<QuizSlotList> eventsDatesList = new ArrayList<QuizSlotList>();

    public ArrayList<QuizSlotList> getEventsDatesList() {
        return eventsDatesList;
    }

    public void setEventsDatesList(ArrayList<QuizSlotList> eventsDatesList) {
        this.eventsDatesList = eventsDatesList;
    }

    public ArrayList<QuizSlotList> getEventsArrayList() {
        return eventsArrayList;
    }

    public void setEventsArrayList(ArrayList<QuizSlotList> eventsArrayList) {
        this.eventsArrayList = eventsArrayList;
    }

    /**
     * Not initialised, so getEventsArrayList returns null until setEventsArrayList is called or
     * JSON under eventsArrayList fills it.
     */
    private ArrayList<QuizSlotList> eventsArrayList;

    public int getSlot_id() {
        return slot_id;
    }

    /**
     * Returns this to allow chains such as new QuizSlotList().setSlot_id(3).setSlot_date(d).
     * setQuiz_id, setActive, setBusiness_title, setSyncyu_url and setQuizSlotLists return void, so
     * a chain must end with them.
     */
    public QuizSlotList setSlot_id(int slot_id) {
        this.slot_id = slot_id;
        return this;
    }

    public int getQuiz_video_duration() {
        return quiz_video_duration;
    }

    public QuizSlotList setQuiz_video_duration(int quiz_video_duration) {
        this.quiz_video_duration = quiz_video_duration;
        return this;
    }

    public int getQuiz_amount() {
        return quiz_amount;
    }

    public QuizSlotList setQuiz_amount(int quiz_amount) {
        this.quiz_amount = quiz_amount;
        return this;
    }

    public String getVideo_url() {
        return video_url;
    }

    public QuizSlotList setVideo_url(String video_url) {
        this.video_url = video_url;
        return this;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public QuizSlotList setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
        return this;
    }

    public String getSlot_time() {
        return slot_time;
    }

    public QuizSlotList setSlot_time(String slot_time) {
        this.slot_time = slot_time;
        return this;
    }

    public String getSlot_date() {
        return slot_date;
    }

    public QuizSlotList setSlot_date(String slot_date) {
        this.slot_date = slot_date;
        return this;
    }

    public String getProfilepic_url() {
        return profilepic_url;
    }

    public QuizSlotList setProfilepic_url(String profilepic_url) {
        this.profilepic_url = profilepic_url;
        return this;
    }

    public String getvendor_email_id() {
        return vendor_email_id;
    }

    public QuizSlotList setvendor_email_id(String vendor_email_id) {
        this.vendor_email_id = vendor_email_id;
        return this;
    }

    public String getvendor_mobile_number() {
        return vendor_mobile_number;
    }

    public QuizSlotList setvendor_mobile_number(String vendor_mobile_number) {
        this.vendor_mobile_number = vendor_mobile_number;
        return this;
    }

    public String getvendor_address() {
        return vendor_address;
    }

    public QuizSlotList setvendor_address(String vendor_address) {
        this.vendor_address = vendor_address;
        return this;
    }

    /**
     * Returns the raw int success value, not a boolean, despite the is- prefix.
     */
    public int isSuccess() {
        return success;
    }

    public QuizSlotList setSuccess(int success) {
        this.success = success;
        return this;
    }

    public String getServer_time() {
        return server_time;
    }

    public QuizSlotList setServer_time(String server_time) {
        this.server_time = server_time;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public QuizSlotList setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(int quiz_id) {
        this.quiz_id = quiz_id;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getBusiness_title() {
        return business_title;
    }

    public void setBusiness_title(String business_title) {
        this.business_title = business_title;
    }

    /**
     * Reads the field filled from syncyu_introduction_video_url; only the accessor name is
     * shortened.
     */
    public String getSyncyu_url() {
        return syncyu_introduction_video_url;
    }

    public void setSyncyu_url(String syncyu_introduction_video_url) {
        this.syncyu_introduction_video_url = syncyu_introduction_video_url;
    }

    /**
     * Hands back the live list, so adding to it changes this instance.
     */
    public ArrayList<QuizSlotList> getQuizSlotLists() {
        return quizSlotLists;
    }

    public void setQuizSlotLists(ArrayList<QuizSlotList> quizSlotLists) {
        this.quizSlotLists = quizSlotLists;
    }
}
