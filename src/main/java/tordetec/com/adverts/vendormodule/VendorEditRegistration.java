/*
 * Lets a vendor view and edit their business details (name, PAN, GST, address, city and mobile)
 * and send the changes to the server through NetworkOperationService. Each onResume shows a
 * progress dialog, registers UpdateListener for UPDATE_COMPLETED broadcasts and starts the service
 * to fetch the current business status, which the listener copies into the fields and
 * LocalSession. A city is picked in VendorRegionSelectActivity, and onActivityResult saves the
 * typed values to LocalSession and clears mSelectedCity so the next status refresh restores them
 * instead of the server data. The save button validates the fields, builds and encodes a JSON
 * body, and waits on VendorRegistrationListener for the same broadcast action, so the code
 * registers at most one of the two receivers at a time.
 */
package tordetec.com.adverts.vendormodule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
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

public class VendorEditRegistration extends AppCompatActivity {

    private final static String TAG = "VendorEditRegistration";
    /**
     * Request code for the city picker started by btnSelectCityFromList and matched in
     * onActivityResult.
     */
    private final int CITY_REQUEST_CODE = 100;
    /**
     * Request code matched in onActivityResult for a result carrying "Selectedid" and
     * "SelectedCountry" extras.
     */
    private final int COUNTRY_REQUEST = 101;
    @BindView(R.id.etBuinessName)
    EditText mBuinessName;
    @BindView(R.id.etpan)
    EditText mPan;
    @BindView(R.id.etgst)
    EditText mGst;
    @BindView(R.id.etaddress)
    EditText mAddress;
    @BindView(R.id.etcity)
    Button mCity;
    @BindView(R.id.etmobile)
    EditText mMobile;
    @BindView(R.id.countryCode)
    CountryCodePicker coun_Code;
    @BindView(R.id.btnVendorRegistration)
    Button btnVendorRegistration;
    @BindView(R.id.btnVendorCancle)
    Button btnVendorCancle;
    int placeholderValue = 0;
    /**
     * Dial prefix sent as mobile_prefix. It is null until the country picker sets it in "+<code>"
     * form or UpdateListener copies the server's mobile_prefix, which Integer.valueOf there
     * requires to be plain digits.
     */
    String mobilePrefix;
    /**
     * One Dialog, created in onCreate and filled and shown by VendorRegistrationListener as the
     * success popup.
     */
    private Dialog dialog;
    /**
     * Region id sent as city_id. It comes from the picker's "RegionId" extra, the server's city_id
     * or LocalSession, and 0 means nothing has been chosen yet.
     */
    private int selectedCity = 0;
    /**
     * Sent as business_id, and stays 0 until a status broadcast carries a business_id extra.
     */
    private int mVendorBusinessId = 0;
    private LocalSession mLocalSession;
    /**
     * Written only by the mobile TextWatcher; btnVendorRegistration refuses to send while it is
     * false.
     */
    boolean mobileNumberValid;
    /**
     * True until a city comes back from the picker; after that UpdateListener refills the fields
     * from LocalSession rather than from the server response.
     */
    private Boolean mSelectedCity = true;
    /**
     * Each receiver field is null whenever its receiver is not registered, which is how onResume,
     * onStop and btnVendorRegistration know what to unregister.
     */
    private UpdateListener mUpdateListener;
   private  NetworkOperation mNetworkOperation;
    private String mCountryid;

    private String selectedCityName;
    private VendorRegistrationListener vendorRegistrationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_edit_registration);

        ButterKnife.bind(this);
        Toolbar toolbars = findViewById(R.id.toolbar);
        TextView txt_title = (TextView) toolbars.findViewById(R.id.tv_title);
        txt_title.setText("Business info");
        setSupportActionBar(toolbars);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // The up arrow starts the dashboard activity rather than only finishing this screen.
        toolbars.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent backIntent = new Intent(getApplicationContext(), VendorDashBordActivity.class);
                startActivity(backIntent);

            }
        });

        mLocalSession = new LocalSession(this);

        // Retrofit client for NetworkOperation, using the base URL from AppConfig and the OkHttp
        // client built by getClient.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        // Created once here so VendorRegistrationListener can set its layout and show it when the
        // save completes.
        dialog = new Dialog(this);

        // When the field loses focus it shows a check icon if the name has text, or a red cross
        // with a red hint if it is empty; nothing changes while it is focused.
        mBuinessName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // on focus off
                    String str = mBuinessName.getText().toString();
                    if (str.length() > 0) {
                        mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mBuinessName.setHint("Enter your Buinesss Name");
                        mBuinessName.setHintTextColor(getResources().getColor(R.color.redcolor));
                    }
                }
            }
        });

        //address
        mAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Same focus-out marking as the business name, applied to the address.
                if (!b) {
                    // on focus off
                    String str = mAddress.getText().toString();
                    if (str.length() > 0) {
                        mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mAddress.setHint("Enter your Address");
                        mAddress.setHintTextColor(getResources().getColor(R.color.redcolor));
                    }
                }
            }
        });
        //city

        mCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // mCity is a Button whose text is filled from the picker result or the server, so
                // the check appears once a city name is shown.
                if (!b) {
                    // on focus off
                    String str = mCity.getText().toString();
                    if (str.length() > 0) {
                        mCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mCity.setHint("Enter your City");
                        mCity.setHintTextColor(getResources().getColor(R.color.redcolor));

                    }
                }
            }
        });

        //mobile
        mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // on focus off
                    String str = mMobile.getText().toString();
                    if (str.length() > 0) {
                        mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    } else {
                        mMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                        mMobile.setHint("Enter your mobile no");
                        mMobile.setHintTextColor(getResources().getColor(R.color.redcolor));

                    }
                }

            }
        });

        // Runs once at creation and only when the field already holds exactly ten characters,
        // checking them against +91.
        if (mMobile.getText().toString().length() == 10) {
            UIUtils.validateUsing_libphonenumber("+91", mMobile.getText().toString());
        }

        coun_Code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // Keeps mobilePrefix in "+<code>" form; a country whose phone code is 91 gives
                // "+91".
                mobilePrefix = "+" + selectedCountry.getPhoneCode();
            }

        });

        mPan.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // PAN numbers are 10 characters: five letters, four digits, one letter
                if (editable.length() == 10) {
                    String panNumber = editable.toString();
                    Pattern panPattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
                    Matcher panMatcher = panPattern.matcher(panNumber);
                    boolean isPanValid = panMatcher.matches();
                    if (isPanValid == true) {
                        DebugLog.d(TAG, "panNumber:"+editable.toString());
                    } else {
                        Toast.makeText(VendorEditRegistration.this, getString(R.string.vendor_pan_num), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        mMobile.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Validation runs only while the field is non-empty. If isValidPhoneNumber rejects
                // the text, mobileNumberValid keeps its earlier value.
                if ("+91".length() > 0 && mMobile.length() > 0) {
                    if (UIUtils.isValidPhoneNumber(mMobile.getText().toString())) {

                        // A number that passes isValidPhoneNumber but is not 10 characters long is
                        // marked invalid; exactly 10 characters go on to libphonenumber with the
                        // chosen prefix.
                        if (mMobile.getText().toString().length() == 10) {
                            // Normalises the prefix: null becomes "+91", a server value "91"
                            // becomes "+91", and "+44" from the picker is kept as it is.
                            String prefix = mobilePrefix == null ? "+91" : (mobilePrefix.startsWith("+") ? mobilePrefix : "+" + mobilePrefix);
                            mobileNumberValid = UIUtils.validateUsing_libphonenumber(prefix, mMobile.getText().toString());
                            if (!mobileNumberValid) {
                                // Clearing the text runs this watcher again with an empty field,
                                // which the length check skips, so mobileNumberValid stays false
                                // until a valid number is typed.
                                mMobile.setText("");

                            }
                        } else {
                            mobileNumberValid = false;
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // Clears the right-hand icon on every change, including setText from
                // UpdateListener, so the check or cross shows again only at the next focus loss.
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
                // Same clearing as for the business name: any change to the address removes its
                // right-hand icon.
                if (mTextValue != null) {
                    mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
                    mAddress.setHint("Enter your Buinesss Name");
                }
            }

        });

    }

    @OnClick(R.id.btnSelectCityFromList)
    void btnSelectCityFromList() {
        // RegionType 1 is passed to the picker, and its result comes back in onActivityResult
        // under CITY_REQUEST_CODE.
        Intent intent = new Intent(this, VendorRegionSelectActivity.class);
        intent.putExtra("RegionType", 1);
        startActivityForResult(intent, CITY_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both receivers are unregistered before registering again, so a repeated resume does not
        // register twice and the save listener from btnVendorRegistration does not also take the
        // status broadcast.
        if(vendorRegistrationListener != null) {
            unregisterReceiver(vendorRegistrationListener);
            vendorRegistrationListener = null;
        }

        if(mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }

        // Progress dialog shown while the status request runs; the service's reply arrives as an
        // UPDATE_COMPLETED broadcast.
        UIUtils.showwordsmashProgressDialog(this, null);
        mUpdateListener = new UpdateListener();
        IntentFilter mStatusIntentFilter = new IntentFilter();
        // The receiver is registered before startService so the status reply cannot arrive before
        // anything is listening for it.
        mStatusIntentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, mStatusIntentFilter);

        // Asks the service for the vendor business status; UpdateListener reads the reply's extras
        // (success, phone_verified, mobile_number, city_id and the rest).
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
        intent.putExtra("ActionType", Operation.Action.GETADVERTSREBUSINESSSTATUS);
        startService(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Cancelled or failed results are ignored, leaving the fields and mSelectedCity unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CITY_REQUEST_CODE:
                    // Android delivers onActivityResult before onResume, so clearing this flag and
                    // saving the typed fields here makes the refresh in onResume restore what the
                    // user entered instead of overwriting it with server values.
                    mSelectedCity = false;
                    mLocalSession.saveGst(mGst.getText().toString());
                    mLocalSession.saveVendorMobile(mMobile.getText().toString());
                    mLocalSession.savePan(mPan.getText().toString());
                    mLocalSession.saveBusinessName(mBuinessName.getText().toString());
                    mLocalSession.saveAddress(mAddress.getText().toString());
                    // A missing RegionId extra gives 0, the same value as no city chosen.
                    selectedCity = data.getIntExtra("RegionId", 0);
                    selectedCityName = data.getStringExtra("SelectedCity");
                    mCity.setText(selectedCityName);
                    mLocalSession.saveVendorCityId(selectedCity);
                    mLocalSession.saveCityNumber(selectedCityName);
                    break;
                case COUNTRY_REQUEST:
                    // Only the country id is kept in a field; the country name stays local to this
                    // case.
                    mCountryid = data.getStringExtra("Selectedid");
                    String mCountry = data.getStringExtra("SelectedCountry");
                    break;
            }
        }
    }

    @OnClick(R.id.btnVendorCancle)
    void btnVendorCancle() {

        // Asks for confirmation before leaving; see askOption for what each button does.
        askOption().show();

    }

    @OnClick(R.id.btnVendorRegistration)
    void btnVendorRegistration() {
        // UpdateListener is removed first because it listens for the same UPDATE_COMPLETED action,
        // and the save's reply would otherwise also be handled as a status refresh.
        if(vendorRegistrationListener != null) {
            unregisterReceiver(vendorRegistrationListener);
            vendorRegistrationListener = null;
        }

        if(mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }

        // Checks stop at the first failure. The failing field is marked or a toast is shown, and
        // nothing is sent.
        if (mBuinessName.getText().toString().isEmpty()) {
            mBuinessName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cancel_red, 0);
            mBuinessName.setHint("Please enter your Buinesss Name");
            mBuinessName.setHintTextColor(getResources().getColor(R.color.redcolor));
        } else if (mGst.getText().toString().length() > 0 && mGst.getText().toString().length() != 15) {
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
        } else {
            // Because setText fires the mobile watcher, a number loaded from the server or
            // LocalSession is validated the same way as a typed one.
            if (!mobileNumberValid) {
                Toast.makeText(this, "Please enter correct mobile no", Toast.LENGTH_SHORT).show();
            } else {

                // The text "City Name", in any case, counts as no city chosen, as does an empty
                // button.
                if (!mCity.getText().toString().isEmpty() && !mCity.getText().toString().equalsIgnoreCase("City Name")) {
                    // The app token is computed by MD5Authentication from the user id turned into
                    // a string.
                    String Apptoken =
                            MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("uid", mLocalSession.getUserId());
                        jsonObj.put("business_name", mBuinessName.getText().toString());
                        jsonObj.put("pan_number", mPan.getText().toString());
                        jsonObj.put("gst_number", mGst.getText().toString());
                        jsonObj.put("address", mAddress.getText().toString());
                        jsonObj.put("city_id", selectedCity);
                        jsonObj.put("mobile_number", mMobile.getText().toString());
                        jsonObj.put("apptoken", Apptoken);
                        jsonObj.put("business_id", mVendorBusinessId);
                        // mobile_prefix can be null here if neither the country picker nor the
                        // server set it.
                        jsonObj.put("mobile_prefix", mobilePrefix);
                    } catch (JSONException e) {
                        // If a JSONException occurs, the keys put so far remain and the request is
                        // still sent.
                        e.printStackTrace();
                    }
                    DebugLog.d(TAG, "Registration jsonObj value is:" + jsonObj);
                    // The encoded JSON is what the service receives, as the adverts_value extra.
                    String mencode_value = UIUtils.mEncodeToString(jsonObj);
                    DebugLog.d(TAG, "Registration Encode value is:" + UIUtils.mdecodeString(mencode_value));
                    UIUtils.showProgressDialog1(this, null);

                    // Registered before startService so the save's UPDATE_COMPLETED reply is not
                    // missed.
                    vendorRegistrationListener = new VendorRegistrationListener();
                    IntentFilter mStatusIntentFilter = new IntentFilter();
                    mStatusIntentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
                    registerReceiver(vendorRegistrationListener, mStatusIntentFilter);

                    Intent intent = new Intent(this, NetworkOperationService.class);
                    intent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
                    intent.putExtra("ActionType", Operation.Action.SAVEVENDOREDITEDDETAILS);
                    intent.putExtra("adverts_value", mencode_value);
                    startService(intent);
                } else {
                    Toast.makeText(this, "Please select your City !", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Receivers are unregistered while the activity is stopped; onResume registers
        // UpdateListener again when it returns.
        if (vendorRegistrationListener != null) {
            unregisterReceiver(vendorRegistrationListener);
            vendorRegistrationListener = null;
        }

        if(mUpdateListener != null){
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private OkHttpClient getClient(){
        // Allows up to 120 seconds each for connecting and reading, adds the streaming network
        // interceptor, and wraps the default OkHttp socket factory in CustomSocketFactory.
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    private AlertDialog askOption() {
        // "Yes" starts the dashboard activity and dismisses the dialog without finishing this
        // activity; "No" only dismisses it.
        return new AlertDialog.Builder(this)
                .setMessage("Are you sure to exit the page")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent backIntent = new Intent(VendorEditRegistration.this.getApplicationContext(), VendorDashBordActivity.class);
                        startActivity(backIntent);
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Any UPDATE_COMPLETED broadcast received while registered is treated as a successful save,
     * and its extras are not read.
     */
    private class VendorRegistrationListener extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(Objects.equals(intent.getAction(), Operation.Action.UPDATE_COMPLETED)){
                // requestFeature must come before setContentView on the dialog window, so the
                // transparent background and the no-title feature are set first.
                if (dialog != null && dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                }
                dialog.setContentView(R.layout.success);
                ImageView appIcon = dialog.findViewById(R.id.dialogAppIcon);
                TextView dialogTitle = dialog.findViewById(R.id.dialogSuccess);
                TextView dialogDescription = dialog.findViewById(R.id.dialogDescription);
                Button btn_ok = dialog.findViewById(R.id.btn_ok);
                // The dialog can't be cancelled by back or by an outside touch, so only OK closes
                // it. OK dismisses it and finishes this activity.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                dialogDescription.setVisibility(View.VISIBLE);
                dialogDescription.setText("Your vendor update is successful");
                dialogTitle.setText("Success!");
                appIcon.setImageResource(R.drawable.ic_checked);
                btn_ok.getBackground().setColorFilter(ContextCompat.getColor(btn_ok.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();

                            finish();
                        }
                    }
                });
            }
        }
    }


    /**
     * Receives the business status reply started in onResume. It acts only when the success extra
     * is present and phone_verified equals "1"; any other reply leaves the screen as it is.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == Operation.Action.UPDATE_COMPLETED) {

                if (intent.getStringExtra("success") != null) {
                    if (intent.getStringExtra("phone_verified").equalsIgnoreCase("1")) {
                        // Server branch, used until a city is picked: each non-null extra is
                        // copied into its field and saved to LocalSession.
                        if (mSelectedCity) {
                            if (intent.getStringExtra("mobile_number") != null) {
                                mMobile.setText(intent.getStringExtra("mobile_number"));
                                mobilePrefix = intent.getStringExtra("mobile_prefix");
                                // mobile_prefix must be plain digits such as "91" for
                                // Integer.valueOf, and city_id is parsed as an int here as well,
                                // whenever mobile_number is present.
                                coun_Code.setCountryForPhoneCode(Integer.valueOf(mobilePrefix));
                                mLocalSession.saveVendorCityId(Integer.parseInt(intent.getStringExtra("city_id")));
                            }
                            if (intent.getStringExtra("city_name") != null) {
                                mCity.setText(intent.getStringExtra("city_name"));
                                mLocalSession.saveCityNumber(intent.getStringExtra("city_name"));
                            }
                            if (intent.getStringExtra("vendor_address") != null) {
                                mAddress.setText(intent.getStringExtra("vendor_address"));
                                mLocalSession.saveAddress(intent.getStringExtra("vendor_address"));
                            }
                            if (intent.getStringExtra("gst_number") != null) {
                                mGst.setText(intent.getStringExtra("gst_number"));
                                mLocalSession.saveGst(intent.getStringExtra("gst_number"));
                            }
                            if (intent.getStringExtra("pan_number") != null) {
                                mPan.setText(intent.getStringExtra("pan_number"));
                                mLocalSession.savePan(intent.getStringExtra("pan_number"));
                            }
                            if (intent.getStringExtra("business_name") != null) {
                                mBuinessName.setText(intent.getStringExtra("business_name"));
                                mLocalSession.saveBusinessName(intent.getStringExtra("business_name"));
                            }
                            if (intent.getStringExtra("city_id") != null) {
                                // selectedCity is set here, so an unchanged city is sent back with
                                // the save under the same id.
                                selectedCity = Integer.parseInt(intent.getStringExtra("city_id"));
                                mLocalSession.saveVendorCityId(Integer.parseInt(intent.getStringExtra("city_id")));
                            }
                            if (intent.getStringExtra("business_id") != null) {
                                // Kept so the save request sends business_id; it stays 0 if the
                                // server omits it.
                                mVendorBusinessId = Integer.parseInt(intent.getStringExtra("business_id"));
                                mLocalSession.saveBusinessId(intent.getStringExtra("business_id"));
                            }
                        } else {
                            // Picker branch: refills the fields from what onActivityResult saved.
                            // A stored city id of 0 counts as unset and leaves selectedCity as it
                            // was.
                            if(mLocalSession.getBusinessName()!=null){
                                mBuinessName.setText(mLocalSession.getBusinessName());
                            }
                            if(mLocalSession.getPan()!=null){
                                mPan.setText(mLocalSession.getPan());
                            }
                            if(mLocalSession.getGst()!=null){
                                mGst.setText(mLocalSession.getGst());
                            }
                            if(mLocalSession.getAddress()!=null){
                                mAddress.setText(mLocalSession.getAddress());
                            }
                            if(mLocalSession.getCityNumber()!=null){
                                mCity.setText(mLocalSession.getCityNumber());
                            }
                            if(mLocalSession.getVendorCityId()!=0){
                                selectedCity = mLocalSession.getVendorCityId();
                            }
                            if(mLocalSession.getVendorMobile()!=null){
                                mMobile.setText(mLocalSession.getVendorMobile());
                            }
                        }
                    }
                }
            }
        }

    }
}
