/*
 * Holds one Gson-mapped JSON object for contest and voting data, where each field's
 * @SerializedName gives the JSON key it is read from and written to. Keys absent from a payload
 * leave int fields at 0 and String and list fields at null. The same class models a whole response
 * (success, message, next-contest and winner fields) and also each entry of its own contest_list,
 * so a parsed response is a Queen whose list holds more Queens. The KEY_ constants repeat the JSON
 * key strings for code that works with keys by name, so a key renamed in one place must be renamed
 * in the other. Because it is Serializable, a Queen and its nested list go through Java
 * serialization together.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Accessors are plain field reads and writes with no checks or copies. Getters hand back the
 * stored list object itself, so changes a caller makes to it show up in this instance.
 */
public class Queen implements Serializable {

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the live list, not a copy, and returns null when the parsed JSON had no contest_list
     * key.
     */
    public ArrayList<Queen> getContestList() {
        return contestList;
    }

    public void setContestList(ArrayList<Queen> contestList) {
        this.contestList = contestList;
    }

    public int getFriendstatus() {
        return friendstatus;
    }

    public void setFriendstatus(int friendstatus) {
        this.friendstatus = friendstatus;
    }

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_VOTE_COUNT = "votes_count";
    public static final String KEY_CONTEST_ID = "contest_id";
    public static final String KEY_USER_NAME = "display_name";
    public static final String KEY_USER_PIC = "profilepic_url";
    public static final String KEY_MESSAGEINFO = "info_message";
    public static final String KEY_USER_PIC_SMALL = "profilepic_small_url";
    public static final String KEY_USER_PIC_MICRO = "profilepic_micro_url";
    public static final String KEY_CONTEST_END = "contest_end_time";
    public static final String KEY_ISVOTED = "isvoted";
    public static final String KEY_CITY_NAME = "city_name";
    public static final String KEY_CONTEST_LIST = "contest_list";
    public static final String KEY_START_DATE = "start_date";
    public static final String KEY_FRIEND_STATUS = "friend_status";
    public static final String KEY_U_ID = "uid";
    public static final String KEY_MOBILE = "mobile_number";
    public static final String KEY_NAME = "user_name";

    @SerializedName("winner_id")
    int winner_id;

    @SerializedName("winner_pic")
    String winner_pic;

    @SerializedName("winner_name")
    String winner_name;

    @SerializedName("winner_heading")
    String winner_heading;

    @SerializedName("winner_description")
    String winner_description;

    /**
     * Kept as a raw int from friend_status; no values are checked or named here.
     */
    @SerializedName("friend_status")
    int friendstatus;

    @SerializedName("start_date")
    String startDate;

    @SerializedName("info_message")
    String msgInfo;

    /**
     * A separate key from user_id, so a payload carrying only one of the two leaves the other
     * field at 0.
     */
    @SerializedName("uid")
    int uId;


    @SerializedName("user_name")
    String uname;


    @SerializedName("mobile_number")
    String mobile;

    /**
     * Read from city_name. The winner's city is a different key, winner_city, stored in the field
     * city, which is what getCity returns.
     */
    @SerializedName("city_name")
    String cityname;

    /**
     * Entries are Queen objects parsed with the same mapping, so each may carry its own nested
     * contest_list.
     */
    @SerializedName("contest_list")
    ArrayList<Queen> contestList;

    /**
     * Stored as an int, not a boolean. isSuccess and getSuccess both return this same number, so
     * callers compare it against a value instead of testing it as a flag.
     */
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("contest_id")
    int contestId;

    @SerializedName("user_id")
    int userId;

    @SerializedName("display_name")
    String userName;

    @SerializedName("next_contest_heading")
    String titleHead;

    @SerializedName("next_contest_description")
    String titledesc;

    @SerializedName("profilepic_url")
    String userPic;

    @SerializedName("profilepic_small_url")
    String userPicsmall;

    @SerializedName("profilepic_micro_url")
    String userPicmicro;

    /**
     * Kept as the server's text; no date or time parsing happens in this class.
     */
    @SerializedName("contest_end_time")
    String contestEnd;

    @SerializedName("votes_count")
    int votecount;

    /**
     * An int read from isvoted rather than a boolean, so 0 and any other value must be told apart
     * by the caller.
     */
    @SerializedName("isvoted")
    int isvote;
    @SerializedName("winner_city")
    String city;


    /**
     * Returns the value read from winner_city, not city_name; use getCityname for the latter.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserPicsmall() {
        return userPicsmall;
    }

    public void setUserPicsmall(String userPicsmall) {
        this.userPicsmall = userPicsmall;
    }

    public String getUserPicmicro() {
        return userPicmicro;
    }

    public void setUserPicmicro(String userPicmicro) {
        this.userPicmicro = userPicmicro;
    }

    public String getContestEnd() {
        return contestEnd;
    }

    public void setContestEnd(String contestEnd) {
        this.contestEnd = contestEnd;
    }

    public int getVotecount() {
        return votecount;
    }

    public void setVotecount(int votecount) {
        this.votecount = votecount;
    }

    public int getIsvote() {
        return isvote;
    }

    public void setIsvote(int isvote) {
        this.isvote = isvote;
    }

    /**
     * Despite the is- prefix, returns the raw int success value, the same as getSuccess.
     */
    public int isSuccess() {
        return success;
    }

    public String getTitleHead() {
        return titleHead;
    }

    public void setTitleHead(String titleHead) {
        this.titleHead = titleHead;
    }

    public String getTitledesc() {
        return titledesc;
    }

    public void setTitledesc(String titledesc) {
        this.titledesc = titledesc;
    }

    public int getWinner_id() {
        return winner_id;
    }

    public void setWinner_id(int winner_id) {
        this.winner_id = winner_id;
    }

    public String getWinner_pic() {
        return winner_pic;
    }

    public void setWinner_pic(String winner_pic) {
        this.winner_pic = winner_pic;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public void setWinner_name(String winner_name) {
        this.winner_name = winner_name;
    }

    public String getWinner_heading() {
        return winner_heading;
    }

    public void setWinner_heading(String winner_heading) {
        this.winner_heading = winner_heading;
    }

    public String getWinner_description() {
        return winner_description;
    }

    public void setWinner_description(String winner_description) {
        this.winner_description = winner_description;
    }
}
