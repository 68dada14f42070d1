/*
 * Maps a Gson reply that can hold success, message and a cmty_arr list; each list entry is itself
 * a Community whose cmtyid and cmtyn are read through getId and getName.
 */
package tordetec.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Community implements Serializable {

    @Expose
    @SerializedName("success")
    private int success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts as null, so a reply without cmty_arr gives getCommunityList() == null.
     */
    @Expose
    @SerializedName("cmty_arr")
    private ArrayList<Community> communityList = null;
    @Expose
    @SerializedName("cmtyid")
    private int cmtyid;
    @Expose
    @SerializedName("cmtyn")
    private String cmtyn;

    public int getId() {
        return cmtyid;
    }

    public void setId(int cmtyid) {
        this.cmtyid = cmtyid;
    }

    public String getName() {
        return cmtyn;
    }

    public void setName(String cmtyn) {
        this.cmtyn = cmtyn;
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

    public ArrayList<Community> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(ArrayList<Community> cmtyArr) {
        this.communityList = cmtyArr;
    }

}
