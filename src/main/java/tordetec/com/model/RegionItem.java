/*
 * Holds one Gson-mapped region entry with country, state and city name fields, plus optional child
 * lists under country_arr, state_arr and city_arr. The name fields start as empty strings so
 * getName can join them. The no-arg constructor swaps the null list defaults for empty lists, so
 * absent array keys leave empty lists. Every field has @Expose, so even a Gson configured to
 * exclude unexposed fields maps all of them.
 */
package tordetec.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegionItem {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Defaults to an empty string and stays that way when the key is missing.
     */
    @SerializedName("mobileprefix")
    @Expose
    private String mobileprefix = "";
    @SerializedName("countryname")


    @Expose
    private String countryname = "";
    @SerializedName("statename")
    @Expose
    private String statename = "";
    @SerializedName("cityname")
    @Expose
    private String cityname = "";
    /**
     * Unlike the name fields, has no default and is null when absent.
     */
    @SerializedName("shortcountryname")
    @Expose
    private String shortcountryname;
    @SerializedName("country_id")
    @Expose
    private int country_id;


    /**
     * Plain int with no meaning attached here; 0 when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    /**
     * Field initializers run before the constructor body, which then replaces these nulls with
     * empty lists. Getters therefore return an empty list unless a setter, or an explicit JSON
     * null, puts null back.
     */
    @SerializedName("country_arr")
    @Expose
    private ArrayList<RegionItem> countryArr = null;
    @SerializedName("state_arr")
    @Expose
    private ArrayList<RegionItem> stateArr = null;
    @SerializedName("city_arr")
    @Expose
    private ArrayList<RegionItem> cityArr = null;

    public RegionItem() {
        countryArr = new ArrayList<RegionItem>();
        stateArr = new ArrayList<RegionItem>();
        cityArr = new ArrayList<RegionItem>();
    }


    public String getMobileprefix() {
        return mobileprefix;
    }

    public void setMobileprefix(String mobileprefix) {
        this.mobileprefix = mobileprefix;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Joins the three name fields with no separator. With countryname "", statename "Kerala" and
     * cityname "", the result is "Kerala". Two filled fields run together, and a field set to null
     * appears as the text null.
     */
    public String getName() {
        return (countryname + statename + cityname);
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    /**
     * Capitalised differently from setStatename, so the getter and setter are not a matching bean
     * pair by name.
     */
    public String getStateName() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public ArrayList<RegionItem> getCountryArr() {
        return countryArr;
    }

    public void setCountryArr(ArrayList<RegionItem> countryArr) {
        this.countryArr = countryArr;
    }

    public ArrayList<RegionItem> getStateArr() {
        return stateArr;
    }

    public void setStateArr(ArrayList<RegionItem> stateArr) {
        this.stateArr = stateArr;
    }

    public ArrayList<RegionItem> getCityArr() {
        return cityArr;
    }

    public void setCityArr(ArrayList<RegionItem> cityArr) {
        this.cityArr = cityArr;
    }

    public int getCountryId() {
        return country_id;
    }

    public void setCountryId(int country_id) {
        this.country_id = country_id;
    }

    public String getShortcountryname() {
        return shortcountryname;
    }

    public void setShortcountryname(String shortcountryname) {
        this.shortcountryname = shortcountryname;
    }

}
