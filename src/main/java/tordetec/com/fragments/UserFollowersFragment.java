/*
 * Shows the user's followers in a list that pages forward as the user scrolls. Fetches run through
 * NetworkOperationService with a FOLLOW fetch intent, and results come back as an UPDATE_COMPLETED
 * broadcast to UpdateFollowersListener. That receiver appends them to followers, the list handed
 * to UserFollowerAdapter. onResume resets the list and scroll state, registers the receiver and
 * requests from offset 0, and onStop unregisters it. Later pages are requested only once more than
 * 10 followers are shown.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import tordetec.com.adapters.UserFollowerAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

/**
 * Followers page Fragment
 */
public class UserFollowersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    private static final String TAG = "UserFollowersFragment";
    /**
     * Spacing passed to PostCardItemDecoration between rows.
     */
    private static final int SPACE = 10;
    @BindView(R.id.follow_list)
    RecyclerView follower_list;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView tvemptyview;
    private Context mContext;
    private UpdateFollowersListener mUpdateFollowersListener;
    private UserFollowerAdapter muserFollowApdapter;
    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    /**
     * followers accumulates every page received; newFollowers holds only the latest one.
     */
    ArrayList<Follow> followers = new ArrayList<>();
    ArrayList<Follow> newFollowers = new ArrayList<>();
    /**
     * Last position reported by onScrollEnd; reset to 0 on each resume.
     */
    int lastScrollPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_follower, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mLocalSession = new LocalSession(mContext);
        mLocalStorage = LocalStorage.getInstance();

        LinearLayoutManager mGridlayoutManager1 = new LinearLayoutManager(mContext);

        follower_list.setLayoutManager(mGridlayoutManager1);
        follower_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        follower_list.setItemAnimator(new DefaultItemAnimator());
        muserFollowApdapter = new UserFollowerAdapter(mContext, followers);
        muserFollowApdapter.setScrollEndListener(this);
        swipeRefreshLayout.setRefreshing(false);
        // The pull gesture is off, so the layout only shows a spinner during scroll-end loads.
        swipeRefreshLayout.setEnabled(false);
        follower_list.setAdapter(muserFollowApdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the list and lastScrollPosition makes each resume start a fresh load at offset
        // 0, and the first scroll-end after it is not ignored as a repeat.
        followers.clear();
        lastScrollPosition = 0;
        // Unregisters a leftover receiver before registering a new one, so results are not
        // appended twice.
        if (mUpdateFollowersListener != null) {
            mContext.unregisterReceiver(mUpdateFollowersListener);
        }
        mUpdateFollowersListener = new UpdateFollowersListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(mUpdateFollowersListener, intentFilter);
        getFollowers(0);
        if(muserFollowApdapter!= null){
            muserFollowApdapter.refreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateFollowersListener != null) {
            mContext.unregisterReceiver(mUpdateFollowersListener);
            mUpdateFollowersListener = null;
        }
    }


    /**
     * Requests a page of followers from the service with list_type 2, starting at limitVal; the
     * result arrives only through the broadcast receiver.
     */
    private void getFollowers(int limitVal) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FOLLOW);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        intent.putExtra("list_type", 2);
        intent.putExtra("limitval", limitVal);
        mContext.startService(intent);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        Log.i(TAG, "onScrollEnd() lastPosition "+lastScrollPosition+ " Position"+position);
        // Fetches once per new position, and only when more than 10 items are shown. With 15 items
        // and position 14, it requests offset 15. With 8 items, nothing is requested, but the
        // position is still recorded, so the same position will not retry.
        if(lastScrollPosition != position) {
            lastScrollPosition = position;
            int fCount = muserFollowApdapter.getItemCount();
            if(fCount > 10) {
                swipeRefreshLayout.setRefreshing(true);
                getFollowers(fCount);
                Log.i(TAG, "onScrollEnd() Calling Api ");
            }
        }
    }


    class UpdateFollowersListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every UPDATE_COMPLETED broadcast, before the operation type is checked.
            muserFollowApdapter.refreshData();
            newFollowers = new ArrayList<>();
            DebugLog.d(TAG, "onReceive()  UserFollowersFragment" + intent.getAction());
            swipeRefreshLayout.setRefreshing(false);
            // Only FOLLOW results change the list; other broadcasts only stop the spinner.
            if (intent.getIntExtra("OperationType", 0) == Operation.FOLLOW) {
                Follow followResponse = (Follow) intent.getSerializableExtra("ResultData");
                if(followResponse != null){
                    newFollowers = followResponse.getFollower_list();
                    followers.addAll(newFollowers);
                    DebugLog.d(TAG, "onReceive()  newfollowList " + newFollowers.size());
                    DebugLog.d(TAG, "onReceive()  followList " + followers.size());
                    muserFollowApdapter.notifyDataSetChanged();
                }

                // The empty view follows the adapter's count after any new page has been added.
                if (muserFollowApdapter.getItemCount() == 0) {
                    tvemptyview.setVisibility(View.VISIBLE);
                } else {
                    tvemptyview.setVisibility(View.GONE);
                }

                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
