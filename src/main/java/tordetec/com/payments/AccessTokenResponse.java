package tordetec.com.payments;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token answer of the payment gateway.
 */
public class AccessTokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
