/*
 * Shows the signed-in user's followed accounts in a two-column grid and loads them page by page
 * through NetworkOperationService. getUserList sends each request as a service intent. Replies
 * come back as UPDATE_COMPLETED broadcasts to the inner UpdateListener, which appends them to
 * followingList, the list the adapter was built on. onResume resets the list and asks for the
 * first page, and onScrollEnd asks for more as the user scrolls. The receiver is registered in
 * onCreate, dropped in onStop and registered again in onResume, so replies are handled only while
 * the screen is started.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.adapters.ContactsListAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class ContactsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    /**
     * Spacing passed to the grid's item decoration.
     */
    private static final int SPACE = 5;
    private static final String TAG = "FriendFollowingActivity";
    @BindView(R.id.users_list)
    RecyclerView user_list;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    private LocalSession mLocalSession;
    /**
     * Passed to the adapter when it is created, and afterwards changed only in place through clear
     * and addAll.
     */
    ArrayList<Follow> followingList = new ArrayList<>();
    /**
     * Holds only the page from the latest reply and is reset on every broadcast.
     */
    ArrayList<Follow> newFollowingList = new ArrayList<>();


    private UpdateListener mUpdateListener;
    private ContactsListAdapter contactsListAdapter;

    /**
     * Id of the signed-in user from LocalSession, sent as friend_id with every request.
     */
    int userId;
    /**
     * Last position reported by onScrollEnd, so one position triggers at most one page request;
     * reset to 0 on each resume.
     */
    int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitle.setText("Following Users");

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.this.finish();
            }
        });

        // Read once here, so a change of session user only takes effect when the activity is
        // recreated.
        userId = mLocalSession.getUserId();
        mUpdateListener = new UpdateListener();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Registered before the first request is made in onResume, so the reply to that first
        // request is not missed.
        registerReceiver(mUpdateListener, intentFilter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        user_list.setLayoutManager(layoutManager);
        user_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        user_list.setItemAnimator(new DefaultItemAnimator());

        contactsListAdapter = new ContactsListAdapter(this, followingList);
        contactsListAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off, and the layout is used only for its spinner, which
        // onScrollEnd turns on while a page loads.
        swipeRefreshLayout.setEnabled(false);
        user_list.setAdapter(contactsListAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);

    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; no reload happens here.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        Log.i(TAG, "onScrollEnd() lastPosition " + lastPosition + " Position" + position);
        // Example: with 14 items loaded and a position different from lastPosition, the spinner
        // shows and getUserList(14) sends 14 as limitval, the count already held. With 10 or fewer
        // items, no further page is requested.
        if (lastPosition != position) {
            lastPosition = position;
            int itemCount = contactsListAdapter.getItemCount();
            if (itemCount > 10) {
                swipeRefreshLayout.setRefreshing(true);
                getUserList(itemCount);
                Log.i(TAG, "onScrollEnd() Calling Api ");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop removes the receiver, so register it again before reloading
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, intentFilter);
        }
        // Clearing first means the reply to getUserList(0) rebuilds the list from scratch instead
        // of appending to what was shown before the pause.
        followingList.clear();
        contactsListAdapter.notifyDataSetChanged();
        lastPosition = 0;
        getUserList(0);
    }

    /**
     * limitval is the number of items already held, 0 for the first page; list_type 1 and the
     * operation and action pair select the request the service performs. The result arrives later,
     * asynchronously, through UpdateListener.
     */
    private void getUserList(int limitval) {
        Intent intent = new Intent(this,
                NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FOLLOW);
        intent.putExtra("ActionType", Operation.Action.GETFOLLOWERLIST);
        intent.putExtra("list_type", 1);
        intent.putExtra("friend_id", userId);
        intent.putExtra("limitval", limitval);
        startService(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateListener != null) {
            // Setting the field to null is what tells onResume to register a fresh receiver.
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }


    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            UIUtils.hideProgressDialog();

            contactsListAdapter.refreshData();
            // Stops the spinner for any broadcast of this action, even one carrying a different
            // operation type.
            swipeRefreshLayout.setRefreshing(false);
            newFollowingList = new ArrayList<>();
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            if (intent.getIntExtra("OperationType", 0) == Operation.FOLLOW) {
                Follow userFollow = (Follow) intent.getSerializableExtra("ResultData");
                if (userFollow != null && userFollow.getFollowing_list().size() > 0) {
                    // A first entry with user id 0 is treated as a no-results marker: its message
                    // goes to the empty view and nothing is added to the list.
                    if (userFollow.getFollowing_list().get(0).getUserId() == 0) {
                        tvEmptyview.setText(userFollow.getMessage() + " !");
                    } else {
                        newFollowingList = userFollow.getFollowing_list();
                        // Appends rather than replaces, so pages requested from onScrollEnd
                        // accumulate after the earlier ones.
                        followingList.addAll(newFollowingList);
                        DebugLog.d(TAG, "onReceive()  newUserList " + newFollowingList.size());
                        DebugLog.d(TAG, "onReceive()  userList " + followingList.size());
                        contactsListAdapter.notifyDataSetChanged();
                    }
                }
                // Visibility follows the adapter's count, not the reply, so an empty page after
                // earlier pages keeps the empty view hidden.
                if (contactsListAdapter.getItemCount() == 0) {
                    tvEmptyview.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyview.setVisibility(View.GONE);
                }
            }
        }
    }

}
