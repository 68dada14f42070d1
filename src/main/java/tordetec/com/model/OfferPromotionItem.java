/*
 * Gson-bound record for a single promotion: each field takes the JSON value under its
 * @SerializedName key, and the accessors only read or write those fields without conversion.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferPromotionItem implements Serializable {


    @SerializedName("ad_id")
    int ad_id;
    @SerializedName("message")
    String message;
    @SerializedName("ad_title")
    String ad_title;
    @SerializedName("ad_description")
    String ad_description;
    @SerializedName("ad_image")
    String ad_image;
    @SerializedName("promo_validation")
    int promo_validation;
    @SerializedName("placeholder_text")
    String placeholder_text;
    @SerializedName("ad_type")
    int ad_type;
    @SerializedName("success")
    int success;


    /**
     * Returns the raw int bound from success, not a boolean despite the name; an absent key yields
     * 0 and callers decide what value means success.
     */
    public int isSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getad_id() {
        return ad_id;
    }


    public void setad_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getmessage() {
        return message;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getad_title() {
        return ad_title;
    }

    public void setad_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getad_description() {
        return ad_description;
    }

    public void setad_description(String ad_description) {
        this.ad_description = ad_description;
    }

    public String getad_image() {
        return ad_image;
    }

    public void setad_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public int getpromo_validation() {
        return promo_validation;
    }

    public void setpromo_validation(int promo_validation) {
        this.promo_validation = promo_validation;
    }

    public String getplaceholder_text() {
        return placeholder_text;
    }

    public void setplaceholder_text(String placeholder_text) {
        this.placeholder_text = placeholder_text;
    }

    public int getad_type() {
        return ad_type;
    }

    public void setad_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public static final String KEY_SUCESS = "success";


    public static final String KEY_AD_ID = "ad_id";

    public static final String KEY_AD_TITLE = "ad_title";

    public static final String KEY_AD_DESCRIPTION = "ad_description";

    public static final String KEY_AD_IMAGE = "ad_image";

    public static final String KEY_PROM_VALIDATION = "promo_validation";

    public static final String KEY_PROM_PLACEHOLDER = "placeholder_text";

    public static final String KEY_AD_TYPE = "ad_type";


}
