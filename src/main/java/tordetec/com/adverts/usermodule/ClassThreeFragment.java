/*
 * Shows a paged list of class-three adverts loaded through NetworkOperationService. onStart
 * empties the list, registers a receiver for LOAD_COMPLETED and requests offset 0. onStop
 * unregisters the receiver, so results reach the list only while the fragment is started.
 * UpdateListener appends each ADVERTS_USER result's class-three list to ads and refreshes the
 * adapter. onScrollEnd requests the next page, using the current item count as the offset.
 */
package tordetec.com.adverts.usermodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import tordetec.com.adapters.AdvertuserclassthreeAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class ClassThreeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnScrollEndListener {
    private static final int SPACE = 10;
    private static final String TAG = "ClassThreeFragment";

    private Context mContext;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView tvemptyview;

    private AdvertuserclassthreeAdapter mclass3adsAdapter;
    /**
     * Passed to the adapter's constructor. The fragment appends pages to it and then calls
     * refreshData.
     */
    ArrayList<Class1ad> ads = new ArrayList<Class1ad>();
    ArrayList<Class1ad> newAds = new ArrayList<Class1ad>();
    private UpdateListener mUpdateListener;
    /**
     * Position that last triggered a page request; reset to 0 in onStart.
     */
    int lastScrollPosition =0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_classthree, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PostCardItemDecoration(SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mclass3adsAdapter = new AdvertuserclassthreeAdapter(mContext,ads);
        recyclerView.setAdapter(mclass3adsAdapter);
        mclass3adsAdapter.setScrollEndListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);
    }

    @Override
    public void onResume() {
        // Nothing happens here; loading and the receiver are tied to onStart and onStop.
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting empty at offset 0 on every start keeps entries fetched before the last stop
        // from appearing twice.
        ads.clear();
        lastScrollPosition = 0;
        // A new receiver is created for each start, matching the unregister in onStop. It listens
        // for LOAD_COMPLETED rather than the UPDATE_COMPLETED action used by the class-one
        // screens.
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.LOAD_COMPLETED);
        mContext.registerReceiver(mUpdateListener, filter);
        getPosts(0);
        // The adapter is refreshed right after ads is cleared, while the request just sent is
        // still pending.
        if(mclass3adsAdapter != null) {
            mclass3adsAdapter.refreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The spinner is stopped for every broadcast, before the action and OperationType are
            // checked.
            swipeRefreshLayout.setRefreshing(false);
            if (Operation.Action.LOAD_COMPLETED.equals(intent.getAction())) {
                newAds = new ArrayList<Class1ad>();
                int OperationType = intent.getIntExtra("OperationType", 0);
                // Only ADVERTS_USER results change the list; any other OperationType, or a missing
                // one (read as 0), leaves it untouched.
                if (OperationType == Operation.ADVERTS_USER) {
                    Class1ad newAds =
                            (Class1ad) intent.getSerializableExtra("ResultData");
                    if (newAds != null) {
                        // getClass3adsList is read from the same Class1ad result type. For
                        // example, 10 items held plus 5 received leaves 15 in ads.
                        ClassThreeFragment.this.newAds = newAds.getClass3adsList();
                        ClassThreeFragment.this.ads.addAll(ClassThreeFragment.this.newAds);
                        mclass3adsAdapter.refreshData();
                    }
                    // No text is set here, so the empty view keeps whatever text the layout gives
                    // it.
                    if (mclass3adsAdapter.getItemCount() == 0) {
                        tvemptyview.setVisibility(View.VISIBLE);
                    } else {
                        tvemptyview.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sends GETCLASS3ADS with offsetnum in the limitval extra. Nothing is returned, and the list
     * changes only in UpdateListener.
     */
    private void getPosts(int offsetnum) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_USER);
        intent.putExtra("ActionType", Operation.Action.GETCLASS3ADS);
        intent.putExtra("limitval", offsetnum);
        mContext.startService(intent);
    }

    /**
     * Pull-to-refresh only hides the spinner.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int last, Serializable obj) {
        Log.i(TAG, "onScrollEnd()Test lastPosition "+lastScrollPosition+" Position"+last);
        if((lastScrollPosition != last)) {
            lastScrollPosition =last;
            swipeRefreshLayout.setRefreshing(false);
            getPosts(mclass3adsAdapter.getItemCount());
        }
    }
}
