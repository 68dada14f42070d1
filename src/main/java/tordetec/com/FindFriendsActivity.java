/*
 * Shows the users returned by a friends fetch in a two-column grid. onCreate binds the views and
 * registers UpdateListener for the update-completed action. Every onResume asks
 * NetworkOperationService to fetch all friends, and the service's broadcast reaches
 * UpdateListener. The receiver then swaps in an adapter built from the result and toggles the
 * empty state. The receiver stays registered from onCreate until onDestroy, and the floating
 * button opens FindFriendsSearchActivity.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import tordetec.com.adapters.AllFriendListAdapter;
import tordetec.com.model.FriendItem;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.RecyclerViewScrollListener;

public class FindFriendsActivity extends AppCompatActivity {
    private static final String TAG = "FindFriendsActivity";
    /**
     * Spacing passed to PostCardItemDecoration for the grid items.
     */
    private static final int SPACE = 5;
    @BindView(R.id.fab)
    FloatingActionButton actionButton;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.friendsList)
    RecyclerView friendList;
    @BindView(R.id.list_loading)
    TextView loading_view;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    AllFriendListAdapter friendAdapter;
    /**
     * Starts empty, and results are never added to it, because UpdateListener builds a fresh
     * adapter from each result instead.
     */
    private ArrayList<FriendItem> friendItems = new ArrayList<>();
    private UpdateListener mUpdateListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.tv_title);
        tv_title.setText("Find Users");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // Registered here and removed only in onDestroy, so results broadcast while the screen is
        // in the background still update its views.
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerReceiver(mUpdateListener, filter);


        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        friendList.setLayoutManager(layoutManager);
        PostCardItemDecoration itemDecoration = new PostCardItemDecoration(SPACE);
        friendList.addItemDecoration(itemDecoration);
        friendList.setItemAnimator(new DefaultItemAnimator());
        friendList.addOnScrollListener(new RecyclerViewScrollListener(actionButton));

        friendAdapter = new AllFriendListAdapter(this, friendItems);
        friendList.setAdapter(friendAdapter);

        // The loader runs while the adapter has no rows, and the first broadcast UpdateListener
        // receives hides it again.
        if (friendAdapter.getItemCount() == 0) {
            loader.show();
        } else {
            loader.hide();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just after creation, so returning from the search screen
        // fetches the list again.
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
        intent.putExtra("ActionType", Operation.Action.FETCHALL);
        startService(intent);
    }

    @OnClick(R.id.fab)
    void fabClick() {
        startActivity(new Intent(this, FindFriendsSearchActivity.class));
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
                // Home finishes the screen, but the call still falls through to super, whose
                // return value is returned.
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after unregistering, so the receiver is not unregistered twice.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loader is hidden on any update-completed broadcast, before the operation type is
            // checked.
            loader.hide();
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            if (intent.getIntExtra("OperationType", 0) == Operation.FRIENDS_REQUEST) {
                FriendItem dataList = (FriendItem) intent.getSerializableExtra("ResultData");
                // With a null result the previous adapter stays in place, and the empty check
                // below runs on that adapter.
                if (dataList != null) {
                    friendAdapter = new AllFriendListAdapter(FindFriendsActivity.this, dataList.getFriendItemList());
                    friendList.setAdapter(friendAdapter);
                }
                // Zero rows, whether from an empty result or a still-empty first adapter, show the
                // error layout with the no-friends text.
                if (friendAdapter.getItemCount() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    empty_view.setText(R.string.no_friend_list);
                } else {
                    error_layout.setVisibility(View.GONE);
                }
            }
        }
    }
}
