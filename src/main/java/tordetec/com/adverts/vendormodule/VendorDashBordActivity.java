/*
 * Shows the vendor's advert history and reloads it through NetworkOperationService. getPosts sends
 * a GETADVERTHISTORY request with a start index and a status code. The UpdateListener receiver is
 * registered in onResume and removed in onStop; it takes the UPDATE_COMPLETED broadcast, copies
 * the returned items into vendorHistories and installs a fresh adapter. The status spinner, swipe
 * refresh, onResume and the adapter's last-row callback all call getPosts, and mSpinnerStatus
 * keeps the chosen status (0 All, 1 Payment Pending, 2 In-Progress, 3 Completed) between those
 * calls. The post button registers a second receiver for the categories reply, which fills
 * VendorSession and opens the post screen.
 */
package tordetec.com.adverts.vendormodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tordetec.com.MainActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

/**
 * Lists the adverts posted by the vendor. The list can be filtered with the spinner by status
 * (All, Completed, Payment Pending, In-Progress). The vendor details button opens the registration
 * editor and the post button starts creating a new advert.
 */

public class VendorDashBordActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AdapterView.OnItemSelectedListener, OnScrollEndListener {

    private static final String TAG = "VendorDashBordActivity";
    /**
     * Spacing passed to PostCardItemDecoration for the list rows.
     */
    private static final int SPACE = 10;
    /**
     * Last row position that triggered a page request; onScrollEnd compares against it to avoid
     * repeat requests.
     */
    int lastScrollPosition = 0;
    VendorDashBoardAdapter adapter;
    @BindView(R.id.vendorlistdashbord)
    RecyclerView mvendorList;
    @BindView(R.id.btn_post_ads)
    Button mvendorpost;
    @BindView(R.id.btn_vendor_details)
    Button mvendorpostdetails;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.filter_ads_txt)
    SearchView myFilter_ads;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * These static fields are set only when the categories reply arrives, and the "MyPref" file is
     * cleared at that point.
     */
    public static SharedPreferences.Editor mEditor;
    public static SharedPreferences mSharedPreferences;
    private LocalSession mLocalSession;
    private AdvertsCategoriesListener advertsCategoriesListener;
    private UpdateListener mUpdateListener;
    /**
     * Status code sent with every request; it defaults to 0, which is "All".
     */
    private int mSpinnerStatus;
    private VendorSession vendorSession;

    private ArrayList<VendorHistory> vendorHistories;
    /**
     * Set by onTouch, so onItemSelected can tell a user's choice from a selection the Spinner
     * reports on its own, such as the one after setAdapter.
     */
    boolean spinnerTouched = false;

    public VendorDashBordActivity() {
        // The list exists before onCreate, so the first adapter built there shares it with
        // UpdateListener.
        vendorHistories = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_dash_bord);
        // Must follow setContentView: the @BindView fields are filled by looking up views in the
        // content just set, through VendorDashBordActivity_ViewBinding.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.tv_title);
        title.setText("Advert Dashboard");
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation starts MainActivity without finishing this screen.
                final Intent homeactivity = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(homeactivity);
            }
        });

        mLocalSession = new LocalSession(this);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mvendorList.setLayoutManager(mLayoutManager);
        mvendorList.addItemDecoration(new PostCardItemDecoration(SPACE));
        mvendorList.setItemAnimator(new DefaultItemAnimator());
        // The first adapter wraps the still-empty vendorHistories; each history reply replaces it.
        adapter = new VendorDashBoardAdapter(this, vendorHistories);
        this.mvendorList.setAdapter(adapter);
        // With this listener set, binding the last row calls onScrollEnd, which drives paging.
        adapter.setScrollEndListener(this);

        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);

        mvendorpost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Removes a receiver left over from an earlier tap, so only one receiver is
                // waiting for the categories reply.
                if (advertsCategoriesListener != null) {
                    unregisterReceiver(advertsCategoriesListener);
                }
                advertsCategoriesListener = new AdvertsCategoriesListener();
                IntentFilter postIntentFilter = new IntentFilter();
                // Both receivers listen for the same action. This one accepts only a ResultData of
                // type VendorGetAdvertsCategories, and UpdateListener tells replies apart by the
                // "message" extra.
                postIntentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
                registerReceiver(advertsCategoriesListener, postIntentFilter);
                Intent postIntent = new Intent(VendorDashBordActivity.this, NetworkOperationService.class);
                postIntent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
                postIntent.putExtra("ActionType", Operation.Action.GETADVERTSCATEGORIES);
                startService(postIntent);
            }
        });

        mvendorpostdetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(VendorDashBordActivity.this, VendorEditRegistration.class));
            }
        });
        spinner.setOnItemSelectedListener(this);
        // onTouch returns false, so the touch still reaches the Spinner and it still opens.
        spinner.setOnTouchListener(this);
        List<String> list = new ArrayList<String>();
        // onItemSelected matches these exact labels, so renaming one means changing the comparison
        // there as well.
        list.add("All");
        list.add("Completed");
        list.add("Payment Pending");
        list.add("In-Progress");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        spinnerTouched = true;
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
        // Example: picking "In-Progress" sets mSpinnerStatus to 2 and requests getPosts(0, 2), the
        // first page of status-2 adverts.
        String selectedItem = parent.getItemAtPosition(position).toString();
        // Only react to selections made by the user touching the spinner
        if (spinnerTouched == true) {
            // Cleared at once, so a later selection that is not preceded by a touch is ignored.
            spinnerTouched = false;
            if (selectedItem.equalsIgnoreCase("Payment Pending")) {
                mSpinnerStatus = 1;
                getPosts(0, 1);
            } else if (selectedItem.equalsIgnoreCase("In-Progress")) {
                mSpinnerStatus = 2;
                getPosts(0, 2);
            } else if (selectedItem.equalsIgnoreCase("Completed")) {
                mSpinnerStatus = 3;
                getPosts(0, 3);
            } else if (selectedItem.equalsIgnoreCase("All")) {
                mSpinnerStatus = 0;
                getPosts(0, 0);

            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here when none is registered and removed in onStop, so the object that gets
        // unregistered is always the one that was registered.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter pictureIntentFilter = new IntentFilter();
            pictureIntentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, pictureIntentFilter);
        }
        // Every resume reloads from index 0 with the current status, and refreshData rebinds the
        // existing rows straight away while the request runs.
        getPosts(0, mSpinnerStatus);
        if (adapter != null) {
            adapter.refreshData();
        }
    }

    private void getPosts(int mPostStartIndex, int spinner_status) {
        // The progress dialog stays up until UpdateListener hides it when a broadcast arrives.
        UIUtils.showwordsmashProgressDialog(this, null);
        Intent intent = new Intent(VendorDashBordActivity.this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_VENDOR);
        intent.putExtra("ActionType", Operation.Action.GETADVERTHISTORY);
        // "limitval" is the start index: 0 for a fresh load, or vendorHistories.size() when asking
        // for the next page.
        intent.putExtra("limitval", mPostStartIndex);
        intent.putExtra("status", spinner_status);
        startService(intent);
    }


    //Stop all the listeners
    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws for a receiver that is not registered, so the field is checked
        // and then nulled; the null also lets onResume register a new one.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
        if (advertsCategoriesListener != null) {
            unregisterReceiver(advertsCategoriesListener);
            advertsCategoriesListener = null;
        }

    }

    //Called on swipe to refresh; reloads the list from the start
    @Override
    public void onRefresh() {

        Log.i(TAG, "Refresh" + adapter.getItemCount());
        // Swipe refresh reloads from 0 with the current status; UpdateListener turns the refresh
        // indicator off.
        getPosts(0, mSpinnerStatus);
    }

    @Override
    public void onScrollEnd(int lastPosition, Serializable obj) {

        Log.i(TAG, "onScrollEnd() lastPosition " + lastScrollPosition + " Position" + lastPosition);

        // The adapter reports the last row on every bind, so this guard sends one request per new
        // last position. With 10 items, binding row 9 sends getPosts(10, status); binding row 9
        // again sends nothing.
        // Each answer holds whole pages of 10 until the last one, so only a list of whole pages
        // can have a further page.
        if (lastScrollPosition != lastPosition && vendorHistories.size() % 10 == 0) {
            {
                lastScrollPosition = lastPosition;
                // The refresh indicator shows while the page loads and is cleared when
                // UpdateListener handles the reply.
                swipe_refresh_layout.setRefreshing(true);
                getPosts(vendorHistories.size(), mSpinnerStatus);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // supportFinishAfterTransition finishes this activity, playing a shared-element
                // return transition if one is set.
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop normally removes this receiver already, so the null check avoids a second
        // unregister.
        if (advertsCategoriesListener != null) {
            unregisterReceiver(advertsCategoriesListener);
            advertsCategoriesListener = null;
        }
    }

    //Back Press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, and then MainActivity is started.
        Intent intend = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intend);
    }

    //Receives the advert categories and opens the post advert screen
    private class AdvertsCategoriesListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Operation.Action.UPDATE_COMPLETED.equals(intent.getAction())) {
                // instanceof is false for null, so a reply without ResultData or with another type
                // is ignored.
                if (intent.getStringExtra("message") != null && intent.getSerializableExtra("ResultData") instanceof VendorGetAdvertsCategories) {
                    VendorGetAdvertsCategories vendorgetadvertsCategories = (VendorGetAdvertsCategories) intent.getSerializableExtra("ResultData");

                    if (vendorgetadvertsCategories != null) {
                        Intent postaddInent = new Intent(VendorDashBordActivity.this, VendorPostAdvatisementActivity.class);

                        vendorSession = new VendorSession();
                        vendorSession.saveImg_commision(vendorgetadvertsCategories.getImg_commision());
                        vendorSession.saveLive_users(vendorgetadvertsCategories.getLive_users());
                        // Only the first currency entry's code and its minimum and maximum amounts
                        // are saved.
                        vendorSession.saveCurrency_name(vendorgetadvertsCategories.getVendorGetadverts_currencies().get(0).getCurrency_code());
                        vendorSession.saveMaxPrice(vendorgetadvertsCategories.getVendorGetadverts_currencies().get(0).getMax_amount());
                        vendorSession.saveMinPrice(vendorgetadvertsCategories.getVendorGetadverts_currencies().get(0).getMin_amount());
                        vendorSession.saveCost_Percentage(vendorgetadvertsCategories.getCost_percentage());
                        vendorSession.saveCost_Image_value(vendorgetadvertsCategories.getImg_commision_val());
                        vendorSession.saveBusiness_name(vendorgetadvertsCategories.getBusiness_name());
                        vendorSession.saveMobileNumber(vendorgetadvertsCategories.getMobilenumber());
                        // commit writes synchronously, so "MyPref" is already empty when the post
                        // screen starts.
                        mSharedPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                        mEditor = mSharedPreferences.edit();
                        mEditor.clear();
                        mEditor.commit();

                        startActivity(postaddInent);
                        // Done with this reply; a second reply must not open the post screen again.
                        unregisterReceiver(this);
                        advertsCategoriesListener = null;

                        Log.i(TAG, "vendorGetAdvertsCategories " + vendorgetadvertsCategories.getVendorGetadverts_currencies());


                    }
                }
            }
        }
    }

    //Update Listeners(Listen the BroadCast)
    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every UPDATE_COMPLETED broadcast, including the categories reply, so any
            // reply hides the progress dialog.
            if (adapter != null) {
                adapter.refreshData();
            }

            UIUtils.hideWordsmashProgressDialog();
            if ((intent.getStringExtra("message")) != null) {
                if (intent.getStringExtra("message").equalsIgnoreCase("GET_VENDORHISTORYLIST")) {
                    mTvMessage.setVisibility(View.GONE);
                    VendorHistory vendorHistory = (VendorHistory) intent.getSerializableExtra("ResultData");
                    // Cleared before copying, so the list holds exactly the items of the latest
                    // reply.
                    vendorHistories.clear();
                    if (vendorHistory != null) {
                        for (VendorHistory list : vendorHistory.getVendorHistories()) {
                            vendorHistories.add(list);
                        }

                        // A new adapter for every reply; the scroll-end listener must be set on it
                        // again, or reaching the last row would no longer request pages.
                        adapter = new VendorDashBoardAdapter(VendorDashBordActivity.this, vendorHistories);
                        mvendorList.setAdapter(adapter);
                        adapter.setScrollEndListener(VendorDashBordActivity.this);
                        //Filter to list the adverts history
                        myFilter_ads.setIconifiedByDefault(false);
                        // onQueryTextChange uses the adapter field at the moment of each
                        // keystroke, so it follows later replacements. Returning true marks the
                        // change as handled, and returning false on submit leaves submit to
                        // SearchView's default behaviour.
                        myFilter_ads.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {
                                adapter.getFilter().filter(newText.toString());
                                return true;
                            }
                        });
                        // Gives the filter the reply's own list, sorted by id, as its search
                        // source.
                        adapter.addOfferCotegories(vendorHistory.getVendorHistories());
                        adapter.refreshData();
                    }
                } else if (intent.getStringExtra("message").equalsIgnoreCase("NO_VENDORHISTORYLIST")) {
                    // No items: the rows are emptied and an explanatory message is shown instead.
                    vendorHistories.clear();
                    if (adapter != null) {
                        adapter.refreshData();
                        if (vendorHistories.size() == 0) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            // Status 0 ("All") means the vendor has no adverts at all; any other
                            // status means no advert has that status.
                            if (mSpinnerStatus == 0) {
                                mTvMessage.setText(R.string.vendor_adverd_empty);
                            } else {
                                mTvMessage.setText(R.string.vendor_filter);
                            }
                        }
                    } else {
                        mTvMessage.setVisibility(View.VISIBLE);
                        if (mSpinnerStatus == 0) {
                            mTvMessage.setText(R.string.vendor_adverd_empty);
                        } else {
                            mTvMessage.setText(R.string.vendor_filter);
                        }
                    }
                }
            }
            adapter.refreshData();
            // Stops the refresh indicator, whether a swipe or onScrollEnd started it.
            swipe_refresh_layout.setRefreshing(false);

        }
    }

}
