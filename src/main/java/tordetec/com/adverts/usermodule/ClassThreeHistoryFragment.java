/*
 * Shows the user's class-three history as a paged list with a day label on the first row of each
 * day. onViewCreated binds the views and wires the adapter. onStart registers a LOAD_COMPLETED
 * receiver, empties the list and asks NetworkOperationService for the first page, and onScrollEnd
 * asks for later pages. Results arrive only as broadcasts: UpdateListener appends each page to
 * adsList, relabels every row's date and refreshes the adapter. The receiver exists only between
 * onStart and onStop, and onStart relies on the adapter that onViewCreated creates.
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
import tordetec.com.adapters.AdvertuserclassthreehistoryAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class ClassThreeHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnScrollEndListener {
    private static final int SPACE = 10;
    private static final String TAG = "ClassThreeHistory";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView tvemptyview;
    /**
     * Every row fetched since the last onStart, in arrival order; it is handed to the adapter at
     * construction, and each received page is appended here before refreshData is called.
     */
    ArrayList<Class1ad> adsList = new ArrayList<>();
    /**
     * Holds only the most recent page; it is replaced on every broadcast and is read nowhere else.
     */
    ArrayList<Class1ad> loadedAds = new ArrayList<>();
    private Context mContext;
    private AdvertuserclassthreehistoryAdapter mclass3adsAdapter;
    private UpdateListener mUpdateListener;
    /**
     * DateVal, Datestring and PreviousDay are scratch state for the labelling pass in
     * UpdateListener; PreviousDay is reset to null at the start of each pass.
     */
    private String DateVal;
    private String Datestring;
    private String PreviousDay = null;
    /**
     * Last end position that triggered a request, so each position sends at most one; reset to 0
     * in onStart.
     */
    int lastScrollPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later service starts and receiver registrations all go through mContext, so it must be
        // set before onStart runs.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_three, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PostCardItemDecoration(SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is built once per view from adsList, and the fragment registers as its
        // scroll-end listener so that reaching the end can request more rows.
        mclass3adsAdapter = new AdvertuserclassthreehistoryAdapter(mContext, adsList);
        recyclerView.setAdapter(mclass3adsAdapter);
        mclass3adsAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark, R.color.colorPrimary);

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onStart() {
        super.onStart();
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();

        filter.addAction(Operation.Action.LOAD_COMPLETED);
        // Registered here and unregistered in onStop, so each start and stop pair holds exactly
        // one receiver.
        mContext.registerReceiver(mUpdateListener, filter);
        // Rows from before the fragment was stopped are dropped before the first page is
        // requested again.
        adsList.clear();
        mclass3adsAdapter.notifyDataSetChanged();
        lastScrollPosition = 0;
        // limitval 0 asks for the first page; the rows arrive later through UpdateListener, not as
        // a return value.
        getPosts(0);

        if (mclass3adsAdapter != null) {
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


    /**
     * Starts NetworkOperationService with the extras that select class-three history and passes
     * limitval through unchanged; this fragment learns the result only through its LOAD_COMPLETED
     * receiver.
     */
    private void getPosts(int limitval) {
        Intent intt = new Intent(mContext, NetworkOperationService.class);
        intt.putExtra("OperationType", Operation.ADVERTS_USER);
        intt.putExtra("ActionType", Operation.Action.CLASS3HISTORY);
        intt.putExtra("limitval", limitval);
        mContext.startService(intt);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the spinner; it sends no request and leaves the list
        // unchanged.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollEnd(int lastPosition, Serializable obj) {
        Log.i(TAG, "onScrollEnd()Test lastPosition " + lastScrollPosition + " Position" + lastPosition);
        // Repeated reports of the same end position send only one request. Example: with ten rows
        // shown, reaching position 9 sends limitval 10, and a second report of 9 sends nothing.
        if (lastScrollPosition != lastPosition) {
            lastScrollPosition = lastPosition;
            swipeRefreshLayout.setRefreshing(false);
            int limitval = mclass3adsAdapter.getItemCount();
            getPosts(limitval);
        }
    }


    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The spinner is hidden for every delivered broadcast, before the action and payload
            // are checked.
            swipeRefreshLayout.setRefreshing(false);
            if (Operation.Action.LOAD_COMPLETED.equals(intent.getAction())) {
                loadedAds = new ArrayList<>();
                DebugLog.d(TAG, "onReceive()  ClassThreeFragment" + intent.getAction());
                // If the broadcast has no OperationType extra, this reads 0; only ADVERTS_USER
                // results are handled.
                int operationType = intent.getIntExtra("OperationType", 0);
                if (operationType == Operation.ADVERTS_USER) {
                    // The payload must be a Class1ad or the cast throws; when it is absent the
                    // list is left as it is, but the empty view below is still updated.
                    Class1ad serObj = (Class1ad) intent.getSerializableExtra("ResultData");
                    if (serObj != null) {
                        loadedAds = serObj.getClass3_history();
                        adsList.addAll(loadedAds);
                        // Day headers are recomputed over the whole list
                        PreviousDay = null;
                        for(Class1ad currentObject : adsList) {

                            String viewedon= currentObject.getViewed_on() ;

                            // Only the first ten characters are compared, so viewed_on must be at
                            // least ten characters long, or substring throws, and must begin with
                            // a yyyy-MM-dd date to match.
                            viewedon=viewedon.substring(0,10);
                            // Today and yesterday are read from the device clock in the default
                            // time zone for each row, and formatted like the row's date so that
                            // string equality works.
                            Calendar now = Calendar.getInstance();     // Current date/time
                            Calendar yesterday = Calendar.getInstance();  // Current date/time
                            yesterday.add(Calendar.DATE, -1);    // Set to be one day ago.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String todaysDateval = sdf.format(now.getTime());
                            String yesterDateval = sdf.format(yesterday.getTime());
                            if (viewedon.equals(todaysDateval)) {
                                DateVal = "Today";

                            }
                            else if(viewedon.equals(yesterDateval)) {
                                DateVal = "Yesterday";

                            }
                            else
                                DateVal= viewedon;
                            // Only the first row of each run of equal labels keeps its label, and
                            // later rows get the marker "Empty". Example: rows labelled Today,
                            // Today, Yesterday become Today, Empty, Yesterday.
                            if (!DateVal.equals(PreviousDay)) {
                                Datestring=DateVal;
                                PreviousDay = DateVal;
                            }
                            else
                            {
                                Datestring="Empty";


                            }
                            currentObject.setDate(Datestring);
                        }
                        mclass3adsAdapter.refreshData();

                    }
                    //------For No data show------//
                    if (mclass3adsAdapter.getItemCount() == 0) {
                        tvemptyview.setVisibility(View.VISIBLE);
                    } else {
                        tvemptyview.setVisibility(View.GONE);
                    }
                }
            }
        }
    }



}
