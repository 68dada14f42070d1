/*
 * Drives a form where a vendor composes an advertisement (place, city, category, currency, text,
 * keywords, budget, per-click costs, image and dates), checks the fields and sends them to
 * NetworkOperationService as an encoded JSON string plus an image path. onCreate reads pricing
 * limits from VendorSession and wires listeners that keep the budget field, the seek bar and the
 * two class-cost fields in step. One date-time dialog is shared by the start and end buttons, and
 * pickingStartDate tells its callback which field is being set. City, place, category and image
 * pickers return through onActivityResult, which stores city, category and coordinates in
 * VendorDashBordActivity's shared preferences; btnContinue reads the city and category IDs back
 * from there. After submission a receiver registered for UPDATE_COMPLETED waits for the service's
 * reply and opens PaymentActivity, and onStop unregisters it.
 */
package tordetec.com.adverts.vendormodule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.warkiz.widget.IndicatorSeekBar;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.payments.PaymentActivity;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

/**
 * Views are bound by ButterKnife in onCreate; the plain fields below hold values that the
 * listeners compute and btnContinue later reads.
 */
public class VendorPostAdvatisementActivity extends AppCompatActivity {
    private static final String TAG = "Advatisement";
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * Built in btnContinue by joining the keyword list with ", ", so ["shoes", "sale"] becomes
     * "shoes, sale".
     */
    private String selectedKeywords;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPincode)
    EditText etPincode;
    @BindView(R.id.btnSelectLocation)
    ImageView btnSelectLocation;
    @BindView(R.id.btnSelectCity)
    Button btnSelectCity;
    @BindView(R.id.btnCategory)
    Button btnCategory;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etoffered_by)
    EditText etoffered_by;
    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.etkeywords)
    EditText etkeywords;
    /**
     * The chip row and its TextViews are rebuilt from the keywords list each time a tag is added
     * or removed, so the list is the only source of truth.
     */
    LinearLayout keywordLayout;
    TextView keywordViews[];
    /**
     * Keywords in insertion order; the duplicate check on add uses contains, so it is
     * case-sensitive and "Sale" and "sale" can both be added.
     */
    ArrayList<String> keywords = new ArrayList<>();
    @BindView(R.id.etclassone)
    EditText etclassone;
    @BindView(R.id.etclasstwo)
    EditText etclasstwo;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.etamount)
    EditText etamount;
    @BindView(R.id.iv_offer_image)
    ImageView selectedImageView;
    @BindView(R.id.iv_offer_video_or_image)
    ImageView selectedImageorVideoView;
    /**
     * Request codes that let onActivityResult tell apart the screens it launched; the image picker
     * uses the literal 2000.
     */
    private final int CITY_REQUEST_CODE = 100;
    private final int PLACE_PICKER_REQUEST = 111, CATEGORY_REQUEST = 122, CATEGORY_CURRENCY = 133;
    /**
     * Set to true by btnSelectStartDate and to false by btnSelectetenddate just before the shared
     * dialog is shown; the positive-button callback reads it to choose which field to update.
     */
    boolean pickingStartDate = true;
    /**
     * Stay 0 until the place picker returns, saved preferences are restored in onCreate, or
     * getCityLocation finds a match; they are sent as-is in the JSON.
     */
    double latitude = 0, longitude = 0;
    private LocalSession mLocalSession;
    VendorGetAdvertsCategories categories  = new VendorGetAdvertsCategories();
    VendorRenewRequestAdvertData renewRequestData = new VendorRenewRequestAdvertData();
    /**
     * selectedImageUrl stays null until an image is chosen, and btnContinue refuses to submit
     * while it is null.
     */
    private String selectedImageUrl = null, selectedVideoImageUrl = null;
    private int mediaType = 0;
    /**
     * mPaymentType is 1 for PrePaid and 2 for PostPaid; mRenewal holds 0 to 3 depending on which
     * renewal radio button is checked.
     */
    private int selectedCategoryId, selectedCity ,mPaymentType,mRenewal;
    SimpleDateFormat dateTimeFormat;
    private SwitchDateTimeDialogFragment startTimeFragment;
    private String mCurrency_name, mBusiness_Name;
    /**
     * Parsed from VendorSession strings in onCreate; if getImg_commision returns null they stay 0.
     */
    private int mMaxPrice, mMinPrice;
    VendorSession vendorSession;
    @BindView(R.id.edservicecharge)
    TextView edservicecharge;
    @BindView(R.id.eduserpast)
    TextView eduserpast;
    @BindView(R.id.edtotalamountservicecharge)
    TextView edtotalamountservicecharge;
    @BindView(R.id.chekcbox)
    CheckBox chekcbox;
    /**
     * Budget times (1 minus the cost percentage), recomputed whenever the budget changes; it caps
     * what may be typed into class 1.
     */
    double maxClassOneCost;
    /**
     * 1 while the checkbox is checked and 2 once it is unchecked; the value starts at 1 before any
     * toggle.
     */
    int advert3Check;
    private String mImg_commision,mLive_users,mCost_Percentage,mCost_Image_value;
    private String mobileNumber;
    /**
     * Budget plus the image-value percentage of it, last set by the budget watcher; it is sent as
     * total_cost.
     */
    double totalAmountToPay;
    /**
     * Captured once in onCreate; both date handlers build the picker's minimum from its day, month
     * and year, which gives midnight of that day.
     */
    Calendar today;
    private String categoryName;
    @BindView(R.id.priceseekbar)
    IndicatorSeekBar priceseekbar;
    @BindView(R.id.radigrop_paymenttype)
    RadioGroup radigrop_paymenttype;
    @BindView(R.id.renewal_type)
    RadioGroup renewal_type;
    private RegistrationListener mRegistrationListener;
    private SimpleDateFormat dateFormatter;
    @BindView(R.id.etstarrtdate)
    Button etstarrtdate;
    @BindView(R.id.etenddate)
    Button etenddate;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.btnCurrency)
    Button btnCurrency;
    @BindView(R.id.etcountrycode)
    EditText etcountrycode;
    @BindView(R.id.etweburl)
    EditText etweburl;
    /**
     * Sets up the form in a fixed order: bind views, load pricing limits, build the date dialog,
     * then attach listeners and seed the budget with the minimum price so the dependent hints are
     * filled in.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_advatisement);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitle.setText("Post Advertisement");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow asks the same exit question as the system back button.
                askOption().show();
            }
        });
        mLocalSession = new LocalSession(VendorPostAdvatisementActivity.this);
        if (mLocalSession.getUserEmail() != null) {
            etEmail.setText(mLocalSession.getUserEmail());
        }
        vendorSession = new VendorSession();
        // Pricing and vendor fields are copied only when the image commission is present;
        // otherwise the numbers stay 0 and the strings stay null.
        if (vendorSession.getImg_commision() != null) {
            // parseInt throws NumberFormatException if the stored price is not plain integer text.
            mMaxPrice = Integer.parseInt(vendorSession.getMaxPrice());
            mMinPrice = Integer.parseInt(vendorSession.getMinPrice());
            mImg_commision = vendorSession.getImg_commision();
            mCurrency_name = vendorSession.getCurrency_name();
            mLive_users = vendorSession.getLive_users();
            mCost_Percentage = vendorSession.getCost_Percentage();
            mCost_Image_value = vendorSession.getCost_Image_value();
            mBusiness_Name= vendorSession.getBusiness_name();
            mobileNumber=vendorSession.getMobileNumber();

        }
        // The condition tests LocalSession's mobile, but the text placed in the field is
        // VendorSession's number.
        if(mLocalSession.getMobile()!= null){
            etPhoneNumber.setText(mobileNumber);
        }
         etoffered_by.setText(mBusiness_Name);
        // Limits the budget to as many characters as the maximum price has; with a maximum of 5000
        // that is 4 characters, so 9999 can still be typed and the watcher then clamps it.
        etamount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.toString(mMaxPrice).length())});
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // An existing dialog fragment is reused by tag after the activity is recreated, so a
        // second copy is not created.
        startTimeFragment = (SwitchDateTimeDialogFragment) fragmentManager.findFragmentByTag(TAG_DATETIME_FRAGMENT);
        if (startTimeFragment == null) {
            startTimeFragment = SwitchDateTimeDialogFragment.newInstance(getString(R.string.label_datetime_dialog), getString(android.R.string.ok), getString(android.R.string.cancel));
        }
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        today = Calendar.getInstance(TimeZone.getDefault());
        Log.d(TAG, "# thisYear : " + today.get(Calendar.YEAR));
        Log.d(TAG, "@ thisMonth : " + (today.get(Calendar.MONTH) + 1));
        Log.d(TAG, "$ thisDay : " + today.get(Calendar.DAY_OF_MONTH));
        // The earliest selectable moment is midnight at the start of today; the latest is now plus
        // 2592000000 ms, which is 30 days.
        startTimeFragment.setMinimumDateTime(new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTime());
        startTimeFragment.setMaximumDateTime(new Date(System.currentTimeMillis() + 2592000000L));
        try {
            startTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("MMMM dd", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            Log.e(TAG, e.getMessage());
        }
        // The start field shows the current time and the end field shows the picker's maximum, so
        // both fields hold text that the date handlers can parse.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String mDatetime = dateFormatter.format(new Date());
        etstarrtdate.setText(mDatetime);
        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
        // One callback serves both date buttons; pickingStartDate decides whether the chosen date
        // goes to the start or the end field.
        startTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
            @Override
            public void onPositiveButtonClick(Date date)
            {


                // The chosen date is compared with the moment the button is pressed, not with the
                // moment the dialog opened.
                Calendar now = Calendar.getInstance(TimeZone.getDefault());
                String todayDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime());
                if (date.after(now.getTime())) {
                    Log.d(TAG, "$ TIme : after" + todayDate + "settime :" + dateTimeFormat.format(date));
                    // A future start moves the picker cap to start plus 30 days, writes that cap
                    // into the end field and clears endDate, so the next end pick is taken without
                    // comparison.
                    if (pickingStartDate) {
                        etstarrtdate.setText(dateTimeFormat.format(date));
                        startTimeFragment.setMaximumDateTime(new Date(date.getTime()+2592000000L));
                        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
                        endDate = null;
                    } else {
                        // When an end date was already chosen, a new pick replaces it only if it
                        // is earlier; with a stored end on the 20th, picking the 18th is taken and
                        // picking the 22nd leaves the field unchanged.
                        if(endDate!=null){
                            if(endDate.after(date)){
                                etenddate.setText(dateTimeFormat.format(date));
                                endDate = date;
                            }
                            else if(endDate.after(date)){
                                etenddate.setText(dateTimeFormat.format(date));
                            }

                        }else{
                            // The first end pick after a start change is stored as given.
                            endDate = date;
                            etenddate.setText(dateTimeFormat.format(date));
                        }

                    }
                } else if (date.before(now.getTime())) {
                    // A past date is replaced by the current time text; for the start field the
                    // end field is also reset to the current cap.
                    Log.d(TAG, "$ TIme : before" + todayDate + "     settime :" + dateTimeFormat.format(date));
                    if (pickingStartDate) {
                        etstarrtdate.setText(todayDate);
                        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
                    } else {
                        etenddate.setText(todayDate);
                    }

                } else if (date.equals(now.getTime())) {
                    // Exact millisecond equality with now is handled the same way as a past date.
                    Log.d(TAG, "$ TIme :equals" + todayDate + "settime :" + dateTimeFormat.format(date));
                    if (pickingStartDate) {
                        etstarrtdate.setText(todayDate);
                        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
                    } else {
                        etenddate.setText(todayDate);
                    }
                }
            }

            @Override
            public void onNeutralButtonClick(Date date) {
                // the neutral button clears the start date
                etstarrtdate.setText("");
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
        // Class 2 cost is only ever computed from class 1, never typed.
        etclasstwo.setEnabled(false);
        eduserpast.setText(mLive_users);
        edservicecharge.setText(mImg_commision);
        btnCurrency.setText(mCurrency_name);
        // Keeps budget, seek bar, class-1 hint and total cost consistent whenever the budget text
        // changes.
        etamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("etamount", "" + etamount.getText().toString());
                if (s.length() != 0) {

                    if (!etamount.getText().toString().isEmpty()) {
                        // Example: a budget of 1000 and a cost percentage of 0.2 give 1000 × (1 −
                        // 0.2) = 800 as the class-1 maximum.
                        maxClassOneCost = Double.parseDouble(etamount.getText().toString()) * (Double.parseDouble("1") - Double.parseDouble(mCost_Percentage));
                        // "#.##" with English symbols rounds to two decimals and always uses '.',
                        // so parseDouble can read the result back whatever the device locale.
                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                        etclassone.setHint(getResources().getString(R.string.vendor_classone) + " (Max: " + Double.parseDouble(df.format(maxClassOneCost)) + getResources().getString(R.string.vendor_per_click) + ")");
                        // parseInt needs whole-number text here; a budget above the maximum raises
                        // a toast and the text is set to the maximum.
                        if (Integer.parseInt(etamount.getText().toString()) > mMaxPrice) {
                            Toast.makeText(VendorPostAdvatisementActivity.this, "price should maximum of " + mMaxPrice, Toast.LENGTH_SHORT).show();
                            // setText re-enters this watcher with the maximum value, which then
                            // takes the in-range branch and updates the seek bar and total.
                            etamount.setText(Integer.toString(mMaxPrice));

                        } else {
                            // Example total: a budget of 1000 with an image value of 18 gives
                            // 18/100 × 1000 + 1000 = 1180.0.
                            priceseekbar.getBuilder().setMax(mMaxPrice).setMin(mMinPrice).setProgress(Integer.parseInt(etamount.getText().toString())).apply();
                            totalAmountToPay = (Double.parseDouble(mCost_Image_value) / 100) * Double.parseDouble(etamount.getText().toString()) + Double.parseDouble(etamount.getText().toString());
                            edtotalamountservicecharge.setText("Total amount to pay :  " + Double.toString(totalAmountToPay));

                        }
                    } else {
                        etamount.setText(Integer.toString(mMinPrice));

                    }
                } else {
                    if (!etamount.getText().toString().isEmpty()) {
                        if (Integer.parseInt(etamount.getText().toString()) > mMaxPrice) {
                            Toast.makeText(VendorPostAdvatisementActivity.this, "price should maximum of " + mMaxPrice, Toast.LENGTH_SHORT).show();
                            etamount.setText(Integer.toString(mMaxPrice));

                        }
                        etamount.setSelection(Integer.toString(mMinPrice).length());
                    }
                }

            }
        });
        // While a finger is down on the description, the parent is told not to intercept, so
        // dragging scrolls the text rather than the page; on ACTION_UP interception is allowed
        // again.
        etDescription.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Tell the parent view we want this event
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        // The seek bar starts at the minimum price, and writing that value into the budget fires
        // the budget watcher once.
        priceseekbar.getBuilder().setMax(mMaxPrice).setMin(mMinPrice).setProgress(mMinPrice).apply();
        etamount.setText(Integer.toString(mMinPrice));
        priceseekbar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar indicatorSeekBar, int i, float v, boolean b) {

                Log.e("progress", "" + i);
                // Dragging writes the value into the budget field, which runs the watcher; the
                // cursor is placed after as many characters as the minimum price has.
                etamount.setText(Integer.toString(i));
                etamount.setSelection(Integer.toString(mMinPrice).length());
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar, int i) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });
        // PrePaid is the default until a radio button is checked.
        mPaymentType = 1;
        radigrop_paymenttype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // The choice is read from the button's label text, so labels other than PrePaid or
                // PostPaid leave mPaymentType unchanged.
                if (null != rb && checkedId > -1) {

                    if (rb.getText().toString().equalsIgnoreCase("PrePaid")) {
                        mPaymentType = 1;
                    } else if (rb.getText().toString().equalsIgnoreCase("PostPaid")) {
                        mPaymentType = 2;
                    }

                }
                Log.e("mPaymentType", "" + mPaymentType);

            }

        });
        // Email renewal alerts are the default until another renewal button is checked.
        mRenewal = 1;
        renewal_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbnone) {
                    mRenewal = 0;
                } else if (checkedId == R.id.rbemail) {
                    mRenewal = 1;
                } else if (checkedId == R.id.rbphone) {
                    mRenewal = 2;
                } else if (checkedId == R.id.rbboth) {
                    mRenewal = 3;
                }
                Log.e("mRenewal", "" + mRenewal);

            }
        });
        // Seeds the class-1 maximum and hint from the minimum price just written, before the user
        // changes anything.
        maxClassOneCost = Double.parseDouble(etamount.getText().toString()) * (Double.parseDouble("1") - Double.parseDouble(mCost_Percentage));
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        etclassone.setHint(getResources().getString(R.string.vendor_classone) + " (Max: " + Double.parseDouble(df.format(maxClassOneCost)) + getResources().getString(R.string.vendor_per_click) + ")");
        // Derives class 2 from class 1 on each edit and clears both when class 1 goes over its
        // maximum.
        etclassone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("etamount", "" + etamount.getText().toString());
                if (etclassone.getText().toString().trim().length() > 0) {
                    // A lone "." cannot be parsed as a number, so both fields are cleared instead.
                    if (!etclassone.getText().toString().equalsIgnoreCase(".")) {
                        double classOneCostClass = Double.parseDouble(etclassone.getText().toString().toString());
                        // Clearing class 1 re-enters this watcher with empty text, which clears
                        // class 2 through the last branch.
                        if (maxClassOneCost < classOneCostClass) {
                            Toast.makeText(VendorPostAdvatisementActivity.this, "Class 1 cost must be lesser than Min Price", Toast.LENGTH_SHORT).show();
                            etclasstwo.setText("");
                            etclassone.setText("");
                        }
                        else {
                            double classONe = Double.parseDouble(etclassone.getText().toString());
                            double classOneCostCalculate = Double.parseDouble(mCost_Percentage);
                            // Class 2 is class 1 times the cost percentage, rounded to two
                            // decimals; class 1 of 5 with 0.2 gives 1.0.
                            double classOneCost = classONe * classOneCostCalculate;
                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                            etclasstwo.setText(Double.toString(Double.parseDouble(df.format(classOneCost))));

                        }
                    }else{
                        etclasstwo.setText("");
                        etclassone.setText("");
                    }
                } else {
                    etclasstwo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // City and category labels from an earlier selection are restored from shared preferences;
        // coordinates are restored only when a saved category name exists.
        if (VendorDashBordActivity.mSharedPreferences.getString("city_name", null) != null) {
            btnSelectCity.setText(VendorDashBordActivity.mSharedPreferences.getString("city_name", null));
            System.out.println("btnSelectCity: " + btnSelectCity.getText().toString());
        }
        if (VendorDashBordActivity.mSharedPreferences.getString("category_name", null) != null) {
            btnCategory.setText(VendorDashBordActivity.mSharedPreferences.getString("category_name", null));
            System.out.println("btnCategory: " + btnCategory.getText().toString());
            latitude = VendorDashBordActivity.mSharedPreferences.getFloat("latitude", 0);
            longitude = VendorDashBordActivity.mSharedPreferences.getFloat("longitude", 0);
        }

        // Treats a touch on the right-hand drawable of the keyword field as an "add" button for
        // the typed tag.
        etkeywords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                boolean isLeftClicked = false;
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    // Index 2 of getCompoundDrawables is the right drawable, so the layout must
                    // give the field one or this line throws a NullPointerException.
                    if (event.getRawX() >= (etkeywords.getRight() - etkeywords.getCompoundDrawables()[2].getBounds().width())) {
                        isLeftClicked = true;

                        String enteredValue = etkeywords.getText().toString();

                        if (enteredValue.length() > 0) {
                            // When the list already has tags, the text is added only if it is not
                            // a duplicate; when the list is empty it is added without a check.
                            if (keywords.size() > 0) {
                                if (!keywords.contains(enteredValue)) {
                                    keywords.add(enteredValue);
                                    etkeywords.setText("");
                                } else {
                                    Toast.makeText(getApplicationContext(), "Tag already exists", Toast.LENGTH_SHORT).show();
                                }
                            }
                            if (keywords.size() == 0) {
                                keywords.add(enteredValue);
                                etkeywords.setText("");
                            }
                            if (keywords.size() > 0) {
                                {

                                    // The row is cleared and rebuilt for the whole list, so chip
                                    // order always matches the keywords order.
                                    keywordLayout = (LinearLayout) findViewById(R.id.textlayout);
                                    if (keywordLayout.getChildCount() > 0)
                                        keywordLayout.removeAllViews();

                                    keywordViews = new TextView[keywords.size()];
                                    GradientDrawable shape = new GradientDrawable();
                                    shape.setShape(GradientDrawable.RECTANGLE);
                                    shape.setColor(Color.parseColor("#14a895"));
                                    shape.setCornerRadius(65);

                                    for (int i = 0; i < keywords.size(); i++) {
                                        keywordViews[i] = new TextView(VendorPostAdvatisementActivity.this);
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.leftMargin = 10;
                                        keywordViews[i].setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid));
                                        keywordViews[i].setText(keywords.get(i));
                                        keywordViews[i].setTextSize(15);
                                        keywordViews[i].setTextColor(Color.WHITE);
                                        keywordViews[i].setPadding(10, 0, 10, 0);
                                        keywordViews[i].setGravity(100);
                                        keywordViews[i].setTag(i);
                                        keywordViews[i].setLayoutParams(layoutParams);
                                        keywordViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close1, 0);
                                        keywordLayout.addView(keywordViews[i]);
                                        // Each chip captures its index at build time; a tap
                                        // removes that index from the list and then rebuilds every
                                        // chip so the captured indexes match the shorter list.
                                        final int position = i;
                                        keywordViews[i].setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                keywordLayout.removeView(v);
                                                keywords.remove(position);
                                                FormTagLayout();
                                            }

                                            // Rebuilds the chips from the current list and gives
                                            // each one a removal listener that calls this method
                                            // again, so any later removal also re-indexes the
                                            // chips.
                                            private void FormTagLayout() {
                                                if (keywordLayout.getChildCount() > 0)
                                                    keywordLayout.removeAllViews();

                                                keywordViews = new TextView[keywords.size()];
                                                GradientDrawable shape = new GradientDrawable();
                                                shape.setShape(GradientDrawable.RECTANGLE);
                                                shape.setColor(Color.parseColor("#4CB863"));
                                                shape.setCornerRadius(65);

                                                for (int i = 0; i < keywords.size(); i++) {
                                                    keywordViews[i] = new TextView(VendorPostAdvatisementActivity.this);
                                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    layoutParams.leftMargin = 50;
                                                    keywordViews[i].setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid));
                                                    keywordViews[i].setText(keywords.get(i));
                                                    keywordViews[i].setTextSize(15);
                                                    keywordViews[i].setTextColor(Color.WHITE);
                                                    keywordViews[i].setPadding(10, 0, 10, 0);
                                                    keywordViews[i].setGravity(100);
                                                    keywordViews[i].setTag(i);
                                                    keywordViews[i].setLayoutParams(layoutParams);
                                                    keywordViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close1, 0);
                                                    keywordLayout.addView(keywordViews[i]);
                                                    final int position = i;
                                                    keywordViews[i].setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            keywordLayout.removeView(v);
                                                            keywords.remove(position);
                                                            FormTagLayout();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter keywords", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Returns true only when the add area was pressed, consuming that touch; other
                // touches reach the EditText normally.
                return isLeftClicked;
            }
        });

        advert3Check = 1;
        chekcbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    advert3Check = 1;
                } else {
                    advert3Check = 2;
                }

            }
        });
    }

    /**
     * If GPS is off, the location settings screen is opened and the user has to tap again after
     * enabling it; only with GPS on is the place picker started.
     */
    @OnClick(R.id.btnSelectLocation)
    void selectLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            try {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                Intent intent = builder.build(VendorPostAdvatisementActivity.this);
                startActivityForResult(intent, PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btnSelectCity)
    void btnSelectCityFromList() {
        Intent intent = new Intent(this, VendorRegionSelectActivity.class);
        intent.putExtra("RegionType", 1);
        startActivityForResult(intent, CITY_REQUEST_CODE);
    }


    /**
     * Category and currency are picked in the same screen; the SELECTION extra (1 or 2) and the
     * request code separate the two uses.
     */
    @OnClick(R.id.btnCategory)
    void btnCategorySetect() {
        Intent intent = new Intent(this, VendorCategorySelectActivity.class);
        intent.putExtra("SELECTION", 1);
        intent.putExtra("POSTAD", 1);
        startActivityForResult(intent, CATEGORY_REQUEST);
    }
@OnClick(R.id.btnCurrency)
    void btnCurrencySetect() {
        Intent intent = new Intent(this, VendorCategorySelectActivity.class);
        intent.putExtra("SELECTION", 2);
        startActivityForResult(intent, CATEGORY_CURRENCY);
    }


    /**
     * Last end date taken by the dialog; null means none has been chosen since the last start
     * change.
     */
    Date endDate;
    /**
     * Opens the shared dialog for the start field, restoring a minimum of today and a maximum of
     * now plus 30 days, since picking an end date changes both bounds.
     */
    @OnClick(R.id.etstarrtdate)
    void btnSelectStartDate() {

        // The start text must parse with this pattern. If it does not, oldDate stays at the
        // current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        Date oldDate = new Date();
        try {
            oldDate = format.parse(etstarrtdate.getText().toString());
            c.setTime(oldDate);
            // When the start text parses, one day is added to it, so a start at noon gives noon on
            // the next day.
            c.add(Calendar.DATE, 1);
            oldDate = c.getTime();
            System.out.println("theDate: " + oldDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(oldDate);


        pickingStartDate = true;
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        startTimeFragment.startAtCalendarView();
        startTimeFragment.setMinimumDateTime(new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTime());
        // The dialog's default is that next-day time shifted back by a fixed 89767698 ms.
        startTimeFragment.setDefaultDateTime(new Date(cal.getTimeInMillis()- 89767698L));
        startTimeFragment.setMaximumDateTime(new Date(System.currentTimeMillis() + 2592000000L));
        startTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
    }

    /**
     * Opens the shared dialog for the end field with a minimum of one day after the current start,
     * leaving the maximum as the start handler or start pick last set it.
     */
    @OnClick(R.id.etenddate)
    void btnSelectetenddate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        Date oldDate = new Date();
        try {
            // The minimum comes from the start field, not the end field; if the start text fails
            // to parse, the minimum is the current time.
            oldDate = format.parse(etstarrtdate.getText().toString());
            c.setTime(oldDate);
            c.add(Calendar.DATE, 1);
            oldDate = c.getTime();
            System.out.println("Start Date: " + oldDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(oldDate);

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar d = Calendar.getInstance();
        Date oldEndDate = new Date();
        try {
            oldEndDate = format1.parse(etenddate.getText().toString());
            d.setTime(oldEndDate);
            // Adding 0 days leaves the parsed end time unchanged.
            d.add(Calendar.DATE, 0);
            oldEndDate = d.getTime();
            System.out.println("End Date: " + oldEndDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endCal = new GregorianCalendar();
        endCal.setTime(oldEndDate);

        pickingStartDate = false;

        Date startPickerMax = startTimeFragment.getMaximumDateTime();

        Date posEndDate = new Date(endCal.getTimeInMillis());

        startTimeFragment.setMinimumDateTime(cal.getTime());
        // If the cap lies after the current end and the minimum lies before it, the dialog opens
        // at the current end; if the cap lies before the current end, it opens at the cap; in
        // other cases the previous default is kept.
        if (startPickerMax.after(posEndDate)){
            if ( oldDate.before(posEndDate)) {
                System.out.println("post before End Date: " + oldEndDate);
                startTimeFragment.setDefaultDateTime(posEndDate);
            }
        }
        else if(startPickerMax.before(posEndDate)){
            startTimeFragment.setDefaultDateTime(startPickerMax);
        }
        startTimeFragment.startAtCalendarView();

        startTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
    }

    /**
     * Starts a pick from the external images collection with any MIME type, using request code 1.
     */
    @OnClick(R.id.iv_offer_video_or_image)
    void pickVideoorImages() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("*/*");
        startActivityForResult(i, 1);

    }

    /**
     * The album picker is limited to one image and returns its result under request code 2000.
     */
    @OnClick(R.id.iv_offer_image)
    void pickImages() {
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        //set limit on number of images that can be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 2000);
    }

    /**
     * Results are used only when resultCode is RESULT_OK; a cancelled picker leaves every field as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CITY_REQUEST_CODE:
                    // Missing extras fall back to 0 for IDs.
                    selectedCity = data.getIntExtra("RegionId", 0);
                    selectedCityName = data.getStringExtra("SelectedCity");
                    // commit writes synchronously; btnContinue reads city_id and category_id from
                    // these preferences, not from the fields set here.
                    VendorDashBordActivity.mEditor.putInt("city_id", selectedCity);
                    VendorDashBordActivity.mEditor.putString("city_name", selectedCityName);
                    VendorDashBordActivity.mEditor.commit();
                    btnSelectCity.setText(selectedCityName);
                    break;
                case PLACE_PICKER_REQUEST:
                    // Coordinates are saved as floats, so they keep about seven significant digits
                    // when read back in a later onCreate.
                    Place place = PlacePicker.getPlace(data, VendorPostAdvatisementActivity.this);
                    latitude = place.getLatLng().latitude;
                    longitude = place.getLatLng().longitude;
                    VendorDashBordActivity.mEditor.putFloat("latitude", (float) latitude);
                    VendorDashBordActivity.mEditor.putFloat("longitude", (float) longitude);
                    VendorDashBordActivity.mEditor.commit();

                    String addressString = place.getAddress().toString();

                    etAddress.setText(addressString);
                    // If the geocoder finds no postal code, null is passed and the field shows
                    // empty, so validation will ask for a pin code.
                    etPincode.setText(getCityPostalCode(latitude, longitude));
                    break;
                case CATEGORY_REQUEST:
                    selectedCategoryId = data.getIntExtra("category_id", 0);
                    categoryName = data.getStringExtra("category_name");
                    VendorDashBordActivity.mEditor.putInt("category_id", selectedCategoryId);
                    VendorDashBordActivity.mEditor.putString("category_name", categoryName);
                    VendorDashBordActivity.mEditor.commit();
                    btnCategory.setText(categoryName);
                    break;
                case 2000:
                    //The array list has the image paths of the selected images
                    ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                    // Only the first returned path is used, which matches the limit of 1 set in
                    // pickImages.
                    if (images.size() > 0) {
                        selectedImageUrl = images.get(0).path;
                        File actualImage = new File(selectedImageUrl);

                        Log.i(TAG, "Before Image Size ========> "+getReadableFileSize(actualImage.length()));

                        // Compression runs on the io scheduler and its result arrives on the main
                        // thread; until then selectedImageUrl still points at the original file.
                        new Compressor(this)
                                .compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        Log.i(TAG, "After Image Size ========> "+getReadableFileSize(file.length()));
                                        Log.i(TAG, "Image Path ========> "+file.getPath());
                                        // Once compression finishes, the compressed file's path
                                        // replaces the original, and that path is what btnContinue
                                        // sends.
                                        selectedImageUrl = file.getPath();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // On failure the error message is toasted and the original
                                        // path is kept.
                                        showError(throwable.getMessage());
                                    }
                                });
                        // The preview loads the original path immediately, without waiting for
                        // compression, and skips the disk cache.
                        Glide.with(this).load(selectedImageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.ic_wallpaper_black_24dp).into(selectedImageView);
                    }
                    break;
            }
        }
    }
    private String selectedCityName;

    /**
     * Accepts whatever android.util.Patterns.PHONE matches; isValidPhone adds a length rule in
     * btnContinue.
     */
    private boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast; only when all pass is
     * the JSON built and sent to the service.
     */
    @OnClick(R.id.btnContinue)
    void btnContinue() {
        System.out.println("btnSelectCity value is " + btnSelectCity.getText().toString());
        System.out.println("btnCategory value is " + btnCategory.getText().toString());
        // Stays false unless a branch of the chain below sets it, so a failed check blocks
        // submission.
        boolean isDataValid = false;

        // "City Name" and "Category" are the button labels before a choice is made, so they count
        // as empty.
        if (btnSelectCity.getText().toString().isEmpty() || btnSelectCity.getText().toString().equalsIgnoreCase("City Name")) {
            Toast.makeText(VendorPostAdvatisementActivity.this, "Please select your city !", Toast.LENGTH_SHORT).show();


        } else if (etAddress.getText().toString().isEmpty()) {
            Toast.makeText(VendorPostAdvatisementActivity.this, "Please Enter Address !", Toast.LENGTH_SHORT).show();
            etAddress.requestFocus();

        } else if (etPincode.getText().toString().isEmpty()) {
            Toast.makeText(VendorPostAdvatisementActivity.this, "Please Enter Pin Code !", Toast.LENGTH_SHORT).show();
            etPincode.requestFocus();

        } else if (etTitle.getText().toString().isEmpty()) {
            Toast.makeText(VendorPostAdvatisementActivity.this, "Please Enter Offert Title!", Toast.LENGTH_SHORT).show();
            etTitle.requestFocus();
        } else if (etDescription.getText().toString().isEmpty()) {
            Toast.makeText(VendorPostAdvatisementActivity.this, "Please Enter Description!", Toast.LENGTH_SHORT).show();
            etDescription.requestFocus();


        } else if (btnCategory.getText().toString().isEmpty() || btnCategory.getText().toString().equalsIgnoreCase("Category")) {
            Toast.makeText(VendorPostAdvatisementActivity.this, "Please select your Category !", Toast.LENGTH_SHORT).show();

        } else if (keywords.size() == 0) {
            etkeywords.requestFocus();
            Toast.makeText(this, "Please enter keywords!", Toast.LENGTH_SHORT).show();
        } else if (etclassone.getText().toString().isEmpty()) {
            etclassone.requestFocus();
            Toast.makeText(this, "Please Enter Cost for Class 1 !", Toast.LENGTH_SHORT).show();
        } else if (etclasstwo.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter Cost for Class 2 !", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(etclassone.getText().toString()) < 0.5) {
            Toast.makeText(this, "Minimum class 1 click is 0.5", Toast.LENGTH_SHORT).show();
            etclassone.requestFocus();
            etclassone.setText("");
            etclasstwo.setText("");
        } else if (selectedImageUrl == null) {
            Toast.makeText(this, "Please Select Image!", Toast.LENGTH_SHORT).show();
        } else if (etamount.getText().toString().isEmpty()) {
            etamount.requestFocus();
            Toast.makeText(this, "Please Enter Amount ", Toast.LENGTH_SHORT).show();
        } else if (!etamount.getText().toString().isEmpty()) {
            // A budget below the minimum is reset to the minimum and the form is not sent on this
            // tap.
            if (Integer.parseInt(etamount.getText().toString()) < mMinPrice) {
                Toast.makeText(VendorPostAdvatisementActivity.this, "price should minium of " + mMinPrice, Toast.LENGTH_SHORT).show();
                etamount.setText(Integer.toString(mMinPrice));

            } else if (!isValidMobile(etPhoneNumber.getText().toString())) {
                    Toast.makeText(this, "Please Enter Valid Phone number!", Toast.LENGTH_SHORT).show();
            } else if (!isValidEmail(etEmail.getText().toString())) {
                Toast.makeText(VendorPostAdvatisementActivity.this, "Please enter valid email!", Toast.LENGTH_SHORT).show();
            }
            else if (!isValidPhone(etPhoneNumber.getText().toString())) {
                // The number must pass both Patterns.PHONE and isValidPhone's length rule.
                Toast.makeText(getApplicationContext(), "Phone number is not valid", Toast.LENGTH_SHORT).show();
            } else if (etoffered_by.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please Enter offer by", Toast.LENGTH_SHORT).show();
            } else if(!etweburl.getText().toString().isEmpty()) {
                    if (!Patterns.WEB_URL.matcher(etweburl.getText().toString()).matches()) {
                        Toast.makeText(getApplicationContext(), "web url is not valid", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        isDataValid = true;
                    }
                }

            else if (mPaymentType == 2 && etenddate.getText().toString().isEmpty()) {
                // A PostPaid advert needs an end date.
                Toast.makeText(this, "Please Enter End Date!", Toast.LENGTH_SHORT).show();
            } else {
                isDataValid = true;
            }

        } else {
            isDataValid = true;
        }

        System.out.println("Taglist Size: " + keywords.size());
        // Joins the tags with ", " for the keywords field; with no tags the result is an empty
        // string.
        if (keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                System.out.println("Taglist Element: " + keywords.get(i));
                if (i == 0) {
                    selectedKeywords = keywords.get(i);
                } else {
                    selectedKeywords = selectedKeywords + ", " + keywords.get(i);
                }
            }
        } else {
            selectedKeywords = "";
        }
        // Class 2 must not exceed class 1; this check runs after the chain and can turn a passing
        // form back to invalid, and the submission block below sits inside it, so it runs only
        // when class 2 has text.
        if(!etclasstwo.getText().toString().isEmpty()){

        double classOneCostClass = Double.parseDouble(etclassone.getText().toString().toString());
            if (Double.parseDouble(etclasstwo.getText().toString().toString()) > classOneCostClass) {
                Toast.makeText(VendorPostAdvatisementActivity.this, "Class 2 cost must be lesser than class 1", Toast.LENGTH_SHORT).show();
                isDataValid = false;
            }

    if (isDataValid) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", mLocalSession.getUserId());
            // City and category IDs come from shared preferences and default to 0 when nothing was
            // saved.
            jsonObj.put("city_id", VendorDashBordActivity.mSharedPreferences.getInt("city_id", 0));
            jsonObj.put("adverd_type", mPaymentType);
            jsonObj.put("category_id", VendorDashBordActivity.mSharedPreferences.getInt("category_id", 0));
            jsonObj.put("email_id", etEmail.getText().toString());
            jsonObj.put("phone", etPhoneNumber.getText().toString());

            jsonObj.put("web_url", etweburl.getText().toString());
            jsonObj.put("adverd_title", etTitle.getText().toString());
            jsonObj.put("adverd_by", etoffered_by.getText().toString());
            jsonObj.put("adverd_description", etDescription.getText().toString());
            // media_type is fixed at 1, and img_path is sent empty because the image travels
            // separately in the actual_img extra.
            jsonObj.put("media_type", 1);
            jsonObj.put("start_date_time", etstarrtdate.getText().toString());
            jsonObj.put("expiry_date_time", etenddate.getText().toString());
            // Budget, class costs and dates are sent as the field text, not as parsed numbers.
            jsonObj.put("cost_limit", etamount.getText().toString());
            jsonObj.put("class1_cost_per_click", etclassone.getText().toString());
            jsonObj.put("class2_cost_per_click", etclasstwo.getText().toString());
            jsonObj.put("renewal_alerts_type", mRenewal);
            jsonObj.put("latitude", latitude);
            jsonObj.put("longitude", longitude);
            jsonObj.put("address", etAddress.getText().toString());
            jsonObj.put("pincode", etPincode.getText().toString());
            jsonObj.put("keywords", selectedKeywords);
            jsonObj.put("apptoken", MD5Authentication.getAppToken(""));
            jsonObj.put("created_device", 2);
            jsonObj.put("ip_address", Utils.getLocalIpAddress(VendorPostAdvatisementActivity.this));
            jsonObj.put("version_number", "1.00.67");
            jsonObj.put("phone_country_code", "+91");
            jsonObj.put("is_renew", "2");
            jsonObj.put("is_img_change", "1");
            jsonObj.put("img_path", "");
            // total_cost is the last value computed by the budget watcher.
            jsonObj.put("total_cost", Double.toString(totalAmountToPay));
            jsonObj.put("advert3_check", advert3Check);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("jsonObj value is " + jsonObj);
        // The service receives this encoded string rather than the JSON object itself.
        String adverts_value = UIUtils.mEncodeToString(jsonObj);
        System.out.println("Encode value is " + adverts_value);
        // The progress dialog stays up until the receiver gets a reply that carries a message.
        UIUtils.showwordsmashProgressDialog(VendorPostAdvatisementActivity.this, null);
        mRegistrationListener = new RegistrationListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // The receiver is registered here, just before the service starts, so it is listening when
        // the reply is broadcast.
        registerReceiver(mRegistrationListener, intentFilter);

        Intent intent = new Intent(VendorPostAdvatisementActivity.this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
        intent.putExtra("ActionType", Operation.Action.GETADVERTSAVEADVERTS);
        intent.putExtra("adverts_value", adverts_value);
        // The image path goes as its own extra next to the encoded advert.
        intent.putExtra("actual_img", selectedImageUrl);
        startService(intent);


    }
}
    }

    /**
     * Empty or null text is rejected before the pattern is tried.
     */
    private boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        else
            return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Rejects text made only of letters and otherwise requires exactly 10 characters; "9876543210"
     * passes, "12345678901" fails on length and "abcdefghij" fails as letters only.
     */
    private boolean isValidPhone(String phone){
        boolean check;
        if(!Pattern.matches("[a-zA-Z]+",phone)){
            if(phone.length() == 10){
                check = true;
            }
            else{
                check = false;
            }
        }
        else{
            check = false;
        }
        return check;
    }


    /**
     * Builds a micro-size thumbnail from a video file path; ThumbnailUtils returns null when no
     * frame can be taken.
     */
    public Bitmap createVideoThumbNail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path,
                MediaStore.Images.Thumbnails.MICRO_KIND);
    }

    /**
     * Turns a content URI into a file path by reading the DATA column of the first row; a null URI
     * gives null.
     */
    public String getRealPathFromURI(Uri contentUri) {

        String path = null;

        if (null != contentUri) {

            String[] proj = {MediaStore.MediaColumns.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null,
                    null, null);

            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                cursor.close();
            } else {
                // When the resolver returns no cursor, the URI's own path is used instead.
                path = contentUri.getPath();
            }
        }

        return path;
    }

    /**
     * Reverse-geocodes one result and returns its postal code, or null when there is no result or
     * the lookup throws IOException.
     */
    private String getCityPostalCode(double lat, double longi) {

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(lat, longi, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getPostalCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Picks a unit from floor(log base 1024 of size) and scales by that power; 1,572,864 bytes
     * gives group 2 and 1572864 / 1048576 = "1.5 MB", and zero or negative sizes give "0".
     */
    public String getReadableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public  void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back does not leave directly; it shows the same confirmation as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        askOption().show();

    }

    /**
     * Yes starts the dashboard activity without finishing this one; No only dismisses the dialog.
     */
    private AlertDialog askOption() {
        return new AlertDialog.Builder(this)
                .setMessage("Are you sure to exit the page")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(getApplicationContext(), VendorDashBordActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                })


                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .create();


    }


    /**
     * The receiver exists only after a submission, hence the null check; clearing the field stops
     * a later onStop from unregistering it again, which would throw IllegalArgumentException.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mRegistrationListener != null) {
            unregisterReceiver(mRegistrationListener);
            mRegistrationListener = null;
        }
    }



    /**
     * Handles the service's completion broadcast for a submitted advert.
     */
    private class RegistrationListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), Operation.Action.UPDATE_COMPLETED)) {
                // Only a reply carrying a message closes the progress dialog and continues;
                // without one the dialog stays open.
                if (intent.getStringExtra("message") != null) {
                    UIUtils.hideWordsmashProgressDialog();
                    // The saved advert record from the service is passed on to the payment screen
                    // as vendor_history.
                    VendorHistory vendorHistory = (VendorHistory) intent.getSerializableExtra("ResultData");
                    Intent intent1= new Intent(VendorPostAdvatisementActivity.this, PaymentActivity.class);
                    intent1.putExtra("vendor_history", vendorHistory);
                    startActivity(intent1);
                }
            }
        }
    }

    /**
     * Looks up to five addresses for a city name and returns the first one that has both
     * coordinates, also storing them in latitude and longitude.
     */
    private LatLng getCityLocation(String cityName) {
        Log.i(TAG, "getCityLocation " + cityName);

        List<Address> addressList;
        // Without a geocoder backend, or when the lookup throws IOException, the method falls
        // through and returns null.
        if (Geocoder.isPresent()) {
            try {

                Geocoder gc = new Geocoder(this);
                addressList = gc.getFromLocationName(cityName, 5); // get the found Address Objects

                List<LatLng> ll = new ArrayList<>(addressList.size());
                for (Address address : addressList) {

                    if (address.hasLatitude() && address.hasLongitude()) {
                        Log.i(TAG, "getCityLocation "+ cityName + " " + new LatLng(address.getLatitude(), address.getLongitude()));
                        latitude = address.getLatitude();
                        longitude = address.getLongitude();
                        return new LatLng(address.getLatitude(), address.getLongitude());
                    }
                }
            } catch (IOException e) {

            }
        }

        Log.i(TAG, "getCityLocation return null");
        return null;
    }
}
