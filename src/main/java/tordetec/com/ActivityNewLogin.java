/*
 * Runs a two-panel sign-in and sign-up screen, where one panel is widened to 85% and the other
 * narrowed to 15%, chosen by the "TAG" extra. Sign-in is handed to NetworkOperationService through
 * startService, and its result comes back as a LOGIN_COMPLETED broadcast handled by the inner
 * receiver. Sign-up, password recovery and account activation call the Retrofit NetworkOperation
 * built in onCreate directly. After a successful sign-up or sign-in, the user goes to
 * InterestSelectActivity when the stored interest status is 1; otherwise offerPromotionItem opens
 * MainActivity. onCreate must run before anything else because it creates the session, the device
 * fields and mNetworkOperation that every request reads.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.OfferPromotionItem;
import tordetec.com.model.UserAccount;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.TypefaceSingleton;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

public class ActivityNewLogin extends AppCompatActivity {
    private static final String TAG = ActivityNewLogin.class.getSimpleName();

    private LinearLayout llSignup;
    private LinearLayout llSignin;
    private TextView tvSigninInvoker;
    private TextView tvSignupInvoker;
    private Button btnSignup;
    private Button btnSignin;
    private NetworkOperation mNetworkOperation;
    /**
     * Copied from the "TAG" extra in onCreate. Only the exact string "Sign In" opens the sign-in
     * panel; null or any other value opens sign-up.
     */
    private String mTagString;
    /**
     * Holds whichever dialog show_dialog or show_activateDialog built last; password_function
     * dismisses it after a successful recovery request.
     */
    private AlertDialog alert;
    /**
     * Shared by both input dialogs. Each show_ call rebinds it to the newly inflated field, so the
     * click handlers read the text of the most recently built dialog.
     */
    private EditText etforget_editText;
    private LocalStorage mLocalStorage;
    private LocalSession mLocalSession;
    /**
     * Reassigned on every sign-up click from the checked radio id; it is null when no gender is
     * checked, and the validation checks for that.
     */
    private RadioButton radioSexButton;
    /**
     * Filled in onCreate and sent with the forgot-password, sign-up and ad requests.
     */
    private String deviceId = "";
    private String IpAddress = "";
    /**
     * Sent unchanged as the device type in the forgot-password and sign-up requests.
     */
    private String device_type = "2";
    private int version_code = 0;
    /**
     * Field initializer that refers to the activity itself; dialog callbacks use it for toasts and
     * intents where this would mean the listener.
     */
    private Context context = this;

    @BindView(R.id.etEmail)
    EditText Email;

    @BindView(R.id.email)
    EditText etUserEmail;

    @BindView(R.id.etFirstname)
    EditText Firstname;

    @BindView(R.id.etLastName)
    EditText Lastname;

    @BindView(R.id.etDisplayName)
    EditText Displayname;

    @BindView(R.id.etPassword)
    EditText Password;
    @BindView(R.id.accept)
    CheckBox check;

    @BindView(R.id.password)
    EditText etUserPass;

    @BindView(R.id.etConfirmpassword)
    EditText ConfirmPassword;

    @BindView(R.id.licensetxt)
    TextView licensetxt;

    @BindView(R.id.radiogroup)
    RadioGroup radioSexGroup;

    /**
     * Created and first registered in onCreate. It unregisters itself in onReceive, and the
     * sign-in and sign-up clicks register it again before each attempt.
     */
    LoginCompleteLister loginReceiver;

    @BindView(R.id.textview2)
    TextView tvForgotPassword;

    @BindView(R.id.tvactivate)
    TextView tvactivate;

    /**
     * Strips only the final run of whitespace, because the pattern is anchored at the end; for
     * example "  Ann  " becomes "  Ann".
     */
    public static String trimEnd(String input) {
        return input.replaceFirst("\\s+$", "");
    }

    /**
     * Mirror of trimEnd anchored at the start, so "  Ann  " becomes "Ann  ". The sign-up flow
     * applies both to the profile name.
     */
    public static String trimStart(String input) {
        return input.replaceFirst("^\\s+", "");
    }

    /**
     * Gives the anonymous Retrofit callbacks and the inner receiver access to the private log tag.
     */
    static String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlogin);
        // Must run before any @BindView field is touched; licensetxt and the listeners below
        // depend on it.
        ButterKnife.bind(this);

        // Every Retrofit call in this class goes through the client from getClient, and Gson turns
        // response bodies into UserAccount or OfferPromotionItem.
        Retrofit retrofit = new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        mLocalSession = new LocalSession(this);
        mLocalStorage = LocalStorage.getInstance();

        loginReceiver = new LoginCompleteLister();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.LOGIN_COMPLETED);
        // Only LOGIN_COMPLETED broadcasts reach the receiver; the sign-in result from
        // NetworkOperationService arrives this way.
        this.registerReceiver(loginReceiver, filter);

        // Device id, local IP and app version are read once here and reused unchanged by every
        // later request.
        deviceId = Utils.GetDeviceid(ActivityNewLogin.this);
        IpAddress = Utils.getLocalIpAddress(ActivityNewLogin.this);
        version_code = Utils.GetAppVersion(ActivityNewLogin.this);
        mNetworkOperation = retrofit.create(NetworkOperation.class);

        Bundle extras = getIntent().getExtras();
        // Launching without extras leaves mTagString null, which selects the sign-up panel below.
        if (extras != null)
            mTagString = extras.getString("TAG");

        // Without LinkMovementMethod, links in the HTML text would render but would not respond to
        // taps.
        licensetxt.setMovementMethod(LinkMovementMethod.getInstance());
        licensetxt.setText(Html.fromHtml(getString(R.string.mlink)));

        // These views are looked up by id instead of through ButterKnife, so they need the layout
        // set above.
        tvSignupInvoker = (TextView)findViewById(R.id.tvSignupInvoker);
        tvSigninInvoker = (TextView)findViewById(R.id.tvSigninInvoker);
        btnSignup = (Button)findViewById(R.id.btnSignup);
        btnSignin = (Button)findViewById(R.id.btnSignin);
        llSignup = (LinearLayout)findViewById(R.id.llSignup);
        llSignin = (LinearLayout)findViewById(R.id.llSignin);

        tvSignupInvoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignupForm();
            }
        });
        tvSigninInvoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSigninForm();
            }
        });

        // The constant is on the left so a null mTagString just falls through to the sign-up
        // panel.
        if("Sign In".equals(mTagString))
            showSigninForm();
        else
            showSignupForm();

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog();
            }
        });

        tvactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_activateDialog();
            }
        });

        // Each time the profile-name field gains focus, it is overwritten with "first last" when
        // either name is non-empty, replacing any manual edit. For example, first "Ann" with an
        // empty last name gives "Ann " with a trailing space, which sign-up trims later.
        Displayname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if(Firstname.getText().toString().length()>0 || Lastname.getText().toString().length()>0)
                        Displayname.setText(Firstname.getText().toString()+" "+Lastname.getText().toString());
                }
            }
        });

        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-registers the receiver in case an earlier broadcast already made onReceive
                // unregister it.
                registerReceiver(loginReceiver, filter);

                // Checks run in order: empty email, malformed email, then empty password. The
                // first failure focuses that field and shows an error, and nothing is sent.
                if (etUserEmail.getText().toString().length() == 0) {
                    etUserEmail.requestFocus();
                    etUserEmail.setError("Please enter email");
                }
                else if(!isValidEmail(etUserEmail.getText().toString()))
                {
                    etUserEmail.requestFocus();
                    etUserEmail.setError("Please enter valid email!");
                }
                else if (etUserPass.getText().toString().length() == 0) {
                    etUserPass.requestFocus();
                    etUserPass.setError("Please enter password");
                }
                else
                {
                    String email = etUserEmail.getText().toString();
                    String password = etUserPass.getText().toString();

                    // The progress dialog stays up until LoginCompleteLister hides it on the
                    // result broadcast, or until onStop.
                    UIUtils.showProgressDialog1(ActivityNewLogin.this,"Authenticating..");
                    Intent intent = new Intent(ActivityNewLogin.this, NetworkOperationService.class);
                    // The service reads these extras by key; "umail" carries the email and
                    // "password" the raw password.
                    intent.putExtra("OperationType", Operation.USER_ACCOUNT);
                    intent.putExtra("ActionType", Operation.Action.LOGIN);
                    intent.putExtra("password", password);
                    intent.putExtra("umail", email);
                    startService(intent);
                }
            }
        });

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same re-registration as sign-in, so a sign-up screen can still receive a later
                // login broadcast.
                registerReceiver(loginReceiver, filter);

                // The animation plays on every click, before validation, so it also runs when a
                // field is rejected.
                Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_right_to_left);
                btnSignup.startAnimation(rotateAnimation);

                // getCheckedRadioButtonId returns -1 when nothing is checked, and the lookup then
                // yields null, which is tested further down.
                int selectedId = radioSexGroup.getCheckedRadioButtonId();
                radioSexButton = (RadioButton) findViewById(selectedId);

                // Each check returns at its first failure and clears its own error once it passes.
                // The order is: first name, last name, profile name, gender, email, email format,
                // password, password length, confirmation, then match.
                if (Firstname.getText().toString().length() == 0) {
                    Firstname.requestFocus();
                    Firstname.setError("Please enter firstname");
                    return;
                } else {
                    Firstname.setError(null);
                }
                if (Lastname.getText().toString().length() == 0) {
                    Lastname.requestFocus();
                    Lastname.setError("Please enter lastname");
                    return;
                } else {
                    Lastname.setError(null);
                }

                // The length is measured before trimming, so "  A" passes with 3 characters and is
                // later sent as "A".
                if (Displayname.getText().toString().length() < 3) {
                    Displayname.requestFocus();
                    Displayname.setError("Please enter profilename");
                    return;
                } else {
                    Displayname.setError(null);
                }

                // Gender is reported with a toast instead of a field error because a radio group
                // has no setError.
                if (radioSexButton==null) {
                    Toast.makeText(ActivityNewLogin.this, "Please select gender", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (Email.getText().toString().length() == 0) {
                    Email.requestFocus();
                    Email.setError("Please enter email");
                    return;
                } else {
                    Email.setError(null);
                }
                if (!isValidEmail(Email.getText().toString())) {
                    Email.requestFocus();
                    Email.setError("Please enter valid email");
                    return;
                } else {
                    Email.setError(null);
                }
                if (Password.getText().toString().length() == 0) {
                    Password.requestFocus();
                    Password.setError("Please enter password");
                    return;
                } else {
                    Password.setError(null);
                }

                // At least six characters, counted as raw length including spaces; "abc12" (5)
                // fails and "abc123" (6) passes.
                if (Password.getText().toString().length() < 6) {
                    Password.requestFocus();
                    Password.setError("Please enter at least six characters");
                    return;
                } else {
                    Password.setError(null);
                }

                if (ConfirmPassword.getText().toString().length() == 0) {
                    ConfirmPassword.requestFocus();
                    ConfirmPassword.setError("Please enter confirm password");
                    return;
                } else {
                    ConfirmPassword.setError(null);
                }

                // A mismatch does not return, but all remaining work sits in the else branch, so
                // no request is made.
                if (Password.getText().toString().equals(ConfirmPassword.getText().toString()) == false) {
                    ConfirmPassword.requestFocus();
                    ConfirmPassword.setError("Password incorrect");

                } else {
                    ConfirmPassword.setError(null);
                    String firstname1 = Firstname.getText().toString();
                    String lastname1 = Lastname.getText().toString();
                    String profilename = Displayname.getText().toString();

                    // Maps the visible radio label to 1, 2 or 3. A label matching none of the
                    // three strings leaves the value 0.
                    int GenderType=0;

                    if(radioSexButton.getText().toString().equals("Male")){
                        GenderType=1;
                    }
                    else if(radioSexButton.getText().toString().equals("Female")){
                        GenderType=2;
                    }
                    else if(radioSexButton.getText().toString().equals("Others")){
                        GenderType=3;
                    }
                    System.out.println("radioSexButton: "+radioSexButton.getText().toString());
                    String Email1 = Email.getText().toString();
                    String Password1 = Password.getText().toString();

                    // The terms checkbox is checked only after every field is valid, so its toast
                    // appears last.
                    if (check.isChecked()) {
                        UIUtils.showProgressDialog1(ActivityNewLogin.this, "Loading..");

                        /*Remove leading and trailing white spaces from profile name*/
                        profilename = trimEnd(trimStart(profilename));

                        /*Remove multiple white spaces in between words and make it one space*/
                        profilename = profilename.replaceAll("\\s+", " ");

                        // By this point the profile name is trimmed at both ends and inner runs of
                        // whitespace are collapsed, so "  Ann   Lee " is sent as "Ann Lee". The
                        // first and last names are sent as typed.
                        GetSignUp(Email1, Password1, firstname1, lastname1, profilename,GenderType);
                    } else {
                        Toast.makeText(ActivityNewLogin.this, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The sign-in panel gets 15% of the width and the sign-up panel 85%. showSigninForm swaps
     * these values, so the two always add up to the full width.
     */
    private void showSignupForm(){
        ((PercentRelativeLayout.LayoutParams)llSignin.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.15f;
        // The percent info is changed in place on the existing layout params, so requestLayout is
        // needed to apply the new width.
        llSignin.requestLayout();
        ((PercentRelativeLayout.LayoutParams)llSignup.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.85f;
        llSignup.requestLayout();
        // Only the invoker for the narrowed panel stays visible, so tapping it switches panels.
        tvSignupInvoker.setVisibility(View.GONE);
        tvSigninInvoker.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_right_to_left);
        llSignup.startAnimation(rotateAnimation);
        Animation rotateAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_right_to_left);
        btnSignup.startAnimation(rotateAnimation1);

        // Clears sign-in errors so they do not linger on the panel being narrowed.
        etUserEmail.setError(null);
        etUserPass.setError(null);
    }
    /**
     * Mirror of showSignupForm: the sign-in panel widens to 85% and sign-up shrinks to 15%.
     */
    private void showSigninForm(){
        ((PercentRelativeLayout.LayoutParams)llSignin.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.85f;
        llSignin.requestLayout();
        ((PercentRelativeLayout.LayoutParams)llSignup.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.15f;
        llSignup.requestLayout();
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_left_to_right);
        llSignin.startAnimation(rotateAnimation);
        tvSignupInvoker.setVisibility(View.VISIBLE);
        tvSigninInvoker.setVisibility(View.GONE);
        Animation rotateAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_left_to_right);
        btnSignin.startAnimation(rotateAnimation1);

        // Clears all six sign-up field errors so none remain visible once sign-up is narrowed.
        Firstname.setError(null);
        Lastname.setError(null);
        Displayname.setError(null);
        Email.setError(null);
        Password.setError(null);
        ConfirmPassword.setError(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any progress dialog so it does not outlive the visible screen; a sign-in result
        // arriving later hides it again.
        UIUtils.hideProgressDialog();

        if (loginReceiver != null) {
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. It handles the case where onReceive already removed the
        // registration, because unregisterReceiver then throws IllegalArgumentException.
        if (loginReceiver != null) {
            try {
                unregisterReceiver(loginReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered after a login broadcast
            }
        }
        super.onDestroy();
    }

    /**
     * Builds a non-cancelable dialog from input_dialog for an email address and, after the same
     * empty-then-format checks, passes it to activateAccount.
     */
    protected void show_activateDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.input_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        alertDialogBuilder.setView(promptsView);

        etforget_editText = (EditText) promptsView.findViewById(R.id.edittext);
        // The text color and typeface are set in code on the inflated field instead of in the
        // layout.
        etforget_editText.setTextColor(Color.parseColor("#000000"));
        etforget_editText.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        alertDialogBuilder.setTitle("Activate Account");
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Activate",
                        new DialogInterface.OnClickListener() {
                            // AlertDialog builder buttons close the dialog after their listener
                            // returns, so the invalid-input toasts appear as the dialog closes.
                            public void onClick(DialogInterface dialog, int id) {
                                String email = etforget_editText.getText().toString();
                                // Empty input is tested first so it gets its own message, even
                                // though isValidEmail also rejects an empty string.
                                if(etforget_editText.getText().toString().equals("")){
                                    Toast.makeText(context,"Please enter Your email address",Toast.LENGTH_SHORT).show();
                                }else if (!isValidEmail(email)) {
                                    Toast.makeText(context, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    // The keyboard is hidden while the dialog field still has
                                    // focus; after cancel there would be no focused view to take
                                    // the token from.
                                    hideKeyboard();
                                    activateAccount(email);
                                    dialog.cancel();
                                }

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });


        // Replaces the shared alert field, so password_function dismisses whichever dialog was
        // shown last.
        alert = alertDialogBuilder.create();
        alert.show();

    }

    private void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same layout and validation as the activation dialog, but a valid email starts
     * password_function under a progress dialog and does not hide the keyboard.
     */
    protected void show_dialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.input_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        alertDialogBuilder.setView(promptsView);

        etforget_editText = (EditText) promptsView.findViewById(R.id.edittext);
        etforget_editText.setTextColor(Color.parseColor("#000000"));
        etforget_editText.setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
        alertDialogBuilder.setTitle("Password Recovery");
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Send",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String email = etforget_editText.getText().toString();
                                if(etforget_editText.getText().toString().equals("")){
                                    Toast.makeText(context,"Please enter Your email address",Toast.LENGTH_SHORT).show();
                                }else if (!isValidEmail(email)) {
                                    Toast.makeText(context, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    // Uses showProgressDialog instead of showProgressDialog1; the
                                    // response handler hides it for each result code it handles.
                                    UIUtils.showProgressDialog(ActivityNewLogin.this,"Loading..");
                                    password_function(email);
                                }

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });

        // create alert dialog
        alert = alertDialogBuilder.create();

        // show it
        alert.show();


    }

    private void password_function(String strEmailId) {
        // The request token is derived from this activity and the entered email by
        // MD5Authentication.getAppSignInKey.
        String strToken = MD5Authentication.getAppSignInKey(ActivityNewLogin.this, strEmailId);
        // The request is sent with the device id, IP, device type and version code gathered in
        // onCreate.
        mNetworkOperation.Forgotpassword(strEmailId, deviceId, IpAddress, device_type, version_code, strToken).enqueue(new Callback<UserAccount>() {
            @Override
            public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                Intent intent = new Intent();
                if (response.body() != null) {
                    if (response.body() != null) {
                        // A result of 1 hides the progress dialog, dismisses the input dialog and
                        // toasts the server message. Results 2 and 6 only hide the progress dialog
                        // and toast, and 5 hides it and only logs.
                        if (response.body().isSuccess() == 1) {
                            intent.putExtra(Operation.Action.RESULT, response.body().isSuccess());
                            UserAccount userAccount = response.body();
                            DebugLog.d(ActivityNewLogin.getTag(), "Forgotpassword()-onResponse getUserId : " + userAccount.getResponseMessage());
                            UIUtils.hideProgressDialog();
                            alert.dismiss();
                            Toast.makeText(ActivityNewLogin.this, response.body().getResponseMessage(), Toast.LENGTH_LONG).show();
                        } else if (response.body() != null) {
                            if (response.body().isSuccess() == 2) {
                                UIUtils.hideProgressDialog();
                                Toast.makeText(ActivityNewLogin.this, response.body().getResponseMessage(), Toast.LENGTH_LONG).show();
                            } else if (response.body().isSuccess() == 5) {
                                UIUtils.hideProgressDialog();
                                DebugLog.v(ActivityNewLogin.getTag(), "authenticationFailed() ");
                            } else if (response.body().isSuccess() == 6) {
                                UIUtils.hideProgressDialog();
                                Toast.makeText(ActivityNewLogin.this, response.body().getResponseMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }

            }

            // Any transport failure hides the progress dialog and shows one generic network
            // message, whatever the cause.
            @Override
            public void onFailure(Call<UserAccount> call, Throwable t) {
                DebugLog.i(ActivityNewLogin.getTag(), "createAccount()-onFailure : ");
                UIUtils.hideProgressDialog();
                Toast.makeText(ActivityNewLogin.this, "Please check your network connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the activation request with an email-derived token and no progress dialog. Success 1
     * shows a success SweetAlertDialog, and any other result shows a warning-type one, both with
     * the server message.
     */
    private void activateAccount(String email) {
        DebugLog.d(TAG, "activateAccount() ");
        String strToken = MD5Authentication.getAppSignInKey(ActivityNewLogin.this, email);
        Call<UserAccount> userAccount = mNetworkOperation.activateAccount(email, strToken);
        DebugLog.d(TAG, "activateAccount()Email: " + email);
        userAccount.enqueue(new Callback<UserAccount>() {
            @Override
            public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                Intent intent = new Intent();
                // The body is tested for null before logging, since a null body skips both alert
                // dialogs.
                if (response.body() != null)
                    DebugLog.i(ActivityNewLogin.getTag(), "activateAccount() Response: " + response.body().getResponseMessage());
                if (response.body() != null) {
                    if (response.body() != null) {
                        if (response.body() != null) {
                            intent.putExtra(Operation.Action.RESULT, response.body().isSuccess());
                            if (response.body().isSuccess() == 1)
                                new SweetAlertDialog(ActivityNewLogin.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Success")
                                        .setContentText(response.body().getResponseMessage())
                                        .show();
                            else if (response.body() != null)
                                new SweetAlertDialog(ActivityNewLogin.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Success")
                                        .setContentText(response.body().getResponseMessage())
                                        .show();
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<UserAccount> call, Throwable t) {
                // A failed activation call is only logged, so the user sees no feedback.
                DebugLog.i(ActivityNewLogin.getTag(), "createAccount()-onFailure : ");
            }
        });
    }

    /**
     * Builds the client used by every Retrofit call here: 60-second connect and read timeouts, the
     * streaming network interceptor, and sockets from CustomSocketFactory wrapping a default
     * OkHttpClient socket factory.
     */
    private okhttp3.OkHttpClient getClient() {
        return new okhttp3.OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    /**
     * Reached from the login receiver when the interest status is not 1. It hides the progress
     * dialog before offerPromotionItem, which navigates away.
     */
    private void launchHomeScreen() {
        Log.i(TAG,"launchHomeScreen()");
        UIUtils.hideProgressDialog();
        offerPromotionItem();
    }

    /**
     * Sends the sign-up request with the device fields, the FirebaseIDService token and an
     * email-derived sign-in key. On success, it fills LocalSession and LocalStorage before
     * choosing the next screen.
     */
    private void GetSignUp(final String Email1, String Password1, final String Firstname1, final String Lastname1, final String profilename,int GenderType) {
        DebugLog.i(TAG, "GetSignUp()");
        String strToken = MD5Authentication.getAppSignInKey(ActivityNewLogin.this, Email1);
        Call<UserAccount> userAccount = mNetworkOperation.createUserSignup(Email1, Password1, Firstname1, Lastname1, profilename,GenderType, deviceId, IpAddress, device_type, version_code,FirebaseIDService.getToken(), strToken);
        // The Firebase token is read again here and on success, so the logged and saved values
        // come from separate getToken calls.
        DebugLog.d(TAG, " \nName1 " + Firstname1+" "+Lastname1 + "\nProfileName : " + profilename + "\nEmail : " + Email1+"\ngender : "+GenderType + "\nFirebaseIDService : "+ FirebaseIDService.getToken());
        userAccount.enqueue(new Callback<UserAccount>() {
            @Override
            public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                Intent intent = new Intent();
                if (response.body() != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess() == 1) {
                            //Setting the Date for Device Token and Current Date.
                            Date date= Calendar.getInstance().getTime();
                            // Both saved dates use this dd-MMM-yyyy pattern in the device's
                            // default locale.
                            SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yyyy");
                            mLocalSession.saveFcm_token_date(sdf.format(date));
                            mLocalSession.saveFcm_token(FirebaseIDService.getToken());
                            Calendar cal = Calendar.getInstance();
                            // The saved current date is set to one calendar day before today, not
                            // today.
                            cal.add(Calendar.DATE, -1);
                            mLocalSession.saveCurrentDate(sdf.format(cal.getTime()));
                            Log.e(TAG,"Current date: "+mLocalSession.getCurrentDate());
                            intent.putExtra(Operation.Action.RESULT, response.body().isSuccess());
                            UserAccount userAccount = response.body();
                            DebugLog.d(ActivityNewLogin.getTag(), "GetSignUp()-onResponse ServerToken : " + userAccount.getServerToken());
                            DebugLog.d(ActivityNewLogin.getTag(), "GetSignUp()-onResponse getUserId : " + userAccount.getUserId());
                            DebugLog.d(ActivityNewLogin.getTag(), "GetSignUp()-onResponse getUserId : " + userAccount.getResponseMessage());
                            UIUtils.hideProgressDialog();
                            // The server's account fields are copied into LocalSession in order;
                            // getInterestStatus at 684 reads the value saved at 661.
                            mLocalSession.saveUserId(userAccount.getUserId());
                            mLocalSession.saveCommunityId(userAccount.getCommunityId());
                            mLocalSession.saveCategoryId(userAccount.getCategoryType());
                            mLocalSession.saveServerToken(userAccount.getServerToken());
                            mLocalSession.saveGender(userAccount.getGenderId());
                            mLocalSession.saveCityId(userAccount.getCityId());
                            mLocalSession.saveLocation(userAccount.getLocation());
                            mLocalSession.saveMaritalStatus(userAccount.getMaritalStatus());
                            mLocalSession.saveEmployeeAt(userAccount.getEmployeeAt());
                            mLocalSession.saveServerTime(userAccount.getServertime());
                            mLocalSession.saveStudentAt(userAccount.getStudentAt());
                            mLocalSession.saveProfileName(userAccount.getProfilename());
                            mLocalSession.saveInterestStatus(userAccount.getInterest_sts());
                            mLocalSession.saveContactReadStatus(userAccount.getReadcontact_sts());
                            mLocalSession.saveUserName(Firstname1 + " " + Lastname1);
                            // Overwrites the server profile name saved at 660 with the normalized
                            // name the user entered.
                            mLocalSession.saveProfileName(profilename);
                            mLocalSession.saveUserEmail(Email1);
                            // Resets the image to empty first, so a previous user's picture is
                            // replaced even when the server returns none.
                            mLocalSession.saveUserImage("");
                            mLocalSession.setLoggedIn(true);
                            mLocalSession.setIsContact(true);
                            mLocalSession.saveLoginType(1);
                            // Only a non-null, non-empty picture or video path replaces the stored
                            // value.
                            if (userAccount.getProfilePic() != null && userAccount.getProfilePic().length() != 0) {
                                mLocalSession.saveUserImage(userAccount.getProfilePic());
                            }
                            if (userAccount.getProfileVid() != null && userAccount.getProfileVid().length() != 0) {
                                mLocalSession.saveUserVideo(userAccount.getProfileVid());
                            }
                            // The locally entered names and email are put on the response object
                            // before saveUserAccount at 682, so the stored account carries them.
                            userAccount.setUserName(Firstname1 + " " + Lastname1);
                            userAccount.setEmail(Email1);
                            userAccount.setProfilename(profilename);
                            mLocalSession.saveWordSmashStatus(userAccount.getmWordsmashChallange());
                            mLocalSession.savefeature_title(userAccount.getFeature_title());
                            mLocalSession.savefeature_description(userAccount.getFeature_description());
                            mLocalStorage.saveUserAccount(userAccount);
                            DebugLog.i(ActivityNewLogin.getTag(), "GetSignUp getInterestStatus: " + mLocalSession.getInterestStatus());
                            // An interest status of 1 sends a new user to InterestSelectActivity;
                            // any other value goes through offerPromotionItem to MainActivity.
                            if (mLocalSession.getInterestStatus() == 1) {
                                Intent interestIntent = new Intent(context, InterestSelectActivity.class);
                                startActivity(interestIntent);
                                finish();
                            } else {
                                offerPromotionItem();
                            }
                        } else if (response.body() != null) {
                            DebugLog.i(ActivityNewLogin.getTag(), response.body().getResponseMessage());
                            // Results 2 and 6 hide the progress dialog and toast the server
                            // message, while 5 hides it and only logs.
                            if (response.body().isSuccess() == 2) {
                                intent.putExtra(Operation.Action.RESULT, response.body().isSuccess());
                                UIUtils.hideProgressDialog();
                                Toast.makeText(ActivityNewLogin.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                            } else if (response.body().isSuccess() == 5) {
                                UIUtils.hideProgressDialog();
                                DebugLog.v(ActivityNewLogin.getTag(), "authenticationFailed() ");
                            } else if (response.body().isSuccess() == 6) {
                                UIUtils.hideProgressDialog();
                                Toast.makeText(ActivityNewLogin.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<UserAccount> call, Throwable t) {
                // The network-error toast is the only feedback when the sign-up request itself
                // fails.
                DebugLog.i(ActivityNewLogin.getTag(), "createAccount()-onFailure : ");
                UIUtils.hideProgressDialog();
                Toast.makeText(ActivityNewLogin.this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button always leads to WelcomeActivity and closes this screen.
            case android.R.id.home:
                Intent myIntent = new Intent(ActivityNewLogin.this, WelcomeActivity.class);
                startActivity(myIntent);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to WelcomeActivity, whatever screen was underneath this one.
        super.onBackPressed();
        Intent myIntent = new Intent(ActivityNewLogin.this, WelcomeActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Requests an ad for the user id stored in LocalSession, so that id must be saved before this
     * is called. Every outcome, including failure, opens MainActivity and finishes, so an ad error
     * never blocks entry.
     */
    public void offerPromotionItem() {
        DebugLog.i(TAG,"special_image(): ");

        int userId = mLocalSession.getUserId();
        String strToken = MD5Authentication.getAppToken("");

        Call<OfferPromotionItem> offerPromotionItemCall = mNetworkOperation.getAd(userId, deviceId, strToken);
        DebugLog.d(TAG, " \nuserId " + userId + "\ndeviceId : " + deviceId + "\nstrToken : " + strToken);
        offerPromotionItemCall.enqueue(new Callback<OfferPromotionItem>() {
            @Override
            public void onResponse(final Call<OfferPromotionItem> call, final Response<OfferPromotionItem> response) {
                if (response.body() != null) {
                    // Only result 1 passes the ad fields to MainActivity as extras under the keys
                    // below; other results open it without extras.
                    if (response.body().isSuccess() == 1) {
                        DebugLog.d(TAG, "offerPromotionItem 1: "+response.body().getmessage());
                        OfferPromotionItem offerPromotionItem = response.body();
                        Intent audioL = new Intent(ActivityNewLogin.this, MainActivity.class);
                        audioL.putExtra("success", offerPromotionItem.isSuccess());
                        audioL.putExtra("ad_id", offerPromotionItem.getad_id());
                        audioL.putExtra("ad_title", offerPromotionItem.getad_title());
                        audioL.putExtra("ad_description", offerPromotionItem.getad_description());
                        audioL.putExtra("ad_image", offerPromotionItem.getad_image());
                        audioL.putExtra("promo_validation", offerPromotionItem.getpromo_validation());
                        audioL.putExtra("placeholder_text", offerPromotionItem.getplaceholder_text());
                        audioL.putExtra("ad_type", offerPromotionItem.getad_type());
                        startActivity(audioL);
                        finish();
                    } else {
                        DebugLog.d(TAG, "offerPromotionItem 2: "+response.body().getmessage());
                        Intent audioL = new Intent(ActivityNewLogin.this, MainActivity.class);
                        startActivity(audioL);
                        finish();
                    }
                }
                else{
                    // A null body still opens MainActivity, just without ad extras.
                    DebugLog.e(TAG,"onResponse   Body is null");
                    Intent audioL = new Intent(ActivityNewLogin.this, MainActivity.class);
                    startActivity(audioL);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<OfferPromotionItem> call, Throwable t) {
                DebugLog.e(TAG, "special_image error:");
                t.printStackTrace();
                // A transport failure leads to the same plain MainActivity launch as a non-success
                // result.
                Intent audioL = new Intent(ActivityNewLogin.this, MainActivity.class);
                startActivity(audioL);
                finish();
            }

        });
    }

    /**
     * Handles the LOGIN_COMPLETED broadcast from NetworkOperationService. It always hides the
     * progress dialog, then routes on the RESULT extra and unregisters itself so it reacts to one
     * broadcast per registration.
     */
    class LoginCompleteLister extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            UIUtils.hideProgressDialog();

            // The operation type is only logged; routing depends on RESULT alone.
            int networkOperationType = intent.getIntExtra("OperationType", 0);
            DebugLog.d(ActivityNewLogin.getTag(), "DATA onReceive() " + networkOperationType);

            // A missing RESULT extra defaults to 0 and is treated as a failed login.
            if (intent.getIntExtra(Operation.Action.RESULT, 0) == 1) {
                DebugLog.i(ActivityNewLogin.getTag(), "LoginCompleteLister: " + intent.getAction());

                DebugLog.i(ActivityNewLogin.getTag(), "GetSignIn:getInterestStatus: " + mLocalSession.getInterestStatus());
                // An interest status of 1 sends the user to interest selection; otherwise
                // launchHomeScreen runs the ad lookup before MainActivity.
                if (mLocalSession.getInterestStatus() == 1) {
                    Intent interestIntent = new Intent(context, InterestSelectActivity.class);
                    startActivity(interestIntent);
                    finish();
                } else {
                    launchHomeScreen();
                }
            } else {
                Toast.makeText(ActivityNewLogin.this, "Login failed !", Toast.LENGTH_SHORT).show();
            }

            // The click handlers register the receiver again before the next attempt, and
            // onDestroy tolerates the case where it is already unregistered.
            unregisterReceiver(loginReceiver);
        }
    }
}
