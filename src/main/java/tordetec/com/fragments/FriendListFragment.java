/*
 * Shows the user's friends in a two-column grid with a search box, and pages in more friends from
 * NetworkOperationService as the list is scrolled to its end. Requests go out as
 * FRIENDS_REQUEST/MOREFETCH intents carrying an offset. Their answers arrive as UPDATE_COMPLETED
 * broadcasts, after which UpdateListener calls refresh on the adapter and updates the empty view.
 * The receiver lives from onCreate to onDestroy, longer than the view, and onResume sends a
 * request only while LocalSession reports a friend count of 0. Search text is filtered inside the
 * adapter.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.FriendListAdapter;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.FriendItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class FriendListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FragmentUpdateListener, OnScrollEndListener {

    private static final String TAG = "FriendlistFragment";
    private static final int SPACE = 10;

    private Context mContext;

    private FriendListAdapter mFriendListAdapter;
    private UpdateListener mUpdateListener;

    private LocalStorage mLocalStorage;
    private LocalSession mLocalSession;

    @BindView(R.id.friendsList)
    RecyclerView friendList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    TextView tvEmptyview;

    @BindView(R.id.search_txt)
    SearchView searchView;

    /**
     * Static, so every instance shares this flag, and other classes can read it. It is true while
     * the query is empty or whitespace and false otherwise.
     */
    public static Boolean mSearch = true;

    /**
     * Filled by getsize from LocalStorage; only its size is used here.
     */
    private ArrayList<FriendItem> friendItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        mLocalStorage = LocalStorage.getInstance();
        mLocalSession = new LocalSession(mContext);
        mFriendListAdapter = new FriendListAdapter(mContext);

        mUpdateListener = new UpdateListener();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);

        // Registered with the activity context here and unregistered only in onDestroy, so
        // broadcasts are received even while the fragment is stopped.
        mContext.registerReceiver(mUpdateListener, intentFilter);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_friend_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Two cards per row, each spaced by PostCardItemDecoration with SPACE.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        friendList.setLayoutManager(gridLayoutManager);
        friendList.addItemDecoration(new PostCardItemDecoration(SPACE));
        friendList.setItemAnimator(new DefaultItemAnimator());

        mFriendListAdapter = new FriendListAdapter(mContext);
        friendList.setAdapter(mFriendListAdapter);
        mFriendListAdapter.setScrollEndListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);

        if (mFriendListAdapter.getItemCount() == 0) {
            tvEmptyview.setVisibility(View.VISIBLE);
        } else {
            tvEmptyview.setVisibility(View.GONE);
        }

        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A blank or whitespace query sets mSearch to true. The untrimmed text goes to the
                // adapter's filter either way, so clearing the box also re-filters the list.
                if (newText.toString().trim() == null || newText.toString().trim().isEmpty()) {
                    mSearch = true;
                } else {
                    mSearch = false;
                }
                mFriendListAdapter.getFilter().filter(newText.toString());
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("FriendlistFragment", "FriendList()onResume Friend count :" + mLocalSession.getFriendcount());
        // Only a local friend count of 0 triggers a request, sent with offset 0. Otherwise the
        // fragment shows what the adapter already holds.
        if (Integer.valueOf(mLocalSession.getFriendcount()) == 0) {
            Intent intent = new Intent(mContext, NetworkOperationService.class);
            intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
            intent.putExtra("limitval", 0);
            intent.putExtra("ActionType", Operation.Action.MOREFETCH);
            mContext.startService(intent);
        }

    }

    @Override
    public void updateList() {
        if (mFriendListAdapter != null) {
            mFriendListAdapter.refresh();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner; no request is sent from here.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Last end position reported by the adapter; a request is sent only when a report differs from
     * it.
     */
    private int lastScrollPosition = 0;

    @Override
    public void onScrollEnd(int currentPosition, Serializable serializable) {
        Log.i(TAG, "onScrollEnd()Test lastPosition " + lastScrollPosition + " Position" + currentPosition);

        // Guards against repeated end-of-list reports. For example, positions 19 then 19 send one
        // request, while 19 then 39 send two.
        if (lastScrollPosition != currentPosition) {
            lastScrollPosition = currentPosition;
            swipeRefreshLayout.setRefreshing(true);
            Log.i(TAG, "Adapter Count " + mFriendListAdapter.getItemCount());

            Intent intent = new Intent(mContext, NetworkOperationService.class);
            intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
            // The offset is the number of friends held in LocalStorage, not the adapter's item
            // count.
            intent.putExtra("limitval", getsize());
            intent.putExtra("ActionType", Operation.Action.MOREFETCH);
            mContext.startService(intent);
        }
    }

    public int getsize() {
        // Replaces friendItems with the list LocalStorage returns and reports its size, which is 0
        // for an empty store.
        friendItems = LocalStorage.getInstance().getFriendListsize();
        return friendItems.size();
    }

    class UpdateListener extends BroadcastReceiver {

        @Override

        public void onReceive(Context context, Intent intent) {

            DebugLog.d(TAG, "onReceive() " + intent.getAction());

            // Every UPDATE_COMPLETED broadcast, whatever operation it answers, refreshes the
            // adapter and the empty view and then stops the spinner.
            if (mFriendListAdapter != null) {
                mFriendListAdapter.refresh();
                if (mFriendListAdapter.getItemCount() == 0) {
                    tvEmptyview.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyview.setVisibility(View.GONE);
                }
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
        }
    }
}
