/*
 * Retrofit interface that posts the payment fields as a form-encoded body to the checksum endpoint
 * and returns a call yielding a Checksum.
 */
package tordetec.com.paytm;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    String BASE_URL = "https://api.example/";

    /**
     * Each parameter becomes one form field, named by its Field annotation.
     */
    @FormUrlEncoded
    @POST("index.php/paytm/generate")
    Call<Checksum> getChecksum(
            @Field("MID") String mid,
            @Field("ORDER_ID") String orderId,
            @Field("CUST_ID") String custId,
            @Field("CHANNEL_ID") String channelId,
            @Field("TXN_AMOUNT") String txnAmount,
            @Field("WEBSITE") String website,
            @Field("CALLBACK_URL") String callBackUrl,
            @Field("INDUSTRY_TYPE_ID") String mIndustryTypeId
    );

}
