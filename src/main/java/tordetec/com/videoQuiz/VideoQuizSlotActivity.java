/*
 * Displays video quiz slots grouped by date and offers dialogs for quiz reminders, a PayTm number
 * and quiz information. Slot data does not come from a direct call. A repeating Runnable on the
 * main Handler asks NetworkOperationService to fetch, and the inner BroadcastReceiver, registered
 * anew before each fetch, receives the result as an UPDATE_COMPLETED broadcast, groups it and
 * builds a fresh adapter. The timer and receiver are torn down in onStop and started again in
 * onRestart. Reminders go through the same service via intents, while the PayTm number is sent
 * directly through a Retrofit client built in onCreate. A one-time showcase overlay, gated by a
 * shared-preferences flag, introduces the list on first launch.
 */
package tordetec.com.videoQuiz;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.OnViewInflateListener;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.MainActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.QuizSlotAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.QuizSlotList;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class VideoQuizSlotActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "VideoQuizSlotActivity";
    /**
     * Spacing value passed to PostCardItemDecoration for the gaps between slot cards.
     */
    private static final int SPACE = 10;

    @BindView(R.id.quiz_slot_list)
    RecyclerView quiz_slot_list;

    @BindView(R.id.empty_view)
    TextView empty_view;

    /**
     * Stays null until the first UPDATE_COMPLETED broadcast, then is replaced by a new adapter on
     * every broadcast, so readers must allow for null as getQuizSlotList does.
     */
    QuizSlotAdapter slotAdapter;
    private LocalSession mLocalSession;
    private Toolbar toolbar;
    Context activityContext;
    private NetworkOperation mNetworkOperation;
    /**
     * Non-null exactly while registered; getQuizSlotList and onStop rely on this to avoid
     * unregistering the same receiver twice.
     */
    private UpdateQuizSlotListener mUpdateQuizSlotListener;
    /**
     * Self-rescheduling fetch task; the same instance is posted and removed, so removeCallbacks
     * can cancel whichever run is pending.
     */
    Runnable refreshRunnable;
    EditText mobileNumberInput;
    RadioGroup remindForGroup,remindThroughGroup;
    /**
     * Reminder choices sent to the service: remindFor is 1 to 5 from the first radio group, and
     * remindThrough is 1 for email, 2 for SMS and 3 for both. reminder_dialog resets them to 4 and
     * 1 each time it opens.
     */
    int remindFor,remindThrough;
    /**
     * Result of the libphonenumber check from the last OK click in the reminder dialog.
     */
    boolean validMobileNumber;
    /**
     * Flat copy of the latest response's slots, cleared and refilled on every broadcast before
     * grouping.
     */
    private ArrayList<QuizSlotList> quizSlotLists = new ArrayList<>();

    /**
     * Created with the activity on the main thread, so the Runnables posted here run on the UI
     * thread.
     */
    Handler handler = new Handler();

    /**
     * True when LocalSession already holds a mobile number; it selects QUIZ_REMINDER over
     * QUIZ_REMINDER_WITH_NUMBER, so no mobile_number extra is sent.
     */
    boolean hasSavedMobile = false;

    /**
     * Read from the isFirstVideoQuiz preference with a default of true, so the showcase appears
     * only until that flag has been written false.
     */
    Boolean isFirstLaunch;

    /**
     * Queue holding the single showcase view; the showcase's dismiss button cancels it.
     */
    private FancyShowCaseQueue mQueue;
    private FancyShowCaseView fancyShowSlotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quiz_slot);
        ButterKnife.bind(this);
        activityContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Quiz Slots");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow starts MainActivity without finishing this activity, unlike
        // onBackPressed, which also calls super.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });

        mLocalSession = new LocalSession(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        quiz_slot_list.setLayoutManager(manager);
        quiz_slot_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        quiz_slot_list.setItemAnimator(new DefaultItemAnimator());
        // slotAdapter is still null here, so the list shows nothing until the receiver installs a
        // real adapter.
        quiz_slot_list.setAdapter(slotAdapter);

        // The spinner stays up until the receiver handles a non-null response and hides it.
        UIUtils.showProgressDialog(this,null);

        // Reload the slot list every two minutes
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                getQuizSlotList();
                handler.postDelayed(refreshRunnable,120000L);
            }
        };
        // Posting rather than calling directly defers the first fetch until onCreate has returned,
        // and it starts the chain that each run extends by posting itself again.
        handler.post(refreshRunnable);

        // This Retrofit client is used only by savePayTm_Number; slot data comes through
        // NetworkOperationService instead.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);



        //----------------------Show case View start---------------------------------

        isFirstLaunch = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstVideoQuiz", true);

        // The showcase is built and shown only on first launch. The flag is cleared at once with
        // commit, which writes synchronously, so later launches skip the overlay even if it is
        // never dismissed.
        if(isFirstLaunch) {
            fancyShowSlotView = new FancyShowCaseView.Builder(this)
                    .customView(R.layout.layout_animated_quiz_slot_view, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(@NonNull View view) {
                            setAnimatedContent(view,fancyShowSlotView);
                        }
                    })
                    .build();

            mQueue = new FancyShowCaseQueue();
            mQueue.add(fancyShowSlotView).show();

            getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                    .edit()
                    .putBoolean("isFirstVideoQuiz", false)
                    .commit();
        }

    }

    /**
     * Builds the OkHttp client for Retrofit with 120-second connect and read timeouts, a network
     * interceptor from StreamingRequestInterceptor, and a CustomSocketFactory that wraps the
     * default socket factory of a plain OkHttpClient.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.videoquiz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.ic_reminder:
                reminder_dialog();
                break;
            case R.id.ic_video_quiz_information:
                information_dialog();
                break;
            case R.id.ic_paytm:
                showPayTmDialog();
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    /**
     * Reuses the generic success layout as an edit form: it hides the description and the country
     * code field, shows the mobile row, retitles the dialog and tints the button. OK validates the
     * number as a +91 number and, if it passes, sends it through savePayTm_Number and closes the
     * dialog. LocalSession is updated only after the server replies with a body.
     */
    public  void showPayTmDialog()
    {
        Dialog dialog = new Dialog(this);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // requestFeature must run before setContentView, or the window throws; the transparent
            // background lets the layout's own shape show.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.success);

        final EditText mobileInput = (EditText) dialog.findViewById(R.id.etusermobile);
        ImageView view1 = (ImageView) dialog.findViewById(R.id.dialogAppIcon);
        TextView view2 = (TextView) dialog.findViewById(R.id.dialogSuccess);
        TextView view3 = (TextView) dialog.findViewById(R.id.dialogDescription);
        Button button = (Button) dialog.findViewById(R.id.btn_ok);
        LinearLayout layout_mobile = (LinearLayout) dialog.findViewById(R.id.mobilenumber);

        // The country code input is hidden and made non-interactive, and the validation below
        // assumes +91 instead.
        EditText mccodeInput = (EditText) dialog.findViewById(R.id.etcountrycode);
        mccodeInput.setEnabled(false);
        mccodeInput.setVisibility(View.GONE);
        mccodeInput.setFocusableInTouchMode(false);
        mccodeInput.setFocusable(false);

        // A stored value of "0" stands for no saved number; any other stored value is prefilled
        // with the cursor placed at its end.
        if(!mLocalSession.getSavePayTmNumber().equalsIgnoreCase("0"))
        {

            String mobile_num = mLocalSession.getSavePayTmNumber();
            mobileInput.setText(mobile_num);
            mobileInput.setSelection(mLocalSession.getSavePayTmNumber().length());
        }

        view3.setVisibility(View.INVISIBLE);
        view2.setText("Update your PayTm Number");
        view2.setTextSize(20);
        view1.setImageResource(R.drawable.ic_update_paytm_number);
        button.getBackground().setColorFilter(ContextCompat.getColor(button.getContext(), R.color.paytm), PorterDuff.Mode.SRC_IN);

        layout_mobile.setVisibility(View.VISIBLE);

        view3.setVisibility(View.GONE);
        button.setText("Update");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: the field must be non-empty after trimming, then pass
                // libphonenumber validation for +91. Each failure shows its own toast and leaves
                // the dialog open.
                if(mobileInput.getText().toString().trim() != null && !mobileInput.getText().toString().trim().isEmpty())
                {
                    if (UIUtils.validateUsing_libphonenumber("+91",mobileInput.getText().toString()))
                    {
                        savePayTm_Number(mobileInput.getText().toString());
                        dialog.dismiss();
                    }
                    else
                    {
                        Toast.makeText(activityContext,"Please Enter correct PayTm Number" ,Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    Toast.makeText(activityContext,"Please Enter PayTm Number" ,Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows a static information layout whose single button dismisses it.
     */
    public void information_dialog() {
        final Dialog dialog = new Dialog(activityContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.videoquiz_information_dialog);
        Button button_ok = (Button)dialog.findViewById(R.id.customDialogOk);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    /**
     * Collects reminder options and starts NetworkOperationService with a VENDOR_QUIZ reminder
     * action. The two radio groups write remindFor and remindThrough straight into activity
     * fields, and OK reads those fields at click time.
     */
    public void reminder_dialog() {
        final Dialog dialog = new Dialog(activityContext);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.videoquiz_reminder_dialog);
        Button button_ok = (Button)dialog.findViewById(R.id.customDialogOk);
        Button button_cancel = (Button)dialog.findViewById(R.id.customDialogCancle);

        mobileNumberInput = (EditText)dialog.findViewById(R.id.etmobile);
        // These defaults apply when the user submits without touching either group: remindFor 4
        // and remindThrough 1, which is email.
        remindFor = 4;
        remindThrough = 1;
        remindForGroup = (RadioGroup)dialog.findViewById(R.id.radiogroup);
        remindThroughGroup = (RadioGroup)dialog.findViewById(R.id.reminder);

        // A saved mobile number is shown read-only and sets hasSavedMobile, so the OK handler
        // sends no number; otherwise the field is editable and its text is sent.
        if(!mLocalSession.getMobile().isEmpty())
        {
            mobileNumberInput.setEnabled(false);
            hasSavedMobile = true;
            mobileNumberInput.setText(mLocalSession.getMobile());
        }
        else {
            mobileNumberInput.setEnabled(true);
            hasSavedMobile = false;
        }

        remindForGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
            {
                // Maps the five radio ids to the values 1 to 5; any other id leaves remindFor
                // unchanged.
                if(checkedId == R.id.radioButton1)
                {
                    remindFor = 1;
                }
                else if (checkedId == R.id.radioButton2)
                {
                    remindFor = 2;
                }
                else if(checkedId == R.id.radioButton3)
                {
                    remindFor = 3;
                }
                else if(checkedId == R.id.radioButton4)
                {
                    remindFor = 4;
                }
                else if(checkedId == R.id.radioButton5)
                {
                    remindFor = 5;
                }

            }
        });

        remindThroughGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
            {
                // Email hides the number field, while SMS and both show it, since only those two
                // branches validate it.
                if(checkedId == R.id.radioemail)
                {
                    mobileNumberInput.setVisibility(View.GONE);
                    remindThrough = 1;
                }
                else if (checkedId == R.id.radiosms)
                {
                    mobileNumberInput.setVisibility(View.VISIBLE);
                    remindThrough = 2;
                }
                else if(checkedId == R.id.radioboth)
                {
                    mobileNumberInput.setVisibility(View.VISIBLE);
                    remindThrough = 3;
                }

            }
        });


        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }

        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // SMS (2) and both (3) validate the number. Email (1) takes the else branch
                // and sends ActionType 108 without a mobile_number extra.
                if(remindThrough == 2 || remindThrough == 3)
                {
                    // SMS and both pass through three gates: isValidPhoneNumber, an exact length
                    // of 10, then libphonenumber with +91. If the first gate fails, the click does
                    // nothing and the dialog stays open. The later two gates show a toast and
                    // clear the field; for example, nine digits that pass the first gate hit the
                    // length check and show the 10-digit toast.
                    if("+91" .length() > 0 && mobileNumberInput.length() > 0 && (UIUtils.isValidPhoneNumber(mobileNumberInput.getText().toString())))
                    {
                        if(mobileNumberInput.getText().toString().length() == 10) {
                            validMobileNumber = UIUtils.validateUsing_libphonenumber("+91", mobileNumberInput.getText().toString());
                            if (validMobileNumber) {

                                // With a saved number the plain reminder action is sent; otherwise
                                // the typed number travels as mobile_number with the
                                // QUIZ_REMINDER_WITH_NUMBER action.
                                if (hasSavedMobile) {
                                    Intent intent = new Intent(VideoQuizSlotActivity.this, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                                    intent.putExtra("ActionType", Operation.Action.QUIZ_REMINDER);
                                    intent.putExtra("remaind_for", remindFor);
                                    intent.putExtra("remaind_through", remindThrough);
                                    startService(intent);
                                } else {
                                    Intent intent = new Intent(VideoQuizSlotActivity.this, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                                    intent.putExtra("ActionType", Operation.Action.QUIZ_REMINDER_WITH_NUMBER);
                                    intent.putExtra("remaind_for", remindFor);
                                    intent.putExtra("remaind_through", remindThrough);
                                    intent.putExtra("mobile_number", mobileNumberInput.getText().toString());
                                    startService(intent);
                                }
                                dialog.dismiss();
                            } else {
                                Toast.makeText(activityContext, "Enter Valid Number", Toast.LENGTH_SHORT).show();
                                mobileNumberInput.setText("");
                            }
                        }
                        else
                        {
                            Toast.makeText(activityContext, "Enter Valid 10 digit Number", Toast.LENGTH_SHORT).show();
                            mobileNumberInput.setText("");
                        }
                    }
                }
                else {
                    Intent intent = new Intent(VideoQuizSlotActivity.this, NetworkOperationService.class);
                    intent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                    intent.putExtra("ActionType", Operation.Action.QUIZ_REMINDER);
                    intent.putExtra("remaind_for", remindFor);
                    intent.putExtra("remaind_through", remindThrough);
                    startService(intent);
                    dialog.dismiss();
                }
            }

        });

        dialog.show();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Intent intent = new Intent(this,NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.PAYTM);
        intent.putExtra("ActionType", Operation.Action.GET_PAYTM_STATUS);
        startService(intent);
    }

    /**
     * Replaces the receiver before each fetch: it unregisters the old one, registers a new one for
     * UPDATE_COMPLETED, and then asks the service to fetch. Registering before startService means
     * no broadcast arrives while nothing is listening, and unregistering first keeps a single
     * receiver, so repeated timer runs do not stack up listeners.
     */
    private void getQuizSlotList() {
        if (mUpdateQuizSlotListener != null) {
            unregisterReceiver(mUpdateQuizSlotListener);
        }
        mUpdateQuizSlotListener = new UpdateQuizSlotListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateQuizSlotListener, filter);
        // Redraws the current list while the fetch is pending; this is skipped before the first
        // response, when the adapter is still null.
        if (slotAdapter!= null)
            slotAdapter.refreshData();

        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.VENDOR_QUIZ);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        startService(intent);


    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(refreshRunnable);
        if(mUpdateQuizSlotListener != null)
        {
            unregisterReceiver(mUpdateQuizSlotListener);
            mUpdateQuizSlotListener = null;

        }

    }


    @Override
    public void onRefresh() {

        getQuizSlotList();

        Log.i(TAG, "Refresh" + slotAdapter.getItemCount());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the periodic reload, which also registers the update receiver again.
        handler.removeCallbacks(refreshRunnable);
        // Removing before posting keeps a single chain of delayed runs even if one is still
        // pending.
        handler.post(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Posts the number together with an app token that MD5Authentication derives from the user id
     * string; the third field is sent empty. Retrofit on Android delivers the callback on the main
     * thread, so the toasts here run on the UI thread.
     */
    private void savePayTm_Number(String mMobileNumber) {


        DebugLog.i(TAG, "savePayTm_Number(): ");
        final int userId = mLocalSession.getUserId();
        String appToken = MD5Authentication.getAppToken(userId + "");
        DebugLog.i(TAG, "savePayTm_Number(): " + mMobileNumber);

        Call<JsonObject> call = mNetworkOperation.savePaytmDetails(userId, mMobileNumber, "", appToken);

        // Copied into a final local so the anonymous callback can use it.
        final String mobile_num = mMobileNumber;

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a non-null body counts as success: the number is stored in LocalSession so
                // the dialog prefills it next time, and the server's message field is shown.
                // Retrofit leaves the body null for non-2xx responses, which land in the else
                // branch.
                if (response.body() != null) {
                    DebugLog.d(TAG, "Pay Tm onResponse success   " + String.valueOf(response.body()));

                    mLocalSession.savePayTmNumber(mobile_num);
                    Toast.makeText(activityContext, response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();


                } else {
                    DebugLog.e(TAG, "Pay Tm  onResponse   Body is null");
                    Toast.makeText(activityContext, "Could not update PayTm Number, please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                DebugLog.e(TAG, "Pay Tm  Upload error:");
                t.printStackTrace();
                Toast.makeText(activityContext, "Could not update PayTm Number, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Handles the fetch result: it flattens the response's slots, groups them by date, installs a
     * new adapter, scrolls to the server's current date, and then asks for a user account refresh.
     */
    class UpdateQuizSlotListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Operation.Action.UPDATE_COMPLETED.equals(intent.getAction())) {

                // The list is cleared before the extra is read, so a null response also empties
                // this copy while leaving the adapter and the progress dialog as they were.
                quizSlotLists.clear();
                QuizSlotList quizSlotList;
                if (((QuizSlotList) intent.getSerializableExtra("API_RESPONSE")) != null) {
                    quizSlotList = (QuizSlotList) intent.getSerializableExtra("API_RESPONSE");
                } else {
                    quizSlotList = null;
                }

                // A missing API_RESPONSE extra skips every UI update, including hiding the
                // progress dialog.
                if (quizSlotList != null)
                {
                    empty_view.setVisibility(View.GONE);
                    for (QuizSlotList sovdetail: quizSlotList.getQuizSlotLists()) {
                        quizSlotLists.add(sovdetail);
                    }

                    ArrayList<QuizSlotList> dateList = new ArrayList<>();
                    QuizSlotList sovdetailDates = new QuizSlotList();


                    // Group the slots by their date
                    for (int i = 0; i < quizSlotLists.size(); i++) {
                        // Builds one date entry per slot, not per date, and each entry holds
                        // copies of every slot sharing that date under a case-insensitive match.
                        // For example, slot dates A, A, B give the entries A with 2 slots, A with
                        // 2 slots, and B with 1 slot. Work grows with the square of the slot
                        // count.
                        QuizSlotList sovDates = new QuizSlotList();
                        sovDates.setSlot_date(quizSlotLists.get(i).getSlot_date());

                        ArrayList<QuizSlotList> eventsDetails = new ArrayList<>();


                        for (int j = 0; j < quizSlotLists.size(); j++)
                        {
                            // A new object is created for each j, but only the matching ones are
                            // filled and added. Fields are copied one by one, so any field not
                            // listed here is absent from the grouped copy.
                            QuizSlotList sovdetaildata = new QuizSlotList();
                            if (sovDates.getSlot_date().equalsIgnoreCase(quizSlotLists.get(j).getSlot_date())) {

                                sovdetaildata.setQuiz_id(quizSlotLists.get(j).getQuiz_id());
                                sovdetaildata.setSlot_id(quizSlotLists.get(j).getSlot_id());
                                sovdetaildata.setQuiz_video_duration(quizSlotLists.get(j).getQuiz_video_duration());
                                sovdetaildata.setQuiz_amount(quizSlotLists.get(j).getQuiz_amount());
                                sovdetaildata.setVideo_url(quizSlotLists.get(j).getVideo_url());
                                sovdetaildata.setThumbnail_url(quizSlotLists.get(j).getThumbnail_url());
                                sovdetaildata.setSlot_time(quizSlotLists.get(j).getSlot_time());
                                sovdetaildata.setSlot_date(quizSlotLists.get(j).getSlot_date());
                                sovdetaildata.setActive(quizSlotLists.get(j).getActive());
                                sovdetaildata.setBusiness_title(quizSlotLists.get(j).getBusiness_title());
                                sovdetaildata.setvendor_email_id(quizSlotLists.get(j).getvendor_email_id());
                                sovdetaildata.setvendor_mobile_number(quizSlotLists.get(j).getvendor_mobile_number());
                                sovdetaildata.setvendor_address(quizSlotLists.get(j).getvendor_address());


                                eventsDetails.add(sovdetaildata);

                            }
                        }
                        sovDates.setEventsArrayList(eventsDetails);
                        dateList.add(sovDates);

                    }



                    // Drop duplicate dates
                    for (int i = 0; i < dateList.size(); i++)
                    {
                        // j advances only when nothing was removed, because remove(j) shifts the
                        // next entry into position j. Continuing A, A, B: at i = 0 the entry at j
                        // = 1 matches and is removed, B moves to j = 1 and is kept, leaving A, B.
                        for (int j = i + 1; j < dateList.size(); ) {
                            if (dateList.get(i).getSlot_date().equals(dateList.get(j).getSlot_date())) {
                                dateList.remove(j);
                            } else {
                                j++;
                            }
                        }
                    }

                    sovdetailDates.setEventsDatesList(dateList);

                    // A new adapter is created for every broadcast rather than updating the old
                    // one, and it also receives the server time.
                    slotAdapter = new QuizSlotAdapter(VideoQuizSlotActivity.this, sovdetailDates,quizSlotList.getServer_time());
                    quiz_slot_list.setAdapter(slotAdapter);



                    // The server time is split on whitespace, and its first token is compared with
                    // each slot date, scrolling to the group whose date matches the server's
                    // current day.
                    for (int t = 0; t < dateList.size(); t++)
                    {
                        String date_time = quizSlotList.getServer_time();
                        String[] date_array = date_time.split("\\s+");

                        if(dateList.get(t).getSlot_date().equalsIgnoreCase(date_array[0]))
                        {
                            quiz_slot_list.scrollToPosition(t);
                        }


                    }


                    slotAdapter.refreshData();

                    UIUtils.hideProgressDialog();

                    // isSuccess() returning 2 puts the response message in the empty view, even
                    // though the list above was still built.
                    if(quizSlotList.isSuccess() == 2)
                    {
                        empty_view.setVisibility(View.VISIBLE);
                        empty_view.setText(quizSlotList.getMessage());
                    }


                    // Each handled slot update also asks the service to refetch the user account
                    // for the stored user id.
                    Intent profileIntent = new Intent(activityContext, NetworkOperationService.class);
                    profileIntent.putExtra("OperationType", Operation.USER_ACCOUNT);
                    profileIntent.putExtra("ActionType", Operation.Action.FETCH);
                    profileIntent.putExtra("uid", mLocalSession.getUserId());
                    startService(profileIntent);


                }

            }
        }

    }

    /**
     * Fills and animates the showcase's custom view 200 ms after inflation. It sets the texts for
     * the slot showcase and wires the dismiss button, then slides tvMain in and tvSub 80 ms later
     * for a staggered entry. fillAfter keeps both views at their end position.
     */
    private void setAnimatedContent(View view, final FancyShowCaseView fancyShowCaseView) {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                TextView tvMain = (TextView) view.findViewById(R.id.tvMain);
                final TextView tvSub = (TextView) view.findViewById(R.id.tvSub);
                TextView btnDismiss = (TextView) view.findViewById(R.id.btn_dismiss);
                ImageView eswipe_image = (ImageView) view.findViewById(R.id.eswipe_image);

                // The texts are overridden only for the slot showcase; any other showcase view
                // keeps the layout's text.
                if (fancyShowCaseView.equals(fancyShowSlotView)) {

                    tvSub.setText("Swipe to your left to view more slots");
                    btnDismiss.setText("Close");

                }

                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view1) {
                        // Writes the first-launch flag again before cancelling the queue, so
                        // dismissing the overlay also marks the tutorial as seen.
                        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                                .edit()
                                .putBoolean("isFirstVideoQuiz", false)
                                .commit();
                        mQueue.cancel(true);
                    }
                });

                Animation anim= AnimationUtils.loadAnimation( VideoQuizSlotActivity.this, R.anim.slide_in_left );
                anim.setFillAfter(true);
                final Animation anim2 = AnimationUtils.loadAnimation( VideoQuizSlotActivity.this, R.anim.slide_in_left );
                anim2.setFillAfter(true);
                tvMain.startAnimation(anim);

                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        tvSub.startAnimation(anim2);
                    }
                },80);
            }
        }, 200);
    }
}
