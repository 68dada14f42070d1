/*
 * Maps quiz result JSON through Gson. A response instance carries success, message, server_time
 * and vendor details, plus two lists, winners and runners. The entries of those lists are further
 * instances filled with per-user fields such as display_name, profilepic_url, correct_answers and
 * win_amount. Each field takes its JSON key from @SerializedName, and keys missing from a payload
 * leave ints at 0 and Strings and lists at null. The KEY_ constants name the same keys for code
 * that handles them directly; limitval, uid and quiz_id have no field in this class, so Gson
 * ignores them when reading.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so the winners and runners lists are serialized along with the instance that holds
 * them.
 */
public class QuizWinnerList implements Serializable {

    public static final String KEY_RUNNER = "runners";
    public static final String KEY_WINNERS = "winners";
    public static final String KEY_VENDO_TITLE = "business_title";
    public static final String KEY_LIMIT_VAL = "limitval";
    public static final String KEY_CREATED_ON = "created_on";
    public static final String KEY_RUNNER_COUNT = "runners_count";
    public static final String KEY_IS_WINNER = "is_winner";
    public static final String KEY_CORRECT_ANSWER = "correct_answers";
    public static final String KEY_TOTAL_QUESTION = "total_questions";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_VENDO_EMAIL_ID = "vendor_email_id";
    public static final String KEY_VENDO_MOBILE_NUMBER = "vendor_mobile_number";
    public static final String KEY_VENDO_ADDRESS = "vendor_address";
    public static final String KEY_PROFILEPIC_URL = "profilepic_url";
    public static final String KEY_USERID = "user_id";
    public static final String KEY_ID = "id";
    public static final String KEY_DISPLAY_NAME = "display_name";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_SLOT_ID = "slot_id";
    public static final String KEY_QUIZ_ID = "quiz_id";

    @SerializedName("slot_id")
    int slot_id;

    @SerializedName("display_name")
    String display_name;

    @SerializedName("profilepic_url")
    String profilepic_url;

    @SerializedName("created_on")
    String created_on;

    /**
     * These counts and flags are Strings, so callers must parse them before doing arithmetic or
     * comparisons. Gson's String adapter also accepts a JSON number or boolean and stores its
     * text, so 7 arrives as "7".
     */
    @SerializedName("runners_count")
    String runners_count;

    @SerializedName("is_winner")
    String is_winner;

    @SerializedName("correct_answers")
    String correct_answers;

    @SerializedName("total_questions")
    String total_questions;

    /**
     * Three identifiers are easy to confuse: id and user_id are both mapped here, while uid
     * (KEY_USER_ID) is not.
     */
    @SerializedName("id")
    int id;

    @SerializedName("user_id")
    int user_id;

    @SerializedName("business_title")
    String business_title;

    @SerializedName("vendor_address")
    String vendor_address;

    @SerializedName("vendor_mobile_number")
    String vendor_mobile_number;

    @SerializedName("vendor_email_id")
    String vendor_email_id;

    @SerializedName("success")
    int success;

    @SerializedName("server_time")
    String server_time;

    @SerializedName("message")
    String message;
    /**
     * Also kept as text; any numeric use needs parsing by the caller.
     */
    @SerializedName("win_amount")
    String win_amount;

    /**
     * Left null, not empty, when the key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("winners")
    ArrayList<QuizWinnerList> winners;

    @SerializedName("runners")
    ArrayList<QuizWinnerList> runners;

    private ArrayList<QuizWinnerList> eventsArrayList;


    public int getSlot_id() {
        return slot_id;
    }

    public QuizWinnerList setSlot_id(int slot_id) {
        this.slot_id = slot_id;
        return this;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public QuizWinnerList setDisplay_name(String display_name) {
        this.display_name = display_name;
        return this;
    }

    public String getProfilepic_url() {
        return profilepic_url;
    }

    public QuizWinnerList setProfilepic_url(String profilepic_url) {
        this.profilepic_url = profilepic_url;
        return this;
    }

    public String getCreated_on() {
        return created_on;
    }

    public QuizWinnerList setCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }

    public String getRunners_count() {
        return runners_count;
    }

    public QuizWinnerList setRunners_count(String runners_count) {
        this.runners_count = runners_count;
        return this;
    }

    public String getIs_winner() {
        return is_winner;
    }

    public QuizWinnerList setIs_winner(String is_winner) {
        this.is_winner = is_winner;
        return this;
    }

    public String getCorrect_answers() {
        return correct_answers;
    }

    public QuizWinnerList setCorrect_answers(String correct_answers) {
        this.correct_answers = correct_answers;
        return this;
    }

    public String getTotal_questions() {
        return total_questions;
    }

    public QuizWinnerList setTotal_questions(String total_questions) {
        this.total_questions = total_questions;
        return this;
    }

    /**
     * Returns the raw int success value, not a boolean.
     */
    public int isSuccess() {
        return success;
    }

    public QuizWinnerList setSuccess(int success) {
        this.success = success;
        return this;
    }

    public String getServer_time() {
        return server_time;
    }

    public QuizWinnerList setServer_time(String server_time) {
        this.server_time = server_time;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public QuizWinnerList setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getWin_amount() {
        return win_amount;
    }

    /**
     * Setter for win_amount, named setWinamount while the getter is getWin_amount. Like most
     * setters here, it returns this for chaining.
     */
    public QuizWinnerList setWinamount(String win_amount) {
        this.win_amount = win_amount;
        return this;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * setUser_id, setId, setWinners and setRunners return void, unlike the chaining setters around
     * them.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the live list or null; no copy is made.
     */
    public ArrayList<QuizWinnerList> getWinners() {
        return winners;
    }

    public void setWinners(ArrayList<QuizWinnerList> winners) {
        this.winners = winners;
    }

    public ArrayList<QuizWinnerList> getRunners() {
        return runners;
    }

    public void setRunners(ArrayList<QuizWinnerList> runners) {
        this.runners = runners;
    }

    public String getvendor_email_id() {
        return vendor_email_id;
    }

    public QuizWinnerList setvendor_email_id(String vendor_email_id) {
        this.vendor_email_id = vendor_email_id;
        return this;
    }

    public String getvendor_mobile_number() {
        return vendor_mobile_number;
    }

    public QuizWinnerList setvendor_mobile_number(String vendor_mobile_number) {
        this.vendor_mobile_number = vendor_mobile_number;
        return this;
    }

    public String getvendor_address() {
        return vendor_address;
    }

    public QuizWinnerList setvendor_address(String vendor_address) {
        this.vendor_address = vendor_address;
        return this;
    }

    public String getbusiness_title() {
        return business_title;
    }

    public QuizWinnerList setbusiness_title(String business_title) {
        this.business_title = business_title;
        return this;
    }


}
