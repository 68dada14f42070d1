package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Account and profile response of sign-in, sign-up, profile and search calls. The same type is
 * the envelope, the profile held in "u_arr" and each entry of "u_list".
 */
public class UserAccount implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String responseMessage;
    @SerializedName("uid")
    private int userId;
    @SerializedName("un")
    private String userName;
    @SerializedName("umail")
    private String email;
    @SerializedName("display_name")
    private String profilename;
    @SerializedName("p_pic")
    private String profilePic;
    @SerializedName("p_vid")
    private String profileVid;
    @SerializedName("stoken")
    private String serverToken;
    @SerializedName("atype")
    private int categoryType;
    @SerializedName("categoryname")
    private String categoryName;
    @SerializedName("cmtyid")
    private int communityId;
    @SerializedName("cmtname")
    private String communityName;
    @SerializedName("is_act")
    private int isActive;
    @SerializedName("friendscount")
    private int friendcount;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("location")
    private String location;
    @SerializedName("gender")
    private int genderId;
    @SerializedName("dob")
    private String dob;
    @SerializedName("mob_num")
    private String mobile;
    @SerializedName("marital_status")
    private int maritalStatus;
    @SerializedName("studied_at")
    private String studentAt;
    @SerializedName("employed_at")
    private String employeeAt;
    @SerializedName("about_me")
    private String aboutMe;
    @SerializedName("c_at")
    private String createdAt;
    @SerializedName("u_at")
    private String updatedAt;
    @SerializedName("followers_count")
    private int followcount;
    @SerializedName("following_count")
    private int followingcount;
    @SerializedName("follow_status")
    private int followstatus;
    @SerializedName("blocked_status")
    private String blockStatus;
    @SerializedName("friend_status")
    private String friendStatus;
    @SerializedName("followers_cnt")
    private int followerscount;
    @SerializedName("following_cnt")
    private int followingCnt;
    @SerializedName("profile_type")
    private int friendProfileType;
    @SerializedName("req_status")
    private int reqStatus;
    @SerializedName("user_star")
    private int userStar;
    @SerializedName("u_arr")
    private UserAccount profile;
    @SerializedName("u_list")
    private ArrayList<UserAccount> userAccountList;
    @SerializedName("acc_settings")
    private ArrayList<AccountSettings> settingsItemsList;
    @SerializedName("paytm_number")
    private String paytm_number;
    @SerializedName("server_time")
    private String servertime;
    @SerializedName("interest_sts")
    private int interest_sts;
    @SerializedName("readcontact_sts")
    private int readcontact_sts;
    @SerializedName("wordsmash_challenge")
    private int mWordsmashChallange;
    @SerializedName("feature_title")
    private String feature_title;
    @SerializedName("feature_description")
    private String feature_description;
    @SerializedName("version_name")
    private String versionName;

    public int isSuccess() {
        return success;
    }

    public int getSuccess() {
        return success;
    }

    public String getResponseMessage() {
        return responseMessage;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilename() {
        return profilename;
    }

    public void setProfilename(String profilename) {
        this.profilename = profilename;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfileVid() {
        return profileVid;
    }

    public void setProfileVid(String profileVid) {
        this.profileVid = profileVid;
    }

    public String getServerToken() {
        return serverToken;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getFriendcount() {
        return friendcount;
    }

    public void setFriendcount(int friendcount) {
        this.friendcount = friendcount;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getGenderId() {
        return genderId;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getStudentAt() {
        return studentAt;
    }

    public void setStudentAt(String studentAt) {
        this.studentAt = studentAt;
    }

    public String getEmployeeAt() {
        return employeeAt;
    }

    public void setEmployeeAt(String employeeAt) {
        this.employeeAt = employeeAt;
    }

    public String getAboutMe() {
        return aboutMe;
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

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public int getFollowingcount() {
        return followingcount;
    }

    public void setFollowingcount(int followingcount) {
        this.followingcount = followingcount;
    }

    public int getFollowstatus() {
        return followstatus;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public int getFollowerscount() {
        return followerscount;
    }

    public int getFollowingCnt() {
        return followingCnt;
    }

    public int getFriendProfileType() {
        return friendProfileType;
    }

    public int getReqStatus() {
        return reqStatus;
    }

    public int getUserStar() {
        return userStar;
    }

    public UserAccount getProfile() {
        return profile;
    }

    public ArrayList<UserAccount> getUserAccountList() {
        return userAccountList;
    }

    public ArrayList<AccountSettings> getSettingsItemsList() {
        return settingsItemsList;
    }

    public String getPaytm_number() {
        return paytm_number;
    }

    public String getServertime() {
        return servertime;
    }

    public int getInterest_sts() {
        return interest_sts;
    }

    public int getReadcontact_sts() {
        return readcontact_sts;
    }

    public int getmWordsmashChallange() {
        return mWordsmashChallange;
    }

    public String getFeature_title() {
        return feature_title;
    }

    public String getFeature_description() {
        return feature_description;
    }

    public String getVersionName() {
        return versionName;
    }
}
