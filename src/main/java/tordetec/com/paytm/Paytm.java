/*
 * Holds one payment transaction's fields, with Gson names matching the form fields in Api, and
 * gives each new instance its own order and customer IDs. The constructor copies the given
 * settings and then calls generateString twice. Each call reads the user ID from a LocalSession
 * built from the context, so that session must exist before those calls. The setters let callers
 * replace the order ID, customer ID or amount afterwards.
 */
package tordetec.com.paytm;

import android.content.Context;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import tordetec.com.storage.LocalSession;

public class Paytm {
    private LocalSession mLocalSession;


    @SerializedName("MID")
    String mId;
    @SerializedName("ORDER_ID")
    String orderId;
    @SerializedName("CUST_ID")
    String custId;
    @SerializedName("CHANNEL_ID")
    String channelId;
    @SerializedName("TXN_AMOUNT")
    String txnAmount;
    @SerializedName("WEBSITE")
    String website;
    @SerializedName("CALLBACK_URL")
    String callBackUrl;
    @SerializedName("INDUSTRY_TYPE_ID")
    String industryTypeId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }


    public Paytm(String mId, String channelId, String txnAmount, String website, String callBackUrl, String industryTypeId, Context mContext) {
        // Must run before generateString below, which reads the user ID through this session.
        mLocalSession = new LocalSession(mContext);
        this.mId = mId;
        // Two separate calls, so the order and customer IDs share the user prefix but differ in
        // their random part.
        this.orderId = generateString();
        this.custId = generateString();
        this.channelId = channelId;
        this.txnAmount = txnAmount;
        this.website = website;
        this.callBackUrl = callBackUrl;
        this.industryTypeId = industryTypeId;

        Log.d("orderId", orderId);
        Log.d("customerId", custId);

    }

    public String getmId() {
        return mId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCustId() {
        return custId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getWebsite() {
        return website;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    /**
     * Builds an ID from the user ID, a hyphen, and a random UUID's 32 hex digits with its hyphens
     * stripped. For example, a user ID of 42 gives "42-" followed by 32 hex digits.
     */
    private String generateString() {
        UUID uuid = UUID.randomUUID();
        String generatedString = uuid.toString().replaceAll("-", "");
        return mLocalSession.getUserId() + "-" + generatedString;
    }

}
