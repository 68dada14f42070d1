/*
 * Shows the signed-in user's blocked-user list in a RecyclerView that is filled from a background
 * network service rather than loaded here. Each onResume starts NetworkOperationService with a
 * FOLLOW / BLOCKEDUSERLIST request. The service's result comes back as an UPDATE_COMPLETED
 * broadcast to UpdateListener. UpdateListener swaps in a new adapter over the returned list and
 * toggles the empty-view text. The receiver is registered in onCreate or onStart and unregistered
 * in onStop, and mUpdateListener is non-null only while it is registered.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.adapters.BlockedUserAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.BlockUser;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class BlockedUserActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {
    private static final String TAG = "BlockedUserActivity";
    private static final int SPACE = 10;
    /**
     * Flags for the three-argument registerReceiver on API 33 and above, where a dynamically
     * registered receiver must say whether other apps may send to it; this value keeps it private
     * to the app.
     */
    private static final int RECEIVER_FLAG_NOT_EXPORTED = 0x4;

    @BindView(R.id.users_list)
    RecyclerView user_list;

    @BindView(R.id.empty_view)
    TextView tvEmptyview;

    /**
     * Empty list backing the first adapter; results never go into it, because the receiver
     * replaces the whole adapter.
     */
    ArrayList<BlockUser> blockUsers = new ArrayList<>();
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BlockedUserAdapter blockedUserAdapter;
    /**
     * Null means no receiver is registered; onStart and onStop use this to avoid registering twice
     * or unregistering one that is not registered.
     */
    private UpdateListener mUpdateListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockedusers);

        // Must run right after setContentView, before any bound view field is touched, or those
        // fields are still null.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.tv_title);
        title.setText("Blocked Users");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registering here leaves the field non-null, so the onStart that follows on first launch
        // skips a second registration.
        mUpdateListener = new UpdateListener();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerUpdateListener(filter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        user_list.setLayoutManager(layoutManager);
        user_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        user_list.setItemAnimator(new DefaultItemAnimator());

        // Placeholder adapter over the empty list, so the RecyclerView has an adapter until the
        // first result arrives.
        blockedUserAdapter = new BlockedUserAdapter(BlockedUserActivity.this, blockUsers);
        blockedUserAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off, so the user cannot trigger onRefresh by swiping.
        swipeRefreshLayout.setEnabled(false);
        user_list.setAdapter(blockedUserAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);
    }

    /**
     * Picks the registerReceiver overload by API level, because the flags argument only exists
     * from API 33.
     */
    private void registerUpdateListener(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mUpdateListener, filter, RECEIVER_FLAG_NOT_EXPORTED);
        } else {
            registerReceiver(mUpdateListener, filter);
        }
    }

    @Override
    public void onRefresh() {
        // Only clears the spinner; no request is sent, and fresh data comes from onResume instead.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onScrollEnd(int position, Serializable data) {
        // Stops the refresh indicator only; no further page of users is requested.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onStop has unregistered and cleared the receiver, this registers a new one before
        // onResume sends its request, so the reply is not missed.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerUpdateListener(filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent i = new Intent(BlockedUserActivity.this, NetworkOperationService.class);
        i.putExtra("OperationType", Operation.FOLLOW);
        i.putExtra("ActionType", Operation.Action.BLOCKEDUSERLIST);
        // limitval 0 is sent on every request, so each resume asks for the list from the same
        // starting point.
        i.putExtra("limitval", 0);

        startService(i);
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides any progress dialog on every UPDATE_COMPLETED broadcast, even ones for other
            // operation types.
            UIUtils.hideProgressDialog();
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            if (intent.getIntExtra("OperationType", 0) == Operation.FOLLOW) {
                BlockUser blku = (BlockUser) intent.getSerializableExtra("ResultData");
                if (blku != null) {
                    // The returned list goes into a fresh adapter that replaces the old one, and
                    // the scroll-end listener set in onCreate is not attached to it.
                    blockedUserAdapter = new BlockedUserAdapter(BlockedUserActivity.this, blku.getBlockeduser_list());
                    user_list.setAdapter(blockedUserAdapter);
                }
                // If the result was null, this checks the adapter already shown, so the empty view
                // keeps its state from the last real result.
                if (blockedUserAdapter.getItemCount() == 0 ) {
                    tvEmptyview.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyview.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters and clears the field so that onStart registers again when the screen
        // returns.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

}
