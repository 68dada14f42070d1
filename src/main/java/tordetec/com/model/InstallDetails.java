package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to the install details report.
 */
public class InstallDetails implements Serializable {

    @SerializedName("success")
    private int success;

    public int isSuccess() {
        return success;
    }
}
