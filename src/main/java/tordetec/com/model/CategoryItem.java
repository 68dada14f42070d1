package tordetec.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryItem implements Serializable {

    @Expose
    @SerializedName("catid")
    private int catid;
    @Expose
    @SerializedName("catname")
    private String catname;

    @Expose
    @SerializedName("success")
    private int success;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("cat_arr")
    private ArrayList<CategoryItem> catArr = null;


    /**
     * @return The id
     */
    public int getId() {
        // The JSON key is catid; the accessor name differs.
        return catid;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.catid = id;
    }

    /**
     * @return The catname
     */
    public String getName() {
        return catname;
    }

    /**
     * @param catname The catname
     */
    public void setName(String catname) {
        this.catname = catname;
    }

    /**
     * @return The success
     */
    public int getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The catArr
     */
    public ArrayList<CategoryItem> getCategoryItemList() {
        return catArr;
    }

    /**
     * @param catArr The catArr
     */
    public void setCategoryItemList(ArrayList<CategoryItem> catArr) {
        this.catArr = catArr;
    }

}
