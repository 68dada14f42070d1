/*
 * Maps Gson replies about languages. The object holds success, message and a languages list whose
 * entries are LanguagesList objects, each with an id, a short and a full name, and ws_id,
 * video_url and thumb_img_url values. Every setter returns this, so calls can be chained, for
 * example new LanguagesList().setlanguage_id(2).setlanguage_short_name(s).
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LanguagesList implements Serializable {

    public static final String KEY_lANGUAGEA_DETAILS = "languages";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_LANGUAGELIST_ID ="language_id";
    public static final String KEY_LANGUAGE_SHORT_NAME="language_short_name";
    public static final String KEY_LANGUAGE_FULL_NAME="language_full_name";

    @SerializedName("success")

    int success;

    @SerializedName("message")
    String message;

    @SerializedName("language_short_name")
    String language_short_name;

    @SerializedName("language_full_name")
    String language_full_name;

    @SerializedName("language_id")
    int language_id;
    @SerializedName("ws_id")
    int wsid;
    @SerializedName("video_url")

    String videourl;
    @SerializedName("thumb_img_url")
    String thumbimgurl;

    /**
     * Reads the single wsid field, despite the plural in the method name.
     */
    public int getwsids() {
        return wsid;
    }

    public LanguagesList setwsid(int wsid) {
        this.wsid = wsid;
        return this;
    }
    public LanguagesList setvideourl(String videourl) {
        this.videourl = videourl;
        return this;
    }

    @SerializedName("languages")
    private ArrayList<LanguagesList> languagesLists = new ArrayList<LanguagesList>();

    public String getlanguage_short_name() {
        return language_short_name;
    }

    public LanguagesList setlanguage_short_name(String language_short_name) {
        this.language_short_name = language_short_name;
        return this;
    }
    public String getlanguage_full_name() {
        return language_full_name;
    }

    public LanguagesList setlanguage_full_name(String language_full_name) {
        this.language_full_name = language_full_name;
        return this;
    }

    public int getlanguage_id() {
        return language_id;
    }

    public LanguagesList setlanguage_id(int language_id) {
        this.language_id = language_id;
        return this;
    }

    public ArrayList<LanguagesList> getlanguagesLists() {
        return languagesLists;
    }

    public LanguagesList setlanguagesLists(ArrayList<LanguagesList> languagesLists) {
        this.languagesLists = languagesLists;
        return this;
    }

    public int getSuccess() {
        return success;
    }

    public LanguagesList setSuccess(int success) {
        this.success = success;
        return this;
    }

    /**
     * Returns the same raw int as getSuccess.
     */
    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LanguagesList setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getthumbimgurl() {
        return thumbimgurl;
    }

    public LanguagesList setthumbimgurl(String thumbimgurl) {
        this.thumbimgurl = thumbimgurl;
        return this;
    }

    public String getvideourl() {
        return videourl;
    }


}
