/*
 * Holds one record bound by Gson, and the same class fits two shapes: a response wrapper with
 * success, message and a list under cityoffercat_arr, and each element of that list with an id,
 * name, image and created_on value. No method computes anything, so every getter returns exactly
 * what was last bound or set, and keys missing from the JSON leave fields at 0 or null.
 */
package tordetec.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferCategoryItem implements Serializable {

    public static final String CATEGORY_COUNT = "offers_cnt";

    public static final String GLOBAL_COUNT = "global_cnt";

    public static final String CATEGORY_ID = "cityoffer_cat_id";

    public static final String CATEGORY_NAME = "cityoffer_cat_name";

    @SerializedName("offers_cnt")
    @Expose
    private int count;

    @SerializedName("global_cnt")
    @Expose
    private int gcount;

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Nested list of this same type, left null rather than empty when cityoffercat_arr is absent,
     * so callers must null-check before iterating.
     */
    @SerializedName("cityoffercat_arr")
    @Expose
    private ArrayList<OfferCategoryItem> cityoffercatArr = null;

    @SerializedName("cityoffer_cat_id")
    @Expose
    private int cityofferCatId;

    @SerializedName("cityoffer_cat_name")
    @Expose
    private String cityofferCatName;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a number as
     * Double, a Boolean, a map, a list, or null.
     */
    @SerializedName("ciyoffer_cat_image")
    @Expose
    private Object ciyofferCatImage;

    @SerializedName("created_on")
    @Expose
    private String createdOn;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGcount() {
        return gcount;
    }

    public void setGcount(int gcount) {
        this.gcount = gcount;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<OfferCategoryItem> getCityoffercatArr() {
        return cityoffercatArr;
    }

    public void setCityoffercatArr(ArrayList<OfferCategoryItem> cityoffercatArr) {
        this.cityoffercatArr = cityoffercatArr;
    }

    public int getCityofferCatId() {
        return cityofferCatId;
    }

    public void setCityofferCatId(int cityofferCatId) {
        this.cityofferCatId = cityofferCatId;
    }

    public String getCityofferCatName() {
        return cityofferCatName;
    }

    public void setCityofferCatName(String cityofferCatName) {
        this.cityofferCatName = cityofferCatName;
    }

    public Object getCiyofferCatImage() {
        return ciyofferCatImage;
    }

    public void setCiyofferCatImage(Object ciyofferCatImage) {
        this.ciyofferCatImage = ciyofferCatImage;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
