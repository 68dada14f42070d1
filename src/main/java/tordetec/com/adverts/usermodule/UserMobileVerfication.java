/*
 * Drives a phone-number verification screen. The stored mobile number is shown, and a get-OTP
 * button appears only for a ten-digit number that passes the "+91" check. Tapping it posts an
 * encoded request through Retrofit; a successful reply stores the returned otpid and starts a
 * 60-second countdown, after which a resend button appears. Typing four characters into the OTP
 * field reveals the verify button, which posts the code with that otpid and, on success, saves the
 * number in the local session and offers to open the wallet screen. Button visibility is state
 * shared by the text watchers, the network callbacks and the timers, and each of them rewrites it
 * so that only the next allowed action shows.
 */
package tordetec.com.adverts.usermodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import tordetec.com.R;
import tordetec.com.UserWalletActivity;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

/**
 * The three request methods build almost the same JSON payload. They differ in which endpoint they
 * call and in how their response callbacks and countdown timers rearrange the buttons.
 */
public class UserMobileVerfication extends AppCompatActivity {
    private static final String TAG = "UserMobileVerfication";

    @BindView(R.id.btusergetopt)
    Button mUserGetOtp;

    @BindView(R.id.btusertimer)
    Button mUserTimer;

    @BindView(R.id.btuserverfied)
    Button mUserVerfied;

    @BindView(R.id.etusermobile)
    EditText mUserMobileNumber;

    @BindView(R.id.etuserotp)
    EditText MUserOtp;

    @BindView(R.id.btuserresend)
    Button mUserResend;

    /**
     * Disabled and made unfocusable in onCreate, so the code can't be edited. Every request adds
     * the literal "+91" itself rather than reading this field.
     */
    @BindView(R.id.btcountrycode)
    EditText btcountrycode;

    /**
     * Made visible only when a resend countdown finishes while resendCount equals 3, at which
     * point every action button is hidden.
     */
    @BindView(R.id.editmaxreach)
    TextView editmaxreach;

    /**
     * Built once in onCreate. All three requests go through this service.
     */
    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    /**
     * The otpid from the latest successful send or resend, each of which overwrites it. It stays 0
     * until one succeeds and is sent back as otp_pid when validating.
     */
    private int mOtp_pid;
    // Number of resend requests made
    int resendCount = 0;
    /**
     * Set true only by a successful validation. Running timers read it in onFinish to keep the
     * resend button hidden once the number is verified.
     */
    boolean otpVerified = false;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it. It stays null if no
     * send has succeeded.
     */
    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_phone_validation);
        // Must follow setContentView so the @BindView ids resolve against the inflated layout.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView tv_title = (TextView)toolbar.findViewById(R.id.tv_title);
        tv_title.setText("Mobile Verfication");

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        // getSupportActionBar returns the toolbar set just above, so the up arrow and the empty
        // title apply to it.
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);

        ab.setTitle("");

        mLocalSession = new LocalSession(this);

        // getClient supplies the timeouts, the interceptor and the socket factory for every call
        // made through this service.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        btcountrycode.setEnabled(false);
        // The watcher is attached only after this setText, so it doesn't fire here; that is why
        // the initial get-OTP visibility is computed explicitly below.
        mUserMobileNumber.setText(mLocalSession.getMobile());
        btcountrycode.setFocusableInTouchMode(false);
        btcountrycode.setFocusable(false);

        // Example: a stored "9876543210" has length 10, and if validateUsing_libphonenumber
        // accepts it with "+91", the button shows. A stored "98765" hides it.
        if(mUserMobileNumber.getText().toString().length() == 10)
        {
            if(UIUtils.validateUsing_libphonenumber("+91",mUserMobileNumber.getText().toString()))
            {
                mUserGetOtp.setVisibility(View.VISIBLE);
            }
            else
            {
                mUserGetOtp.setVisibility(View.GONE);
            }
        }
        else
        {
            mUserGetOtp.setVisibility(View.GONE);
        }


        // The other actions stay hidden until a send succeeds.
        mUserTimer.setVisibility(View.GONE);
        mUserResend.setVisibility(View.GONE);
        mUserVerfied.setVisibility(View.GONE);


        mUserMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("+91".length()>0 && mUserMobileNumber.length()>0) {
                    // Visibility changes only when isValidPhoneNumber accepts the text. Otherwise
                    // the buttons stay as they were.
                    if(UIUtils.isValidPhoneNumber(mUserMobileNumber.getText().toString())){
                        System.out.println("Mobile Number" +mUserMobileNumber.getText().toString());
                        // A ten-digit number decides get-OTP alone and also hides timer, resend
                        // and verify, returning the screen to its starting state.
                        if(mUserMobileNumber.getText().toString().length() == 10)
                        {
                            if(UIUtils.validateUsing_libphonenumber("+91",mUserMobileNumber.getText().toString()))
                            {
                                mUserGetOtp.setVisibility(View.VISIBLE);
                                mUserTimer.setVisibility(View.GONE);
                                mUserResend.setVisibility(View.GONE);
                                mUserVerfied.setVisibility(View.GONE);
                            }
                            else
                            {
                                mUserGetOtp.setVisibility(View.GONE);
                                mUserTimer.setVisibility(View.GONE);
                                mUserResend.setVisibility(View.GONE);
                                mUserVerfied.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            // Any other length hides only get-OTP and leaves the other three
                            // buttons as they were.
                            mUserGetOtp.setVisibility(View.GONE);

                        }

                    }
                }
            }

        });

        MUserOtp.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // A length other than 4 hides timer and resend but leaves the verify button
                // untouched, so once shown it stays visible while digits are deleted.
                if (MUserOtp.length()!= 4)
                {
                    mUserTimer.setVisibility(View.GONE);
                    mUserResend.setVisibility(View.GONE);
                }
                else
                {
                    // Exactly four characters, for example "1234", make verify the only visible
                    // action.
                    mUserVerfied.setVisibility(View.VISIBLE);
                    mUserTimer.setVisibility(View.GONE);
                    mUserResend.setVisibility(View.GONE);
                    mUserGetOtp.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

    }

    /**
     * Uses 120-second connect and read timeouts, adds the interceptor from
     * StreamingRequestInterceptor at network level, and wraps the socket factory of a default
     * OkHttpClient in CustomSocketFactory.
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
     * Each click handler just routes to the matching request method.
     */
    @OnClick(R.id.btusergetopt) void btusergetopt()
    {
        sendOTPToVendor();
    }

    @OnClick(R.id.btuserresend) void btuserresend()
    {
       reSendOTPToVendor();
    }

    @OnClick(R.id.btuserverfied) void btuserverfied()
    {
       validateVendorOTP();
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the activity with its transition. The item is still passed
        // on to super.
        if (item.getItemId() == android.R.id.home ){
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onDestroy()
    {
        // Cancelling stops pending ticks from touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {

        super.onBackPressed();

    }


    /**
     * Shows a progress dialog, builds the JSON payload, encodes it with UIUtils.mEncodeToString
     * and posts it through sendOTPToUser. Every callback path hides the dialog again.
     */
    private void sendOTPToVendor()
    {
        UIUtils.showProgressDialog1(this,null);
        DebugLog.i( TAG,"sendOTPToVendor(): ");

        // The app token is derived from the user id turned into a string.
        String apptoken = MD5Authentication.getAppToken(""+mLocalSession.getUserId());;
        // The number is sent with the prefix, so "9876543210" becomes "+919876543210".
        // validateVendorOTP sends it without the prefix.
        String phone_number = "+91" + mUserMobileNumber.getText().toString();

        JSONObject jsonObject = new JSONObject();
        // If a put throws, the stack trace is printed and the partly filled object is still
        // encoded and sent.
        try
        {
            jsonObject.put("uid",mLocalSession.getUserId());
            jsonObject.put("apptoken",apptoken);
            jsonObject.put("phone_number",phone_number);
            jsonObject.put("created_device",2);
            jsonObject.put("ip_address", Utils.getLocalIpAddress(this));
            jsonObject.put("app_version","1.00.67");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d( TAG,"sendOTPToVendor value is:"+jsonObject);
        String mEncode =  UIUtils.mEncodeToString(jsonObject);
        DebugLog.d( TAG,"sendOTPToVendor mEncode is:"+mEncode);
        // Decoding is done only for logging; the result of this first call is discarded.
        UIUtils.mdecodeString(mEncode);
        DebugLog.d( TAG,"sendOTPToVendor decode is:"+UIUtils.mdecodeString(mEncode));


        mNetworkOperation.sendOTPToUser(mEncode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A null body only logs and hides the dialog, leaving button visibility as it was.
                if (response.body() != null) {

                    UIUtils.hideProgressDialog();

                    DebugLog.d( TAG,"sendOTPToVendor response.body() :"+String.valueOf(response.body()));
                    // The body is expected to carry an integer "success". Only 1 counts as
                    // success.
                    int success = response.body().get("success").getAsInt();
                    if(success==1){
                        // Stored for validateVendorOTP, which sends it back as otp_pid.
                        mOtp_pid=response.body().get("otpid").getAsInt();
                        DebugLog.d( TAG,"OTP received");
                        // Locks the number so that the one validated later from this field matches
                        // the one the OTP was sent to.
                        mUserMobileNumber.setEnabled(false);
                        // Runs for 60000 ms and ticks every 1000 ms. Integer division shows whole
                        // seconds, so 42500 ms left reads "Enter your OTP 42".
                        mCountDownTimer = new CountDownTimer(60000, 1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                mUserTimer.setText("Enter your OTP "+millisUntilFinished / 1000);

                                // Resend stays disabled and greyed for as long as the countdown
                                // runs.
                                mUserResend.setEnabled(false);
                                mUserResend.setBackground(getResources().getDrawable(R.drawable.btn_round_disable));


                            }

                            public void onFinish()
                            {
                                mUserTimer.setVisibility(View.GONE);
                                // If verification already succeeded, resend stays hidden. It is
                                // still re-enabled, but it can't be tapped while hidden.
                                if(otpVerified)
                                    mUserResend.setVisibility(View.GONE);
                                else
                                    mUserResend.setVisibility(View.VISIBLE);
                                mUserResend.setEnabled(true);
                                mUserResend.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));


                            }
                        }.start();
                        // After a successful send, only the timer is visible until four OTP
                        // characters are typed or the countdown ends.
                        mUserGetOtp.setVisibility(View.GONE);
                        mUserTimer.setVisibility(View.VISIBLE);
                        mUserResend.setVisibility(View.GONE);
                        mUserVerfied.setVisibility(View.GONE);

                    }else{
                        // Any success value other than 1 shows a toast and brings get-OTP back so
                        // the user can retry.
                        Toast.makeText(UserMobileVerfication.this,"Error from server side , please try later",Toast.LENGTH_LONG).show();

                        mUserGetOtp.setVisibility(View.VISIBLE);
                        mUserTimer.setVisibility(View.GONE);
                        mUserResend.setVisibility(View.GONE);
                        mUserVerfied.setVisibility(View.GONE);
                    }

                } else {
                    UIUtils.hideProgressDialog();
                    DebugLog.e( TAG,"onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network failures only log and hide the dialog. Get-OTP was never hidden on this
                // path, so it can be tapped again.
                UIUtils.hideProgressDialog();
                DebugLog.e( TAG,"Upload error:");
                t.printStackTrace();
            }
        });



    }

    /**
     * Posts the typed code with the stored otpid and the unprefixed number through
     * validateUserOTP, encoded the same way as the send request.
     */
    private void validateVendorOTP()
    {
        UIUtils.showProgressDialog1(this,null);
        DebugLog.i( TAG,"validateVendorOTP(): ");

        String apptoken = MD5Authentication.getAppToken(""+mLocalSession.getUserId());;
        String otpvalue = MUserOtp.getText().toString();

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("uid",mLocalSession.getUserId());
            jsonObject.put("otp_value",otpvalue);
            jsonObject.put("otp_pid",mOtp_pid);
            // The number goes here without "+91", unlike the send requests.
            jsonObject.put("mobile_number",mUserMobileNumber.getText().toString());
            jsonObject.put("apptoken",apptoken);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        DebugLog.d( TAG,"validateVendorOTP jsonObj value is :"+jsonObject);

        String mEncode =  UIUtils.mEncodeToString(jsonObject);
        DebugLog.d( TAG,"validateVendorOTP mEncode value is:"+mEncode);
        UIUtils.mdecodeString(mEncode);
        DebugLog.d( TAG,"validateVendorOTP decode value is :"+UIUtils.mdecodeString(mEncode));

        mNetworkOperation.validateUserOTP(mEncode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.body() != null) {

                    UIUtils.hideProgressDialog();

                    DebugLog.d( TAG,"validateVendorOTP response.body()  :"+String.valueOf(response.body()));
                    int success = response.body().get("success").getAsInt();
                    if(success == 1){
                        // Read by any still-running timer's onFinish so the resend button doesn't
                        // reappear.
                        otpVerified = true;
                        DebugLog.d( TAG,"Message:"+response.body().get("message").getAsString());

                        // Stores the number as typed, without the prefix.
                        mLocalSession.savePhone(mUserMobileNumber.getText().toString());

                        mUserVerfied.setVisibility(View.GONE);
                        mUserTimer.setVisibility(View.GONE);
                        mUserResend.setVisibility(View.GONE);
                        mUserGetOtp.setVisibility(View.GONE);

                        new SweetAlertDialog(UserMobileVerfication.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Success!")
                                .setContentText("Your mobile number is successfully verified")
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {

                                        // OK opens the wallet screen without finishing this
                                        // activity, so back returns here.
                                        startActivity(new Intent(UserMobileVerfication.this,UserWalletActivity.class));

                                        sDialog.cancel();
                                    }
                                })
                                .show();

                    }else{
                        // On rejection, verify is hidden and the server's message is toasted. The
                        // OTP watcher only reacts to edits, so the user must change the code for
                        // verify to return.
                        mUserVerfied.setVisibility(View.GONE);
                        DebugLog.d( TAG,"Message:"+response.body().get("message").getAsString());


                        Toast.makeText(UserMobileVerfication.this,""+response.body().get("message").getAsString(),Toast.LENGTH_LONG).show();
                    }

                } else {
                    UIUtils.hideProgressDialog();
                    DebugLog.e( TAG,"onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                UIUtils.hideProgressDialog();
                DebugLog.e( TAG,"Upload error:");
                t.printStackTrace();

            }
        });
    }

    /**
     * Sends the same payload as sendOTPToVendor, except the version goes under "version_number".
     * Its timer differs: each tick shows or hides the countdown by OTP length, and the finish step
     * checks resendCount.
     */
    private void reSendOTPToVendor()
    {
        resendCount++;
        UIUtils.showProgressDialog1(this,null);
        DebugLog.i( TAG,"sendOTPToVendor(): ");

        String apptoken = MD5Authentication.getAppToken(""+mLocalSession.getUserId());;
        String phone_number = "+91" + mUserMobileNumber.getText().toString();

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("uid",mLocalSession.getUserId());
            jsonObject.put("apptoken",apptoken);
            jsonObject.put("phone_number",phone_number);
            jsonObject.put("created_device",2);
            jsonObject.put("ip_address", Utils.getLocalIpAddress(this));
            jsonObject.put("version_number","1.00.67");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d( TAG,"sendOTPToVendor value is:"+jsonObject);
        String mEncode =  UIUtils.mEncodeToString(jsonObject);
        DebugLog.d( TAG,"sendOTPToVendor mEncode is:"+mEncode);
        UIUtils.mdecodeString(mEncode);
        DebugLog.d( TAG,"sendOTPToVendor decode is:"+UIUtils.mdecodeString(mEncode));


        mNetworkOperation.sendOTPToUser(mEncode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.body() != null) {

                    UIUtils.hideProgressDialog();

                    DebugLog.d( TAG,"sendOTPToVendor response.body() :"+String.valueOf(response.body()));
                    int success = response.body().get("success").getAsInt();
                    if(success==1){
                        mOtp_pid=response.body().get("otpid").getAsInt();
                        DebugLog.d( TAG,"OTP received");
                        mUserMobileNumber.setEnabled(false);

                        mCountDownTimer = new CountDownTimer(60000, 1000) {
                            public void onTick(long millisUntilFinished)
                            {
                                // While the timer runs, its text shows only until four OTP
                                // characters are typed, and it reappears if one is deleted.
                                if(MUserOtp.length()!= 4)
                                    mUserTimer.setVisibility(View.VISIBLE);
                                else
                                    mUserTimer.setVisibility(View.GONE);
                                mUserTimer.setText("Enter your OTP "+millisUntilFinished / 1000);
                                mUserResend.setEnabled(false);
                                mUserResend.setBackground(getResources().getDrawable(R.drawable.btn_round_disable));
                            }

                            public void onFinish()
                            {
                                // Resend limit reached: hide all actions and show the notice
                                if( resendCount == 3)
                                {
                                    // Example: the first and second resends each bring the resend
                                    // button back when their countdown ends. After the third,
                                    // resendCount is 3, so everything is hidden and this notice
                                    // shows.
                                    editmaxreach.setVisibility(View.VISIBLE);
                                    mUserGetOtp.setVisibility(View.GONE);
                                    mUserTimer.setVisibility(View.GONE);
                                    mUserResend.setVisibility(View.GONE);
                                    mUserVerfied.setVisibility(View.GONE);

                                }
                                else
                                {
                                    // Below the limit, the finish step matches the one in
                                    // sendOTPToVendor.
                                    mUserTimer.setVisibility(View.GONE);
                                    if(otpVerified)
                                        mUserResend.setVisibility(View.GONE);
                                    else
                                        mUserResend.setVisibility(View.VISIBLE);
                                    mUserResend.setEnabled(true);
                                    mUserResend.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));
                                }



                            }
                        }.start();

                        // Timer visibility isn't set here; the countdown's own onTick decides it
                        // from the OTP length.
                        mUserGetOtp.setVisibility(View.GONE);
                        mUserResend.setVisibility(View.GONE);
                        mUserVerfied.setVisibility(View.GONE);

                    }else{
                        // On rejection, only a toast is shown and no button changes, so the resend
                        // button that was tapped stays visible and enabled.
                        Toast.makeText(UserMobileVerfication.this,"Error from server side , please try later",Toast.LENGTH_LONG).show();

                    }

                } else {
                    UIUtils.hideProgressDialog();
                    DebugLog.e( TAG,"onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Failures only log and hide the dialog. The resend count has already been raised
                // for this attempt.
                UIUtils.hideProgressDialog();
                DebugLog.e( TAG,"Upload error:");
                t.printStackTrace();
            }
        });

    }


    }
