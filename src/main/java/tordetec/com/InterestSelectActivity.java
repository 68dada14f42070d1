/*
 * Lets the user pick interests from a server-supplied list shown in a grid, saves the choice, then
 * opens MainActivity. onCreate builds the Retrofit API over getClient, sets up the toolbar, the Go
 * button and the select-all checkbox, shows a progress dialog and calls getInterests, which fills
 * interests, creates the adapter and installs the grid click handler. The selection is kept in two
 * lists that are updated together: adapter.selectedPositions holds grid positions and
 * selectedStrings holds the matching interest ids as strings. Go calls saveInterests; its success
 * stores interest status 2 and chains offerPromotionItem, which opens MainActivity and finishes
 * this activity, passing the ad fields as extras when the server reports success.
 */
package tordetec.com;

import android.content.Intent;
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
import tordetec.com.model.OfferPromotionItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utils;

public class InterestSelectActivity extends AppCompatActivity{

    private GridView gridView;
    private View btnGo;
    private CheckBox selectAll;
    /**
     * Created by getInterests once the list arrives; null before that.
     */
    GridViewAdapter adapter;
    /**
     * Ids of the chosen interests as decimal strings, in the order they were picked; saveInterests
     * joins them.
     */
    private ArrayList<String> selectedStrings;
    NetworkOperation api;
    /**
     * Set from the server response; the interest at index i is shown at grid position i.
     */
    ArrayList<Interest> interests;
    /**
     * Replaced in onCreate by an instance built with this context, before any user id is read.
     */
    private LocalSession localSession = new LocalSession();
    private static final String TAG = InterestSelectActivity.class.getSimpleName();
    /**
     * Read in onCreate and sent only with the ad request.
     */
    private String deviceId = "";
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

          // A permit-all thread policy stops StrictMode from flagging disk or network work on this
          // thread.
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
          StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.interest_selection);
        ButterKnife.bind(InterestSelectActivity.this);
        deviceId = Utils.GetDeviceid(this);
         // Every request in this class goes through this API: the base URL comes from AppConfig,
         // bodies are converted with Gson, and the client comes from getClient.
         api = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NetworkOperation.class);
            localSession = new LocalSession(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView mTitle = (TextView) toolbar.findViewById(R.id.tv_title);
            selectAll= (CheckBox) toolbar.findViewById(R.id.selectall);
            mTitle.setText("Select Your Interests");
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
            // The toolbar's up arrow closes the activity, the same as back.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterestSelectActivity.this.finish();
                }
            });

            gridView = (GridView) findViewById(R.id.grid);
            btnGo = findViewById(R.id.button);
            // Go stays disabled until something is selected.
            btnGo.setEnabled(false);
            // A transparent selector hides the grid's own press highlight; selection is drawn by
            // calling display on each item view.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        selectedStrings = new ArrayList<>();


        // Hidden once the interest list request has completed, whether or not it succeeded.
        UIUtils.showProgressDialog(this, "Syncing");

        // The request is asynchronous; select-all and grid clicks depend on the interests and
        // adapter that it sets.
        getInterests();

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInterests();
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CheckBox toggles before its click listener runs, so isChecked already gives
                // the new state.
                if (selectAll.isChecked()) {

                    // The interest at list index i is marked at grid position i; this must match
                    // the rule in the item click handler.
                    selectedStrings.clear();
                    adapter.selectedPositions.clear();
                    // For example, interests with ids 7, 9 and 12 give selectedStrings
                    // ["7","9","12"] and selectedPositions [0,1,2]. Go is enabled inside the loop,
                    // so an empty list leaves the button's state unchanged.
                    for (int i=0;i<interests.size();i++){
                        try {
                           int  id = interests.get(i).getId();
                            System.out.println("ID: "+id);
                            selectedStrings.add(String.valueOf(id));//using for API call
                            adapter.selectedPositions.add(i);    //using for GridView data population
                            adapter.notifyDataSetChanged();
                            btnGo.setBackgroundResource(R.drawable.filled_btn_bg);
                            btnGo.setEnabled(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }


                }else{
                        // Unchecking drops every selection and disables Go.
                        try {
                            selectedStrings.clear();
                            adapter.selectedPositions.clear();
                            adapter.notifyDataSetChanged();
                            btnGo.setBackgroundResource(R.drawable.filled_btn_bg1);
                            btnGo.setEnabled(false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                }

            }
        });

    }

    /**
     * Joins selectedStrings with commas and posts them with the user id and an app token. On a
     * body whose isSuccess is 1 it stores interest status 2 and moves on to offerPromotionItem; on
     * any other outcome it only logs, leaving the user on this screen. For example, ["7","12"]
     * becomes "7,12", and the status flag keeps a comma off the front.
     */
    private void saveInterests() {

            int userId = localSession.getUserId();
            String strToken = MD5Authentication.getAppToken("");
            // Selected interest ids joined with commas
            String interest_ids="";
            boolean status=true;
            if (selectedStrings.size() > 0) {
                for (int i = 0; i <selectedStrings.size() ; i++) {
                      String s = selectedStrings.get(i);
                    if (status){
                        interest_ids+=s;
                        status = false;
                    }else{
                        interest_ids+=","+s;
                    }

                }

            }

            Call<Interest> saveCall = api.saveUserInterests(userId, interest_ids, strToken);
        DebugLog.d(TAG, " \nuserId " + userId + "\nselectedStrings : " + interest_ids);

                saveCall.enqueue(new Callback<Interest>() {
                    @Override
                    public void onResponse(Call<Interest> call, Response<Interest> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so that case
                        // is logged here too.
                        if(response.body()!=null) {
                            if(response.body().isSuccess()==1) {


                                DebugLog.d(getTag(), "saveInterests 1: " + response.body().getMessage());
                                localSession.saveInterestStatus(2);
                                // The ad request is made only after the save has succeeded.
                                offerPromotionItem();
                            }else{
                                DebugLog.e(getTag(), "saveInterests()Error:");
                            }
                        }else{
                            DebugLog.e(getTag(), "saveInterests   Body is null");
                        }
            }

            @Override
            public void onFailure(Call<Interest> call, Throwable t) {
                DebugLog.e(getTag(), "saveInterests error:");
                t.printStackTrace();
            }
        });

    }
    /**
     * Requests an ad for this user and device. A body with isSuccess 1 opens MainActivity with the
     * ad fields as extras, and any other body opens it without them. Both paths finish this
     * activity, so back does not return here; a null body or a failure only logs.
     */
    private void offerPromotionItem() {
        DebugLog.i(TAG, "special_image(): ");

        int userId = localSession.getUserId();
        String strToken = MD5Authentication.getAppToken("");

       Call<OfferPromotionItem> networkOperationCall = api.getAd(userId, deviceId, strToken);
        networkOperationCall.enqueue(new Callback<OfferPromotionItem>() {
            @Override
            public void onResponse(Call<OfferPromotionItem> call, Response<OfferPromotionItem> response) {

                if(response.body()!=null) {
                    if(response.body().isSuccess()==1) {

                        DebugLog.d(getTag(), "offerPromotionItem 1: "+String.valueOf(response.body()));
                        OfferPromotionItem offerPromotionItem = response.body();
                        Intent intent = new Intent(InterestSelectActivity.this, tordetec.com.MainActivity.class);
                        // In this branch isSuccess is 1, so success is always passed as 1.
                        intent.putExtra("success", offerPromotionItem.isSuccess());
                        intent.putExtra("ad_id", offerPromotionItem.getad_id());
                        intent.putExtra("ad_title", offerPromotionItem.getad_title());
                        intent.putExtra("ad_description", offerPromotionItem.getad_description());
                        intent.putExtra("ad_image", offerPromotionItem.getad_image());
                        intent.putExtra("promo_validation", offerPromotionItem.getpromo_validation());
                        intent.putExtra("placeholder_text", offerPromotionItem.getplaceholder_text());
                        intent.putExtra("ad_type", offerPromotionItem.getad_type());
                        startActivity(intent);
                        finish();
                    }else{
                        DebugLog.d(getTag(), "offerPromotionItem 2: "+String.valueOf(response.body()));
                        Intent intent = new Intent(InterestSelectActivity.this, tordetec.com.MainActivity.class);
                        startActivity(intent);
                        finish();
                    }



                }else{
                    DebugLog.e(getTag(), "onResponse   Body is null");
                }
            }

            @Override
            public void onFailure(Call<OfferPromotionItem> call, Throwable t) {
                DebugLog.e(getTag(), "special_image error:");
                t.printStackTrace();
            }
        });
    }

    static String getTag() {
    return TAG;
    }

    /**
     * Loads the interest list and hides the progress dialog; on success it also fills the grid and
     * installs the item click handler.
     */
    private void getInterests() {
        // Both values go with the request; the session was set up in onCreate before this runs.
        int userId = localSession.getUserId();
        String strToken = MD5Authentication.getAppToken("");

        Call<Interest> networkOperationCall = api.getInterests(userId,strToken);
        DebugLog.d(TAG, " \nuserId " + userId);
        networkOperationCall.enqueue(new Callback<Interest>() {
            @Override
            public void onResponse(Call<Interest> call, Response<Interest> response) {

                if(response.body()!=null) {
                    if(response.body().isSuccess()==1) {


                        int size = response.body().getInterestArrayList().size();
                        DebugLog.e(getTag(), "getInterests()size:"+size);
                        interests = response.body().getInterestArrayList();
                        // Both arrays share the index of interests.
                        String[] iconUrls = new String[size];
                        String[] valuesList = new String[size];

                        // For example, a first interest "Music" with icon URL u gives
                        // valuesList[0] = "Music" and iconUrls[0] = u, which the adapter shows at
                        // grid position 0.
                        for (int i=0;i<interests.size();i++) {
                            valuesList[i] = interests.get(i).getInterest();
                            iconUrls[i] = interests.get(i).getIcon_url();
                        }
                        adapter = new GridViewAdapter(valuesList,iconUrls,InterestSelectActivity.this);
                        gridView.setAdapter(adapter);
                        // Hidden only after the adapter is set, so the grid is already filled when
                        // the dialog goes away.
                        UIUtils.hideProgressDialog();


                        // Installed only on success, so after a failed load, taps on the grid do
                        // nothing.
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // flag is the index of position inside selectedPositions, or -1
                                // when it is not selected; removing at that index drops the entry.
                                // For example, with [0, 3], tapping position 3 gives flag 1 and
                                // leaves [0].
                                int flag = adapter.selectedPositions.indexOf(position);
                                if (flag > -1) {
                                    adapter.selectedPositions.remove(flag);
                                    ((GridItemView) view).display(false);

                                    // Grid position p stands for the id of the interest at list
                                    // index p.
                                    selectedStrings.remove(String.valueOf(interests.get(position).getId()));


                                } else {
                                    adapter.selectedPositions.add(position);
                                    ((GridItemView) view).display(true);


                                    // Adds the same id string that a later tap on this position
                                    // removes by value.
                                    selectedStrings.add(String.valueOf(interests.get(position).getId()));


                                }
                                // After each tap, Go's state follows whether any id is still
                                // selected.
                                if (selectedStrings.size() > 0) {
                                    btnGo.setBackgroundResource(R.drawable.filled_btn_bg);
                                    btnGo.setEnabled(true);
                                } else {
                                    btnGo.setBackgroundResource(R.drawable.filled_btn_bg1);
                                    btnGo.setEnabled(false);
                                }

                            }
                        });


                    }else{
                        // Each non-success path also hides the dialog, so the one shown in
                        // onCreate does not stay up.
                        UIUtils.hideProgressDialog();
                        DebugLog.e(getTag(), "getInterests()Error:");
                    }



                }else{
                    UIUtils.hideProgressDialog();
                    DebugLog.e(getTag(), "getInterests   Body is null");
                }
            }

            @Override
            public void onFailure(Call<Interest> call, Throwable t) {
                UIUtils.hideProgressDialog();
                DebugLog.e(getTag(), "getInterests error:");
                t.printStackTrace();
            }
        });

    }

    /**
     * Builds the client behind the API: it adds the network interceptor from
     * StreamingRequestInterceptor and makes sockets through a CustomSocketFactory that wraps the
     * socket factory of a default OkHttp client.
     */
    private OkHttpClient getClient() {
        // Connect and read timeouts are each 60 seconds.
        final int TIME_OUT = 60;
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
