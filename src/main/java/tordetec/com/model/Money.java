package tordetec.com.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wallet response: balances, bank details, and the transactions of "money_transaction", each of
 * the same type. Amounts may carry fractions.
 */
public class Money implements Serializable {

    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;
    @SerializedName("money")
    private float money;
    @SerializedName("points")
    private float points;
    @SerializedName("money_transaction")
    private ArrayList<Money> money_transaction;
    @SerializedName("amount")
    private float amount;
    @SerializedName("current_balance")
    private float current_balance;
    @SerializedName("created_on")
    private String created_on;
    @SerializedName("transaction_type")
    private int transaction_type;
    @SerializedName("account_holder_name")
    private String accusername;
    @SerializedName("account_no")
    private String accountNo;
    @SerializedName("bank_name")
    private String bankname;
    @SerializedName("ifsc_code")
    private String ifsc;
    @SerializedName("branch")
    private String branch;

    public int isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public float getMoney() {
        return money;
    }

    public float getPoints() {
        return points;
    }

    public ArrayList<Money> getMoney_transaction() {
        return money_transaction;
    }

    public float getAmount() {
        return amount;
    }

    public float getCurrent_balance() {
        return current_balance;
    }

    public String getCreated_on() {
        return created_on;
    }

    public int getTransaction_type() {
        return transaction_type;
    }

    public String getAccusername() {
        return accusername;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankname() {
        return bankname;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBranch() {
        return branch;
    }
}
