/*
 * Collects a vendor's business details and mobile number, checks the number with a one-time code,
 * and submits the registration. Intent extras from the caller can fill in and lock fields, and can
 * mark the phone as already verified, which hides the OTP row. The OTP path runs in order:
 * sendOTPToVendor stores the otpid the server returns in mOtp_pid, the user types four digits, and
 * validateVendorOTP sends that code with mOtp_pid and sets otpVerified on success. Submission
 * checks the fields, then passes an encoded JSON payload to NetworkOperationService and waits for
 * an UPDATE_COMPLETED broadcast caught by VendorRegistrationListener, which shows a success dialog
 * and finishes the activity.
 */
package tordetec.com.adverts.vendormodule;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.MainActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

/**
 * Text watchers, Retrofit callbacks, countdown timers and the broadcast receiver all read and
 * write the fields of this one instance. Retrofit on Android, CountDownTimer and a receiver
 * registered without a handler all call back on the main thread, so these callbacks can update
 * views directly.
 */
public class VendorRegistration extends AppCompatActivity
{
    private static final String TAG = "VendorRegistration";
    /**
     * Retrofit client for the OTP send and validate endpoints, built once in onCreate through
     * getClient().
     */
    private NetworkOperation mNetworkOperation;
    @BindView(R.id.etBuinessName)
    EditText mBuinessName;
    @BindView(R.id.etpan)
    EditText mPan;
    @BindView(R.id.etgst)
    EditText mGst;
    @BindView(R.id.etcity)
    Button mCity;
    @BindView(R.id.etmobile)
    EditText mMobile;
    @BindView(R.id.etaddress)
    EditText mAddress;
    @BindView(R.id.etotp)
    EditText mOtp;
    @BindView(R.id.btresend)
    Button btresend;
    @BindView(R.id.btnVendorRegistration)
    Button btnVendorRegistration;
    @BindView(R.id.linearmobileverfication)
    LinearLayout mLinearmobileverfication;
    @BindView(R.id.vendor_accept)
    CheckBox mVendor_accept;
    @BindView(R.id.btverfied)
    Button btverfied;
    @BindView(R.id.editmaxreach)
    TextView editmaxreach;
    @BindView(R.id.btgetopt)
    Button btsendopt;
    @BindView(R.id.bttimer)
    Button bttimer;
    @BindView(R.id.countryCode)
    CountryCodePicker coun_Code;
    @BindView(R.id.label)
    TextView tvLabel;
    /**
     * Request code passed to startActivityForResult for picking a city and matched in
     * onActivityResult. It must differ from COUNTRY_REQUEST so each result reaches the right case.
     */
    private final int CITY_REQUEST_CODE = 100;
    private final int COUNTRY_REQUEST = 101;
    /**
     * Counts resend requests. It goes up before each resend request is sent, so a failed request
     * also counts. When it equals 3 at the end of a resend countdown, resending stops.
     */
    int resendCount = 0;
    /**
     * Values filled in from the launching intent. They stay null when the caller sent no
     * business_name, which leaves their fields editable. mCountryid is set only from a
     * country-picker result.
     */
    private String mBusiness_name , mPan_number , mGst_number , mCountryid;
    private String selectedCityName,mCity_name;
    private String mVendor_address;
    private LocalSession mLocalSession;
    /**
     * City id sent as city_id. It starts at 0, is taken from the city_id extra when the form is
     * filled in by the caller, and is replaced by the picker's RegionId, which also falls back to
     * 0.
     */
    private int selectedCity = 0;
    /**
     * One Dialog, created in onCreate and reused by the receiver for the success screen. Its
     * isShowing state also stops a second broadcast from rebuilding it while it is visible.
     */
    private Dialog dialog;
    private boolean clicked = false;
    /**
     * 1 means the caller reported the phone as already verified. That hides the OTP controls and
     * lets submission skip the OTP-entry check. Any other value keeps the OTP flow.
     */
    private int mMobileVerfied;
    /**
     * Server id of the latest issued code, set by each successful send or resend and sent back as
     * otp_pid during validation. A resend overwrites it, so only the newest code's id is kept. It
     * stays 0 if no send has succeeded.
     */
    private int mOtp_pid;
    /**
     * Set when validation succeeds. A countdown still running from an earlier send reads it in
     * onFinish, so it does not bring the resend button back afterwards.
     */
    boolean otpVerified=false;
    /**
     * Dial prefix including its plus sign. The country picker listener updates it, and submission
     * sends it as mobile_prefix. Example: picking a country whose phone code is 44 makes it "+44".
     */
    String countryDialCode="+91";

    /**
     * Binds views, applies the fill-in and lock rules, builds the Retrofit client, then attaches
     * focus listeners and text watchers. The watchers are added after the fields get their
     * starting text, so that setText does not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_registration);
        // ButterKnife.bind must follow setContentView so the @BindView fields can find their
        // views; every later access to those fields depends on this order.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.tv_title);
        title.setText("Vendor Registration");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow starts MainActivity with a new intent instead of calling
                // finish() on this screen.
                Intent adverts = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(adverts);

            }
        });
        // LinkMovementMethod makes the anchors in the HTML string resource respond to taps inside
        // the label.
        tvLabel.setMovementMethod(LinkMovementMethod.getInstance());
        tvLabel.setText(Html.fromHtml(getString(R.string.vendor_link)));
        mLocalSession = new LocalSession(this);
        Intent intent = getIntent();
        dialog = new Dialog(VendorRegistration.this);
        if (intent != null) {
            // phone_verified must be present as a numeric string, because Integer.parseInt throws
            // on null or non-digits and that would end onCreate. Example: "1" marks the phone
            // verified; "0" keeps the OTP flow.
            mMobileVerfied = Integer.parseInt(intent.getStringExtra("phone_verified"));
            // The presence of business_name signals that the caller supplies existing vendor
            // details. Only then are the others read, including a city_id that must also parse as
            // an integer.
            if (intent.getStringExtra("business_name") != null) {
                selectedCity = Integer.parseInt(intent.getStringExtra("city_id"));
                mBusiness_name = intent.getStringExtra("business_name");
                mPan_number = intent.getStringExtra("pan_number");
                mGst_number = intent.getStringExtra("gst_number");
                mVendor_address = intent.getStringExtra("vendor_address");
                mCity_name = intent.getStringExtra("city_name");
            }

        }
        // For a phone that is already verified, the mobile field is locked and filled from the
        // session, the OTP row is hidden, and the number is saved back so the session phone
        // matches the field.
        if (mMobileVerfied == 1) {
            mMobile.setEnabled(false);
            mOtp.setVisibility(View.GONE);
            mMobile.setText(mLocalSession.getMobile());
            mLinearmobileverfication.setVisibility(View.GONE);
            btnVendorRegistration.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));
            mLocalSession.savePhone(mMobile.getText().toString());
        }

        // A value supplied by the caller locks its field so it cannot be edited. A missing value
        // leaves the field editable.
        if (mBusiness_name != null) {
            mBuinessName.setText(mBusiness_name);
            mBuinessName.setEnabled(false);
        } else {
            mBuinessName.setEnabled(true);
        }
        // PAN and GST differ from the other fields. An empty supplied string still leaves the
        // field editable, and only a non-empty one locks it. Example: pan_number "" keeps the
        // field open, while "ABCDE1234F" locks it.
        if (mPan_number != null) {
            if (mPan_number.isEmpty()) {
                mPan.setText(mPan_number);
                mPan.setEnabled(true);
            } else {
                mPan.setText(mPan_number);
                mPan.setEnabled(false);
            }
        } else {
            mPan.setEnabled(true);
        }
        if (mGst_number != null) {
            if (mGst_number.isEmpty()) {
                mGst.setText(mGst_number);
                mGst.setEnabled(true);
            } else {
                mGst.setText(mGst_number);
                mGst.setEnabled(false);
            }
        } else {
            mGst.setEnabled(true);
        }
        if (mVendor_address != null) {
            mAddress.setText(mVendor_address);
            mAddress.setEnabled(false);
        } else {
            mAddress.setEnabled(true);
        }

        // Disabling the city button also blocks the picker, so a city supplied by the caller
        // cannot be replaced.
        if (mCity_name != null) {
            mCity.setText(mCity_name);
            mCity.setEnabled(false);
        } else {
            mCity.setEnabled(true);
        }
        // Retrofit with Gson conversion against AppConfig.BASE_URL, using the OkHttpClient from
        // getClient(). Both OTP methods below enqueue calls on this instance.
        mNetworkOperation = new Retrofit.Builder().client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        // On losing focus, a non-empty business name gets a check icon, and an empty one gets a
        // red cancel icon and a red hint. The address, city and mobile listeners below follow the
        // same rule.
        mBuinessName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mBuinessName.getText().toString().length() > 0) {
                        mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mBuinessName.setHint("Enter your Buinesss Name");
                        mBuinessName.setHintTextColor(getResources().getColor(R.color.redcolor));
                    }
                }
            }
        });

        // Keeps countryDialCode in step with the picker by putting a plus sign before the numeric
        // phone code.
        coun_Code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                countryDialCode  = "+" + selectedCountry.getPhoneCode();
            }
        });

        mAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mAddress.getText().toString().length() > 0) {
                        mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mAddress.setHint("Enter your Address");
                        mAddress.setHintTextColor(getResources().getColor(R.color.redcolor));
                    }
                }
            }
        });

        mCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mCity.getText().toString().length() > 0) {
                        mCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mCity.setHint("Enter your City");
                        mCity.setHintTextColor(getResources().getColor(R.color.redcolor));
                    }
                }
            }
        });

        mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mMobile.getText().toString().length() > 0) {
                        mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mMobile.setHint("Enter your mobile no");
                        mMobile.setHintTextColor(getResources().getColor(R.color.redcolor));
                    }
                }
            }
        });
        // Starting button state: the timer, resend and verify buttons are hidden. The send-OTP
        // button shows only when the mobile already holds exactly 10 characters that pass the
        // libphonenumber check with the current dial code.
        bttimer.setVisibility(View.GONE);
        btresend.setVisibility(View.GONE);
        if (mMobile.getText().toString().length() == 10) {
            if (UIUtils.validateUsing_libphonenumber(countryDialCode, mMobile.getText().toString())) {
                btsendopt.setVisibility(View.VISIBLE);
            } else {
                btsendopt.setVisibility(View.GONE);
            }
        } else {
            btsendopt.setVisibility(View.GONE);
        }
        btverfied.setVisibility(View.GONE);
        mPan.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pattern is checked only once ten characters are present, so partial input
                // gives no warning. matches() requires the whole string to fit. Example:
                // "ABCDE1234F" passes and is logged, while "ABCD12345F" fails and shows the
                // vendor_pan_num toast.
                if (s.length() == 10) {
                    String panNumber = s.toString();
                    Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
                    Matcher matcher = pattern.matcher(panNumber);
                    if (matcher.matches()) {
                        DebugLog.d(TAG, "panNumber:" + s.toString());
                    } else {
                        Toast.makeText(VendorRegistration.this, getString(R.string.vendor_pan_num), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Two watchers are attached to mMobile and both run on every edit. This one drives the OTP
        // buttons, and the one added later clears the field icon.
        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing changes unless isValidPhoneNumber accepts the text. For an accepted
                // number, exactly 10 characters that pass libphonenumber with "+91" show only the
                // send button. A failed check hides all four buttons, and any other length hides
                // only the send button.
                if ((countryDialCode.length() > 0) && (mMobile.length() > 0) && (UIUtils.isValidPhoneNumber(mMobile.getText().toString()))) {
                    if (mMobile.getText().toString().length() == 10) {
                        if (UIUtils.validateUsing_libphonenumber("+91", mMobile.getText().toString())) {
                            btsendopt.setVisibility(View.VISIBLE);
                            bttimer.setVisibility(View.GONE);
                            btresend.setVisibility(View.GONE);
                            btverfied.setVisibility(View.GONE);
                        }
                        else
                        {
                            btsendopt.setVisibility(View.GONE);
                            bttimer.setVisibility(View.GONE);
                            btresend.setVisibility(View.GONE);
                            btverfied.setVisibility(View.GONE);
                        }
                    } else {
                        btsendopt.setVisibility(View.GONE);
                    }

                }
            }
        });
        mOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                // A four-character code shows the verify button and hides the others. Any other
                // length hides only the timer and resend buttons. Example: typing the fourth digit
                // of "4821" shows verify, and deleting a digit hides timer and resend but leaves
                // verify as it was.
                if (mOtp.length() != 4) {
                    bttimer.setVisibility(View.GONE);
                    btresend.setVisibility(View.GONE);
                } else {
                    btverfied.setVisibility(View.VISIBLE);
                    bttimer.setVisibility(View.GONE);
                    btresend.setVisibility(View.GONE);
                    btsendopt.setVisibility(View.GONE);
                }
            }
        });
        mBuinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mTextValue) {
                // Any edit clears the right-hand icon, so a check or cancel mark left by the focus
                // listener does not stay on changed text.
                if (mTextValue != null) {
                    mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                    mBuinessName.setHint("Enter your Buinesss Name");
                }
            }
        });
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable mTextValue) {
                if (mTextValue != null) {
                    mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                    mAddress.setHint("Enter your Buinesss Name");
                }
            }
        });
        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable mTextValue) {
                if (mTextValue != null) {
                    mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                    mMobile.setHint("Enter your Buinesss Name");
                }
            }
        });
    }

    /**
     * Finds standalone four-digit groups using word boundaries and keeps the last one found. It
     * returns an empty string when there is none. Example: "code 4821, ref 7730" gives "7730",
     * while "48213" gives "" because no boundary follows the fourth digit.
     */
    private String parseCode(String message) {
        String verificationCode = "";
        String pattern = "\\b\\d{" + 4 + "}\\b";
        Pattern mPatternCompile = Pattern.compile(pattern);
        Matcher matcher = mPatternCompile.matcher(message);
        while (matcher.find()) {
            verificationCode = matcher.group(0);
        }
        return verificationCode;
    }

    /**
     * Starts the first OTP request. The resend and verify buttons call their own request methods
     * below.
     */
    @OnClick(R.id.btnGetOtp)
    void btnGetOtp() {
        clicked = true;
        sendOTPToVendor();
    }

    @OnClick(R.id.btresend)
    void btnGetOtpResend() {
        reSendOTPToVendor();
    }

    @OnClick(R.id.btverfied)
    void btnGetOtpVefied() {
        validateVendorOTP();
    }

    /**
     * Opens the region picker with RegionType 1 and waits for its city result under
     * CITY_REQUEST_CODE.
     */
    @OnClick(R.id.etcity)
    void btnSelectCityFromList() {
        Intent intent = new Intent(this, VendorRegionSelectActivity.class);
        intent.putExtra("RegionType", 1);
        startActivityForResult(intent, CITY_REQUEST_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Results other than RESULT_OK are ignored, so the city chosen earlier stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case CITY_REQUEST_CODE:
                    // RegionId falls back to 0 when the picker leaves it out. Submission sends
                    // this id, not the name shown on the button.
                    selectedCity = data.getIntExtra("RegionId", 0);
                    selectedCityName = data.getStringExtra("SelectedCity");
                    mCity.setText(selectedCityName);
                    break;
                case COUNTRY_REQUEST:
                    mCountryid = data.getStringExtra("Selectedid");
                    data.getStringExtra("SelectedCountry");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks for the email validity
     *
     * @param email Email entered by the user
     * @return T/F
     */
    private boolean isValidEmail(String email) {
        // TextUtils.isEmpty turns null or empty input into false before the pattern runs, so the
        // matcher never receives null.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @OnClick(R.id.btnVendorRegistration)
    void btnVendorRegistration() {
        // Checking stops at the first failure, in this order: business name, GST length, address,
        // city text, mobile, OTP entry, then the city placeholder and the terms checkbox. Only one
        // problem is flagged per tap.
        if (mBuinessName.getText().toString().isEmpty()) {
            mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
            mBuinessName.setHint("Please enter your Buinesss Name");
            mBuinessName.setHintTextColor(getResources().getColor(R.color.redcolor));
        } else if ((mGst.getText().toString().length() > 0) && (!(mGst.getText().toString().length() == 15))) {
            Toast.makeText(this, getString(R.string.vendor_gst_num), Toast.LENGTH_LONG).show();
        } else if (mAddress.getText().toString().isEmpty()) {
            mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
            mAddress.setHint("Please enter Address");
            mAddress.setHintTextColor(getResources().getColor(R.color.redcolor));
        } else if (mCity.getText().toString().isEmpty()) {
            mCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
            mCity.setHint("Please enter your city");
            mCity.setHintTextColor(getResources().getColor(R.color.redcolor));
        } else if (mMobile.getText().toString().isEmpty()) {
            mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
            mMobile.setHint("Please enter your mobile no");
            mMobile.setHintTextColor(getResources().getColor(R.color.redcolor));
        } else if (!(mMobileVerfied == 1) && (mOtp.getText().toString().isEmpty())) {
            mOtp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
            mOtp.setHint("Please enter your O.T.P");
            mOtp.setHintTextColor(getResources().getColor(R.color.redcolor));
        } else if (!mCity.getText().toString().isEmpty() && !(mCity.getText().toString().equalsIgnoreCase("City Name"))) {
            if (mVendor_accept.isChecked()) {
                // The app token comes from the user id turned into a string, the same way the OTP
                // requests build it.
                String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("uid", mLocalSession.getUserId());
                    jsonObj.put("business_name", mBuinessName.getText().toString());
                    jsonObj.put("pan_number", mPan.getText().toString());
                    jsonObj.put("gst_number", mGst.getText().toString());
                    jsonObj.put("address", mAddress.getText().toString());
                    jsonObj.put("city_id", selectedCity);
                    jsonObj.put("mobile_number", mMobile.getText().toString());
                    jsonObj.put("apptoken", appToken);
                    // phone_verified is always sent as 1. mobile_prefix carries the picker's dial
                    // code, and mobile_number carries only the digits typed.
                    jsonObj.put("phone_verified", 1);
                    jsonObj.put("mobile_prefix", countryDialCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DebugLog.d(TAG, "Registration jsonObj value is:" + jsonObj);
                // The service receives this encoded string as adverts_value. The decode call only
                // feeds the debug log.
                String mEncodedata = UIUtils.mEncodeToString(jsonObj);
                DebugLog.d(TAG, "Registration Encode value is:" + UIUtils.mdecodeString(mEncodedata));
                UIUtils.showProgressDialog1(this,null);
                // The receiver is registered before the service starts, so the UPDATE_COMPLETED
                // broadcast cannot arrive before anything is listening. Each submission creates a
                // new receiver object.
                vendorRegistrationListener = new VendorRegistrationListener();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Operation.Action.UPDATE_COMPLETED);
                registerReceiver(vendorRegistrationListener, filter);
                // NetworkOperationService picks its work from OperationType and ActionType and
                // reads the payload from adverts_value.
                Intent iService = new Intent(this, NetworkOperationService.class);
                iService.putExtra("OperationType", Operation.ADVERTS_VENDOR);
                iService.putExtra("ActionType", Operation.Action.SAVEVENDORDETAILS);
                iService.putExtra("adverts_value", mEncodedata);
                startService(iService);
            } else {
                Toast.makeText(this, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please select your City !", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Non-null only between a submission and the next onStop, which uses it to tell whether there
     * is a receiver to unregister.
     */
    private VendorRegistrationListener vendorRegistrationListener;

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means a completion broadcast that arrives while the activity is
        // stopped is not seen. Clearing the field prevents a second unregisterReceiver call, which
        // would throw IllegalArgumentException.
        if (vendorRegistrationListener != null) {
            unregisterReceiver(vendorRegistrationListener);
            vendorRegistrationListener = null;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Inner class so it can reach the activity's dialog and finish(). It is registered per
     * submission in btnVendorRegistration and unregistered in onStop.
     */
    private class VendorRegistrationListener extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The success dialog appears only when the action matches, the broadcast carries
            // success "1", the dialog is not already showing and the activity is not finishing.
            // Any other broadcast is ignored.
            if ((Objects.equals(intent.getAction(), Operation.Action.UPDATE_COMPLETED)) && (intent.getStringExtra("success").equalsIgnoreCase("1")) && !dialog.isShowing() && !isFinishing()) {

                if (dialog!=null&&dialog.getWindow()!=null){
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // requestFeature must come before the setContentView below, because a window
                    // rejects feature requests once content has been added.
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }
                dialog.setContentView(R.layout.success);
                ImageView dialogAppIcon = (ImageView) dialog.findViewById(R.id.dialogAppIcon);
                TextView dialogSuccess = (TextView) dialog.findViewById(R.id.dialogSuccess);
                TextView dialogDescription= (TextView) dialog.findViewById(R.id.dialogDescription);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
                // Back presses and outside taps cannot dismiss the dialog, so OK is the only way
                // out, and it also closes the activity.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                dialogDescription.setVisibility(View.VISIBLE);
                dialogDescription.setText("Your vendor registration is successful");
                dialogSuccess.setText("Success!");
                dialogAppIcon.setImageResource(R.drawable.ic_checked);
                // SRC_IN tints the button background in the primary color while keeping its shape.
                btn_ok.getBackground().setColorFilter(ContextCompat.getColor(btn_ok.getContext(), R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses and finishes only while the dialog is showing, so a repeated
                        // tap after dismissal does nothing.
                        if (dialog.isShowing())
                        {
                            dialog.dismiss();
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a client with 120-second connect and read timeouts and a network interceptor. Its
     * CustomSocketFactory wraps the default socket factory of a separate new OkHttpClient.
     */
    private OkHttpClient getClient()
    {
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory())).build();
    }
    /**
     * Requests a new code for the typed number. The progress dialog shown here is hidden in the
     * callback when a response body arrives.
     */
    private void sendOTPToVendor()
    {
        UIUtils.showProgressDialog1(this,null);
        DebugLog.i(TAG, "sendOTPToVendor(): ");
        String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
        // The number always gets the "+91" prefix here, whatever countryDialCode holds. Example:
        // "9876543210" is sent as "+919876543210".
        String mobile = "+91" + mMobile.getText().toString();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", mLocalSession.getUserId());
            jsonObj.put("apptoken", appToken);
            jsonObj.put("phone_number", mobile);
            jsonObj.put("created_device", 2);
            jsonObj.put("ip_address", Utils.getLocalIpAddress(this));
            jsonObj.put("version_number", "1.00.67");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d(TAG, "sendOTPToVendor value is:" + jsonObj);
        String mEncode = UIUtils.mEncodeToString(jsonObj);
        DebugLog.d(TAG, "sendOTPToVendor mEncode is:" + mEncode);
        UIUtils.mdecodeString(mEncode);
        DebugLog.d(TAG, "sendOTPToVendor decode is:" + UIUtils.mdecodeString(mEncode));
        // enqueue runs the request off the main thread. On Android, Retrofit calls onResponse and
        // onFailure on the main thread, so the callbacks change views directly.
        mNetworkOperation.sendOTPToVendor(mEncode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.body() != null) {
                    UIUtils.hideProgressDialog();
                    DebugLog.d(TAG, "sendOTPToVendor response.body() :" + String.valueOf(response.body()));
                    // success 1 means a code was issued. Its otpid is stored for
                    // validateVendorOTP, the mobile field is locked so the code stays tied to that
                    // number, and a 60-second countdown starts.
                    if (response.body().get("success").getAsInt() == 1) {
                        mOtp_pid = response.body().get("otpid").getAsInt();
                        DebugLog.d(TAG, "OTP decode is:" + response.body().get("encrypt_otp").getAsString());
                        mMobile.setEnabled(false);
                        // Ticks every 1000 ms over 60000 ms, and the label shows whole seconds
                        // left by integer division. Example: 42,700 ms left shows "Enter your OTP
                        // 42".
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished)
                            {
                                bttimer.setText("Enter your OTP " + millisUntilFinished / 1000);
                                btresend.setEnabled(false);
                                btresend.setBackground(getResources().getDrawable(R.drawable.btn_round_disable));
                            }
                            @Override
                            public void onFinish()
                            {
                                bttimer.setVisibility(View.GONE);
                                // When the countdown ends, resend is offered only if the code has
                                // not been verified in the meantime.
                                if(otpVerified){
                                    btresend.setVisibility(View.GONE);
                                }else{
                                    btresend.setVisibility(View.VISIBLE);
                                }
                                btresend.setEnabled(true);
                                btresend.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));
                            }
                        }.start();
                        btsendopt.setVisibility(View.GONE);
                        bttimer.setVisibility(View.VISIBLE);
                        btresend.setVisibility(View.GONE);
                        btverfied.setVisibility(View.GONE);
                    } else{
                        // Any other success value reports a server error and brings back the send
                        // button so the user can try again.
                        Toast.makeText(VendorRegistration.this, "Error from server side , please try later", Toast.LENGTH_LONG).show();
                        btsendopt.setVisibility(View.VISIBLE);
                        bttimer.setVisibility(View.GONE);
                        btresend.setVisibility(View.GONE);
                        btverfied.setVisibility(View.GONE);
                    }
                } else {
                    DebugLog.e(TAG, "onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network failures are only logged. The buttons keep their current state.
                DebugLog.e(TAG, "Upload error:");
                t.printStackTrace();
            }
        });
    }

    // Called when the resend button is clicked; after the third resend no further resend is offered
    private void reSendOTPToVendor()
    {
        // Counted before the request, so a resend that fails still uses one of the attempts.
        resendCount++;
        UIUtils.showProgressDialog1(this,null);
        DebugLog.i(TAG, "sendOTPToVendor(): ");
        String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
        // The payload is built the same way as in sendOTPToVendor, with the same "+91" prefix.
        String mobile = "+91" + mMobile.getText().toString();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", mLocalSession.getUserId());
            jsonObj.put("apptoken", appToken);
            jsonObj.put("phone_number", mobile);
            jsonObj.put("created_device", 2);
            jsonObj.put("ip_address", Utils.getLocalIpAddress(this));
            jsonObj.put("version_number", "1.00.67");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d(TAG, "sendOTPToVendor value is:" + jsonObj);
        String mEncode = UIUtils.mEncodeToString(jsonObj);
        DebugLog.d(TAG, "sendOTPToVendor mEncode is:" + mEncode);
        UIUtils.mdecodeString(mEncode);
        DebugLog.d(TAG, "sendOTPToVendor decode is:" + UIUtils.mdecodeString(mEncode));
        mNetworkOperation.sendOTPToVendor(mEncode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.body() != null) {
                    UIUtils.hideProgressDialog();
                    DebugLog.d(TAG, "sendOTPToVendor response.body() :" + String.valueOf(response.body()));
                    if (response.body().get("success").getAsInt() == 1) {
                        if (response.body().get("success").getAsInt() == 1) {
                            mOtp_pid = response.body().get("otpid").getAsInt();
                            DebugLog.d(TAG, "OTP decode is:" + response.body().get("encrypt_otp").getAsString());
                            mMobile.setEnabled(false);
                            new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Every second, the timer label hides once a four-digit code
                                    // is typed and comes back if the code is shortened.
                                    if(mOtp.length()!=4){
                                        bttimer.setVisibility(View.VISIBLE);
                                    }else{
                                        bttimer.setVisibility(View.GONE);
                                    }
                                    bttimer.setText("Wait Till : " + millisUntilFinished / 1000+" sec");
                                    btresend.setEnabled(false);
                                    btresend.setBackground(getResources().getDrawable(R.drawable.btn_round_disable));
                                }

                                @Override
                                public void onFinish()
                                {
                                    // Example: the third resend tap sets resendCount to 3, so when
                                    // its countdown ends the max-reach notice appears and every
                                    // OTP button stays hidden. After the first or second resend
                                    // the count is 1 or 2, and resend returns unless the code has
                                    // been verified.
                                    if (resendCount == 3) {
                                        editmaxreach.setVisibility(View.VISIBLE);
                                        btsendopt.setVisibility(View.GONE);
                                        bttimer.setVisibility(View.GONE);
                                        btresend.setVisibility(View.GONE);
                                        btverfied.setVisibility(View.GONE);
                                    }else {
                                        bttimer.setVisibility(View.GONE);
                                        if(otpVerified) {
                                            btresend.setVisibility(View.GONE);
                                        }else{
                                            btresend.setVisibility(View.VISIBLE);
                                        }
                                        btresend.setEnabled(true);
                                        btresend.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));
                                    }
                                }
                            }.start();
                            btsendopt.setVisibility(View.GONE);
                            btresend.setVisibility(View.GONE);
                            btverfied.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(VendorRegistration.this, "Error from server side , please try later", Toast.LENGTH_LONG).show();
                            btsendopt.setVisibility(View.VISIBLE);
                            bttimer.setVisibility(View.GONE);
                            btresend.setVisibility(View.GONE);
                            btverfied.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-1 success value shows the error toast, and the buttons keep their
                        // current state.
                        Toast.makeText(VendorRegistration.this, "Error from server side , please try later", Toast.LENGTH_LONG).show();
                    }
                } else {
                    DebugLog.e(TAG, "onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                DebugLog.e(TAG, "Upload error:");
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the typed code with mOtp_pid from the latest successful send so the server can match
     * them. Here mobile_number goes without any dial prefix.
     */
    private void validateVendorOTP()
    {
        UIUtils.showProgressDialog1(this,null);
        DebugLog.i(TAG, "validateVendorOTP(): ");
        String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
        String otp_no = mOtp.getText().toString();
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("uid", mLocalSession.getUserId());
            jsonObj.put("otp_value", otp_no);
            jsonObj.put("otp_pid", mOtp_pid);
            jsonObj.put("mobile_number", mMobile.getText().toString());
            jsonObj.put("apptoken", appToken);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "validateVendorOTP jsonObj value is :" + jsonObj);
        String mEncode = UIUtils.mEncodeToString(jsonObj);
        DebugLog.d(TAG, "validateVendorOTP mEncode value is:" + mEncode);
        UIUtils.mdecodeString(mEncode);
        DebugLog.d(TAG, "validateVendorOTP decode value is :" + UIUtils.mdecodeString(mEncode));

        mNetworkOperation.validateVendorOTP(mEncode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.body() != null) {
                    UIUtils.hideProgressDialog();
                    DebugLog.d(TAG, "validateVendorOTP response.body()  :" + String.valueOf(response.body()));
                    if (response.body().get("success").getAsInt() == 1) {

                        // Setting otpVerified stops any countdown still running from bringing the
                        // resend button back when it finishes.
                        otpVerified=true;
                        DebugLog.d(TAG, "Message:" + response.body().get("message").getAsString());
                        // Marks the form ready. The registration button gets its active style, and
                        // the verified number is saved to the session, as onCreate does for phones
                        // that are already verified.
                        btnVendorRegistration.setEnabled(true);
                        btnVendorRegistration.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));
                        mLocalSession.savePhone(mMobile.getText().toString());
                        btverfied.setVisibility(View.GONE);
                        bttimer.setVisibility(View.GONE);
                        btresend.setVisibility(View.GONE);
                        btsendopt.setVisibility(View.GONE);
                        // Only the OTP field is hidden. Its text stays, so the non-empty OTP check
                        // at submission still passes.
                        mOtp.setVisibility(View.GONE);
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(VendorRegistration.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("Success!");
                        sweetAlertDialog.setContentText("Your mobile number is successfully verified");
                        sweetAlertDialog.setConfirmText("OK");
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        // On rejection the verify button is hidden and the server's message is
                        // shown. Editing the code back to four characters makes the OTP watcher
                        // show verify again.
                        btverfied.setVisibility(View.GONE);
                        DebugLog.d(TAG, "Message:" + response.body().get("message").getAsString());
                        Toast.makeText(VendorRegistration.this, "" + response.body().get("message").getAsString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    DebugLog.e(TAG, "onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A failed validation call is only logged. The OTP controls stay as they were.
                DebugLog.e(TAG, "Upload error:");
                t.printStackTrace();
            }
        });
    }
}
