package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * City offer response; the same type is each entry of "city_arr" and the offer handed to the
 * service for creation.
 */
public class CityOfferItem implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("city_arr")
    private ArrayList<CityOfferItem> cityOfferItemsList;
    @SerializedName("ctofrid")
    private int cityOfferId;
    @SerializedName("cityid")
    private int cityId;
    @SerializedName("cityoffer_cat_id")
    private int categoryId;
    @SerializedName("uid")
    private int userId;
    @SerializedName("un")
    private String userName;
    @SerializedName("ofrtle")
    private String title;
    @SerializedName("mobile_number")
    private String mobileNUmber;
    @SerializedName("ofrmsg")
    private String offerDescription;
    @SerializedName("search_keywords")
    private String keywords;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("price")
    private String price;
    @SerializedName("validityindays")
    private String validity;
    @SerializedName("rating")
    private int rating;
    @SerializedName("viewcount")
    private int viewCount;
    @SerializedName("p_pic")
    private String profilePic;
    @SerializedName("imgurl")
    private String imgUrl;
    @SerializedName("sts")
    private int status;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;
    @SerializedName("address_details")
    private String address;
    @SerializedName("c_at")
    private String createdAt;
    @SerializedName("u_at")
    private String updatedAt;

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CityOfferItem> getCityOfferItemsList() {
        return cityOfferItemsList;
    }

    public int getCityOfferId() {
        return cityOfferId;
    }

    public void setCityOfferId(int cityOfferId) {
        this.cityOfferId = cityOfferId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobileNUmber() {
        return mobileNUmber;
    }

    public void setMobileNUmber(String mobileNUmber) {
        this.mobileNUmber = mobileNUmber;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitute(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
