/*
 * Shows the users that one friend follows and loads more pages as the list is scrolled. Requests
 * go to NetworkOperationService as intents that carry the friend id and an offset. Replies come
 * back as UPDATE_COMPLETED broadcasts, and UpdateListener turns them into appended rows and
 * empty-state visibility. The receiver is registered in onCreate, dropped in onStop and registered
 * again in onResume, so replies that arrive while the screen is stopped are not handled. The swipe
 * layout serves only as a loading spinner because its pull gesture is disabled.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.adapters.FriendfollowingAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class FriendFollowingActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.users_list)
    RecyclerView user_list;
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    @BindView(R.id.filter_txt)
    ImageView searchFollowUser;

    /**
     * Spacing handed to the item decoration between rows.
     */
    private static final int SPACE = 10;
    private FriendfollowingAdapter friendfollowingAdapter;
    private LocalSession mLocalSession;
    private UpdateListener mUpdateListener;
    private static final String TAG = "FriendFollowingActivity";
    /**
     * Read from the friend_id extra, or 0 when that extra is absent. It is sent with every request
     * and passed to the search screen.
     */
    int friendId;
    /**
     * Rows given to the adapter. Each received page is appended here before the adapter is
     * notified.
     */
    ArrayList<Follow> userList = new ArrayList<>();
    ArrayList<Follow> newUserList = new ArrayList<>();
    /**
     * Position at which onScrollEnd last sent a request, so that repeated callbacks at the same
     * end position do not fetch the same page twice.
     */
    int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendfollowing);
        ButterKnife.bind(this);
        mLocalSession = new LocalSession(this);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Following");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        friendId = getIntent().getIntExtra("friend_id",0);

        DebugLog.d(TAG, "userId: " + friendId );

        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, intentFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        user_list.setLayoutManager(layoutManager);
        user_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        user_list.setItemAnimator(new DefaultItemAnimator());
        friendfollowingAdapter = new FriendfollowingAdapter(this, userList);
        friendfollowingAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setRefreshing(false);
        // Disabling the layout turns off the pull gesture. setRefreshing is still used to show the
        // spinner while a page loads.
        swipeRefreshLayout.setEnabled(false);
        user_list.setAdapter(friendfollowingAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);

        // Starts from an empty list and requests the first page at offset 0.
        userList.clear();
        getUserList(0);

    }

    @Override
    public void onRefresh() {
        // Pulling is disabled, so this only makes sure the spinner is stopped.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        // load more users from server when reached at last
        Log.i(TAG, "onScrollEnd() lastPosition " + lastPosition + " Position" + position);
        if (lastPosition != position) {
            lastPosition = position;
            int limit_value = friendfollowingAdapter.getItemCount();
            // Example: with 20 rows loaded and the callback at position 19, lastPosition becomes
            // 19 and a request is sent with offset 20. A second callback at 19 is ignored. A list
            // of 10 rows or fewer never asks for more.
            if (limit_value > 10) {
                swipeRefreshLayout.setRefreshing(true);
                getUserList(limit_value);
                Log.i(TAG, "onScrollEnd() Calling Api ");
            }
        }
    }

    @OnClick(R.id.filter_txt)
    void fabClick() {
        // Opens the search screen and passes Type 1 and this friend's id.
        Intent searchIntent = new Intent(getBaseContext(), FindFollowerSearchActivity.class);
        searchIntent.putExtra("Type",1);
        searchIntent.putExtra("FriendId",friendId);
        startActivity(searchIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already registered the receiver on first start, so this null check avoids
        // registering it twice. After onStop the field is null and the receiver is registered
        // again here.
        if (null == mUpdateListener) {
            mUpdateListener = new UpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, intentFilter);
        }
    }

    /**
     * limitval is the offset where the page starts, which is the current row count. The reply is
     * read from the following list in UpdateListener.
     */
    private void getUserList(int limitval) {
        Intent msgIntent = new Intent(this, NetworkOperationService.class);
        msgIntent.putExtra("OperationType", Operation.FOLLOW);
        msgIntent.putExtra("ActionType", Operation.Action.GETFOLLOWERLIST);
        msgIntent.putExtra("list_type", 1);
        msgIntent.putExtra("friend_id", friendId);
        msgIntent.putExtra("limitval", limitval);
        startService(msgIntent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling the field after unregistering tells onResume to register again and prevents a
        // second unregister.
        if(null != mUpdateListener) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Any UPDATE_COMPLETED broadcast hides the dialog and stops the spinner, whatever its
            // operation type.
            UIUtils.hideProgressDialog();
            friendfollowingAdapter.refreshData();
            swipeRefreshLayout.setRefreshing(false);
            newUserList = new ArrayList<>();
            DebugLog.d(TAG, "onReceive() " + arg1.getAction());
            int operationType = arg1.getIntExtra("OperationType", 0);
            // Only FOLLOW replies change the rows and the empty-state views.
            if (operationType == Operation.FOLLOW) {
                Follow mFollow = (Follow) arg1.getSerializableExtra("ResultData");
                if (mFollow!=null && mFollow.getFollowing_list().size() > 0){
                    // A first entry with user id 0 marks a reply with no users. Its message is
                    // shown in the empty view and nothing is appended.
                    if (mFollow.getFollowing_list().get(0).getUserId() == 0) {
                        tvEmptyview.setText(mFollow.getMessage());
                    }else {
                        newUserList = mFollow.getFollowing_list();
                        userList.addAll(newUserList);
                        DebugLog.d(TAG, "onReceive()  newUserList " + newUserList.size());
                        DebugLog.d(TAG, "onReceive()  userList " + userList.size());
                        friendfollowingAdapter.notifyDataSetChanged();
                    }
                }
                // This check runs even when the reply was null or empty. Whenever no rows are
                // loaded, the empty view shows and the search icon hides.
                if (friendfollowingAdapter.getItemCount() == 0) {
                    tvEmptyview.setVisibility(View.VISIBLE);
                    searchFollowUser.setVisibility(View.GONE);
                } else {
                    tvEmptyview.setVisibility(View.GONE);
                    searchFollowUser.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
