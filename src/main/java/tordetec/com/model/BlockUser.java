package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Blocked users response; the same type is each entry of "blockeduser_list". "block_id" is the
 * block record, "blocked_uid" the blocked user.
 */
public class BlockUser implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("blockeduser_list")
    private ArrayList<BlockUser> blockeduser_list;
    @SerializedName("block_id")
    private int id;
    @SerializedName("blocked_uid")
    private int userid;
    @SerializedName("un")
    private String userName;
    @SerializedName("p_pic")
    private String userPic;

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BlockUser> getBlockeduser_list() {
        return blockeduser_list;
    }

    public int getId() {
        return id;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }
}
