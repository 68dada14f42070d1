/*
 * Shows a user's profile details and, when the signed-in user is looking at their own profile,
 * lets them edit and submit those details. The UserAccount passed in the fragment arguments fills
 * the views through isUpdateUI and setUserAccount. These two methods also compare ids with
 * LocalSession to decide whether fields are editable and which placeholder texts appear. Gender
 * and marital status are picked from dialogs built on string arrays, the birth date from a
 * calendar picker, and community, category and location from separate activities started for a
 * result. updateUserData checks the form, sends the values to NetworkOperationService as intent
 * extras and, for an own profile, also saves them in LocalSession. An UPDATE_COMPLETED broadcast
 * caught by UpdateListener runs isUpdateUI again with the returned profile.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tordetec.com.CategorySelectActivity;
import tordetec.com.CommunitySelectActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.RegionSelectActivity;
import tordetec.com.customviews.ThinTextView;
import tordetec.com.model.UserAccount;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.TypefaceSingleton;
import tordetec.com.utils.UIUtils;

/**
 * The fragment is its own date-set listener, so the birth date chosen in the calendar picker
 * arrives in onDateSet.
 */
public class UserProfileDetailsFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    private static final String TAG = "UserProfileDetailsFragment";
    private static final String FRAG_TAG_DATE_PICKER = "fragment_date_picker_name";

    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.llMaritalStatus)
    LinearLayout llMaritalStatus;
    @BindView(R.id.tvGender)
    ThinTextView tvGender;
    @BindView(R.id.tvMaritalStatus)
    ThinTextView tvMaritalStatus;

    @BindView(R.id.tvStudiedAt)
    EditText tvStudiedAt;
    @BindView(R.id.tvEmployedAt)
    EditText tvEmployedAt;
    @BindView(R.id.tvaboutme)
    EditText tvAboutme;
    @BindView(R.id.tvEmail)
    ThinTextView tvEmail;
    @BindView(R.id.tvprofile)
    EditText tvprofile;

    @BindView(R.id.tvphone)
    EditText tvPhone;
    /**
     * The current date fields hold the date at the time the view was built, with the month
     * zero-based as in Calendar. genderId and maritalStatus use 0 for "not chosen"; any other
     * value is one more than an index into genderArray or maritalStatusArray.
     */
    int currentYear, currentMonth, currentDay, unusedIntA = 0, unusedIntB = 0, genderId = 0, maritalStatus = 0;
    @BindView(R.id.llprofilename)
    LinearLayout llprofilename;
    @BindView(R.id.llphone)
    LinearLayout llPhone;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.llStudiedAt)
    LinearLayout llStudiedAt;
    @BindView(R.id.llEmployedAt)
    LinearLayout llEmployedAt;

    @BindView(R.id.lldateofbirth)
    LinearLayout llDateofBirth;
    @BindView(R.id.tvDob)
    EditText tvDob;

    /**
     * These views are static, so ButterKnife cannot bind them; onCreateView fills them with
     * findViewById instead.
     */
    public static ThinTextView tvLocation, tvCommunity, tvCategory;
    @BindView(R.id.llCommunity)
    LinearLayout llCommunity;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    Calendar calendar;
    private String[] genderArray, maritalStatusArray;
    /**
     * studiedAt, aboutMe and employedAt stay null until setUserAccount finds non-empty values or
     * updateUserData reads the fields. isUpdateUI checks them for null to decide whether to show
     * placeholder text.
     */
    String studiedAt, aboutMe, employedAt,profileName, dateOfBirth,phone;
    LocalSession session;
    private Context mContext;
    private boolean isCurrentUser = false;
    /**
     * Id of the profile being shown, taken from the arguments. Comparing it with
     * session.getUserId() decides whether the profile is the user's own.
     */
    private int mUserId = 0;
    private UpdateListener mUpdateListener;
    /**
     * These selection values are public static, so every instance of this fragment shares them and
     * they outlive any single instance.
     */
    public static int mCommunityId = 0;
    public static int mCategoryId = 0;
    public static int mCityId  = 0;
    /**
     * The initial placeholder is one of the two strings that updateUserData turns into an empty
     * location before sending.
     */
    public static String mLocation = "Select your location";
    boolean ownProfile=false;
    /**
     * Separate request codes let each picker activity's result be told apart.
     */
    private final int COMMUNITY_REQUEST_CODE = 110, CATEGORY_REQUEST_CODE = 120, CITY_REQUEST_CODE = 100;
    private UserAccount mUserAccount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_profile_details, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, v);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The static text views are looked up on every view creation, so they always point to the
        // most recently inflated layout.
        tvCommunity = (ThinTextView) v.findViewById(R.id.tvCommunity);
        tvCategory = (ThinTextView) v.findViewById(R.id.tvCategory);
        tvLocation = (ThinTextView) v.findViewById(R.id.tvLocation);

        genderArray = getResources().getStringArray(R.array.listGender);
        maritalStatusArray = getResources().getStringArray(R.array.listMaritalStatus);

        tvStudiedAt.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        tvAboutme.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        tvEmployedAt.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        tvprofile.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        tvDob.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        tvPhone.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());

        // Precondition: the arguments must hold a UserAccount under "u_arr". Without it, the
        // getUserId call below fails.
        mUserAccount = (UserAccount) getArguments().getSerializable("u_arr");
        mUserId = mUserAccount.getUserId();

        session = new LocalSession();
        DebugLog.d(TAG, "mUserId() mUserId : " + mUserId);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The receiver is registered here, before the first onStart. onStart only registers when
        // this field is still null, so the listener is not added twice.
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(mUpdateListener, intentFilter);

        // Runs only after ButterKnife has bound the views in onCreateView, because isUpdateUI
        // writes to them.
        isUpdateUI(mUserAccount);


        // Each touch listener resets the window's soft input mode and returns false. The touch
        // still reaches the EditText's normal handling, such as focus, cursor placement and click.
        tvStudiedAt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvStudiedAt.requestLayout();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                return false;
            }
        });
        tvAboutme.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvAboutme.requestLayout();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                return false;
            }
        });
        tvEmployedAt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvEmployedAt.requestLayout();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                return false;
            }
        });
        tvPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvEmployedAt.requestLayout();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                return false;
            }
        });
        tvDob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvEmployedAt.requestLayout();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
                return false;
            }
        });

        // A click on the birth date field opens the calendar picker instead of relying on typing
        // alone.
        tvDob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GetDatedialog1();
            }
        });


        tvDob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }

    private void GetDatedialog1() {
        // CalendarDay months are zero-based, so the allowed range runs from 1 January 1950 up to
        // the date captured in onCreateView.
        final MonthAdapter.CalendarDay today = new MonthAdapter.CalendarDay(currentYear, currentMonth, currentDay);
        final MonthAdapter.CalendarDay after = new MonthAdapter.CalendarDay(1950, 0, 1);
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setDateRange(after, today)
                .setOnDateSetListener(UserProfileDetailsFragment.this);
        cdp.show(getFragmentManager(), FRAG_TAG_DATE_PICKER);
    }


    /**
     * Decides ownership, enables or disables every editable row and field, loads the account, and
     * then replaces still-empty values with placeholder texts: prompts for the owner, "Not
     * Updated" for anyone else. It runs once at view creation and again on every USER_ACCOUNT
     * update broadcast.
     */
    private void isUpdateUI(UserAccount userAccount) {
        if (session.getUserId() == mUserId)
            ownProfile = true;
        else {
            ownProfile = false;
        }
        llCommunity.setEnabled(ownProfile);
        llCategory.setEnabled(ownProfile);
        llLocation.setEnabled(ownProfile);
        llGender.setEnabled(ownProfile);
        llMaritalStatus.setEnabled(ownProfile);
        llStudiedAt.setEnabled(ownProfile);
        llEmployedAt.setEnabled(ownProfile);
        llDateofBirth.setEnabled(ownProfile);
        llPhone.setEnabled(ownProfile);
        llprofilename.setEnabled(ownProfile);
        tvStudiedAt.setEnabled(ownProfile);
        tvAboutme.setEnabled(ownProfile);
        tvEmployedAt.setEnabled(ownProfile);
        tvDob.setEnabled(ownProfile);
        tvPhone.setEnabled(ownProfile);
        tvprofile.setEnabled(ownProfile);


        // Order matters here. setUserAccount hides btnContinue, and only the ownership check after
        // it can make the button visible again.
        if (userAccount != null)
            setUserAccount(userAccount);
        if (ownProfile) {

            btnContinue.setVisibility(View.VISIBLE);
        }

        DebugLog.d(TAG, "currentUser : " + ownProfile);


        // These checks come after setUserAccount, so they see the values it has just stored.
        // Fields it left untouched (null text values, id 0) get placeholder text instead.
        if (session.getUserId() == mUserId) {
            if (mCommunityId == 20) {

                tvCommunity.setText("Select Community");
            }
            if (mCategoryId == 8)
                tvCategory.setText("Select Category");
            if (mLocation.length() == 0)
                tvLocation.setText("Select Location");
            if (genderId == 0)
                tvGender.setText("Select Gender");
            if (maritalStatus == 0)
                tvMaritalStatus.setText("Select Marital Status");
            if (studiedAt == null)
                tvStudiedAt.setText("Education Details");
            if (aboutMe == null)
                tvAboutme.setText("About Me");
            if (employedAt == null)
                tvEmployedAt.setText("Employment Details");
        } else {
            if (mCommunityId == 20) {

                tvCommunity.setText("Not Updated");
            }
            if (mCategoryId == 8)
                tvCategory.setText("Not Updated");
            if (mLocation.length() == 0)
                tvLocation.setText("Not Updated");
            if (genderId == 0)
                tvGender.setText("Not Updated");
            if (maritalStatus == 0)
                tvMaritalStatus.setText("Not Updated");
            if (studiedAt == null)
                tvStudiedAt.setText("Not Updated");
            if (aboutMe == null)
                tvAboutme.setText("Not Updated");
            if (employedAt == null)
                tvEmployedAt.setText("Not Updated");
        }
    }

    /**
     * Copies the account into the views and into the fragment's fields and statics. Empty text
     * values are left as they are, so isUpdateUI can later fill them with placeholders.
     */
    private void setUserAccount(UserAccount userAccount) {

        DebugLog.d(TAG, "setUserAccount() Email : " + userAccount.getEmail());
        DebugLog.d(TAG, "setUserAccount() Dob : " + userAccount.getDob());
        DebugLog.d(TAG, "setUserAccount() mobile : " + userAccount.getMobile());
        DebugLog.d(TAG, "setUserAccount() Marital : " + userAccount.getMaritalStatus());
        DebugLog.d(TAG, "setUserAccount() Profilename : " + userAccount.getProfilename());
        DebugLog.d(TAG, "setUserAccount() Gender : " + userAccount.getGenderId());
        DebugLog.d(TAG, "setUserAccount() Location : " + userAccount.getLocation());
        btnContinue.setVisibility(View.GONE);

        mCityId = userAccount.getCityId();
        // A missing or empty location falls back to a prompt for the owner and to "Not Updated"
        // for others. This choice is made by the account's own user id, not by mUserId.
        if (userAccount.getLocation() != null && userAccount.getLocation().length() > 0)
            mLocation = userAccount.getLocation();
        else {

            if (session.getUserId() == userAccount.getUserId())
                mLocation = "Select Location";
            else {
                mLocation = "Not Updated";
            }
        }
        mCommunityId = userAccount.getCommunityId();
        mCategoryId = userAccount.getCategoryType();
        genderId = userAccount.getGenderId();
        maritalStatus = userAccount.getMaritalStatus();

        tvLocation.setText(mLocation);

        tvCommunity.setText(userAccount.getCommunityName());
        tvCategory.setText(userAccount.getCategoryName());
        tvprofile.setText(userAccount.getProfilename());
        // Stored ids are one-based. For example, gender id 2 shows genderArray[1], and 0 shows
        // "Select".
        tvGender.setText(userAccount.getGenderId() == 0 ? "Select" : genderArray[userAccount.getGenderId() - 1]);
        tvMaritalStatus.setText(userAccount.getMaritalStatus() == 0 ? "Select" : maritalStatusArray[userAccount.getMaritalStatus() - 1]);
        if (userAccount.getEmail() != null && userAccount.getEmail().length() != 0)
            tvEmail.setText(userAccount.getEmail());
        else
            tvEmail.setText("");
        // A text value is kept in its field only when it is non-empty. Otherwise the field stays
        // null and the view keeps its earlier text.
        if (userAccount.getStudentAt() != null && userAccount.getStudentAt().length() != 0) {
            studiedAt = userAccount.getStudentAt();
            tvStudiedAt.setText(userAccount.getStudentAt());
        }
        if (userAccount.getAboutMe() != null && userAccount.getAboutMe().length() != 0) {
            aboutMe = userAccount.getAboutMe();

            tvAboutme.setText(userAccount.getAboutMe());
        }
        if (userAccount.getEmployeeAt() != null && userAccount.getEmployeeAt().length() != 0) {
            employedAt = userAccount.getEmployeeAt();
            tvEmployedAt.setText(userAccount.getEmployeeAt());
        }
        if (userAccount.getMobile() != null && userAccount.getMobile().length() != 0)
            tvPhone.setText(userAccount.getMobile());
        else
            tvPhone.setText("");
        DebugLog.d(TAG, "Date of birth : " + userAccount.getDob());

          if (userAccount.getDob() != null && userAccount.getDob().length() != 0)
            tvDob.setText(userAccount.getDob());
        else
              tvDob.setText("");
        // The birth date and phone rows are made visible only for the owner. Nothing here hides
        // them again for other users.
        if (mUserId == session.getUserId()) {
            llDateofBirth.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.llCommunity)
    void selectCommunity() {
        // Opens the community picker; its result comes back tagged with COMMUNITY_REQUEST_CODE.
        startActivityForResult(new Intent(mContext, CommunitySelectActivity.class), COMMUNITY_REQUEST_CODE);
    }

    @OnClick(R.id.llCategory)
    void selectCategory() {
        startActivityForResult(new Intent(mContext, CategorySelectActivity.class), CATEGORY_REQUEST_CODE);
    }

    @OnClick(R.id.llLocation)
    void selectLocation() {
        // RegionType 1 is passed as an int, while ProfileUpdate is passed as the string "true",
        // not a boolean.
        Intent intent = new Intent(mContext, RegionSelectActivity.class);
        intent.putExtra("RegionType", 1);
        intent.putExtra("ProfileUpdate", "true");
        startActivityForResult(intent, CITY_REQUEST_CODE);
    }

    @OnClick(R.id.llGender)
    void selectGender() {
        // The dialog lists genderArray. Tapping an entry updates both the label and genderId.
        new AlertDialog.Builder(mContext)
                .setTitle("Gender")
                .setItems(genderArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item

                        tvGender.setText(genderArray[which]);
                        // Converts the zero-based dialog index to the one-based id. Picking the
                        // first entry (which = 0) stores 1.
                        genderId = which + 1;
                    }
                })
                .create()
                .show();
        // show() returns before the user picks anything, so the value printed is the one held
        // before this dialog.
        System.out.println("mGenderId: " + genderId);
    }

    @OnClick(R.id.llMaritalStatus)
    void selectMaritalStatus() {
        new AlertDialog.Builder(mContext)
                .setTitle("Marital Status")
                .setItems(maritalStatusArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item

                        tvMaritalStatus.setText(maritalStatusArray[which]);
                        // Same one-based mapping as gender. Picking the third entry (which = 2)
                        // stores 3.
                        maritalStatus = which + 1;
                    }
                })
                .create()
                .show();
        System.out.println("mMaritalStatus: " + maritalStatus);
    }


    @OnClick(R.id.btnContinue)
    void updateUserData() {

        // Without a connection, nothing is read or sent; only a toast is shown.
        if (UIUtils.isInternetOn(mContext)) {
            studiedAt = tvStudiedAt.getText().toString();
            aboutMe = tvAboutme.getText().toString();
           profileName = tvprofile.getText().toString();
            employedAt = tvEmployedAt.getText().toString();
            dateOfBirth = tvDob.getText().toString();
            phone = tvPhone.getText().toString();
            // Checks run in order and stop at the first failure: community id, category id, empty
            // name, then name shorter than 3 characters. An id of 0 counts as not selected.
            if(mCommunityId==0){
                Toast.makeText(getActivity(), "Please select community!", Toast.LENGTH_SHORT).show();
            }else if(mCategoryId==0)
                Toast.makeText(getActivity(), "Please select category!", Toast.LENGTH_SHORT).show();
            else if(profileName.trim().length()==0){
                Toast.makeText(getActivity(), "Please enter profile name!", Toast.LENGTH_SHORT).show();
            }
            else if(profileName.trim().length() < 3){
                Toast.makeText(getActivity(),"Please enter atlest 3 character!",Toast.LENGTH_SHORT).show();
            }else {
                System.out.println("Location: " + mCityId);
                // Both prompt strings are sent as an empty location, so a prompt is never stored
                // as the user's location.
                String location = ("Select Location".equals(mLocation) || "Select your location".equals(mLocation)) ? "" : mLocation;
                // The update runs in NetworkOperationService. Every value travels as an intent
                // extra, and the text values are sent exactly as typed, untrimmed.
                Intent intent = new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.USER_ACCOUNT);
                intent.putExtra("ActionType", Operation.Action.UPDATE);
                intent.putExtra("uid", mUserId);                        // user id
                intent.putExtra("un", "");
                intent.putExtra("ltype", 1);
                intent.putExtra("atype", mCategoryId);                    // category id
                intent.putExtra("cmtyid", mCommunityId);              // community id
                intent.putExtra("city_id", mCityId);                      // city id selected by user
                intent.putExtra("gender", genderId);
                intent.putExtra("location", location);
                intent.putExtra("marital_status", maritalStatus);
                intent.putExtra("studied_at", studiedAt);
                intent.putExtra("about_me", aboutMe);
                intent.putExtra("employed_at", employedAt);

                intent.putExtra("dob", dateOfBirth);
                intent.putExtra("display_name", profileName);
                intent.putExtra("mob_num", phone);
                mContext.startService(intent);

                // For an own profile the values are also saved in LocalSession straight away. The
                // activity then closes without waiting for the UPDATE_COMPLETED broadcast.
                if (ownProfile) {
                    session.saveCityId(mCityId);
                    session.saveGender(genderId);
                    session.saveMaritalStatus(maritalStatus);
                    session.saveStudentAt(studiedAt);
                    session.saveAboutme(aboutMe);
                    session.saveEmployeeAt(employedAt);
                    session.saveCommunityId(mCommunityId);
                    session.saveCategoryId(mCategoryId);
                    session.saveLocation(location);
                    session.saveDateofBirth(dateOfBirth);
                    session.savePhone(phone);
                    session.saveProfileName(profileName);
                    DebugLog.d(TAG,"mPhone: "+phone);
                    Toast.makeText(mContext, "Updated successfully !", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
            }
        }else
        Toast.makeText(getActivity(),"No network connection!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month, so 1 is added before zero-padding day and month to
        // two digits.
        String month = Integer.toString(monthOfYear + 1);
        String day = Integer.toString(dayOfMonth);
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        // For example, year 1990, monthOfYear 2 and day 5 give "1990-03-05", the format that
        // updateUserData sends as dob.
        String date = year + "-" + month + "-" + day;
        System.out.println("Date: " + date);
        tvDob.setText(date);

        // Parsing the built string only feeds a local Calendar and a printout. If a ParseException
        // occurs, it is printed and the text already set in tvDob stays.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date formattedDate = null;
        try {
            formattedDate = formatter.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(formattedDate);
            System.out.println(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After onStop has set the field to null, this registers a new receiver. On the first
        // start it is skipped because onViewCreated already registered one.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            mContext.registerReceiver(mUpdateListener, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters and sets the field to null, so onStart can register again and onDestroy does
        // not unregister a second time; unregistering a receiver that is not registered throws.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Usually a no-op, because onStop has already cleared the field. It only unregisters if
        // the fragment is destroyed while a receiver is still held.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    /**
     * Receives the UPDATE_COMPLETED broadcasts registered above and refreshes the screen with the
     * account data they carry.
     */
    private class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // A broadcast without OperationType is treated as type 1. It is handled only when that
            // value equals Operation.USER_ACCOUNT.
            int operationType = intent.getIntExtra("OperationType", 1);
            if (operationType == Operation.USER_ACCOUNT) {
                UserAccount userAccount = (UserAccount) intent.getSerializableExtra("ResultData");
                // The profile inside the result goes through isUpdateUI, which works out ownership
                // again and reloads every field. A null result is ignored.
                if (userAccount != null)
                    isUpdateUI(userAccount.getProfile());
            }
        }
    }
}
