/*
 * Shows a paged list of class-one adverts and loads them through NetworkOperationService. onResume
 * empties the list and requests the first page at offset 0. The service's answer arrives as an
 * UPDATE_COMPLETED broadcast, and UpdateListener appends it to ads and updates the adapter. When
 * the adapter reports the end of the list, onScrollEnd requests the next page, using the current
 * item count as the offset. The receiver is active from onResume to onStop, which is after
 * onViewCreated has bound the views it touches.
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
import tordetec.com.adapters.AdvertuserclassoneAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class ClassOneFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnScrollEndListener{
    /**
     * Gap passed to PostCardItemDecoration for the spacing between list cards.
     */
    private static final int SPACE = 10;
    private static final String TAG = "ClassOneFragment";

    private Context mContext;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView tvemptyview;

    private AdvertuserclassoneAdapter mclass1adsAdapter;
    /**
     * Holds every page received since the last resume. It is passed to the adapter's constructor,
     * and the fragment changes it and then notifies the adapter.
     */
    ArrayList<Class1ad> ads = new ArrayList<Class1ad>();
    /**
     * Holds only the latest page and is replaced on each broadcast.
     */
    ArrayList<Class1ad> newAds = new ArrayList<Class1ad>();
    private UpdateListener mUpdateListener;
    /**
     * Adapter position that last triggered a page request, so the same end-of-list report does not
     * ask for the same page twice. It is reset to 0 whenever the list is reloaded.
     */
    int lastScrollPosition =0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity serves as the Context for the adapter, for registering the receiver and for
        // starting the service, so those calls rely on onCreateView having run.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_classone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PostCardItemDecoration(SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built over ads and reports the end of the list back through onScrollEnd.
        mclass1adsAdapter = new AdvertuserclassoneAdapter(mContext,ads);
        recyclerView.setAdapter(mclass1adsAdapter);
        mclass1adsAdapter.setScrollEndListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume");
        // Each resume starts from an empty list and offset 0, so items fetched before a pause are
        // loaded again rather than duplicated.
        ads.clear();
        mclass1adsAdapter.notifyDataSetChanged();
        lastScrollPosition = 0;
        // onResume can run again after onPause without an onStop in between, while the old
        // receiver is still registered. Unregistering it first keeps a single receiver, so each
        // broadcast is handled once.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
        }
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(mUpdateListener, filter);
        getPosts(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.d(TAG, "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check keeps a stop that had no matching resume from unregistering a receiver
        // that is not registered, which Android rejects with IllegalArgumentException.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter refresh and the spinner reset run for every UPDATE_COMPLETED broadcast,
            // before OperationType is checked. ActionType is never read, so any ADVERTS_USER
            // result is treated as a class-one page.
            mclass1adsAdapter.refreshData();
            swipeRefreshLayout.setRefreshing(false);
            newAds = new ArrayList<Class1ad>();
            DebugLog.d(TAG, "onReceive()  ClassOneFragment " + intent.getAction());
            int OperationType = intent.getIntExtra("OperationType", 0);
            if(OperationType == Operation.ADVERTS_USER ){
                Class1ad newAds =
                        (Class1ad) intent.getSerializableExtra("ResultData");
                if (newAds != null) {
                    // getClass1adList of the result is appended to ads. For example, 10 items held
                    // plus 5 received leaves 15.
                    ClassOneFragment.this.newAds = newAds.getClass1adList();
                    ClassOneFragment.this.ads.addAll(ClassOneFragment.this.newAds);
                    DebugLog.d(TAG,"onReceive()  newAdsList "+ClassOneFragment.this.newAds.size());
                    DebugLog.d(TAG,"onReceive()  AdsList "+ ClassOneFragment.this.ads.size());
                    mclass1adsAdapter.notifyDataSetChanged();
                }
                // This is decided by the adapter count after the append, so the message also shows
                // when the result is null and nothing was loaded before.
                if (mclass1adsAdapter.getItemCount() == 0) {
                    tvemptyview.setVisibility(View.VISIBLE);
                    tvemptyview.setText("No adverts to display currently, stay-tuned to earn");
                } else {
                    tvemptyview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Nothing comes back from this call; the reply reaches the list only through UpdateListener.
     * offsetnum goes into the limitval extra as the number of items already held.
     */
    private void getPosts(int offsetnum) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_USER);
        intent.putExtra("ActionType", Operation.Action.GETCLASS1ADS);
        intent.putExtra("limitval", offsetnum);
        mContext.startService(intent);
    }

    /**
     * Pull-to-refresh only hides the spinner. Data is reloaded on resume and when the end of the
     * list is reached.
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
            swipeRefreshLayout.setRefreshing(true);
            getPosts(mclass1adsAdapter.getItemCount());
        }
    }
}
