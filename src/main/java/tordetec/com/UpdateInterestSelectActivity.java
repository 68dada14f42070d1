/*
 * Lets the signed-in user edit their interests on a grid. onCreate builds a Retrofit service and
 * starts getInterests, which loads every interest into parallel name and icon arrays and then
 * calls getUserInterests. That second call builds the grid adapter, marks the user's current
 * interests and installs the tap handler. Selection is held twice, as id strings in
 * selectedStrings and as zero-based grid positions in the adapter's selectedPositions, linked by
 * position = id - 1; taps and the select-all box update both and enable or disable Update by
 * whether anything is chosen.
 */
package tordetec.com;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.GridViewAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Interest;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

public class UpdateInterestSelectActivity extends AppCompatActivity {

    private static final String TAG = UpdateInterestSelectActivity.class.getSimpleName();
    private GridView gridView;
    /**
     * Replaced in onCreate by a session built with this activity's context; the no-argument
     * instance serves only until then.
     */
    private LocalSession localSession = new LocalSession();
    /**
     * Interest ids as decimal strings, in the order chosen; saveInterests joins them for the
     * request.
     */
    private ArrayList<String> selectedStrings;
    private TextView btnGo;
    NetworkOperation networkOperation;
    ArrayList<Interest> interests;
    ArrayList<Interest> userInterests;
    String[] interestNames;
    String[] interestIconUrls;
    GridViewAdapter gridAdapter;
    CheckBox selectAllCheckBox;
    private String deviceId = "";

    static String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permits all operations on this thread, so StrictMode raises no violations for work run
        // on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.interest_selection);
        ButterKnife.bind(this);
        deviceId = Utils.GetDeviceid(this);
        // One Retrofit service serves all three requests, on the client from getClient, with Gson
        // reading the replies into Interest objects.
        networkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        localSession = new LocalSession(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        selectAllCheckBox = (CheckBox) toolbar.findViewById(R.id.selectall);
        toolbarTitle.setText("Select Your Interests");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back); // set a custom icon for the default home button
        ab.setDisplayHomeAsUpEnabled(true); // show or hide the default home button
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView = (GridView) findViewById(R.id.grid);
        btnGo = (TextView) findViewById(R.id.button);
        // The button starts enabled with the filled background; it is disabled only once a tap or
        // the select-all box leaves nothing selected.
        btnGo.setText("Update");
        btnGo.setBackgroundResource(R.drawable.filled_btn_bg);
        // A transparent selector hides the grid's own press highlight; the selected state is drawn
        // by calling display on each tile.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        selectedStrings = new ArrayList<>();

        UIUtils.showProgressDialog(UpdateInterestSelectActivity.this, "Syncing");
        // getInterests chains into getUserInterests. The adapter and the grid click listener are
        // set only once both calls succeed; the progress dialog is hidden on success or failure.
        getInterests();

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInterests();
            }
        });

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box replaces any selection with every loaded interest; it needs
                // interests and gridAdapter to have been set by the two loading calls.
                if (selectAllCheckBox.isChecked()) {
                    selectedStrings.clear();
                    gridAdapter.selectedPositions.clear();


                    // Ids 1, 2 and 3 give selectedStrings "1", "2", "3" and positions 0, 1, 2, the
                    // same mapping the tap handler uses.
                    for (int i = 0; i < interests.size(); i++) {
                        try {
                            int id = interests.get(i).getId();
                            System.out.println("ID: " + id);
                            selectedStrings.add(String.valueOf(id));
                            gridAdapter.selectedPositions.add(id - 1);
                            gridAdapter.notifyDataSetChanged();

                            btnGo.setBackgroundResource(R.drawable.filled_btn_bg);
                            btnGo.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Unchecking clears both selections and disables Update with the second
                    // background.
                    try {
                        selectedStrings.clear();
                        gridAdapter.selectedPositions.clear();
                        gridAdapter.notifyDataSetChanged();
                        btnGo.setBackgroundResource(R.drawable.filled_btn_bg1);
                        btnGo.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Joins the chosen ids with commas, so "3" then "7" give "3,7", and an empty selection sends
     * an empty string. A reply whose isSuccess() is 1 closes the screen; any other reply or a
     * failure is only logged and the screen stays open.
     */
    private void saveInterests() {
        int user_id = localSession.getUserId();
        // The app token is derived from an empty string here, the same as in the two loading
        // calls.
        String strToken = MD5Authentication.getAppToken("");
        String selectedIds = "";
        if (selectedStrings.size() > 0) {
            boolean isFirsttag = true;
            for (int i = 0; i < selectedStrings.size(); i++) {
                String str = selectedStrings.get(i);
                if (isFirsttag) {
                    selectedIds += str;
                    isFirsttag = false;
                } else {
                    selectedIds += ("," + str);
                }
            }
        }
        Call<Interest> call = networkOperation.saveUserInterests(user_id, selectedIds, strToken);
        DebugLog.d(TAG, " \nuserId " + user_id + "\nselectedStrings : " + selectedIds);
        call.enqueue(new Callback<Interest>() {
            @Override
            public void onResponse(Call<Interest> call, Response<Interest> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess() == 1) {
                        DebugLog.d(getLogTag(), "saveInterests 1: " + response.body().getMessage());
                        finish();
                    } else {
                        DebugLog.e(getLogTag(), "saveInterests()Error:");
                    }
                } else {
                    DebugLog.e(getLogTag(), "saveInterests   Body is null");
                }
            }

            @Override
            public void onFailure(Call<Interest> call, Throwable t) {
                DebugLog.e(getLogTag(), "saveInterests error:");
                t.printStackTrace();
            }

        });
    }

    /**
     * First of the two chained loads. It copies each interest's name and icon URL into arrays at
     * the same index as in interests, so grid position i shows interests.get(i). Only the success
     * path moves on to getUserInterests and keeps the progress dialog up; every other outcome
     * hides it here.
     */
    private void getInterests() {
        int user_id = localSession.getUserId();
        String strToken = MD5Authentication.getAppToken("");
        Call<Interest> call = networkOperation.getInterests(user_id, strToken);
        DebugLog.d(TAG, " \nuserId " + user_id);
        call.enqueue(new Callback<Interest>() {
            @Override
            public void onResponse(Call<Interest> call, Response<Interest> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess() == 1) {
                        int size = response.body().getInterestArrayList().size();
                        DebugLog.e(getLogTag(), "getInterests()size:" + size);
                        interests = response.body().getInterestArrayList();
                        interestNames = new String[size];
                        interestIconUrls = new String[size];
                        for (int i = 0; i < interests.size(); i++) {
                            interestNames[i] = interests.get(i).getInterest();
                            interestIconUrls[i] = interests.get(i).getIcon_url();
                        }
                        getUserInterests();
                    } else {
                        DebugLog.e(getLogTag(), "getInterests()Error:");
                        UIUtils.hideProgressDialog();
                    }
                } else {
                    DebugLog.e(getLogTag(), "getInterests   Body is null");
                    UIUtils.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Interest> call, Throwable t) {
                DebugLog.e(getLogTag(), "getInterests error:");
                t.printStackTrace();
                UIUtils.hideProgressDialog();
            }

        });
    }


    /**
     * Second load, run only after getInterests has filled the arrays. Each interest the user
     * already holds is added to selectedStrings and marked at position id - 1, so an interest with
     * id 5 shows selected in the fifth tile. The adapter and tap handler exist only after this
     * succeeds; on any error the dialog is hidden and the grid stays empty.
     */
    private void getUserInterests() {
        int user_id = localSession.getUserId();
        String strToken = MD5Authentication.getAppToken("");
        Call<Interest> call = networkOperation.getUserInterests(user_id, strToken);
        DebugLog.d(TAG, " \nuserId " + user_id);
        call.enqueue(new Callback<Interest>() {
            @Override
            public void onResponse(Call<Interest> call, Response<Interest> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess() == 1) {
                        int size = response.body().getUserInterestList().size();
                        userInterests = response.body().getUserInterestList();


                        gridAdapter = new GridViewAdapter(interestNames, interestIconUrls, UpdateInterestSelectActivity.this);
                        if (userInterests.size() > 0) {
                            for (int i = 0; i < userInterests.size(); i++) {
                                int id = userInterests.get(i).getId();
                                System.out.println("ID: " + id);
                                selectedStrings.add(String.valueOf(id));
                                gridAdapter.selectedPositions.add(id - 1);
                            }
                        }
                        DebugLog.d(getLogTag(), " \nselectedStrings " + String.valueOf(selectedStrings));
                        gridView.setAdapter(gridAdapter);
                        UIUtils.hideProgressDialog();
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // A tap toggles the tile. indexOf gives the entry's slot in
                                // selectedPositions or -1, the entry is removed by that slot, and
                                // the matching id string position + 1 is removed too, so tapping
                                // position 4 drops "5".
                                int index = gridAdapter.selectedPositions.indexOf(position);
                                if (index > -1) {
                                    gridAdapter.selectedPositions.remove(index);
                                    ((GridItemView) v).display(false);
                                    selectedStrings.remove(String.valueOf(position + 1));
                                } else {
                                    // Otherwise the position and its id string are added and the
                                    // tile is redrawn as selected.
                                    gridAdapter.selectedPositions.add(position);
                                    ((GridItemView) v).display(true);
                                    selectedStrings.add(String.valueOf(position + 1));
                                }
                                // Update is enabled only while at least one id string remains.
                                if (selectedStrings.size() > 0) {
                                    btnGo.setBackgroundResource(R.drawable.filled_btn_bg);
                                    btnGo.setEnabled(true);
                                } else {
                                    btnGo.setBackgroundResource(R.drawable.filled_btn_bg1);
                                    btnGo.setEnabled(false);
                                }
                            }
                        });
                    } else {
                        DebugLog.e(getLogTag(), "getInterests()Error:");
                        UIUtils.hideProgressDialog();
                    }
                } else {
                    DebugLog.e(getLogTag(), "getInterests   Body is null");
                    UIUtils.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Interest> call, Throwable t) {
                DebugLog.e(getLogTag(), "getInterests error:");
                t.printStackTrace();
                UIUtils.hideProgressDialog();
            }

        });
    }

    /**
     * Builds the OkHttp client for Retrofit: a network interceptor from
     * StreamingRequestInterceptor, and sockets made by CustomSocketFactory wrapping the default
     * OkHttp socket factory.
     */
    private OkHttpClient getClient() {

        // Connect and read timeouts are 60 seconds, so a stalled request keeps the progress dialog
        // up that long.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }


}
