package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Social interests response; entries of "interest_list" and "user_interest_list" are of the same
 * type.
 */
public class Interest {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("interest_list")
    private ArrayList<Interest> interestArrayList;
    @SerializedName("user_interest_list")
    private ArrayList<Interest> userInterestList;
    @SerializedName("id")
    private int id;
    @SerializedName("interest")
    private String interest;
    @SerializedName("icon_url")
    private String icon_url;

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Interest> getInterestArrayList() {
        return interestArrayList;
    }

    public ArrayList<Interest> getUserInterestList() {
        return userInterestList;
    }

    public int getId() {
        return id;
    }

    public String getInterest() {
        return interest;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
