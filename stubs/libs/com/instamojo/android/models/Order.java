// Stand-in for the Instamojo payments SDK (1.x): an order (buyer, amount, purpose) with its field checks.
package com.instamojo.android.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

public class Order implements Parcelable {
    private final String authToken, transactionID, buyerName, buyerEmail, buyerPhone, amount, description;
    private String redirectionUrl, webhook;

    public Order(String authToken, String transactionID, String buyerName, String buyerEmail, String buyerPhone, String amount, String description) {
        this.authToken = authToken;
        this.transactionID = transactionID;
        this.buyerName = buyerName;
        this.buyerEmail = buyerEmail;
        this.buyerPhone = buyerPhone;
        this.amount = amount;
        this.description = description;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public boolean isValidName() { return !empty(buyerName); }
    public boolean isValidEmail() { return !empty(buyerEmail) && Patterns.EMAIL_ADDRESS.matcher(buyerEmail).matches(); }
    public boolean isValidPhone() { return !empty(buyerPhone) && buyerPhone.replaceAll("\\D", "").length() >= 10; }
    public boolean isValidDescription() { return !empty(description); }
    public boolean isValidTransactionID() { return !empty(transactionID); }
    public boolean isValidRedirectURL() { return redirectionUrl == null || Patterns.WEB_URL.matcher(redirectionUrl).matches(); }
    public boolean isValidWebhook() { return webhook == null || Patterns.WEB_URL.matcher(webhook).matches(); }

    public boolean isValidAmount() {
        try {
            return Double.parseDouble(amount) >= 9 && (!amount.contains(".") || amount.length() - amount.indexOf('.') <= 3);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean isValid() {
        return !empty(authToken) && isValidName() && isValidEmail() && isValidPhone() && isValidAmount()
                && isValidDescription() && isValidTransactionID() && isValidRedirectURL() && isValidWebhook();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{authToken, transactionID, buyerName, buyerEmail, buyerPhone, amount, description, redirectionUrl, webhook});
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            String[] s = in.createStringArray();
            Order order = new Order(s[0], s[1], s[2], s[3], s[4], s[5], s[6]);
            order.redirectionUrl = s[7];
            order.webhook = s[8];
            return order;
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
