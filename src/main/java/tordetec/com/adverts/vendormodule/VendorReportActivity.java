/*
 * Shows the report for one advert. On creation it reads the advert id and status from the
 * launching intent, builds a Retrofit client and requests the report. The JSON reply fills a
 * four-slice pie chart and paired caption and value text views, and the four counts are kept in
 * fields. Tapping a value text view opens UserClickDetailsFragment for that category, but only
 * when its stored count is non-zero, so a successful report must arrive first. The reactivate
 * button is enabled for one status value; it starts NetworkOperationService and registers a
 * receiver whose broadcast passes the renewal data on to VendorRenewPostAdvatisementActivity.
 */
package tordetec.com.adverts.vendormodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Implements the chart value selection listener; both callbacks below only write to the log.
 */
public class VendorReportActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    /**
     * The mTv... views hold captions and the mTvserver... views hold the matching numbers from the
     * report. All are assigned by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.tvsactivaterrecount)
    TextView mTvsactivaterrecount;
    @BindView(R.id.tvclick)
    TextView mTvClick;
    @BindView(R.id.tvadveridserevisit)
    TextView mTvadveridserevisit;
    @BindView(R.id.tvserverclick)
    TextView mTvserverclick;
    @BindView(R.id.tvserveradveridserevisit)
    TextView mTvserveradveridserevisit;
    @BindView(R.id.tvsactivaterintrest)
    TextView mTvsactivaterintrest;
    @BindView(R.id.tvserversactivaterrecount)
    TextView mTvserversactivaterrecount;
    @BindView(R.id.tvserversactivaterintrest)
    TextView mTvserversactivaterintrest;
    @BindView(R.id.tvsactivateronline)
    TextView mTvsactivateronline;
    @BindView(R.id.tvserversactivateronline)
    TextView mTvserversactivateronline;
    @BindView(R.id.tvsactivateramount)
    TextView mTvsactivateramount;
    @BindView(R.id.tvserversactivateramount)
    TextView mTvserversactivateramount;
    /**
     * Disabled in onCreate unless the advert status allows reactivation.
     */
    @BindView(R.id.getreactive)
    Button mGetReActive;
    /**
     * The chart data objects are rebuilt from scratch on every successful report response.
     */
    PieChart pieChart;
    ArrayList<Entry> entries;
    ArrayList<String> labels;
    PieDataSet dataSet;
    PieData pieData;
    private static final String TAG = "VendorReportActivity";
    /**
     * Defaults to 0 when the intent has no "adverd_id" extra. It is sent with the report request,
     * the renewal service intent and every details-fragment bundle.
     */
    private int mAdvertId;
    private String mAdverd_status;
    /**
     * Four colours, applied in order to the four slices: clicks, revisits, reactivations,
     * interests.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(67, 166, 227), Color.rgb(255, 116, 121), Color.rgb(250, 97, 141), Color.rgb(221, 52, 46)
    };
    /**
     * Non-null only from a reactivate tap until the next onStop or onDestroy. Both of those
     * unregister it and reset it to null, so it is never unregistered twice.
     */
    private ReActiveListener mReActiveListener;
    private NetworkOperation mNetworkOperation;
    UserClickDetailsFragment detailsFragment;
    /**
     * Obtained when the field is initialised; it is used to show the details dialog.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    private LocalSession mLocalSession;
    /**
     * These counts stay 0 until a report with success 1 arrives. While a count is 0, its tap
     * handler does nothing.
     */
    int clicksCount, revisitsCount, reactiveCount, interestsCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_report);
        // Must follow setContentView, because the bindings look up views in the inflated layout.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText("Your adverts report");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        // The toolbar's up arrow starts the dashboard activity instead of finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VendorDashBordActivity.class);
                startActivity(intent);

            }
        });
        mLocalSession = new LocalSession(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the status extra is absent.
            mAdvertId = intent.getIntExtra("adverd_id", 0);
            mAdverd_status = intent.getStringExtra("adverd_status");
        }
        Retrofit retrofit;
        // The client is built with getClient below, and Gson converts each reply into a
        // JsonObject.
        retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mNetworkOperation = retrofit.create(NetworkOperation.class);
        pieChart = (PieChart) findViewById(R.id.piechart);
        // The button starts disabled. It is enabled, with the solid themed background, only when
        // the status equals "3", ignoring case.
        mGetReActive.setEnabled(false);
        if (mAdverd_status.equalsIgnoreCase("3")) {
            mGetReActive.setEnabled(true);
            mGetReActive.setBackground(getResources().getDrawable(R.drawable.btn_round_theme_solid1));
        }
        // Issued last, because its callback uses both mNetworkOperation and pieChart, which are
        // set above.
        advertReport();
    }

    /**
     * Does nothing but show a toast when there is no network. Otherwise it shows the progress
     * dialog and registers the receiver before starting the service, so a completion broadcast
     * cannot arrive while nothing is listening.
     */
    @OnClick(R.id.getreactive)
    void getReactive() {
        if (UIUtils.isNetworkAvailable(getApplicationContext())) {
            UIUtils.showwordsmashProgressDialog(this,null);
            mReActiveListener = new ReActiveListener();
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mReActiveListener, iFilter);
            Intent intent = new Intent(this, NetworkOperationService.class);
            // The receiver expects the completion broadcast to carry a serializable "ResultData"
            // extra.
            intent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
            intent.putExtra("adverd_id", mAdvertId);
            intent.putExtra("ActionType", Operation.Action.GETADVERTSRENEWREQUEST);
            startService(intent);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * super finishes this activity; the dashboard is then started explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),VendorDashBordActivity.class));
    }

    /**
     * A null entry is ignored; otherwise the value, x index and data set index are logged.
     */
    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
        if (entry == null)
            return;

        Log.i("VAL SELECTED",
                "Value: " + entry.getVal() + ", xIndex: "
                        + entry.getXIndex() + ", DataSet index: " + i);
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Connect and read timeouts are 120 seconds each. Sockets come from CustomSocketFactory
     * wrapping a default OkHttpClient's factory, and StreamingRequestInterceptor is added at
     * network level.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory())).build();
    }

    /*Advert report*/
    private void advertReport() {
        // Every branch of the callback below hides this dialog: null body, success or not, and
        // failure.
        UIUtils.showwordsmashProgressDialog(this,null);
        DebugLog.i("VendorReportActivity", "advertReport(): ");
        // The token is derived from the user id string and sent with uid and advert_id.
        String appToken = MD5Authentication.getAppToken(String.valueOf(mLocalSession.getUserId()));
        JSONObject value = new JSONObject();
        // A JSONException is only printed. The request is still sent with whatever keys were added
        // before it.
        try {
            value.put("uid", mLocalSession.getUserId());
            value.put("apptoken", appToken);
            value.put("advert_id", mAdvertId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d(TAG, "advertReport value is:" + value);
        // UIUtils encodes the JSON object to a string, and that string is the only argument of
        // advertReport. The decode calls below only feed debug logging.
        String mEncod = UIUtils.mEncodeToString(value);
        DebugLog.d(TAG, "advertReport mEncode is:" + mEncod);
        UIUtils.mdecodeString(mEncod);
        DebugLog.d(TAG, "advertReport decode is:" + UIUtils.mdecodeString(mEncod));
        Call<JsonObject> object = mNetworkOperation.advertReport(mEncod);
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so views are updated directly.
        object.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Retrofit leaves body() null for unsuccessful HTTP codes, so those replies take
                // the error-toast branch.
                if (response.body() != null) {
                    UIUtils.hideWordsmashProgressDialog();
                    DebugLog.d(TAG, "advertReport response.body() :" + String.valueOf(response.body()));
                    // Only a "success" value of 1 fills the report. Any other value shows the
                    // server-error toast and leaves the counts at their previous values.
                    if (response.body().get("success").getAsInt() == 1) {
                        entries = new ArrayList<>();
                        labels = new ArrayList<String>();
                        // Each entry's value is a count, and its x index of 0 to 3 matches the
                        // position of a label below. For example, total_clicks 12 and
                        // revisits_count 3 give slices of 12 and 3, labelled "Click" and
                        // "Returning User".
                        entries.add(new Entry(response.body().get("total_clicks").getAsInt(), 0));
                        entries.add(new Entry(response.body().get("revisits_count").getAsInt(), 1));
                        entries.add(new Entry(response.body().get("reactive_count").getAsInt(), 2));
                        entries.add(new Entry(response.body().get("interests_count").getAsInt(), 3));
                        // These copies gate the four tap handlers at the end of the class.
                        clicksCount = response.body().get("total_clicks").getAsInt();
                        revisitsCount = response.body().get("revisits_count").getAsInt();
                        reactiveCount = response.body().get("reactive_count").getAsInt();
                        interestsCount = response.body().get("interests_count").getAsInt();
                        labels.add("Click");
                        labels.add("Returning User");
                        labels.add("Reactivation User");
                        labels.add("Total potential");
                        labels.add("Amount");
                        dataSet = new PieDataSet(entries, "");
                        pieData = new PieData(labels, dataSet);
                        dataSet.setColors(VORDIPLOM_COLORS);
                        pieChart.setDescription("");
                        // A text size of 0 hides the numbers on the slices; the numbers appear in
                        // the text views instead.
                        dataSet.setValueTextSize(0);
                        pieChart.setData(pieData);
                        pieChart.setDrawHoleEnabled(true);
                        pieChart.setTransparentCircleRadius(30);
                        pieChart.setHoleRadius(20);
                        pieChart.setTransparentCircleRadius(30);
                        // Slices animate in over 3000 ms.
                        pieChart.animateY(3000);
                        mTvClick.setText("Total Clicks");
                        mTvadveridserevisit.setText("Total Returning Users");
                        mTvsactivaterrecount.setText("Total Reactivation Request");
                        mTvsactivaterintrest.setText("Total Potential Users");
                        mTvsactivateronline.setText("Live User");
                        mTvsactivateramount.setText("Total Amount");
                        mTvserverclick.setText(Integer.toString(response.body().get("total_clicks").getAsInt()));
                        mTvserveradveridserevisit.setText(Integer.toString(response.body().get("revisits_count").getAsInt()));
                        mTvserversactivaterrecount.setText(Integer.toString(response.body().get("reactive_count").getAsInt()));
                        mTvserversactivaterintrest.setText(Integer.toString(response.body().get("interests_count").getAsInt()));
                        // online_visiters and total_amount appear only in the text views, not in
                        // the chart. The amount is read as a float, so a value of 25 displays as
                        // "25.0".
                        mTvserversactivateronline.setText(Integer.toString(response.body().get("online_visiters").getAsInt()));
                        mTvserversactivateramount.setText(String.valueOf(response.body().get("total_amount").getAsFloat()));
                    } else {
                        Toast.makeText(VendorReportActivity.this, "Error from server side , please try later", Toast.LENGTH_LONG).show();
                    }
                } else {
                    DebugLog.e(TAG, "onResponse   Body is null");
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(VendorReportActivity.this, "Error from server side , please try later", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Called for connection errors or unparsable replies. It hides the dialog and
                // shows the network toast.
                DebugLog.e(TAG, "Upload error:");
                t.printStackTrace();
                UIUtils.hideWordsmashProgressDialog();
                Toast.makeText(VendorReportActivity.this, getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * On UPDATE_COMPLETED it hides the progress dialog and wraps the renewal data under
     * "advert_data" in a bundle. The bundle is passed as the "pass_advert_data" extra to
     * VendorRenewPostAdvatisementActivity.
     */
    class ReActiveListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Operation.Action.UPDATE_COMPLETED.equals(intent.getAction())) {
                UIUtils.hideWordsmashProgressDialog();
                VendorRenewRequestAdvertData vendorRenewRequestAdvertData = (VendorRenewRequestAdvertData) intent.getSerializableExtra("ResultData");
                Intent intents = new Intent(VendorReportActivity.this, VendorRenewPostAdvatisementActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("advert_data", vendorRenewRequestAdvertData.getVendorRenewRequestAdvertData());
                intents.putExtra("pass_advert_data", bundle);

                // Clears every entry of the "MyPref" preferences through the dashboard's static
                // fields. commit writes synchronously, so the clear is complete before the next
                // activity starts.
                VendorDashBordActivity.mSharedPreferences = VendorReportActivity.this.getApplicationContext()
                        .getSharedPreferences("MyPref", MODE_PRIVATE);
                VendorDashBordActivity.mEditor = VendorDashBordActivity.mSharedPreferences.edit();
                VendorDashBordActivity.mEditor.clear();
                VendorDashBordActivity.mEditor.commit();


                startActivity(intents);
            }
        }
    }

    /**
     * Unregistering here means a completion broadcast that arrives after the activity stops is not
     * received.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mReActiveListener != null) {
            unregisterReceiver(mReActiveListener);
            mReActiveListener = null;
        }
    }

    /**
     * Covers the case where onStop has not already unregistered the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReActiveListener != null) {
            unregisterReceiver(mReActiveListener);
            mReActiveListener = null;
        }
    }

    /**
     * advert_type tells the details fragment which list to show: 1 clicks, 2 returning users, 3
     * reactivations, 4 potential users. A zero count leaves the tap without effect.
     */
    @OnClick(R.id.tvserverclick)
    void totalClicks() {
        if (clicksCount == 0) {

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("adverd_id", mAdvertId);
            bundle.putInt("advert_type", 1);
            detailsFragment = new UserClickDetailsFragment();
            detailsFragment.setArguments(bundle);
            detailsFragment.show(fragmentManager, "Dialog Fragment");
        }
    }

    /**
     * Same as totalClicks, for returning users, with type 2.
     */
    @OnClick(R.id.tvserveradveridserevisit)
    void totalReturningUser() {
        if (revisitsCount == 0) {

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("adverd_id", mAdvertId);
            bundle.putInt("advert_type", 2);
            detailsFragment = new UserClickDetailsFragment();
            detailsFragment.setArguments(bundle);
            detailsFragment.show(fragmentManager, "Dialog Fragment");
        }
    }


    /**
     * Same as totalClicks, for reactivation requests, with type 3.
     */
    @OnClick(R.id.tvserversactivaterrecount)
    void totalReactivationUser() {
        if (reactiveCount == 0) {

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("adverd_id", mAdvertId);
            bundle.putInt("advert_type", 3);
            detailsFragment = new UserClickDetailsFragment();
            detailsFragment.setArguments(bundle);
            detailsFragment.show(fragmentManager, "Dialog Fragment");
        }
    }

    /**
     * Same as totalClicks, for potential users, with type 4.
     */
    @OnClick(R.id.tvserversactivaterintrest)
    void TotalPotentialUser() {
        if (interestsCount == 0) {

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("adverd_id", mAdvertId);
            bundle.putInt("advert_type", 4);
            detailsFragment = new UserClickDetailsFragment();
            detailsFragment.setArguments(bundle);
            detailsFragment.show(fragmentManager, "Dialog Fragment");
        }
    }
}
