/*
 * Shows a form prefilled from an existing advert so a vendor can renew it, checks the input, and
 * sends a renewal request. onCreate reads the first VendorRenewRequestAdvertData from the intent
 * bundle and fills the views. It also copies city, category and coordinates into the shared
 * preferences held on VendorDashBordActivity. The city, category and place pickers later overwrite
 * those same keys, and the request reads the city and category IDs back from them. Text watchers
 * keep the amount, seek bar, class 1 hint, class 2 cost and total in step, and one date-time
 * dialog serves both date buttons, with isSettingStartDate choosing which one it writes. Continue
 * validates the fields in a fixed order, builds a JSON body, registers RegistrationListener and
 * starts NetworkOperationService; the receiver opens PaymentActivity, and onStop unregisters it.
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
import android.widget.Button;
import android.widget.CheckBox;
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

public class VendorRenewPostAdvatisementActivity extends AppCompatActivity {
    private static final String TAG = "Advatisement";
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    @BindView(R.id.btnSelectLocation)
    ImageView btnSelectLocation;
    @BindView(R.id.btnSelectCity)
    Button btnSelectCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPincode)
    EditText etPincode;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.btnCategory)
    Button btnCategory;
    @BindView(R.id.edservicecharge)
    TextView edservicecharge;
    @BindView(R.id.eduserpast)
    TextView eduserpast;
    @BindView(R.id.priceseekbar)
    IndicatorSeekBar priceseekbar;
    @BindView(R.id.etoffered_by)
    EditText etoffered_by;
    @BindView(R.id.etamount)
    EditText etamount;
    @BindView(R.id.etweburl)
    EditText etweburl;
    @BindView(R.id.etclassone)
    EditText etclassone;
    @BindView(R.id.etclasstwo)
    EditText etclasstwo;
    @BindView(R.id.etstarrtdate)
    Button etstarrtdate;
    @BindView(R.id.btnCurrency)
    Button btnCurrency;
    @BindView(R.id.etenddate)
    Button etenddate;
    @BindView(R.id.rbnone)
    RadioButton rbnone;
    @BindView(R.id.rbemail)
    RadioButton rbemail;
    @BindView(R.id.rbphone)
    RadioButton rbphone;
    @BindView(R.id.rbboth)
    RadioButton rbboth;
    @BindView(R.id.renewal_type)
    RadioGroup renewal_type;
    @BindView(R.id.etcountrycode)
    EditText etcountrycode;
    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.rbprepaid)
    RadioButton rbprepaid;
    @BindView(R.id.rbpostpaid)
    RadioButton rbpostpaid;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etkeywords)
    EditText etkeywords;
    @BindView(R.id.radigrop_paymenttype)
    RadioGroup radigrop_paymenttype;
    @BindView(R.id.iv_offer_video_or_image)
    ImageView selectedImageorVideoView;
    @BindView(R.id.iv_offer_image)
    ImageView selectedImageView;
    @BindView(R.id.edtotalamountservicecharge)
    TextView edtotalamountservicecharge;
    @BindView(R.id.chekcbox)
    CheckBox chekcbox;

    /**
     * Set only by the amount watcher, as the cost limit plus the image commission percentage of
     * it, and sent as total_cost; it stays 0.0 if the watcher never reaches its in-range branch.
     */
    double totalAmount;
    Calendar today;
    /**
     * Shared by the dialog callbacks and onCreate to write both date buttons in the same
     * yyyy-MM-dd HH:mm:ss form that the start and end click handlers parse back.
     */
    SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormatter;
    private int mPaymentType;
    private String selectedCityName;
    private String categoryName;
    private SwitchDateTimeDialogFragment startTimeFragment;
    /**
     * Request codes matched in onActivityResult; the image pickers use the literal codes 1 and
     * 2000 instead of named fields.
     */
    private final int CITY_REQUEST_CODE = 100;
    private final int PLACE_PICKER_REQUEST = 111;
    private final int CATEGORY_REQUEST = 122;
    private final int CATEGORY_CURRENCY = 133;
    /**
     * Decides which button the shared date-time dialog writes on OK: the start-date handler sets
     * it to true, the end-date handler to false.
     */
    boolean isSettingStartDate = true;
    VendorGetAdvertsCategories advertCategories = new VendorGetAdvertsCategories();
    /**
     * Keywords shown as removable chips and joined into the keywords field on Continue. Entries
     * typed into the keyword field are checked for duplicates; entries split from the stored
     * keywords in onCreate are added without that check.
     */
    ArrayList<String> tagList = new ArrayList();
    private LocalSession mLocalSession;
    LinearLayout tagLayout;
    /**
     * Rebuilt as a new array each time the chip row is redrawn, so its length always matches
     * tagList at that moment.
     */
    TextView[] tagViews;
    private String selectedKeywords;
    private int mediaType;
    private String selectedVideoImageUrl;
    /**
     * Stay 0.0 unless onCreate reads them back from preferences or the place picker returns a
     * location; both are sent in the request as they stand.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Filled only from picker results; the request itself reads city_id and category_id from the
     * shared preferences, which the picker handlers update at the same time.
     */
    private int selectedCity = 0;
    private int selectedCategoryId = 0;
    // path of the selected image
    private String selectedImageUrl = null;
    // mIs_Img_Change indicating updated image
    private int mIs_Img_Change = 2;
    /**
     * The highest class 1 cost per click allowed, recomputed from the amount by the amount watcher
     * and once more in onCreate; the class 1 watcher compares typed values against it.
     */
    double maxClassOneCost;
    /**
     * Parsed with Integer.parseInt from the advert's max and min amount strings, so a non-numeric
     * value throws NumberFormatException; a null value leaves the field at 0.
     */
    private int mMaxPrice, mMinPrice;
    private String mImg_commision, mCurrency_name;
    private String mLive_users;
    private RegistrationListener mRegistrationListener;
    private String mAdverd_status;
    /**
     * Both are kept as strings and parsed on each use: mCost_Percentage acts as a fraction in the
     * class 1 and class 2 formulas, mCost_Image_value as a percentage in the total formula.
     */
    private String mCost_Percentage, mCost_Image_value;
    /**
     * mAdverdId is passed to VendorReportActivity when leaving; mRenewal holds the renewal alert
     * code 0 to 3 sent as renewal_alerts_type.
     */
    private int mAdverdId, mRenewal;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_advatisement);
        // Binding must come before any use of the @BindView fields below, since they are null
        // until ButterKnife fills them from the inflated layout.
        ButterKnife.bind(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.tv_title);
        // The layout is the one used for posting an advert; only the title and the prefilled
        // values mark this screen as a renewal.
        tv.setText("Renew advert");

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        // The toolbar's up arrow asks for confirmation through the same dialog as the back key,
        // instead of the default up navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askOption().show();
            }
        });
        mLocalSession = new LocalSession(VendorRenewPostAdvatisementActivity.this);

        // The caller must pass a bundle under "pass_advert_data" holding an ArrayList under
        // "advert_data"; every read below uses only element 0 of that list.
        Bundle bundle = getIntent().getBundleExtra("pass_advert_data");
        Intent intent = getIntent();
        advertDataList = (ArrayList<VendorRenewRequestAdvertData>) bundle.getSerializable("advert_data");
        btnContinue.setText("Continue");
        // Kept so the exit dialog can reopen the report screen for this advert.
        mAdverdId = advertDataList.get(0).getAdverd_id();
        if (advertDataList.get(0).getCity_name() != null) {
            btnSelectCity.setText(advertDataList.get(0).getCity_name());
        }
        if (advertDataList.get(0).getAddress() != null) {
            etAddress.setText(advertDataList.get(0).getAddress());
        }
        if (advertDataList.get(0).getPincode() != null) {
            etPincode.setText(advertDataList.get(0).getPincode());
        }
        if (advertDataList.get(0).getAdverd_title() != null) {
            etTitle.setText(advertDataList.get(0).getAdverd_title());
        }
        if (advertDataList.get(0).getAdverd_by() != null) {
            etoffered_by.setText(advertDataList.get(0).getAdverd_by());
        }
        if (advertDataList.get(0).getAdverd_description() != null) {
            etDescription.setText(advertDataList.get(0).getAdverd_description());
        }
        if (advertDataList.get(0).getCategory_name() != null) {
            btnCategory.setText(advertDataList.get(0).getCategory_name());
        }
        if (advertDataList.get(0).getKeywords() != null) {
            // Stored as one comma-separated string; it is split into tagList near the end of
            // onCreate.
            keywords = advertDataList.get(0).getKeywords();
        }
        if (advertDataList.get(0).getWeb_url() != null) {
            etweburl.setText(advertDataList.get(0).getWeb_url());
        }
        if (advertDataList.get(0).getClass1_cost() != null) {
            etclassone.setText(advertDataList.get(0).getClass1_cost());
        }
        if (advertDataList.get(0).getClass2_cost() != null) {
            etclasstwo.setText(advertDataList.get(0).getClass2_cost());
        }
        if (advertDataList.get(0).getPhone() != null) {
            etPhoneNumber.setText(advertDataList.get(0).getPhone());
        }
        if (advertDataList.get(0).getCurrency_code() != null) {
            etcountrycode.setText(advertDataList.get(0).getPhone_country_code());
        }
        if (advertDataList.get(0).getEmail_id() != null) {
            etEmail.setText(advertDataList.get(0).getEmail_id());
        }
        // Taking the existing media URL as selectedImageUrl lets the image check on Continue pass
        // without a new pick; mIs_Img_Change stays 2 in that case, so the old URL is sent as
        // img_path.
        if (advertDataList.get(0).getMedia_url2() != null) {
            selectedImageUrl = advertDataList.get(0).getMedia_url2();
            // DiskCacheStrategy.NONE makes Glide load the image again each time instead of reading
            // a cached copy.
            Glide.with(this).load(advertDataList.get(0).getMedia_url2())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_wallpaper_black_24dp)
                    .into(selectedImageView);
        }
        if (advertDataList.get(0).getMax_amount() != null) {
            mMaxPrice = Integer.parseInt(advertDataList.get(0).getMax_amount());
        }
        if (advertDataList.get(0).getMin_amount() != null) {
            mMinPrice = Integer.parseInt(advertDataList.get(0).getMin_amount());
        }
        if (advertDataList.get(0).getImg_commision() != null) {
            mImg_commision = advertDataList.get(0).getImg_commision();
        }
        if (advertDataList.get(0).getCurrency_code() != null) {
            mCurrency_name = advertDataList.get(0).getCurrency_code();
        }
        if (advertDataList.get(0).getLive_users() != null) {
            mLive_users = advertDataList.get(0).getLive_users();
        }
        if (advertDataList.get(0).getCost_percentage() != null) {
            mCost_Percentage = advertDataList.get(0).getCost_percentage();
        }
        if (advertDataList.get(0).getImg_commision_val() != null) {
            mCost_Image_value = advertDataList.get(0).getImg_commision_val();
        }
        if (advertDataList.get(0).getStatus() != null) {
            mAdverd_status = advertDataList.get(0).getStatus();
        }

        // Caps the number of characters, not the value: with mMaxPrice 5000 the filter allows 4
        // characters, so 9999 can still be typed and is then clamped by the amount watcher.
        etamount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.toString(mMaxPrice).length())});

        // Construct SwitchDateTimePicker
        startTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_DATETIME_FRAGMENT);
        if (startTimeFragment == null) {
            startTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                    getString(R.string.label_datetime_dialog),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel)
            );
        }
        // Default-locale formatter shared by the dialog callbacks; the click handlers parse the
        // button text with an English-locale formatter of the same pattern.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // Current date Time and set Minimum Date And Maximum Date
        today = Calendar.getInstance(TimeZone.getDefault());
        Log.d(TAG, "# thisYear : " + today.get(Calendar.YEAR));
        Log.d(TAG, "@ thisMonth : " + (today.get(Calendar.MONTH) + 1));
        Log.d(TAG, "$ thisDay : " + today.get(Calendar.DAY_OF_MONTH));
        // Building the calendar from year, month and day alone gives midnight today, so any time
        // on the current day can be picked.
        startTimeFragment.setMinimumDateTime(new GregorianCalendar(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)).getTime());
        // The L suffix keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, more
        // than the int maximum of 2,147,483,647, so int arithmetic would overflow.
        startTimeFragment.setMaximumDateTime(new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));

        Locale defaultLocale = Locale.getDefault();

        try {
            // Init format
            SimpleDateFormat momentFormatter = new SimpleDateFormat("MMMM dd", defaultLocale);
            startTimeFragment.setSimpleDateMonthAndDayFormat(momentFormatter);
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            Log.e(TAG, e.getMessage());
        }
        final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The start defaults to now and the end to the dialog's maximum, now plus 30 days, so both
        // buttons hold parseable text before the first click.
        etstarrtdate.setText(dateTimeFormatter.format(new Date()));
        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));


        // Set listener for date
        startTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                // Date is get on positive button click
                final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar today = Calendar.getInstance(TimeZone.getDefault());
                String currentDateTimeString = dateTimeFormatter.format(today.getTime());

                // A future start also moves the dialog maximum to 30 days after that start and
                // writes that maximum as the end date, e.g. start 2 days ahead gives an end 32
                // days ahead.
                if (date.after(today.getTime())) {
                    Log.d(TAG, "$ TIme : after" + currentDateTimeString + "settime :" + dateTimeFormat.format(date));
                    if (isSettingStartDate) {
                        etstarrtdate.setText(dateTimeFormat.format(date));
                        startTimeFragment.setMaximumDateTime(new Date(date.getTime() + 30L * 24 * 60 * 60 * 1000));
                        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
                    } else {
                        etenddate.setText(dateTimeFormat.format(date));
                    }
                } else if (date.before(today.getTime())) {
                    Log.d(TAG, "$ TIme : before" + currentDateTimeString + "     settime :" + dateTimeFormat.format(date));
                    if (isSettingStartDate) {
                        etstarrtdate.setText(currentDateTimeString);
                        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
                    } else {
                        etenddate.setText(currentDateTimeString);
                    }
                } else if (date.equals(today.getTime())) {
                    Log.d(TAG, "$ TIme :equals" + currentDateTimeString + "settime :" + dateTimeFormat.format(date));
                    if (isSettingStartDate) {
                        etstarrtdate.setText(currentDateTimeString);
                        etenddate.setText(dateTimeFormat.format(startTimeFragment.getMaximumDateTime()));
                    } else {
                        etenddate.setText(currentDateTimeString);
                    }
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {
                // Do nothing
            }

            // The neutral button clears only the start text; the end text stays as it was.
            @Override
            public void onNeutralButtonClick(Date date) {
                // reset value
                etstarrtdate.setText("");
            }
        });


        // Class 2 cost is always derived from class 1 by the class 1 watcher, so the field is not
        // editable.
        etclasstwo.setEnabled(false);
        // Shows the live user count, image commission and currency read from the advert data; any
        // of these left null gives an empty label.
        eduserpast.setText(mLive_users);
        edservicecharge.setText(mImg_commision);
        btnCurrency.setText(mCurrency_name);
        // Attached before the cost limit is written at the end of onCreate, so that write already
        // runs this watcher and sets the seek bar, hint and total.
        etamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                Log.e("etamount", "" + etamount.getText().toString());
                // An emptied field is refilled with mMinPrice and the cursor is moved to its end;
                // that write runs this watcher again with a non-empty value.
                if (editable.length() != 0) {
                    if (!etamount.getText().toString().isEmpty()) {
                        // Example: amount 100 and cost percentage 0.2 give 100 × (1 − 0.2) = 80.0,
                        // shown in the class 1 hint as Max: 80.0.
                        maxClassOneCost = Double.parseDouble(etamount.getText().toString()) * (Double.parseDouble("1") - Double.parseDouble(mCost_Percentage));
                        // English symbols give a dot decimal separator, so the formatted text can
                        // be parsed back with Double.parseDouble in any default locale; #.## keeps
                        // at most two decimals, e.g. 3.14159 becomes 3.14.
                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                        etclassone.setHint(getResources().getString(R.string.vendor_classone) + " (Max: "
                                +  Double.parseDouble(df.format(maxClassOneCost)) + getResources().getString(R.string.vendor_per_click) + ")");
                        // An amount above the maximum is replaced by mMaxPrice, which runs this
                        // watcher again and then takes the else branch.
                        if (Integer.parseInt(etamount.getText().toString()) > mMaxPrice) {
                            Toast.makeText(VendorRenewPostAdvatisementActivity.this, "price should maximum of " + mMaxPrice, Toast.LENGTH_SHORT).show();
                            etamount.setText(Integer.toString(mMaxPrice));
                        } else {
                            // Moves the seek bar to the typed amount; with the seek bar listener
                            // writing the amount back, the field and the bar stay in step.
                            priceseekbar.getBuilder().setMax(mMaxPrice).setMin(mMinPrice).setProgress(Integer.parseInt(etamount.getText().toString())).apply();
                            // Total is the amount plus the image commission percentage of it:
                            // amount 100 and value 10 give 10 / 100 × 100 + 100 = 110.0.
                            totalAmount = (Double.parseDouble(mCost_Image_value) / 100) * (Double.parseDouble(etamount.getText().toString())) + (Double.parseDouble(etamount.getText().toString()));
                            edtotalamountservicecharge.setText("Total amount to pay :  " + Double.toString(totalAmount));
                        }
                    } else {
                        etamount.setText(Integer.toString(mMinPrice));
                    }

                } else {
                    etamount.setText(Integer.toString(mMinPrice));
                    etamount.setSelection(Integer.toString(mMinPrice).length());
                }
            }
        });

        // Claims the touch stream from the parent until the finger lifts, so dragging inside the
        // multi-line description scrolls the text rather than the enclosing scroll view; returning
        // false lets the EditText still handle the event.
        etDescription.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;

            }
        });

        // Sets the range from the advert's min and max before the stored cost limit is written, so
        // the watcher's setProgress call then falls inside that range.
        priceseekbar.getBuilder().setMax(mMaxPrice).setMin(mMinPrice).setProgress(mMinPrice).apply();
        // Writing the stored cost limit runs the amount watcher, which fills totalAmount and the
        // class 1 hint for the renewed advert.
        etamount.setText(Integer.toString(advertDataList.get(0).getCost_limit()));
        // Each progress change, from the user or from the amount watcher, writes the value into
        // the amount field, which runs the amount watcher.
        priceseekbar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                Log.e("progress", "" + progress);
                etamount.setText(Integer.toString(progress));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // The stored type is expected as "0" to "3" for none, email, phone or both; any other
        // value leaves mRenewal at its default 0 and checks no button here.
        if (advertDataList.get(0).getRenewal_alerts_type().equalsIgnoreCase("0")) {
            mRenewal = 0;
            rbnone.setChecked(true);
        } else if (advertDataList.get(0).getRenewal_alerts_type().equalsIgnoreCase("1")) {
            mRenewal = 1;
            rbemail.setChecked(true);
        } else if (advertDataList.get(0).getRenewal_alerts_type().equalsIgnoreCase("2")) {
            mRenewal = 2;
            rbphone.setChecked(true);
        } else if (advertDataList.get(0).getRenewal_alerts_type().equalsIgnoreCase("3")) {
            mRenewal = 3;
            rbboth.setChecked(true);
        }

        // Keeps mRenewal in step with later taps using the same 0 to 3 mapping as the prefill
        // above.
        renewal_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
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

        // Adverd type "1" is PrePaid and "2" is PostPaid; mPaymentType 2 is what makes the end
        // date required on Continue.
        if (advertDataList.get(0).getAdverd_type().equalsIgnoreCase("1")) {
            mPaymentType = 1;
            rbprepaid.setChecked(true);
        } else if (advertDataList.get(0).getAdverd_type().equalsIgnoreCase("2")) {
            mPaymentType = 2;
            rbpostpaid.setChecked(true);
        }

        // Maps the checked button by its visible text, compared case-insensitively, so the button
        // labels must stay PrePaid and PostPaid for this to set the type.
        radigrop_paymenttype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedRadioButton != null && checkedId > -1) {
                    if (checkedRadioButton.getText().toString().equalsIgnoreCase("PrePaid")) {
                        mPaymentType = 1;
                    } else if (checkedRadioButton.getText().toString().equalsIgnoreCase("PostPaid")) {
                        mPaymentType = 2;
                    }
                }
                Log.e("mPaymentType", "" + mPaymentType);
            }
        });
        // Repeats the hint calculation from the amount watcher using the amount now in the field,
        // which is the stored cost limit unless the watcher changed it.
        maxClassOneCost = Double.parseDouble(etamount.getText().toString()) * (Double.parseDouble("1") - Double.parseDouble(mCost_Percentage));
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        etclassone.setHint(getResources().getString(R.string.vendor_classone) + " (Max: "
                +  Double.parseDouble(df.format(maxClassOneCost)) + getResources().getString(R.string.vendor_per_click) + ")");
        // Runs on each keystroke: a class 1 value above maxClassOneCost clears both cost fields,
        // otherwise class 2 is recomputed from it.
        etclassone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("etamount", "" + etamount.getText().toString());
                // Clearing class 1, by hand or from the rejection below, runs this method again
                // and empties class 2 as well.
                if (etclassone.getText().toString().trim().length() > 0) {
                    double ClassOnePrice = Double.parseDouble(etclassone.getText().toString().toString());
                    // Example: with maxClassOneCost 80.0, typing 90 shows the toast and clears
                    // both fields, while 50 is kept.
                    if (maxClassOneCost < ClassOnePrice) {
                        Toast.makeText(VendorRenewPostAdvatisementActivity.this, "Class 1 cost must be lesser than Min Price", Toast.LENGTH_SHORT).show();
                        etclasstwo.setText("");
                        etclassone.setText("");
                    } else {
                        // Class 2 is class 1 times the cost percentage, rounded to two decimals:
                        // 50 × 0.2 = 10.0.
                        double classTwoValue = Double.parseDouble(etclassone.getText().toString()) * Double.parseDouble(mCost_Percentage);
                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                        etclasstwo.setText(Double.toString(Double.parseDouble(df.format(classTwoValue))));
                    }
                } else {

                    etclasstwo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Seeds the shared preferences with the advert's city, category and coordinates; the
        // request later reads city_id and category_id from these keys, and the pickers overwrite
        // them. The coordinates must be numeric strings for parseDouble.
        VendorDashBordActivity.mEditor.putInt("city_id", advertDataList.get(0).getCity_id());
        VendorDashBordActivity.mEditor.putString("city_name", advertDataList.get(0).getCity_name());
        VendorDashBordActivity.mEditor.putInt("category_id", advertDataList.get(0).getCategory_id());
        VendorDashBordActivity.mEditor.putString("category_name", advertDataList.get(0).getCategory_name());
        VendorDashBordActivity.mEditor.putFloat("latitude", (float) Double.parseDouble(advertDataList.get(0).getLatitude()));
        VendorDashBordActivity.mEditor.putFloat("longitude", (float) Double.parseDouble(advertDataList.get(0).getLongitude()));
        // commit writes synchronously, so the reads just below see the new values.
        VendorDashBordActivity.mEditor.commit();
        if (VendorDashBordActivity.mSharedPreferences.getString("city_name", null) != null) {
            btnSelectCity.setText(VendorDashBordActivity.mSharedPreferences.getString("city_name", null));
            System.out.println("btnSelectCity: " + btnSelectCity.getText().toString());
        }

        if (VendorDashBordActivity.mSharedPreferences.getString("category_name", null) != null) {
            btnCategory.setText(VendorDashBordActivity.mSharedPreferences.getString("category_name", null));
            System.out.println("btnCategory: " + btnCategory.getText().toString());
            // Coordinates are restored only inside the category-name branch and come back through
            // float storage, so they carry float precision.
            latitude = VendorDashBordActivity.mSharedPreferences.getFloat("latitude", 0);
            longitude = VendorDashBordActivity.mSharedPreferences.getFloat("longitude", 0);
        }

        // Handles taps on the keyword field: a press on its right-hand compound drawable adds the
        // typed text as a chip; other touches fall through to normal editing.
        etkeywords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable, since the array order is
                // left, top, right, bottom; the layout must set a right drawable or the lookup
                // returns null.
                final int DRAWABLE_RIGHT = 2;

                // a tap on the right-hand drawable adds the typed keyword as a tag
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getRawX is measured on the screen while getRight is relative to the parent,
                    // so this hit test assumes the field's parent begins at the screen's left
                    // edge.
                    if (event.getRawX() >= (etkeywords.getRight() - etkeywords.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        String tag = etkeywords.getText().toString();
                        if (tag.length() > 0) {
                            // A new tag is appended when the list already has entries, a duplicate
                            // only shows a toast; the size check below adds the first tag when the
                            // list was empty, e.g. adding "food" twice keeps one copy.
                            if (tagList.size() > 0) {
                                if (!tagList.contains(tag)) {
                                    tagList.add(tag);
                                    etkeywords.setText("");
                                } else {
                                    Toast.makeText(getApplicationContext(), "Tag already exists", Toast.LENGTH_SHORT).show();
                                }
                            }
                            if (tagList.size() == 0) {
                                tagList.add(tag);
                                etkeywords.setText("");
                            }
                            // After any add, every chip is removed and rebuilt from tagList so
                            // view order and chip indexes match the list.
                            if (tagList.size() > 0) {
                                tagLayout = (LinearLayout) findViewById(R.id.textlayout);
                                if (tagLayout.getChildCount() > 0) {
                                    tagLayout.removeAllViews();
                                }
                                tagViews = new TextView[tagList.size()];
                                GradientDrawable gd = new GradientDrawable();
                                gd.setShape(GradientDrawable.RECTANGLE);
                                gd.setColor(Color.parseColor("#14a895"));
                                gd.setCornerRadius(65.00f);
                                for (int j = 0; j < tagList.size(); j++) {
                                    tagViews[j] = new TextView(VendorRenewPostAdvatisementActivity.this);
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.leftMargin = 10;
                                    tagViews[j].setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid));
                                    tagViews[j].setText(tagList.get(j));
                                    tagViews[j].setTextSize(15);
                                    tagViews[j].setTextColor(Color.WHITE);
                                    tagViews[j].setPadding(10, 0, 10, 0);
                                    tagViews[j].setGravity(100);
                                    tagViews[j].setTag(j);
                                    tagViews[j].setLayoutParams(layoutParams);
                                    tagViews[j].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close1, 0);
                                    tagLayout.addView(tagViews[j]);
                                    // Each chip's click handler captures its position at build
                                    // time; it removes that position from tagList and rebuilds all
                                    // chips so the captured positions match the shortened list.
                                    final int tagIndex = j;
                                    tagViews[j].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tagLayout.removeView(v);
                                            tagList.remove(tagIndex);
                                            FormTagLayout();
                                        }

                                        // Redraws all chips from tagList, giving each new chip the
                                        // same remove-and-redraw handler, so removals keep working
                                        // after any number of redraws.
                                        private void FormTagLayout() {
                                            if (tagLayout.getChildCount() > 0) {
                                                tagLayout.removeAllViews();
                                            }
                                            tagViews = new TextView[tagList.size()];
                                            GradientDrawable gd = new GradientDrawable();
                                            gd.setShape(GradientDrawable.RECTANGLE);
                                            gd.setColor(Color.parseColor("#4CB863"));
                                            gd.setCornerRadius(65.00f);
                                            for (int j = 0; j < tagList.size(); j++) {
                                                tagViews[j] = new TextView(VendorRenewPostAdvatisementActivity.this);
                                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                                layoutParams.leftMargin = 50;
                                                tagViews[j].setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid));
                                                tagViews[j].setText(tagList.get(j));
                                                tagViews[j].setTextSize(15);
                                                tagViews[j].setTextColor(Color.WHITE);
                                                tagViews[j].setPadding(10, 0, 10, 0);
                                                tagViews[j].setGravity(100);
                                                tagViews[j].setTag(j);
                                                tagViews[j].setLayoutParams(layoutParams);
                                                tagViews[j].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close1, 0);
                                                tagLayout.addView(tagViews[j]);
                                                final int tagIndex = j;
                                                tagViews[j].setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        tagLayout.removeView(v);
                                                        tagList.remove(tagIndex);
                                                        FormTagLayout();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter keywords", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                }
                return false;
            }

        });
        // Splits the stored keywords on bare commas without trimming: "a, b" gives "a" and " b",
        // and the join on Continue then writes "a,  b" with two spaces.
        if (keywords != null) {
            if (keywords.contains(",")) {
                String[] item = keywords.split(",");
                for (String _item : item) {
                    System.out.println("item = " + _item);
                    tagList.add(_item);
                }
            } else {
                tagList.add(keywords);
            }
        }
        System.out.println("taglist = " + tagList);
        // Draws the initial chips from the stored keywords using the same layout as the
        // keyword-field handler.
        tagLayout = (LinearLayout) findViewById(R.id.textlayout);
        if (tagLayout.getChildCount() > 0) {
            tagLayout.removeAllViews();
        }
        tagViews = new TextView[tagList.size()];
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#14a895"));
        gd.setCornerRadius(65.00f);
        for (int j = 0; j < tagList.size(); j++) {
            tagViews[j] = new TextView(VendorRenewPostAdvatisementActivity.this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            tagViews[j].setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid));
            tagViews[j].setText(tagList.get(j));
            tagViews[j].setTextSize(15);
            tagViews[j].setTextColor(Color.WHITE);
            tagViews[j].setPadding(10, 0, 10, 0);
            tagViews[j].setGravity(100);
            tagViews[j].setTag(j);
            tagViews[j].setLayoutParams(layoutParams);
            tagViews[j].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close1, 0);
            tagLayout.addView(tagViews[j]);
            final int tagIndex = j;
            // Same remove-and-redraw handler as the one in the keyword-field path, attached to
            // chips built from the stored keywords.
            tagViews[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagLayout.removeView(v);
                    tagList.remove(tagIndex);
                    FormTagLayout();
                }

                private void FormTagLayout() {
                    if (tagLayout.getChildCount() > 0) {
                        tagLayout.removeAllViews();
                    }
                    tagViews = new TextView[tagList.size()];
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(Color.parseColor("#4CB863"));
                    gd.setCornerRadius(65.00f);
                    for (int j = 0; j < tagList.size(); j++) {
                        tagViews[j] = new TextView(VendorRenewPostAdvatisementActivity.this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = 10;
                        tagViews[j].setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid));
                        tagViews[j].setText(tagList.get(j));
                        tagViews[j].setTextSize(15);
                        tagViews[j].setTextColor(Color.WHITE);
                        tagViews[j].setPadding(10, 0, 10, 0);
                        tagViews[j].setGravity(100);
                        tagViews[j].setTag(j);
                        tagViews[j].setLayoutParams(layoutParams);
                        tagViews[j].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close1, 0);
                        tagLayout.addView(tagViews[j]);
                        final int tagIndex = j;
                        tagViews[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tagLayout.removeView(v);
                                tagList.remove(tagIndex);
                                FormTagLayout();
                            }
                        });
                    }
                }
            });
        }

        // The checkbox gives 1 if checked, 2 otherwise. Continue reads it again, so a later toggle
        // is sent.
        advert3Check = 1;

        if (chekcbox.isChecked()) {
            advert3Check = 1;
        } else {
            advert3Check = 2;
        }


    }

    /**
     * Filled from the intent in onCreate; only element 0 is read, in onCreate, on Continue for the
     * old image path, and nowhere else.
     */
    ArrayList<VendorRenewRequestAdvertData> advertDataList;
    /**
     * Comma-separated keywords from the advert data, or null when the advert has none, in which
     * case no chips are drawn at start.
     */
    String keywords;
    int advert3Check;

    /**
     * Without the GPS provider enabled, the user is sent to the location settings screen and no
     * picker opens; with it enabled, the place picker result arrives under PLACE_PICKER_REQUEST.
     */
    @OnClick(R.id.btnSelectLocation)
    void selectLocation() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            try {

                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                // Failures from Google Play services are only printed, so the tap then has no
                // visible effect.
                startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);

            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick(R.id.btnSelectCity)
    void btnSelectCityFromList() {
        // RegionType 1 is passed to VendorRegionSelectActivity; the result's RegionId and
        // SelectedCity extras are read under CITY_REQUEST_CODE.
        Intent cityIntent = new Intent(this, VendorRegionSelectActivity.class);
        cityIntent.putExtra("RegionType", 1);
        startActivityForResult(cityIntent, CITY_REQUEST_CODE);
    }

    @OnClick(R.id.btnCategory)
    void btnCategorySetect() {
        // SELECTION 1 with POSTAD 2 opens VendorCategorySelectActivity for a category; the
        // result's category_id and category_name are read under CATEGORY_REQUEST.
        Intent cityIntent = new Intent(this, VendorCategorySelectActivity.class);
        cityIntent.putExtra("SELECTION", 1);
        cityIntent.putExtra("POSTAD", 2);
        startActivityForResult(cityIntent, CATEGORY_REQUEST);
    }

    @OnClick(R.id.btnCurrency)
    void btnCurrencySetect() {
        // SELECTION 2 opens the same activity for a currency, but CATEGORY_CURRENCY has no case in
        // onActivityResult, so its result does not change this screen.
        Intent curreincyIntent = new Intent(this, VendorCategorySelectActivity.class);
        curreincyIntent.putExtra("SELECTION", 2);
        startActivityForResult(curreincyIntent, CATEGORY_CURRENCY);
    }

    /**
     * Sets up the shared dialog for the start date: the minimum is midnight today, the maximum is
     * now plus 30 days, and isSettingStartDate makes OK write the start button.
     */
    @OnClick(R.id.etstarrtdate)
    void btnSelectStartDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            // Parses the start text with the English-locale pattern and moves it forward one day;
            // a parse failure is only printed.
            date = dateFormat.parse(etstarrtdate.getText().toString());
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            date = calendar.getTime();
            System.out.println("theDate: " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar thisDay = new GregorianCalendar();
        thisDay.setTime(date);
        isSettingStartDate = true;
        int thisHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int thisMinute = Calendar.getInstance().get(Calendar.MINUTE);
        startTimeFragment.startAtCalendarView();
        startTimeFragment.setMinimumDateTime(new GregorianCalendar(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)).getTime());
        // The dialog opens at the shifted start date minus a fixed millisecond offset; the maximum
        // is reset here because an earlier future start may have moved it.
        startTimeFragment.setDefaultDateTime(new Date(thisDay.getTimeInMillis() - 89767698));
        startTimeFragment.setMaximumDateTime(new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        startTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);

    }

    /**
     * Sets up the shared dialog for the end date: the minimum is the start date plus one day, and
     * isSettingStartDate false makes OK write the end button.
     */
    @OnClick(R.id.etenddate)
    void btnSelectetenddate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        Date dateStart = null;
        try {
            // Both texts are parsed with the English-locale pattern and moved forward one day;
            // parse failures are only printed.
            dateStart = dateFormat.parse(etstarrtdate.getText().toString());
            calendar.setTime(dateStart);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dateStart = calendar.getTime();
            System.out.println("Start Date: " + dateStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startDate = new GregorianCalendar();
        startDate.setTime(dateStart);

        SimpleDateFormat dateEndFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendarEnd = Calendar.getInstance();
        Date theDate2 = null;
        try {
            theDate2 = dateEndFormat.parse(etenddate.getText().toString());
            calendarEnd.setTime(theDate2);
            calendarEnd.add(Calendar.DAY_OF_MONTH, 1);
            theDate2 = calendarEnd.getTime();
            System.out.println("End Date: " + theDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = new GregorianCalendar();
        endDate.setTime(theDate2);

        isSettingStartDate = false;
        // The maximum is left as set by the last start pick or open, so the end range runs from
        // one day after the start up to that maximum.
        startTimeFragment.setMinimumDateTime(startDate.getTime());
        startTimeFragment.startAtCalendarView();
        // Like the start handler, the dialog opens at the shifted end date minus the same fixed
        // millisecond offset.
        startTimeFragment.setDefaultDateTime(new Date(endDate.getTimeInMillis() - 89767698));
        startTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);


    }

    @OnClick(R.id.iv_offer_video_or_image)
    void pickVideoorImages() {
        // Uses request code 1, which has no case in onActivityResult, so the chosen item does not
        // change this screen.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("*/*");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btnPickImages)
    void pickImages() {
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        // allow only one image to be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 2000);

    }

    /**
     * Acts only on RESULT_OK; each case writes its choice into both the fields and the shared
     * preferences, so the request built on Continue sees it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "requestCode:" + requestCode + "  resultCode:" + resultCode);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CITY_REQUEST_CODE:
                    // Falls back to 0 when RegionId is missing, and that 0 is stored as city_id.
                    selectedCity = data.getIntExtra("RegionId", 0);
                    selectedCityName = data.getStringExtra("SelectedCity");
                    VendorDashBordActivity.mEditor.putInt("city_id", selectedCity);
                    VendorDashBordActivity.mEditor.putString("city_name", selectedCityName);
                    VendorDashBordActivity.mEditor.commit();
                    btnSelectCity.setText(selectedCityName);
                    break;

                case CATEGORY_REQUEST:
                    selectedCategoryId = data.getIntExtra("category_id", 0);
                    categoryName = data.getStringExtra("category_name");
                    VendorDashBordActivity.mEditor.putInt("category_id", selectedCategoryId);
                    VendorDashBordActivity.mEditor.putString("category_name", categoryName);
                    VendorDashBordActivity.mEditor.commit();
                    btnCategory.setText(categoryName);
                    break;

                case PLACE_PICKER_REQUEST:
                    // The chosen place gives the coordinates, stored as floats in preferences, its
                    // address text, and a postal code looked up by reverse geocoding.
                    Place place = PlacePicker.getPlace(data, this);
                    latitude = place.getLatLng().latitude;
                    longitude = place.getLatLng().longitude;
                    VendorDashBordActivity.mEditor.putFloat("latitude", (float) latitude);
                    VendorDashBordActivity.mEditor.putFloat("longitude", (float) longitude);
                    VendorDashBordActivity.mEditor.commit();
                    String address = place.getAddress().toString();
                    etAddress.setText(address);
                    // The lookup returns null when the geocoder finds nothing or fails, which
                    // leaves the pincode field empty and makes Continue ask for it.
                    etPincode.setText(getCityPostalCode(latitude, longitude));
                    break;

                case 2000:
                    List<Image> images = data.getParcelableArrayListExtra("images");
                    // A new pick sets mIs_Img_Change to 1, which sends an empty img_path and
                    // passes actual_img and is_img_change to the service.
                    if (images.size() > 0) {
                        mIs_Img_Change = 1;
                        selectedImageUrl = images.get(0).path;
                        File actualImage = new File(selectedImageUrl);
                        Log.i(TAG, "Before Image Size ========> " + getReadableFileSize(actualImage.length()));
                        // Compression runs on an IO thread and delivers on the main thread,
                        // replacing selectedImageUrl with the compressed file's path only when it
                        // finishes; until then the field holds the original path.
                        new Compressor(this)
                                .compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        Log.i(TAG, "After Image Size ========> " + getReadableFileSize(file.length()));
                                        Log.i(TAG, "Image Path ========> " + file.getPath());
                                        selectedImageUrl = file.getPath();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // A compression error is shown as a toast and
                                        // selectedImageUrl keeps the original path.
                                        showError(throwable.getMessage());
                                    }
                                });

                        // Runs right after subscribing, so the preview loads from the original
                        // path, not the compressed file.
                        Glide.with(this)
                                .load(selectedImageUrl)
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .placeholder(R.drawable.ic_wallpaper_black_24dp)
                                .into(selectedImageView);
                    }
                    break;
            }
        }
    }

    /**
     * Matches the whole string against Android's PHONE pattern; Continue also applies
     * isValidPhone, so both must pass.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast; when all pass and
     * class 2 is not above class 1, it builds and sends the renewal request.
     */
    @OnClick(R.id.btnContinue)
    void btnContinue() {

        boolean validreturn = false;
        System.out.println("btnSelectCity value is " + btnSelectCity.getText().toString());
        System.out.println("btnCategory value is " + btnCategory.getText().toString());
        // The button's default texts "City Name" and "Category" count as nothing selected.
        if (btnSelectCity.getText().toString().isEmpty() || btnSelectCity.getText().toString().equalsIgnoreCase("City Name")) {
            validreturn = false;
            Toast.makeText(this, "Please select your city !", Toast.LENGTH_SHORT).show();
        } else if (etAddress.getText().toString().isEmpty()) {
            validreturn = false;
            Toast.makeText(this, "Please Enter Address !", Toast.LENGTH_SHORT).show();
            etAddress.requestFocus();
        } else if (etPincode.getText().toString().isEmpty()) {
            validreturn = false;
            etPincode.requestFocus();
            Toast.makeText(this, "Please Enter Pin Code !", Toast.LENGTH_SHORT).show();
        } else if (etTitle.getText().toString().isEmpty()) {
            validreturn = false;
            Toast.makeText(this, "Please Enter Offert Title!", Toast.LENGTH_SHORT).show();
            etTitle.requestFocus();
        } else if (etDescription.getText().toString().isEmpty()) {
            validreturn = false;
            Toast.makeText(this, "Please Enter Description!", Toast.LENGTH_SHORT).show();
            etDescription.requestFocus();
        } else if (btnCategory.getText().toString().isEmpty() || btnCategory.getText().toString().equalsIgnoreCase("Category")) {
            validreturn = false;
            Toast.makeText(this, "Please select your Category !", Toast.LENGTH_SHORT).show();
        } else if (tagList.size() == 0) {
            validreturn = false;
            etkeywords.requestFocus();
            Toast.makeText(this, "Please enter keywords!", Toast.LENGTH_SHORT).show();
        } else if (etclassone.getText().toString().isEmpty()) {
            validreturn = false;
            etclassone.requestFocus();
            Toast.makeText(this, "Please Enter Cost for Class 1 !", Toast.LENGTH_SHORT).show();
        } else if (etclasstwo.getText().toString().isEmpty()) {
            validreturn = false;
            Toast.makeText(this, "Please Enter Cost for Class 2 !", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(etclassone.getText().toString()) < 0.5) {
            validreturn = false;
            Toast.makeText(this, "Minimum class 1 click is 0.5", Toast.LENGTH_SHORT).show();
            etclassone.requestFocus();
            etclassone.setText("");
            etclasstwo.setText("");
        } else if (selectedImageUrl == null) {
            validreturn = false;
            Toast.makeText(this, "Please Select Image!", Toast.LENGTH_SHORT).show();
        } else if (etamount.getText().toString().isEmpty()) {
            validreturn = false;
            etamount.requestFocus();
            Toast.makeText(this, "Please Enter Amount ", Toast.LENGTH_SHORT).show();
        } else if (!etamount.getText().toString().isEmpty()) {
            if (Integer.parseInt(etamount.getText().toString()) < mMinPrice) {
                validreturn = false;
                // A too-low amount is reset to mMinPrice, which also runs the amount watcher and
                // updates the total.
                Toast.makeText(this, "price should minium of " + mMinPrice, Toast.LENGTH_SHORT).show();
                etamount.setText(Integer.toString(mMinPrice));
            } else if (!isValidMobile(etPhoneNumber.getText().toString())) {
                validreturn = false;
                Toast.makeText(this, "Please Enter Valid Phone number!", Toast.LENGTH_SHORT).show();
            } else if (!isValidEmail(etEmail.getText().toString())) {
                validreturn = false;
                Toast.makeText(this, "Please enter valid email!", Toast.LENGTH_SHORT).show();
            } else if (!isValidPhone(etPhoneNumber.getText().toString())) {
                validreturn = false;
                Toast.makeText(getApplicationContext(), "Phone number is not valid", Toast.LENGTH_SHORT).show();
            } else if (etoffered_by.getText().toString().isEmpty()) {
                validreturn = false;
                Toast.makeText(getApplicationContext(), "Please Enter offer by", Toast.LENGTH_SHORT).show();
            } else if (!etweburl.getText().toString().isEmpty()) {
                if (!(Patterns.WEB_URL.matcher(etweburl.getText().toString()).matches())) {
                    validreturn = false;
                    Toast.makeText(getApplicationContext(), "web url is not valid", Toast.LENGTH_SHORT).show();
                } else {
                    validreturn = true;
                }
            } else if (mPaymentType == 2 && etenddate.getText().toString().isEmpty()) {
                validreturn = false;
                Toast.makeText(this, "Please Enter End Date!", Toast.LENGTH_SHORT).show();
            } else {
                validreturn = true;
            }
        } else {
            validreturn = true;
        }


        // Joins the chips with a comma and a space, e.g. ["food", "pizza", "deals"] gives "food,
        // pizza, deals"; an empty list gives an empty string.
        System.out.println("Taglist Size: " + tagList.size());
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                System.out.println("Taglist Element: " + tagList.get(i));
                if (i == 0) {
                    selectedKeywords = tagList.get(i);
                } else {
                    selectedKeywords = selectedKeywords + ", " + tagList.get(i);
                }
            }
        } else {
            selectedKeywords = "";
        }

        // The request is built only when class 2 holds a value; since class 2 is class 1 times the
        // cost percentage, it exceeds class 1 only when that percentage is above 1.
        if (!etclasstwo.getText().toString().isEmpty()) {
            double ClassOnePrice = Double.parseDouble(etclassone.getText().toString().toString());
            double classTwoPrice = Double.parseDouble(etclasstwo.getText().toString().toString());
            if (classTwoPrice > ClassOnePrice) {
                Toast.makeText(this, "cost per click in class 2 should not be greater than class1", Toast.LENGTH_SHORT).show();
                validreturn = false;
            }
            if (validreturn) {
                JSONObject jsonObj = new JSONObject();
                try {

                    jsonObj.put("uid", mLocalSession.getUserId());
                    // City and category IDs come from shared preferences, which onCreate seeded
                    // from the advert and the pickers update, not from selectedCity or
                    // selectedCategoryId.
                    jsonObj.put("city_id", VendorDashBordActivity.mSharedPreferences.getInt("city_id", 0));
                    jsonObj.put("adverd_type", mPaymentType);
                    jsonObj.put("category_id", VendorDashBordActivity.mSharedPreferences.getInt("category_id", 0));
                    jsonObj.put("email_id", etEmail.getText().toString());
                    jsonObj.put("phone", etPhoneNumber.getText().toString());
                    jsonObj.put("web_url", etweburl.getText().toString());
                    jsonObj.put("adverd_title", etTitle.getText().toString());
                    jsonObj.put("adverd_by", etoffered_by.getText().toString());
                    jsonObj.put("adverd_description", etDescription.getText().toString());
                    jsonObj.put("media_type", 1);
                    jsonObj.put("start_date_time", etstarrtdate.getText().toString());
                    jsonObj.put("expiry_date_time", etenddate.getText().toString());
                    jsonObj.put("cost_limit", etamount.getText().toString());
                    jsonObj.put("class1_cost_per_click", etclassone.getText().toString());
                    jsonObj.put("class2_cost_per_click", etclasstwo.getText().toString());
                    jsonObj.put("renewal_alerts_type", mRenewal);
                    jsonObj.put("latitude", latitude);
                    jsonObj.put("longitude", longitude);
                    jsonObj.put("address", etAddress.getText().toString());
                    jsonObj.put("pincode", etPincode.getText().toString());
                    jsonObj.put("keywords", selectedKeywords);
                    // The app token and local IP address come from helper classes and are sent
                    // with the request body.
                    jsonObj.put("apptoken", MD5Authentication.getAppToken(""));
                    jsonObj.put("created_device", 2);
                    jsonObj.put("ip_address", Utils.getLocalIpAddress(this));
                    jsonObj.put("version_number", "1.00.67");
                    jsonObj.put("phone_country_code", "+91");
                    // Marks the request as a renewal of an existing advert.
                    jsonObj.put("is_renew", "1");
                    jsonObj.put("is_img_change", mIs_Img_Change);
                    jsonObj.put("total_cost", Double.toString(totalAmount));
                    // Reads the checkbox again at send time, so a toggle after onCreate is what
                    // gets sent.
                    advert3Check = chekcbox.isChecked() ? 1 : 2;
                    jsonObj.put("advert3_check", advert3Check);
                    // With a new image the old path is sent empty and the new file goes as
                    // actual_img; otherwise the advert's existing media URL is sent.
                    if (mIs_Img_Change == 1) {
                        jsonObj.put("img_path", "");
                    } else {
                        jsonObj.put("img_path", advertDataList.get(0).getMedia_url2());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("RenewRequest jsonObj value is " + jsonObj);
                // The JSON is encoded with UIUtils.mEncodeToString and passed to the service as
                // the adverts_value extra.
                String encodeValue = UIUtils.mEncodeToString(jsonObj);
                System.out.println("RenewRequest Encode value is " + encodeValue);

                // The progress dialog stays up until the receiver hides it, which happens only
                // when the completion broadcast carries a message.
                UIUtils.showwordsmashProgressDialog(this, null);
                mRegistrationListener = new RegistrationListener();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
                // The receiver is registered before the service starts, so an UPDATE_COMPLETED
                // broadcast sent while this activity is in the foreground reaches it.
                registerReceiver(mRegistrationListener, intentFilter);
                // The service receives the operation and action types plus the encoded body, the
                // image path and the change flag.
                Intent intent = new Intent(this, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
                intent.putExtra("ActionType", Operation.Action.GETADVERTSAVEADVERTS);
                intent.putExtra("adverts_value", encodeValue);
                intent.putExtra("actual_img", selectedImageUrl);
                intent.putExtra("is_img_change", mIs_Img_Change);
                startService(intent);

            }
        }
    }

    /**
     * Empty or null input fails before the EMAIL_ADDRESS pattern is tried.
     */
    private boolean isValidEmail(String email) {
        return (!TextUtils.isEmpty(email)) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }

    /**
     * Pattern.matches tests the whole string against letters only, so only an all-letters input
     * counts as letters; any other 10-character string passes.
     */
    private boolean isValidPhone(String userPh) {
        String phoneNumberRegEx = "[a-zA-Z]+";
        boolean result;
        if (!Pattern.matches(phoneNumberRegEx, userPh)) {
            if (userPh.length() == 10) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;

    }

    /**
     * Returns a micro-size thumbnail from the video frame at the given path, or null when
     * ThumbnailUtils cannot decode one.
     */
    public Bitmap createVideoThumbNail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path,
                MediaStore.Images.Thumbnails.MICRO_KIND);
    }

    /**
     * Looks up the DATA column of the first row for the URI, falling back to the URI's own path
     * when the query returns no cursor; a null URI gives null.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        if (contentUri != null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            } else {
                res = contentUri.getPath();
            }
        }
        return res;
    }

    /**
     * Reverse-geocodes one address and returns its postal code; no address, no postal code or an
     * IOException all give null.
     */
    private String getCityPostalCode(double lati, double longi) {
        String postalCode;
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
        String pincode = null;
        try {
            addresses = geocoder.getFromLocation(lati, longi, 1);
            if (addresses != null && addresses.size() > 0)
                postalCode = addresses.get(0).getPostalCode();
            else
                postalCode = null;

            pincode = postalCode;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pincode;
    }


    /**
     * Picks the unit from the base-1024 logarithm: 1536 bytes gives log10(1536)/log10(1024) ≈
     * 1.06, so group 1, and 1536 / 1024 = 1.5 KB; zero or negative sizes give "0".
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Used by the compression error callback to show the failure message.
     */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The back key opens the same confirmation dialog as the toolbar arrow instead of closing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        askOption().show();
    }

    /**
     * Yes opens VendorReportActivity for this advert's id and status and dismisses the dialog; No
     * only dismisses it.
     */
    private AlertDialog askOption() {
        return new AlertDialog.Builder(this)
                .setMessage("Are you sure to exit the page")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(getApplicationContext(), VendorReportActivity.class);
                        intent.putExtra("adverd_id", mAdverdId);
                        intent.putExtra("adverd_status", mAdverd_status);
                        startActivity(intent);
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
     * Unregisters the receiver and clears the field so a later onStop does not unregister it a
     * second time.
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
     * Opens PaymentActivity with the VendorHistory from ResultData when the completion broadcast
     * arrives with a message extra.
     */
    private class RegistrationListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), Operation.Action.UPDATE_COMPLETED)) {
                // A completion broadcast without a message extra is ignored, and the progress
                // dialog stays on screen.
                if (intent.getStringExtra("message") != null) {
                    VendorHistory historyData = (VendorHistory) intent.getSerializableExtra("ResultData");
                    UIUtils.hideWordsmashProgressDialog();
                    Intent intent1 = new Intent(VendorRenewPostAdvatisementActivity.this, PaymentActivity.class);
                    intent1.putExtra("vendor_history", historyData);
                    startActivity(intent1);
                }
            }
        }
    }
}
