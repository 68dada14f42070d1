package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a money withdrawal request.
 */
public class WithdrawResponse {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
