/*
 * Shows the advert details passed in the launching intent and lets the vendor pay for the advert
 * through the payment SDK. On create it asks the REST API for an access token with client
 * credentials. A button click builds an Order from that token, the session user and the
 * VendorHistory, submits it, and on success opens the SDK's payment screen. The result of that
 * screen is reported as encoded JSON to NetworkOperationService as a success or failure. The
 * button's enabled state and text track progress: it is disabled with "Checking.." while a request
 * is pending, and showToast and onStop re-enable it.
 */
package tordetec.com.payments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instamojo.android.activities.PaymentDetailsActivity;
import com.instamojo.android.callbacks.OrderRequestCallBack;
import com.instamojo.android.models.Errors;
import com.instamojo.android.models.Order;
import com.instamojo.android.network.Request;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adverts.vendormodule.VendorDashBordActivity;
import tordetec.com.adverts.vendormodule.VendorHistory;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.ServiceManager;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

public class PaymentActivity extends AppCompatActivity {
    /**
     * When false, a click only disables the button and no order is created.
     */
    private static final boolean IS_PAYMENT_ENABLE = true;
    private static final String TAG = "PaymentActivity";
    private static final boolean IS_PRODUCTION = true;
    private static final String BASE_TEST = "https://test.instamojo.com";
    private static final String BASE_PRO = "https://api.instamojo.com";
    /**
     * Read from the "tordetec.payment_url" system property, falling back to the production API
     * host; used as the Retrofit base URL.
     */
    private static final String BASE_URL = System.getProperty("tordetec.payment_url", BASE_PRO);
    @BindView(R.id.btnMakePayment)
    Button btnMakePayment;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvAmount)
    TextView totalamount;

    private NetworkOperation mNetworkOperation;
    /**
     * Set only by a successful token response and cleared on failure; creatingPaymentRequest reads
     * the token from it.
     */
    private AccessTokenResponse mAccessTokenResponse;
    private LocalSession mLocalSession = new LocalSession();
    /**
     * Deserialized from the "vendor_history" extra; it supplies the phone number, total cost and
     * advert id used for the order and for the result report.
     */
    private VendorHistory history;

    /**
     * When true, a button click finishes the activity instead of starting a payment.
     */
    private boolean isPaymentDone = false;
    /**
     * Taken from the "DASHBORD" extra, defaulting to 0 when it is missing.
     */
    int dashboard;



    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.tv_title);
        tv_title.setText("Payment Information");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Up navigation opens the vendor dashboard as a new activity instead of only finishing
        // this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(getApplicationContext(),VendorDashBordActivity.class);
                startActivity(intent);
            }
        });

        // Built with getClient, so API calls go through the chunking interceptor and the custom
        // socket factory.
        Retrofit restAdapter = new Retrofit.Builder().client(getClient()).baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        mNetworkOperation = restAdapter.create(NetworkOperation.class);

        Intent intent=getIntent();
        if(intent!=null)
        {
            dashboard=intent.getIntExtra("DASHBORD",0);
        }
        history = (VendorHistory) intent.getSerializableExtra("vendor_history");

        // Without a history extra, both text views keep the text the layout gives them.
        if(history != null)
        {
            String details="Offer Title : "+history.getAdverd_title()+"\nCreated On : "+UIUtils.getTimeAgo1(history.getCreated_on(),this)+
            "\ncurrency : "+history.getCurrency();

            tvDetails.setText(details);

            totalamount.setText(getResources().getString(R.string.vendor_cost)+" : "+history.getTotalCost());
        }


        // The token is requested only when the network is available. Otherwise showToast runs, and
        // it re-enables the button.
        if (new ServiceManager(this).isNetworkAvailable())
        {
            getAccessToken();
        }
        else
        {
            showToast("No Network Connection!");
        }
    }



    /**
     * false disables the button and shows "Checking.."; true enables it and shows "Make Payment".
     */
    void setButtonState(boolean status)
    {
        btnMakePayment.setEnabled(status);
        if(status == false)
        {
            btnMakePayment.setText("Checking..");
        }
        else
        {
            btnMakePayment.setText("Make Payment");
        }
    }


    /**
     * Any non-null message, including an empty string, overrides status and leaves the button
     * disabled with "Error !". A null message applies status alone. Callers here pass "", so the
     * result is always the disabled error state.
     */
    void showButtonError(boolean status, String message)
    {
        setButtonState(status);

        if(message != null)
        {
            setButtonState(false);
            btnMakePayment.setText("Error !");
        }
    }

    /**
     * Invoked through the click listener set up in PaymentActivity_ViewBinding. The button is
     * disabled before the order is built so that repeated taps do not submit twice.
     */
    @OnClick(R.id.btnMakePayment)
    void startPaymentProcess ()
    {
        if (!isPaymentDone)
        {
            if (new ServiceManager(this).isNetworkAvailable())
            {
                setButtonState(false);
                if (IS_PAYMENT_ENABLE)
                {
                    creatingPaymentRequest();
                }
            }
            else
            {
                showToast("No Network Connection!");
            }
        }
        else
        {
            finish();
        }
    }



    /**
     * Sends the client id and secret from string resources with the "client_credentials" grant.
     * The call is enqueued asynchronously, and Retrofit on Android delivers the callbacks on the
     * main thread, so they can update the button directly.
     */
    private void getAccessToken () {
        setButtonState(false);
        Log.i(TAG, "===========> getAccessToken()");
        String clientId = getString(R.string.clientId);
        String clientSecret = getString(R.string.clientSecret);
        Call<AccessTokenResponse> accessTokenResponseCall = mNetworkOperation.getAccessToken(clientId, clientSecret,
                "client_credentials");
        Log.i(TAG, "===========> clientId : " + clientId);
        accessTokenResponseCall.enqueue(new retrofit2.Callback<AccessTokenResponse>() {
            @Override
            public void onResponse (Call<AccessTokenResponse> call, retrofit2.Response<AccessTokenResponse> response) {
                Log.i(TAG, "===========>getAccessToken()-onResponse()");
                // Retrofit gives a null body for non-2xx responses, so server rejections take the
                // error branch along with empty replies.
                if (response.body() != null) {
                    mAccessTokenResponse = response.body();
                    Log.i(TAG, "===========>getAccessToken()-onResponse() AccessToken received");
                    setButtonState(true);
                } else {
                    Log.i(TAG, "===========> getAccessToken()-onResponse() null");
                    showButtonError(true, "");
                }
            }

            @Override
            public void onFailure (Call<AccessTokenResponse> call, Throwable t) {
                Log.i(TAG, "===========> getAccessToken()-onFailure() mAccessTokenResponse : ");
                showButtonError(true, "");
                // Clearing the field keeps a token from an earlier success from being reused after
                // a failed refresh.
                mAccessTokenResponse = null;
                t.printStackTrace();
            }
        });

    }

    /**
     * Builds the order from the current token, a transaction ID made of the current time in
     * milliseconds as a decimal string, the session's user name and email, and the history's phone
     * and cost, with the purpose "Advert". Local validation runs first; only a valid order is
     * sent.
     */
    private void creatingPaymentRequest ()
    {

        Order order = new Order(mAccessTokenResponse.getAccessToken(),
                //Set the transaction ID.
                System.currentTimeMillis() + "",
                //Set buyer's name
                mLocalSession.getUserName(),
                //Buyer's Email ID
                mLocalSession.getUserEmail(),
                //Buyer's Phone number
                history.getPhonenumber(),
                //Amount that is to be charged from the buyer
                String.valueOf(history.getTotalCost()),
                //Purpose of this payment
                "Advert");

        // Each failed check is logged separately. Only a webhook failure shows a toast, which
        // re-enables the button; other failures leave it disabled in the "Checking.." state.
        if (!order.isValid())
        {
            if (!order.isValidName()) {
                Log.e("App", "Buyer name is invalid");
            }
            if (!order.isValidEmail()) {
                Log.e("App", "Buyer email is invalid");
            }
            if (!order.isValidPhone()) {
                Log.e("App", "Buyer phone is invalid");
            }
            if (!order.isValidAmount()) {
                Log.e("App", "Amount is invalid");
            }
            if (!order.isValidDescription()) {
                Log.e("App", "description is invalid");
            }
            if (!order.isValidTransactionID()) {
                Log.e("App", "Transaction ID is invalid");
            }
            if (!order.isValidRedirectURL()) {
                Log.e("App", "Redirection URL is invalid");
            }
            if (!order.isValidWebhook()) {
                showToast("Webhook URL is invalid");
            }
        } else {

            // The callback's work is posted with runOnUiThread because it updates views and shows
            // toasts.
            com.instamojo.android.network.Request request = new com.instamojo.android.network.Request(order, new OrderRequestCallBack() {
                @Override
                public void onFinish (final Order order, final Exception error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run () {
                            if (error != null) {
                                // Connection, server and authentication errors show an empty
                                // toast; showToast re-enables the button so the user can retry.
                                if (error instanceof Errors.ConnectionError) {
                                    Log.e("App", "No internet connection");
                                    showToast("");
                                } else if (error instanceof Errors.ServerError) {
                                    Log.e("App", "Server Error. Try again");
                                    showToast("");
                                } else if (error instanceof Errors.AuthenticationError) {
                                    Log.e("App", "Access token is invalid or expired");
                                    showToast("");
                                } else if (error instanceof Errors.ValidationError) {
                                    // Cast object to validation error
                                    Errors.ValidationError validationError = (Errors.ValidationError) error;
                                    // Fields are checked in a fixed order and only the first
                                    // invalid one is reported. Only phone, email, amount and name
                                    // problems reach the user as a toast.
                                    if (!validationError.isValidTransactionID()) {
                                        Log.e("App", "Transaction ID is not Unique");
                                    } else if (!validationError.isValidRedirectURL()) {
                                        Log.e("App", "Redirect url is invalid");
                                    } else if (!validationError.isValidWebhook()) {
                                        Log.e("App", "Webhook url is invalid");
                                    } else if (!validationError.isValidPhone()) {
                                        Log.e("App", "Buyer's Phone Number is invalid/empty");
                                        showToast("Buyer's Phone Number is invalid/empty");
                                    } else if (!validationError.isValidEmail()) {
                                        Log.e("App", "Buyer's Email is invalid/empty");
                                        showToast("Buyer's Email is invalid/empty");
                                    } else if (!validationError.isValidAmount()) {
                                        Log.e("App", "Amount is either less than Rs.9 or has more than two decimal places");
                                        showToast("Amount is either less than Rs.9 or has more than two decimal places");
                                    } else if (!validationError.isValidName()) {
                                        Log.e("App", "Buyer's Name is required");
                                        showToast("Buyer's Name is required");
                                    }
                                } else {
                                    // Unrecognised errors are only logged, so the button stays
                                    // disabled.
                                    Log.e("App", error.getMessage());
                                }
                            } else {
                                // On success the returned order is handed to the SDK payment
                                // screen.
                                startPreCreatedUI(order);
                            }
                        }
                    });
                }
            });
            request.execute();
        }
    }

    private void showToast (String message) {
        Log.i(TAG, "===========> showToast() " + message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Every path that shows a toast also makes the button clickable again.
        setButtonState(true);
    }

    private void startPreCreatedUI (Order order) {
        setButtonState(true);
        Intent intent = new Intent(getBaseContext(), PaymentDetailsActivity.class);
        intent.putExtra("order", order);
        // Request code 9 pairs this launch with the check in onActivityResult.
        startActivityForResult(intent, 9);
    }

    @Override
    protected void onStop () {
        super.onStop();
        // Re-enables the button when the activity leaves the screen, so it is ready if the user
        // returns from the payment screen.
        setButtonState(true);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 9 with a data intent are handled. A result with null data is
        // ignored, and no report is sent.
        if (requestCode == 9 && data != null) {
            String orderId = data.getStringExtra("orderId");
            String transactionId = data.getStringExtra("transactionID");
            String paymentId = data.getStringExtra("paymentID");
            // All three IDs must be present to count as a success; if any one is missing, the
            // failure report is sent instead.
            if (orderId != null && transactionId != null && paymentId != null) {


                // The progress dialog is opened here but not dismissed anywhere in this class.
                UIUtils.showwordsmashProgressDialog(this, null);
                Intent mIntent = new Intent(this, NetworkOperationService.class);
                // Both outcomes use the same operation and action codes; only the "status" value
                // and the payload keys differ.
                mIntent.putExtra("OperationType", 31);
                mIntent.putExtra("ActionType", 75);
                int user_id = mLocalSession.getUserId();
                // The app token is derived from the user id as a string; for user id 42, the input
                // is "42".
                String appToken = MD5Authentication.getAppToken(user_id + "");
                JSONObject obj = new JSONObject();
                try {

                    obj.put("uid", user_id);
                    obj.put("advert_id", history.getAdverd_id());

                    obj.put("paymentID", paymentId);
                    obj.put("transactionID", transactionId);
                    obj.put("orderId", orderId);
                    obj.put("created_device",2 );
                    obj.put("apptoken", appToken);
                    obj.put("status", "Success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON is turned into a string by UIUtils and passed to the service as the
                // "adverts_value" extra.
                String mAdverts = UIUtils.mEncodeToString(obj);
                DebugLog.d("PaymentActivity", "transactionID :"+mAdverts);
                mIntent.putExtra("adverts_value", mAdverts);
                startService(mIntent);

            }


            else {


                showToast("Oops!! Payment was cancelled");
                Intent mIntent = new Intent(this, NetworkOperationService.class);
                mIntent.putExtra("OperationType", 31);
                mIntent.putExtra("ActionType", 75);
                int user_id = mLocalSession.getUserId();
                String appToken = MD5Authentication.getAppToken(user_id + "");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("uid", user_id);
                    obj.put("advert_id", history.getAdverd_id());
                    // The IDs may be null on this path, and org.json's put with a null value
                    // removes the key instead of storing null.
                    obj.put("paymentID ", paymentId);
                    obj.put("transactionID  ", transactionId );
                    obj.put("orderId ", orderId);
                    obj.put("created_device",2 );
                    obj.put("apptoken", appToken);
                    obj.put("status", "Failure");
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                String mAdverts = UIUtils.mEncodeToString(obj);


                mIntent.putExtra("adverts_value", mAdverts);
                startService(mIntent);


            }

        }
    }

    /**
     * Returns null when no token is held; otherwise it returns a single Authorization header
     * carrying the bearer token.
     */
    private HashMap<String, String> getHeaders () {
        HashMap<String, String> headers = null;
        if (mAccessTokenResponse != null) {
            headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + mAccessTokenResponse.getAccessToken());
        }
        return headers;
    }
    /**
     * Uses 10-minute connect and read timeouts. The interceptor is added as a network interceptor,
     * so it wraps the body that is actually written to the socket. The socket factory wraps the
     * default OkHttp one.
     */
    private OkHttpClient getClient () {
        return new OkHttpClient.Builder().
                connectTimeout(10, TimeUnit.MINUTES).
                readTimeout(10, TimeUnit.MINUTES).
                addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor()).
                socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory())).
                build();
    }
    @Override
    public void onBackPressed() {
        // super finishes the activity, and the dashboard is then started as a new activity.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(),VendorDashBordActivity.class);
        startActivity(intent);
    }
}
