/*
 * Withdrawal screen: it shows the wallet balance and the saved payout mobile number from
 * LocalSession, lets the user change that number in a dialog, and sends a withdrawal request for
 * the amount typed in. onCreate binds the views, builds a Retrofit NetworkOperation client with
 * long timeouts, prepares the shared result dialog and sets the continue handler, which checks the
 * amount and calls getMoneyReqest. That method's callback fills and shows the result dialog. A new
 * number goes through savePayTm_Number, which on success stores it, updates the label and starts
 * NetworkOperationService to fetch the account.
 */
package tordetec.com.adverts.usermodule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.WithdrawResponse;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

public class UserTansactionConfirmation extends AppCompatActivity{
    private Toolbar toolbar;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.acc_Name)
    TextView acc_Name;
    @BindView(R.id.btnContinue)
    Button btncontinue;
    @BindView(R.id.withdraw_amt)
    EditText withdraw_amt;
    LocalSession localSession;
    /**
     * Read once in onCreate, so the balance check uses the value from when the screen opened, not
     * any later update.
     */
    String walletBalance;
    private static final String TAG = "UserTansactionConfirmation";
    private NetworkOperation mNetworkOperation;
    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";
    private int version_code = 0;
    /**
     * Shared by every withdrawal response; it is created in onCreate so its window features are
     * requested while it still has no content.
     */
    private Dialog dialog;
    /**
     * Label text: either the saved number or "Not Updated".
     */
    String payTmNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adverd_withdraw);
        // Binding must follow setContentView, because the lookups search the layout that was just
        // inflated.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Withdraw");
        setSupportActionBar(toolbar);
        // Up navigation is handled by the android.R.id.home case in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        localSession = new LocalSession(this);
        walletBalance = localSession.getSaveWalletBal();
        amount.setText(" ₹ " + localSession.getSaveWalletBal());
        // A stored "0" is the marker for no saved number, both here and when the edit dialog
        // pre-fills.
        if(localSession.getSavePayTmNumber().equalsIgnoreCase("0"))
            payTmNumber = "Not Updated";
        else
            payTmNumber = localSession.getSavePayTmNumber();
        // Html.fromHtml bolds only the label part; the number is appended after it as plain text.
        acc_Name.setText(Html.fromHtml("<b>Paytm Number: </b>"+payTmNumber));

        deviceId = Utils.GetDeviceid(this);
        IpAddress = Utils.getLocalIpAddress(this);
        version_code = Utils.GetAppVersion(this);

        // Every request from this screen goes through mNetworkOperation, which uses the client
        // from getClient and parses responses with Gson.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);
        dialog = new Dialog(this);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // requestFeature has to run before any content is set on the dialog, which is why it
            // is done here while the dialog is empty.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        btncontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows the "Please enter the amount" toast and sends nothing.
                if(withdraw_amt.getText().toString().length()>0) {
                    int withdraw_amt_int = Integer.parseInt(withdraw_amt.getText().toString());
                    double amount = Double.parseDouble(walletBalance);
                    // The cast truncates toward zero. With a balance of "250.75", intamount is
                    // 250, so a request of 250 passes and 251 is refused.
                    int intamount = (int)amount;
                    withdraw_amt.getText().toString();

                    int withdrawBal = Integer.valueOf(withdraw_amt.getText().toString());

                    // The minimum is checked first. With a balance of 80 and an input of 90, the
                    // user sees the 100-minimum message, not the balance message.
                    if (withdrawBal < 100){
                        Toast.makeText(UserTansactionConfirmation.this,"Withdrawal amount should be greather than or equal to ₹ 100 ",Toast.LENGTH_SHORT).show();
                    }else {
                        if (withdrawBal > intamount)
                            Toast.makeText(UserTansactionConfirmation.this,"Amount is greater than your wallet balance", Toast.LENGTH_SHORT).show();
                        else {
                            // The request is enqueued asynchronously and the progress dialog is
                            // shown right after; every callback path in getMoneyReqest hides it
                            // again.
                            getMoneyReqest(withdraw_amt_int);
                            UIUtils.showProgressDialog(UserTansactionConfirmation.this,"Syncing");
                        }
                    }
                }else
                    Toast.makeText(UserTansactionConfirmation.this,"Please enter the amount",Toast.LENGTH_SHORT).show();

            }
        });



    }

    /**
     * Builds the HTTP client with 120-second connect and read timeouts, a network interceptor from
     * StreamingRequestInterceptor, and sockets from a CustomSocketFactory that wraps a default
     * OkHttpClient's socket factory.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    /**
     * Wired to the edit_number view by UserTansactionConfirmation_ViewBinding; opens the number
     * dialog.
     */
    @OnClick(R.id.edit_number)
    void mEditNumber() {
        showPayTmDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnItem = false;
        // The up arrow behaves like back and consumes the event; every other item is passed to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                returnItem = true;
                break;
            default:
                returnItem = super.onOptionsItemSelected(item);
                break;
        }
        return returnItem;
    }

    /**
     * A new dialog is built on each call. It pre-fills the saved number unless it is "0", makes
     * the country-code field read-only, and on save validates the input as a number with a +91
     * prefix before passing it to savePayTm_Number.
     */
    public void showPayTmDialog() {
        final Dialog payTmDialog = new Dialog(this);
        if (payTmDialog != null && payTmDialog.getWindow() != null) {
            payTmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            payTmDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        payTmDialog.setContentView(R.layout.paytm_mobile_dialog);
        payTmDialog.setTitle("");

        final EditText mobileNumberField = (EditText) payTmDialog.findViewById(R.id.etusermobile);
        final Button button = (Button) payTmDialog.findViewById(R.id.btu_save);
        if(!localSession.getSavePayTmNumber().equalsIgnoreCase("0")) {
            mobileNumberField.setText(localSession.getSavePayTmNumber());
            mobileNumberField.setSelection(localSession.getSavePayTmNumber().length());
        }
        EditText countrycode = (EditText) payTmDialog.findViewById(R.id.etcountrycode);
        countrycode.setEnabled(false);
        countrycode.setFocusableInTouchMode(false);
        countrycode.setFocusable(false);

        // Puts the cursor at the end, including the pre-filled number.
        mobileNumberField.setSelection(mobileNumberField.getText().length());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mobileNumberField.getText().toString().trim()!= null && !mobileNumberField.getText().toString().trim().isEmpty()){

                    // Only the typed digits are sent to savePayTm_Number; the +91 prefix is used
                    // for validation only.
                    if(UIUtils.validateUsing_libphonenumber("+91", mobileNumberField.getText().toString())){
                        savePayTm_Number(mobileNumberField.getText().toString());
                    }else{
                        Toast.makeText(UserTansactionConfirmation.this,"Please Enter correct PayTm Number",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(UserTansactionConfirmation.this,"Please Enter PayTm Number",Toast.LENGTH_SHORT).show();
                }

                // The dialog closes after any save click, valid or not, so a rejected number has
                // to be typed again from the start.
                payTmDialog.dismiss();
            }
        });
        payTmDialog.show();
    }

    /**
     * Sends the number with the user id and an MD5Authentication token built from that id. Only
     * when the response has a body is the number stored locally and the label updated.
     */
    private void savePayTm_Number(final String mMobileNumber) {
        final int userId = localSession.getUserId();
        String appToken = MD5Authentication.getAppToken(userId + "");
        mNetworkOperation.savePaytmDetails(userId,mMobileNumber,"", appToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any non-null body counts as success. Its "message" member is read as a string
                // and shown as the toast.
                if (response.body() != null) {
                    DebugLog.d(TAG, "Pay Tm onResponse success   " + response.body());
                    localSession.savePayTmNumber(mMobileNumber);
                    acc_Name.setText(Html.fromHtml("<b>Paytm Number: </b>"+mMobileNumber));
                    Toast.makeText(UserTansactionConfirmation.this, response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    // Starts NetworkOperationService with USER_ACCOUNT and FETCH for this uid so
                    // that the stored account data is reloaded after the change.
                    Intent intent = new Intent(UserTansactionConfirmation.this,
                            NetworkOperationService.class);
                    intent.putExtra("OperationType", Operation.USER_ACCOUNT);
                    intent.putExtra("ActionType", Operation.Action.FETCH);
                    intent.putExtra("uid", userId);
                    UserTansactionConfirmation.this.startService(intent);
                } else {
                    DebugLog.e(TAG, "Pay Tm  onResponse   Body is null");
                    Toast.makeText(UserTansactionConfirmation.this, "Could not update PayTm Number, please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                DebugLog.e(TAG, "Pay Tm  Upload error:");
                t.printStackTrace();
                Toast.makeText(UserTansactionConfirmation.this, "Could not update PayTm Number, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Packs uid, amount, IP address, created_device, app version and token into a JSONObject. That
     * object is encoded into a single string by UIUtils.mEncodeToString, which is the only
     * argument sent. The callback reuses the dialog field from onCreate for the result.
     */
    private void getMoneyReqest(int Amount) {
        DebugLog.i(TAG, "getMoneyReqest(): ");
        final int userId = localSession.getUserId();

        String apptoken = MD5Authentication.getAppToken(String.valueOf(userId));
        DebugLog.d(TAG, "getMoneyReqest\n userId : " + userId + "\n created_device : " + device_type + "\n appToken : " + apptoken);
        JSONObject value = new JSONObject();
        try {
            value.put("uid", localSession.getUserId());
            value.put("withdraw_amount", Amount);
            value.put("ip_address", IpAddress);
            value.put("created_device", 2);
            value.put("app_version", version_code);
            value.put("apptoken", apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d(TAG, "getMoneyReqest value is : " + value);
        String mEncode = UIUtils.mEncodeToString(value);
        DebugLog.d(TAG, "getMoneyReqest mEncode is : " + mEncode);
        mNetworkOperation.userMoneyWithdrawRequest(mEncode).enqueue(new Callback<WithdrawResponse>() {
            @Override
            public void onResponse
                    (Call<WithdrawResponse> call, Response<WithdrawResponse> response) {
                // A body with isSuccess() equal to 1 shows "Success!" and the server message; any
                // other value shows "Oops!" with the unhappy icon. A null body or a transport
                // failure only shows a toast.
                if (null != response.body()) {
                    if (dialog != null && dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    }
                    // The result layout is set on each response, and the views are looked up again
                    // from it.
                    dialog.setContentView(R.layout.success);
                    final ImageView dialogAppIcon = (ImageView) dialog.findViewById(R.id.dialogAppIcon);
                    final TextView dialogSuccess = (TextView) dialog.findViewById(R.id.dialogSuccess);
                    final TextView dialogDescription = (TextView) dialog.findViewById(R.id.dialogDescription);
                    final Button SbtnOk = (Button) dialog.findViewById(R.id.btn_ok);
                    dialogAppIcon.setImageResource(R.drawable.ic_withdraw);

                        if (1 == response.body().isSuccess()) {
                            DebugLog.d(TAG, "getMoneyReqest Response()" + response.body().getMessage());
                            // Both result branches make the dialog non-cancelable, so the OK
                            // button is the only way to close it, and that button also finishes
                            // the activity.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                            UIUtils.hideProgressDialog();
                            dialogDescription.setVisibility(View.VISIBLE);
                            dialogDescription.setText(response.body().getMessage());
                            dialogSuccess.setText("Success!");
                            // Tints the OK button green on success only; the failure branch keeps
                            // the default background.
                            SbtnOk.getBackground().setColorFilter(ContextCompat.getColor(SbtnOk.getContext(), R.color.lightGreen), PorterDuff.Mode.SRC_IN);

                            SbtnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                            });

                        } else {
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                            UIUtils.hideProgressDialog();
                            // Replaces the withdraw icon set above for every response.
                            dialogAppIcon.setImageResource(R.drawable.ic_unhappy);
                            dialogSuccess.setText("Oops!");
                            dialogDescription.setText(response.body().getMessage());
                            SbtnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }
                            });
                        }

                } else {
                    UIUtils.hideProgressDialog();
                    Toast.makeText(UserTansactionConfirmation.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure (Call<WithdrawResponse> call, Throwable t){
                DebugLog.d(TAG, "getMoneyReqest() onFailure()");
                UIUtils.hideProgressDialog();
                Toast.makeText(UserTansactionConfirmation.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
