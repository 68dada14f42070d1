/*
 * Shows the trolls of one post, given by the "pid" argument, as a card list that grows as the user
 * scrolls. Data is not fetched here. getTrollsList starts NetworkOperationService with a fetch
 * intent, and the result comes back as an UPDATE_COMPLETED broadcast. DataReceiver accepts only
 * TROLL results and appends them to trolls, the list handed to TrollAdapter. onResume registers
 * the receiver, clears the list and requests from offset 0, and onStop unregisters it. Scroll-end
 * events from the adapter request the next page, using the current item count as offset.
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
import tordetec.com.adapters.TrollAdapter;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.LikeItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class TrollFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FragmentUpdateListener, OnScrollEndListener {

    private static final String TAG = "TrollFragment";
    /**
     * Spacing passed to PostCardItemDecoration between cards.
     */
    private static final int SPACE = 5;
    @BindView(R.id.trollList)
    RecyclerView trollList;

    TrollAdapter trollAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private Context mContext;
    private DataReceiver mDataReceiver;
    @BindView(R.id.empty_list)
    TextView tvEmptyview;

    private LocalSession mLocalSession;
    /**
     * Post id from the "pid" argument, sent with every fetch; 0 when absent.
     */
    private int mPostId = 0;
    /**
     * All loaded pages accumulate in trolls; newTrolls holds only the page from the latest
     * broadcast.
     */
    ArrayList<LikeItem> trolls = new ArrayList<>();
    ArrayList<LikeItem> newTrolls = new ArrayList<>();
    /**
     * Last position reported by onScrollEnd, kept to ignore repeats of the same position.
     */
    int lastScrollPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Created here because getTrollsList reads the user id from it.
        mLocalSession = new LocalSession(mContext);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_troll_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPostId = getArguments().getInt("pid", 0);
        LinearLayoutManager mGridlayoutManager = new LinearLayoutManager(mContext);
        trollList.setLayoutManager(mGridlayoutManager);
        trollList.addItemDecoration(new PostCardItemDecoration(SPACE));
        trollList.setItemAnimator(new DefaultItemAnimator());
        trollAdapter = new TrollAdapter(mContext, trolls);
        trollList.setAdapter(trollAdapter);
        trollAdapter.setScrollEndListener(this);

        // The pull gesture is disabled; the layout only shows a spinner while a scroll-end page
        // loads, and onRefresh merely stops it.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.lightGreen, R.color.colorRed);

        // Sets the empty view for the state before the first broadcast arrives.
        if (trollAdapter.getItemCount() == 0) {
            tvEmptyview.setVisibility(View.VISIBLE);
        } else {
            tvEmptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateList() {
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        // Each position fetches once. If the adapter reports position 9 twice with 10 items
        // loaded, only the first call starts a fetch, with limitVal 10.
        if (lastScrollPosition != position) {
            lastScrollPosition = position;
            swipeRefreshLayout.setRefreshing(true);
            getTrollsList(trollAdapter.getItemCount());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Drops any receiver still registered before making a new one, so a resume without a
        // preceding onStop does not leave two receivers appending the same results.
        if (mDataReceiver != null) {
            mContext.unregisterReceiver(mDataReceiver);
        }
        mDataReceiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(mDataReceiver, intentFilter);
        // Emptied on every resume, because the reload starts again at offset 0 and would otherwise
        // add the first page twice.
        trolls.clear();
        trollAdapter.notifyDataSetChanged();
        UIUtils.showProgressDialog(mContext, "Syncing..");
        getTrollsList(0);
    }

    /**
     * Asks NetworkOperationService to fetch trolls for mPostId and the current user, starting at
     * limitVal; results come back only through the UPDATE_COMPLETED broadcast.
     */
    private void getTrollsList(int limitVal) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.TROLL);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        intent.putExtra("pid", mPostId);
        intent.putExtra("uid", mLocalSession.getUserId());
        intent.putExtra("limitVal", limitVal);
        mContext.startService(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDataReceiver != null) {
            mContext.unregisterReceiver(mDataReceiver);
            mDataReceiver = null;
        }
    }

    /**
     * Handles every UPDATE_COMPLETED broadcast while the fragment is between onResume and onStop.
     */
    private class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive postId -- : " + mPostId);
            // Dialog and spinner are stopped for any broadcast with this action, even one carrying
            // another operation type.
            UIUtils.hideProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            newTrolls = new ArrayList<>();
            DebugLog.d(TAG,"onReceive()  TrollsFragment "+intent.getAction());
            if ((intent.getIntExtra("OperationType", 0) == Operation.TROLL)) {
                LikeItem response = (LikeItem) intent.getSerializableExtra("ResultData");
                if (response != null) {
                    newTrolls = response.getTrollItemList();
                    trolls.addAll(newTrolls);
                    trollAdapter.notifyDataSetChanged();
                    Log.i(TAG, "newtrollslist size: " + newTrolls.size() + " \nTrollList size: " + trolls.size());
                }

                // With no items, the empty view shows the response's message, or a fixed text when
                // the broadcast carried no result.
                if (trollAdapter.getItemCount() == 0) {
                    tvEmptyview.setVisibility(View.VISIBLE);
                    if (response == null) {
                        tvEmptyview.setText("No trolls to show!");
                    } else {
                        tvEmptyview.setText(response.getMessage());
                    }
                } else {
                    tvEmptyview.setVisibility(View.GONE);
                }

            }
        }
    }
}
