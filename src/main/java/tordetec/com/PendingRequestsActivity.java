/*
 * Lists the user's pending requests, loaded through NetworkOperationService, which answers with an
 * UPDATE_COMPLETED broadcast. Each onResume clears the list, resets the scroll marker and requests
 * from limitval 0. Reaching the end of the list requests more, passing the current item count.
 * UpdateListener appends the returned rows and shows the error layout when the list is empty. The
 * receiver listens only from onCreate or onResume until onStop.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.adapters.PendingRequestAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class PendingRequestsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    private static final String TAG = "FriendFollowerActivity";
    private static final int SPACE = 10;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.users_list)
    RecyclerView user_list;
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;

    private PendingRequestAdapter pendingRequestAdapter;
    /**
     * Read from the "Status" extra. When true, the toolbar back arrow opens MainActivity before
     * finishing; otherwise it only finishes.
     */
    private boolean navigate_status;
    /**
     * This same list object is handed to PendingRequestAdapter, so clearing or adding here and
     * then calling notifyDataSetChanged changes what is shown.
     */
    ArrayList<Follow> requests = new ArrayList<>();
    ArrayList<Follow> fetchedRequests = new ArrayList<>();
    private UpdateListener mUpdateListener;
    int friendId;
    /**
     * Position of the last scroll-end event that started a fetch. A repeated event at the same
     * position is ignored, so each new end position causes one request. It is reset to 0 in
     * onResume.
     */
    int lastScrollPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_requests);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView titleText = toolbar.findViewById(R.id.tv_title);
        titleText.setText("Pending Requests");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        navigate_status = getIntent().getBooleanExtra("Status",false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(navigate_status){
                    Intent intent = new Intent(PendingRequestsActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }

            }

        });
        friendId = getIntent().getIntExtra("friend_id", 0);
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // First registration. After onCreate, onResume sees mUpdateListener is not null and skips
        // registering again. onStop unregisters it and sets it to null, so the next onResume
        // registers again.
        registerReceiver(mUpdateListener, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PendingRequestsActivity.this);
        user_list.setLayoutManager(linearLayoutManager);
        user_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        user_list.setItemAnimator(new DefaultItemAnimator());
        pendingRequestAdapter = new PendingRequestAdapter(this,requests);
        pendingRequestAdapter.setScrollEndListener(this);
        user_list.setAdapter(pendingRequestAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorGreen,
                R.color.lightRed);

    }

    @Override
    public void onRefresh() {
        // Stop refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        Log.i(TAG, "onScrollEnd() lastPosition " + lastScrollPosition + " Position" + position);
        // Example: if the adapter reports position 19 while holding 20 rows, limitval 20 is sent.
        // A second report of 19 is ignored until a different position arrives.
        if (lastScrollPosition != position) {
            lastScrollPosition = position;
            swipeRefreshLayout.setRefreshing(true);
            getUserList(pendingRequestAdapter.getItemCount());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-register the receiver if it was removed in onStop.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, intentFilter);
        }
        // Clearing before the first request keeps rows from an earlier visit from showing twice
        // when those rows arrive again.
        requests.clear();
        pendingRequestAdapter.notifyDataSetChanged();
        lastScrollPosition = 0;
        getUserList(0);
    }

    /**
     * Asks NetworkOperationService for pending requests under the FOLLOW operation. The result
     * arrives later through UpdateListener, not as a return value.
     */
    private void getUserList(int limitVal) {
        Intent userIntent = new Intent(PendingRequestsActivity.this, NetworkOperationService.class);
        userIntent.putExtra("OperationType", Operation.FOLLOW);
        userIntent.putExtra("ActionType", Operation.Action.PENDING_REQUEST);
        userIntent.putExtra("limitval", limitVal);
        startService(userIntent);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UIUtils.hideProgressDialog();
            pendingRequestAdapter.refreshData();
            swipeRefreshLayout.setRefreshing(false);
            fetchedRequests = new ArrayList<>();
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // Only FOLLOW results are handled; other operation types pass through the switch with
            // no effect on the list.
            int operationType = intent.getIntExtra("OperationType", 0);
            switch (operationType) {
                case Operation.FOLLOW:
                    Follow result = (Follow) intent.getSerializableExtra("ResultData");
                    if (result != null && result.getPendingRequestlist().size() > 0){
                        // A first entry with user id 0 marks an empty answer. No rows are added,
                        // and the server's message with " !" appended goes to the empty-view text.
                        if (!(result.getPendingRequestlist().get(0).getUserId() == 0)) {
                            fetchedRequests = result.getPendingRequestlist();
                            requests.addAll(fetchedRequests);
                            pendingRequestAdapter.notifyDataSetChanged();
                        } else {
                            tvEmptyview.setText(result.getMessage() + " !");
                        }
                    }
                    // This is decided from the adapter count after appending. An empty first
                    // answer shows the error layout, while a later empty answer keeps the existing
                    // rows visible.
                    if(pendingRequestAdapter.getItemCount() == 0){
                        error_layout.setVisibility(View.VISIBLE);
                    }else {
                        error_layout.setVisibility(View.GONE);
                    }
                    break;

            }

        }
    }

}
