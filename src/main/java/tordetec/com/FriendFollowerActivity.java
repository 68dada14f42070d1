/*
 * Shows a paged list of the followers of the user whose id arrives in the friend_id extra.
 * onCreate binds the views, registers UpdateListener and asks NetworkOperationService for the
 * first page. Reaching the end of the list requests the next page, using the current item count as
 * the offset. UpdateListener appends each returned page to userList, the list handed to the
 * adapter, and switches between the empty text and the filter icon. The receiver is removed in
 * onStop and re-registered in onResume, so results are handled only while the screen is visible.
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

import tordetec.com.adapters.FriendfollowerAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class FriendFollowerActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    private static final String TAG = "FriendFollowerActivity";
    @BindView(R.id.users_list)
    RecyclerView user_list;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.filter_txt)
    ImageView searchFollowUser;
    /**
     * Accumulates every page received; the adapter was built on this list, so appended items show
     * after notifyDataSetChanged.
     */
    ArrayList<Follow> userList = new ArrayList<>();
    /**
     * Holds only the latest page and is recreated on each broadcast.
     */
    ArrayList<Follow> newUserList = new ArrayList<>();
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    /**
     * The last position that triggered onScrollEnd, so repeated calls for the same position fetch
     * nothing.
     */
    int lastScrollPosition = 0;
    private static final int SPACE = 10;
    private LocalSession mLocalSession;
    private UpdateListener mUpdateListener;
    /**
     * Read from the friend_id extra, 0 when absent, and forwarded with each request and to the
     * search screen.
     */
    int friendId;
    private FriendfollowerAdapter friendfollowerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendfollower);
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(this);

        ImageView img = (ImageView) findViewById(R.id.back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Followers");
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendFollowerActivity.this.finish();
            }
        });

        friendId = getIntent().getIntExtra("friend_id", 0);
        DebugLog.d(TAG, "userId: " + friendId);

        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, filter);


        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        user_list.setLayoutManager(layoutManager1);
        PostCardItemDecoration itemDecoration = new PostCardItemDecoration(SPACE);
        user_list.addItemDecoration(itemDecoration);
        user_list.setItemAnimator(new DefaultItemAnimator());

        friendfollowerAdapter = new FriendfollowerAdapter(this, userList);
        friendfollowerAdapter.setScrollEndListener(this);
        // Swiping is disabled, so only code drives the spinner: onScrollEnd shows it during a page
        // load and the receiver hides it.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        user_list.setAdapter(friendfollowerAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);
        // userList is emptied before the first request, which starts at offset 0.
        userList.clear();
        getUserList(0);
    }

    @Override
    public void onRefresh() {
        // Nothing is reloaded here; the method only stops the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.filter_txt)
    void fabClick() {
        Intent startNewActivityIntent = new Intent(getBaseContext(), FindFollowerSearchActivity.class);
        // Type 2 is the same value that getUserList sends as list_type.
        startNewActivityIntent.putExtra("Type", 2);
        startNewActivityIntent.putExtra("FriendId",friendId);
        startActivity(startNewActivityIntent);
    }

    @Override
    public void onScrollEnd(int position, Serializable data) {
        Log.i(TAG,"onScrollEnd() lastPosition "+lastScrollPosition+" Position" +""+position);
        // A new position with more than 10 rows loaded requests the next page at offset count. For
        // example, with 20 rows a call for position 19 sends limitval 20, and a second call for
        // position 19 sends nothing. With 10 or fewer rows no page is requested, but the position
        // is still recorded.
        if (lastScrollPosition!=position) {
            lastScrollPosition = position;
            int count = friendfollowerAdapter.getItemCount();
            if (count > 10) {
                swipeRefreshLayout.setRefreshing(true);
                getUserList(count);
                Log.i(TAG, "onScrollEnd() Calling Api ");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate the field is already set, so the first resume registers nothing. Once
        // onStop has nulled the field, this re-registers the receiver.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerReceiver(mUpdateListener, filter);
        }
    }

    private void getUserList(int limitval) {
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FOLLOW);
        intent.putExtra("ActionType", Operation.Action.GETFOLLOWERLIST);
        intent.putExtra("list_type", 2);
        intent.putExtra("friend_id", friendId);
        // limitval carries the offset: 0 for the first page and the current item count for later
        // pages.
        intent.putExtra("limitval", limitval);
        startService(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // From onStop until onResume, results no longer reach this screen. Nulling the field keeps a later
        // onStop from unregistering twice.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog and spinner are stopped on every update-completed broadcast,
            // before the operation type is checked.
            UIUtils.hideProgressDialog();
            friendfollowerAdapter.refreshData();
            swipeRefreshLayout.setRefreshing(false);
            newUserList = new ArrayList<>();
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            if (intent.getIntExtra("OperationType", 0) == Operation.FOLLOW) {
                Follow dataList = (Follow) intent.getSerializableExtra("ResultData");
                // A null or empty result adds nothing, but the visibility check below still runs.
                if (dataList != null && dataList.getFollower_list().size() > 0) {
                    // A first entry with user id 0 holds no follower, only a message, which
                    // becomes the empty-view text.
                    if (dataList.getFollower_list().get(0).getUserId() == 0) {
                        tvEmptyview.setText(dataList.getMessage());
                    } else {
                        newUserList = dataList.getFollower_list();
                        userList.addAll(newUserList);
                        DebugLog.d(TAG, "onReceive()  newUserList " + newUserList.size());
                        DebugLog.d(TAG, "onReceive()  userList " + userList.size());
                        friendfollowerAdapter.notifyDataSetChanged();
                    }
                }
                // No rows show the empty text and hide the filter icon; otherwise the empty text
                // is hidden and the icon shown.
                if (friendfollowerAdapter.getItemCount() == 0) {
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
