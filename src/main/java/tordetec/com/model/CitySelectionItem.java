package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * City search response; the same type is each entry of "city_arr".
 */
public class CitySelectionItem {

    @SerializedName("city_arr")
    private ArrayList<CitySelectionItem> cityItemsList;
    @SerializedName("cityid")
    private int cityId;
    @SerializedName("city_name")
    private String cityName;

    public ArrayList<CitySelectionItem> getCityItemsList() {
        return cityItemsList;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
