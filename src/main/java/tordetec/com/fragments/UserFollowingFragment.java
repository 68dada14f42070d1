/*
 * Shows the users the current user follows as a paged list. The list data comes from
 * NetworkOperationService, which this fragment starts with an intent, and whose results arrive
 * back as a broadcast. Each resume clears the list, registers a receiver and requests the first
 * page. When the adapter reports the end of the scroll, the next page is requested starting at the
 * current item count. The receiver appends each result to followingList and toggles the
 * empty-state label.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import tordetec.com.adapters.UserFollowingAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class UserFollowingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnScrollEndListener {

    private static final String TAG = "UserFollowingFragment";
    /**
     * Serves two purposes: the pixel gap passed to the card decoration, and the minimum item count
     * that must be exceeded before another page is requested.
     */
    private static final int SPACE = 10;
    private UserFollowingAdapter muserFollowingApdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.following_list)
    RecyclerView following_list;
    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    private Context mContext;
    /**
     * Holds every row received so far; onResume empties it so a returning screen rebuilds from the
     * first page.
     */
    ArrayList<Follow> followingList = new ArrayList<Follow>();
    ArrayList<Follow> newFollowingList = new ArrayList<Follow>();
    private UpdateFollowingListener mUpdateFollowingListener;
    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    /**
     * The adapter position of the last end-of-scroll event that was acted on, so repeated reports
     * for the same position do not fetch the same page twice.
     */
    int lastPosition = 0;

    public UserFollowingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is the hosting activity and is used later to register receivers and start the
        // service, so those calls need the fragment attached.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_following, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mLocalSession = new LocalSession(mContext);
        mLocalStorage = LocalStorage.getInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        following_list.setLayoutManager(layoutManager);
        following_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        following_list.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        muserFollowingApdapter = new UserFollowingAdapter(mContext, followingList);
        muserFollowingApdapter.setScrollEndListener(this);
        // Pull-to-refresh is disabled; the refresh indicator is only switched on programmatically
        // while a further page is loading.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        following_list.setAdapter(muserFollowingApdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark, R.color.colorPrimary);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over: the list is emptied, the paging position reset, and the
        // receiver replaced before the first page (offset 0) is requested.
        mLocalSession.setClearUserPosts(true);
        followingList.clear();
        lastPosition = 0;
        // Unregistering any existing receiver first keeps exactly one registration active, so each
        // broadcast is handled once.
        if (mUpdateFollowingListener != null) {
            mContext.unregisterReceiver(mUpdateFollowingListener);
        }
        mUpdateFollowingListener = new UpdateFollowingListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATED_COMPLETED);
        mContext.registerReceiver(mUpdateFollowingListener, filter);
        getFollowing(0);
        if (muserFollowingApdapter != null)
            muserFollowingApdapter.refreshData();
        Log.i(TAG, "onResume");
    }

    /**
     * The receiver field is set to null after unregistering, so onResume does not try to
     * unregister it again, which Android rejects for a receiver that is not registered.
     */
    public void onStop() {
        super.onStop();
        if (mUpdateFollowingListener != null) {
            mContext.unregisterReceiver(mUpdateFollowingListener);
            mUpdateFollowingListener = null;
        }
    }

    // Asks the network service for the next page of followed users, starting at limitval.
    private void getFollowing(int limitval) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FOLLOW);
        intent.putExtra("ActionType", Operation.Action.FETCHALL);
        intent.putExtra("list_type", 1);
        intent.putExtra("limitval", limitval);
        mContext.startService(intent);
    }


    @Override
    public void onRefresh() {
        // Pulling is disabled, so this only guards against the indicator staying on.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        Log.i(TAG, "onScrollEnd() lastPosition " + lastPosition + " Position" + position);
        // Example: with 20 rows loaded and a new position, limitval is 20, which exceeds 10, so
        // the spinner starts and rows from offset 20 are requested; with 8 rows nothing is
        // requested.
        if (lastPosition != position) {
            lastPosition = position;
            int limitval = muserFollowingApdapter.getItemCount();
            if (limitval > SPACE) {
                swipeRefreshLayout.setRefreshing(true);
                getFollowing(limitval);
                Log.i(TAG, "onScrollEnd() Calling Api ");
            }
        }
    }


    /**
     * Runs on each broadcast matching the filter set in onResume; it stops the loading indicator
     * for any completed operation, but changes the list only for FOLLOW results.
     */
    class UpdateFollowingListener extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive()  UserFollowingFragment" + intent.getAction());
            if (Operation.Action.UPDATED_COMPLETED.equals(intent.getAction())) {
                muserFollowingApdapter.refreshData();
                swipeRefreshLayout.setRefreshing(false);
                newFollowingList = new ArrayList<Follow>();
                DebugLog.d(TAG, "onReceive()  UserFollowersFragment" + intent.getAction());
                // Results of other operation types leave both the list and the empty-state label
                // untouched.
                if (intent.getIntExtra("OperationType", 0) == Operation.FOLLOW) {
                    // A null result adds nothing, yet the empty-state check below still runs.
                    Follow following = (Follow) intent.getSerializableExtra("ResultData");
                    if (following != null) {
                        newFollowingList = following.getFollowing_list();
                        followingList.addAll(newFollowingList);
                        DebugLog.d(TAG, "onReceive()  newfollowingList " + newFollowingList.size());
                        DebugLog.d(TAG, "onReceive()  followingList " + followingList.size());
                        muserFollowingApdapter.notifyDataSetChanged();
                    }
                    // The label is shown only when the adapter has no rows after this update.
                    if (muserFollowingApdapter.getItemCount() == 0) {
                        tvEmptyview.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyview.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
