/*
 * Shows the user's friend requests in a list backed by FriendRequestAdapter and asks
 * NetworkOperationService to fetch requests on every resume. The adapter and a broadcast receiver
 * are created in onCreate, before any view exists. The receiver is registered there and
 * unregistered in onDestroy, so it stays active for the fragment's whole life and not only while
 * the fragment is visible. An UPDATE_COMPLETED broadcast refreshes the adapter and shows or hides
 * the empty-state text based on the item count. updateList gives callers the same refresh through
 * FragmentUpdateListener but leaves the empty view alone.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.SearchActivity;
import tordetec.com.adapters.FriendRequestAdapter;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

/****************************
 * This Fragment shows friend requests.
 *
 */
public class FriendRequestFragment extends Fragment implements FragmentUpdateListener {
    private static final String TAG = "FriendRequestFragment";
    /**
     * Gap handed to PostCardItemDecoration between request cards.
     */
    private final static int SPACE = 10;
    private UpdateListener mUpdateListener;

    @BindView(R.id.friendRequestList)
    RecyclerView friendRequestList;
    private FriendRequestAdapter mFriendRequestAdapter;

    @BindView(R.id.fab)
    FloatingActionButton actionButton;

    @BindView(R.id.empty_view)
    TextView tvEmptyview;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as the Context both for registering and for unregistering the
        // receiver, so both calls go through the same object.
        mContext = getActivity();
        // Built once per fragment instance, so a recreated view reattaches the same adapter in
        // onViewCreated instead of getting a new one.
        mFriendRequestAdapter = new FriendRequestAdapter(mContext);
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Paired with the unregister in onDestroy rather than onStop, so broadcasts are still
        // handled while the fragment is stopped.
        mContext.registerReceiver(mUpdateListener, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_requests, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the inflated layout, and must run before
        // friendRequestList is used below or those fields are still null.
        ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(mContext) ;
        friendRequestList.setLayoutManager(manager);
        friendRequestList.addItemDecoration(new PostCardItemDecoration(SPACE));
        friendRequestList.setItemAnimator(new DefaultItemAnimator());
        friendRequestList.setAdapter(mFriendRequestAdapter);
    }

    @OnClick(R.id.fab)
    void fabClick(){
        Intent intent = new Intent(mContext, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void updateList() {
        // Guards against callers reaching updateList before onCreate has built the adapter.
        if (mFriendRequestAdapter != null) {
            mFriendRequestAdapter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service reads these extras by their exact key strings, so renaming a key on either
        // side breaks the request.
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
        intent.putExtra("limitval", 0);
        intent.putExtra("ActionType", Operation.Action.FETCHREQUEST);
        mContext.startService(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when no receiver was created, which would otherwise throw.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
        }
    }

    /**
     * An inner (non-static) class so it can reach the fragment's adapter and empty view directly.
     */
    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            if (mFriendRequestAdapter != null) {
                mFriendRequestAdapter.refresh();
                // Decides by the count after refresh, for example 0 items makes the empty text
                // visible and 3 items hides it.
                if(mFriendRequestAdapter.getItemCount() == 0){
                    tvEmptyview.setVisibility(View.VISIBLE);
                }else {
                    tvEmptyview.setVisibility(View.GONE);
                }
            }
        }
    }

}
