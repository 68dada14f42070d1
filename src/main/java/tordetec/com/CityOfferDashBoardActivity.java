/*
 * Lists a merchant's city offers in a searchable, pull-to-refresh list and loads them batch by
 * batch through a background service. Each fetch starts NetworkOperationService with the current
 * list size as the number of items to skip. Results come back as an UPDATE_COMPLETED broadcast,
 * which UpdateListener handles while the activity is between onResume and onStop. Received items
 * are appended to merchantOfferItemList, and the adapter is rebuilt around it each time. Reaching
 * the end of the list, swiping down or resuming asks for the next batch, and the toolbar
 * navigation icon and the back key both start MainActivity.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.adapters.CityOfferDashBoardAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.MerchantItem;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class CityOfferDashBoardActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {
    private static final String TAG = "DashBoardActivity";
    @BindView(R.id.offermerchantList)
    RecyclerView mofferList;
    @BindView(R.id.btn_mPostadd)
    Button mbtuAddpost;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Item count last reported by onScrollEnd; a repeated report of the same count does not start
     * another fetch.
     */
    int lastScrollPosition = 0;
    CityOfferDashBoardAdapter offerAdapter;
    /**
     * Non-null exactly while the receiver is registered, so onResume registers only once and
     * onStop unregisters only when needed.
     */
    private UpdateListener mUpdateListener;
    private static final int SPACE = 10;
    /**
     * Accumulates every offer received so far. Its size is the skip count for the next fetch, and
     * it is cleared only in onCreate, so it persists across resumes.
     */
    private ArrayList<MerchantItem> merchantOfferItemList = new ArrayList<>();
    @BindView(R.id.filter_txt)
    SearchView myFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityoffer_dashboard);
        ButterKnife.bind(this);
        merchantOfferItemList.clear();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        mTitle.setText("My DashBoard");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent merchantIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(merchantIntent);

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mofferList.setLayoutManager(mLayoutManager);
        mofferList.addItemDecoration(new PostCardItemDecoration(SPACE));
        mofferList.setItemAnimator(new DefaultItemAnimator());
        offerAdapter = new CityOfferDashBoardAdapter(this, merchantOfferItemList);
        mofferList.setAdapter(offerAdapter);
        offerAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
        // The progress dialog opened here is closed by UpdateListener when a GETLIST reply with
        // data, an ACTIVATE reply or a NOCITYOFFER reply arrives.
        UIUtils.showProgressDialog(this, null);
        mbtuAddpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent  offerIntent = new Intent(CityOfferDashBoardActivity.this, CreateOfferActivity.class);
                startActivity(offerIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before fetching means the reply broadcast for the request made just below
        // has a receiver to land on.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, intentFilter);
        }
        // Every resume requests the next batch; for example, with 20 offers already held, the
        // service is asked to skip 20.
        getPosts(merchantOfferItemList.size());

        if (offerAdapter != null)
            offerAdapter.refreshData();
    }

    /**
     * Asks NetworkOperationService to fetch merchant offers, passing itemForSkip under limit_val.
     * Nothing is returned here; the result arrives later as a broadcast handled by UpdateListener.
     */
    private void getPosts(int itemForSkip) {

        Intent getAllPostsIntent = new Intent(this, NetworkOperationService.class);
        getAllPostsIntent.putExtra("OperationType", Operation.MERCHANTOFFER);
        getAllPostsIntent.putExtra("ActionType", Operation.Action.FETCH);
        getAllPostsIntent.putExtra("limit_val", itemForSkip);
        startService(getAllPostsIntent);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering in onStop pairs with registration in onResume, so broadcasts sent while
        // the activity is stopped are not delivered to it.
        if (null != mUpdateListener) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }

    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "Refresh" + offerAdapter.getItemCount());
        // Get the latest posts and skip posts till list limit
        getPosts(merchantOfferItemList.size());

    }

    @Override
    public void onScrollEnd(int size, Serializable serializable) {
        Log.i(TAG, "onScrollEnd() lastPosition " + lastScrollPosition + " Position" + size);

        // For example, if the adapter reports 10 items, the first report fetches and stores 10. A
        // second report of 10 is ignored until a batch arrives and a new count such as 20 is
        // reported.
        if (lastScrollPosition != size) {
            lastScrollPosition = size;
            // Shows the refresh spinner during paging; UpdateListener turns it off at the end of
            // every broadcast.
            swipeRefreshLayout.setRefreshing(true);
            getPosts(merchantOfferItemList.size());
        }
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
            case android.R.id.home:
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, MainActivity is started
        // explicitly.
        Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(homeIntent);

    }

    /**
     * Handles service replies according to their message extra: GETLIST appends a batch, ACTIVATE
     * confirms a renewal and starts this dashboard again, and NOCITYOFFER shows the empty-state
     * text. Whatever the message, it ends by refreshing the adapter and stopping the swipe
     * spinner.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (offerAdapter != null)
                offerAdapter.refreshData();
            if (intent.getStringExtra("message") != null) {
                if (intent.getStringExtra("message").equalsIgnoreCase("GETLIST")) {
                    mTvMessage.setVisibility(View.GONE);
                    MerchantItem object = (MerchantItem) intent.getSerializableExtra("ResultData");

                    if (object != null) {
                        for (MerchantItem merchantItem : object.getMerchantItemsList()) {
                                merchantOfferItemList.add(merchantItem);
                        }
                        UIUtils.hideProgressDialog();

                         // The first visible position is read before the new adapter is set,
                         // because setAdapter resets the scroll. For example, if row 7 was at the
                         // top, the list jumps back to row 7; position 0, or -1 when no item is
                         // visible, skips the scroll.
                         int firstVisible = ((LinearLayoutManager) mofferList.getLayoutManager()).findFirstVisibleItemPosition();
                         offerAdapter = new CityOfferDashBoardAdapter(CityOfferDashBoardActivity.this, merchantOfferItemList);
                        offerAdapter.setScrollEndListener(CityOfferDashBoardActivity.this);
                        mofferList.setAdapter(offerAdapter);
                        if (firstVisible > 0)
                            mofferList.scrollToPosition(firstVisible);
                        myFilter.setIconifiedByDefault(false);
                        // The listener reads the offerAdapter field on each keystroke, so typing
                        // filters whichever adapter is current rather than the one in place when
                        // the listener was installed.
                        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {
                                offerAdapter.getFilter().filter(newText.toString());
                                return true;
                            }
                        });

                        offerAdapter.addOfferCotegories(object.getMerchantItemsList());
                        offerAdapter.refreshData();

                    }
                } else if (intent.getStringExtra("message").equalsIgnoreCase("ACTIVATE")) {
                    UIUtils.hideProgressDialog();
                    offerAdapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "Your offer renewed successfully", Toast.LENGTH_SHORT).show();
                    // Starts this dashboard again after a renewal so the list is loaded afresh.
                    Intent dashBoardIntent = new Intent(getApplicationContext(), CityOfferDashBoardActivity.class);
                    startActivity(dashBoardIntent);

                } else if (intent.getStringExtra("message").equalsIgnoreCase("NOCITYOFFER")) {
                    UIUtils.hideProgressDialog();
                    if (offerAdapter != null) {
                        offerAdapter.refreshData();
                        // The empty message, taken from the OFFEREMPTY extra, appears only when no
                        // offers have been received at all, so an empty later batch leaves the
                        // existing list in place.
                        if (merchantOfferItemList.size() == 0) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText(intent.getStringExtra("OFFEREMPTY"));
                        }
                    } else {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText(intent.getStringExtra("OFFEREMPTY"));
                    }
                }
            }
            offerAdapter.refreshData();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
