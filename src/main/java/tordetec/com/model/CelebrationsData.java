/*
 * Gson-mapped, Serializable record for one response holding a status, an id and a like count, a
 * celebration title, description and image URL, plus a version name, a version code and a
 * force_update value. Each field is bound by its @SerializedName key. Each has a lowercase getter
 * and setter that copy the value without checks.
 */
package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CelebrationsData implements Serializable {

    /**
     * Returns the raw int status, not a boolean; callers decide which values count as success.
     */
    public int isSuccess() {return success;}

    public void setSuccess(int x) {success = x;}

    @SerializedName("success")
    int success;

    public int getid() {return id;}

    public void setid(int x) {id = x;}

    @SerializedName("id")
    int id;

    public int getnlikes() {return nlikes;}

    public void setnlikes(int x) {nlikes = x;}

    @SerializedName("nlikes")
    int nlikes;

    public String getmessage() {return message;}

    public void setmessage(String x) {message = x;}

    @SerializedName("message")
    String message;

    public String getcelebration_title() {return celebration_title;}

    public void setcelebration_title(String x) {celebration_title = x;}

    @SerializedName("celebration_title")
    String celebration_title;

    public String getcelebration_description() {return celebration_description;}

    public void setcelebration_description(String x) {celebration_description = x;}

    @SerializedName("celebration_description")
    String celebration_description;

    public String getimage_url() {return image_url;}

    public void setimage_url(String x) {image_url = x;}

    @SerializedName("image_url")
    String image_url;

    public String getversion_name() {return version_name;}

    public void setversion_name(String x) {version_name = x;}

    @SerializedName("version_name")
    String version_name;

    public int getversion_code() {return version_code;}

    public void setversion_code(int x) {version_code = x;}

    @SerializedName("version_code")
    int version_code;

    /**
     * Kept as the raw int from the JSON; nothing in this class interprets it.
     */
    public int getforce_update() {return force_update;}

    public void setforce_update(int x) {force_update = x;}

    @SerializedName("force_update")
    int force_update;




}
