/*
 * Shows the user's class-one advert history in date groups and pages it from
 * NetworkOperationService. onResume registers the UPDATE_COMPLETED receiver if none is active and
 * requests offset 0. onPause empties the list and resets paging, so each return to the screen
 * reloads from the start. Every result is appended to historyAds, then the whole list is
 * relabelled before the adapter refreshes. The first entry of each run of equal days gets Today,
 * Yesterday or the date, and the rest of the run gets "Empty". Reaching the end of the list
 * requests more, using the item count as the offset.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.AdvertuserclassonehistoryAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class ClassOneHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,OnScrollEndListener {
    private static final int SPACE = 10;
    private static final String TAG = "OneHistory";

    private Context mContext;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView tvemptyview;

    private AdvertuserclassonehistoryAdapter mclass1adsAdapter;
    /**
     * History entries received since the last pause, in arrival order. The date labels depend on
     * this order.
     */
    ArrayList<Class1ad> historyAds = new ArrayList<Class1ad>();
    ArrayList<Class1ad> newHistoryAds = new ArrayList<Class1ad>();

    private UpdateListener mUpdateListener;
    /**
     * Label for the entry being processed: Today, Yesterday or the raw date.
     */
    private String DateVal;
    /**
     * Value written into the entry: the label for the first entry of a group, otherwise "Empty".
     */
    private String Datestring;
    /**
     * Label of the most recent group seen while labelling. Its null start value makes the first
     * entry always get a label.
     */
    private String PreviousDay=null;
    int lastScrollPosition =0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PostCardItemDecoration(SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mclass1adsAdapter = new AdvertuserclassonehistoryAdapter(mContext, historyAds);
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
        Log.i(TAG,"onResume");
        // A receiver is registered only when none is active. onStop nulls the field, so a resume
        // after a stop registers a fresh receiver, while a resume after only a pause keeps the
        // existing one.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Operation.Action.UPDATE_COMPLETED);
            mContext.registerReceiver(mUpdateListener, filter);
        }
        // The list was emptied in onPause, so this request reloads the history from offset 0.
        getPosts(0);
        if(mclass1adsAdapter != null) {
            mclass1adsAdapter.refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying the list and resetting the position here makes the next resume start at offset
        // 0 without repeating entries.
        historyAds.clear();
        mclass1adsAdapter.notifyDataSetChanged();
        lastScrollPosition = 0;
        Log.i(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG,"onStop");
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every UPDATE_COMPLETED broadcast. Only ADVERTS_USER results change the
            // list, and ActionType is not checked.
            mclass1adsAdapter.refreshData();
            swipeRefreshLayout.setRefreshing(false);
            newHistoryAds = new ArrayList<Class1ad>();
            DebugLog.d(TAG, "onReceive()  ClassOneFragment" + intent.getAction());
            int OperationType = intent.getIntExtra("OperationType", 0);
            if(OperationType == Operation.ADVERTS_USER ){
                Class1ad newHistoryAds =
                        (Class1ad) intent.getSerializableExtra("ResultData");
                if (newHistoryAds != null) {
                    // The new page from getClass1_history is appended, and then every entry, old
                    // and new, is labelled again.
                    ClassOneHistoryFragment.this.newHistoryAds = newHistoryAds.getClass1_history();
                    historyAds.addAll(ClassOneHistoryFragment.this.newHistoryAds);

                    // The whole list is labelled again, so grouping starts over
                    PreviousDay = null;
                    // Only the first entry of each day gets a date label, the rest get "Empty"
                    for (Class1ad historyAd : historyAds) {
                        // The first 10 characters are taken as a yyyy-MM-dd day and compared with
                        // the formatted dates below. A viewed_on value shorter than 10 characters
                        // throws StringIndexOutOfBoundsException.
                        String separateddate = historyAd.getViewed_on().substring(0, 10);

                        Calendar calendar = Calendar.getInstance();
                        Calendar cal = Calendar.getInstance();
                        // cal is moved back one day to give yesterday in the same format, using
                        // the device's clock and default time zone.
                        cal.add(Calendar.DATE, -1);
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                        String today = dateformat.format(calendar.getTime());
                        String yesterday = dateformat.format(cal.getTime());

                        if (separateddate.equals(today)) {
                            DateVal = "Today";
                        } else if (separateddate.equals(yesterday)) {
                            DateVal = "Yesterday";
                        } else {
                            DateVal = separateddate;
                        }

                        // Grouping follows list order, not distinct days. Entries dated today,
                        // today, yesterday, today are labelled Today, Empty, Yesterday, Today; the
                        // last one gets a label again because the group before it was Yesterday.
                        if (!DateVal.equals(PreviousDay)) {
                            Datestring = DateVal;
                            PreviousDay = DateVal;
                        } else {
                            Datestring = "Empty";
                        }
                        historyAd.setDate(Datestring);
                    }
                    // refreshData runs twice per result: once at the top of onReceive and again
                    // here, after the labels are set.
                    mclass1adsAdapter.refreshData();
                }
                // Checked after the update, so a null result with nothing loaded still shows the
                // history prompt.
                if (mclass1adsAdapter.getItemCount() == 0) {
                    tvemptyview.setVisibility(View.VISIBLE);
                    tvemptyview.setText("View adverts to update your history");
                } else {
                    tvemptyview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same request as the class-one list but with CLASS1HISTORY as ActionType. The answer is
     * handled only in UpdateListener.
     */
    private void getPosts(int offsetnum) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.ADVERTS_USER);
        intent.putExtra("ActionType", Operation.Action.CLASS1HISTORY);
        intent.putExtra("limitval", offsetnum);
        mContext.startService(intent);
    }

    /**
     * Only stops the spinner; nothing is reloaded.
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
