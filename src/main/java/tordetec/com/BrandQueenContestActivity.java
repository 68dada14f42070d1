/*
 * Runs the trending-queen contest screen: a vote-ranked list of entrants, a countdown to the
 * contest end, and a winner panel shown when there is no current contest data. Each onResume makes
 * sure the UPDATE_COMPLETED receiver is registered, shows a "Syncing" dialog and asks
 * NetworkOperationService for CONTEST_PROGRAM / QUEENCONTEST. Pull-to-refresh sends the same
 * request. UpdateListener either sorts the entrants and starts the countdown, fills the winner
 * panel, or shows a vote-result snackbar. onStop stops the countdown and unregisters the receiver,
 * and mUpdateListener is non-null only while the receiver is registered.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import tordetec.com.adapters.QueenContestAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Queen;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class BrandQueenContestActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener{
    private static final String TAG = "BrandQueenContest";
    private static final int SPACE = 10;
    /**
     * registerReceiver flags used on API 33 and above; this value keeps the dynamically registered
     * receiver closed to other apps.
     */
    private static final int RECEIVER_FLAG_NOT_EXPORTED = 0x4;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.users_list)
    RecyclerView user_list;
    @BindView(R.id.cv_countdownViewTestHasBg)
    CountdownView mCvCountdownViewTest;

    @BindView(R.id.timerlayout)
    LinearLayout mtimerlayout;
    @BindView(R.id.heading)
    TextView mheading;
    @BindView(R.id.userpic)
    ImageView muserpic;
    @BindView(R.id.winnername)
    TextView mwinnername;
    @BindView(R.id.winnerdesc)
    TextView mwinnerdesc;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.empty_view)
    TextView mempty_view;
    @BindView(R.id.empty_view1)
    TextView mempty_view1;
    @BindView(R.id.btn_reg)
    TextView btn_reg;
    /**
     * Empty starting list for the first adapter; results replace the adapter instead of filling
     * this list.
     */
    ArrayList<Queen> contestQueens = new ArrayList<>();
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private QueenContestAdapter queenContestAdapter;

    private LocalSession mLocalSession;
    private UpdateListener mUpdateListener;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private final long TIME = 86400000l;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contestprogram);

        // Binds all thirteen annotated views; none of them may be used before this call.
        ButterKnife.bind(this);

        mLocalSession = new LocalSession(BrandQueenContestActivity.this);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.tv_title);
        title.setText("Trending Queen Contest");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow opens MainActivity rather than calling finish, so this screen
                // stays on the back stack.
                Intent intent = new Intent(BrandQueenContestActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


        // The countdown shows days, hours, minutes and seconds on dark grey tiles with a thin
        // divider line, and hides milliseconds.
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
        backgroundInfo.setColor(Color.DKGRAY)
                .setSize(40f)
                .setRadius(3f)
                .setShowTimeBgDivisionLine(true)//show division line in time background
                .setDivisionLineColor(Color.parseColor("#30FFFFFF"))
                .setDivisionLineSize(1f);
        builder.setTimeTextSize(22)
                .setTimeTextColor(Color.WHITE)
                .setTimeTextBold(true)
                .setSuffixTextColor(Color.BLACK)
                .setSuffixTextSize(18)
                .setSuffixTextBold(true)
                .setBackgroundInfo(backgroundInfo)//set background info
                .setShowDay(true)//show day
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(true)
                .setShowMillisecond(false);
        // dynamicShow applies the built style to the view; the countdown only starts ticking once
        // a contest end time is received.
        mCvCountdownViewTest.dynamicShow(builder.build());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        user_list.setLayoutManager(layoutManager);
        user_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        user_list.setItemAnimator(new DefaultItemAnimator());

        // Placeholder adapter so the list is attached before data arrives; each successful result
        // replaces it.
        queenContestAdapter = new QueenContestAdapter(BrandQueenContestActivity.this, contestQueens);
        queenContestAdapter.setScrollEndListener(this);
        user_list.setAdapter(queenContestAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);

        // The registration button is shown and opens QueenContestRegistrationActivity on top of
        // this screen.
        btn_reg.setVisibility(View.VISIBLE);
        btn_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BrandQueenContestActivity.this, QueenContestRegistrationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void registerUpdateListener(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mUpdateListener, filter, RECEIVER_FLAG_NOT_EXPORTED);
        } else {
            registerReceiver(mUpdateListener, filter);
        }
    }

    /**
     * Fire-and-forget request: its answer only arrives through the UPDATE_COMPLETED broadcast to
     * UpdateListener, so the receiver must be registered first.
     */
    private void getUserList() {
        Intent i = new Intent(BrandQueenContestActivity.this, NetworkOperationService.class);
        i.putExtra("OperationType", Operation.CONTEST_PROGRAM);
        i.putExtra("ActionType", Operation.Action.QUEENCONTEST);
        startService(i);
    }

    @Override
    public void onRefresh() {
        // The spinner started here is cleared by UpdateListener when any update broadcast arrives.
        swipeRefreshLayout.setRefreshing(true);
        getUserList();
    }

    @Override
    public void onScrollEnd(int position, Serializable data) {
        // Only stops the refresh spinner; no further page of entrants is requested.
        swipeRefreshLayout.setRefreshing(false);
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Every broadcast ends both the "Syncing" dialog and the swipe spinner, whatever
            // operation it reports.
            UIUtils.hideProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // Only CONTEST_PROGRAM broadcasts are handled, and they are then split by ActionType
            // into the contest-list case and the vote-result case.
            if (intent.getIntExtra("OperationType", 0) == Operation.CONTEST_PROGRAM) {
                if (intent.getIntExtra("ActionType", 0) == Operation.Action.QUEENCONTEST) {
                    Queen queen = (Queen) intent.getSerializableExtra("ResultData");
                    // The extra key is spelled "Sucess" here; a value of 1 takes the contest-list
                    // path, and any other value, including a missing extra, takes the winner-panel
                    // path.
                    if (intent.getIntExtra("Sucess", 0) == 1) {
                        if (queen != null) {
                            // Sorts the returned list in place with the highest vote count first;
                            // for example, votes 3, 10, 7 become 10, 7, 3.
                            Collections.sort(queen.getContestList(), new SortRecentUsers());
                            queenContestAdapter = new QueenContestAdapter(BrandQueenContestActivity.this, queen.getContestList());
                            user_list.setAdapter(queenContestAdapter);
                            try {
                                // The end time is parsed in the device's default time zone and now
                                // is subtracted; an end two hours away gives 7,200,000 ms. If
                                // parsing fails, the error is logged and the countdown does not
                                // start.
                                mCvCountdownViewTest.start(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(queen.getContestEnd()).getTime() - System.currentTimeMillis());
                            } catch (Exception e) {
                                DebugLog.d(TAG, "contest end not readable: " + e);
                            }
                        }
                    } else {
                        String sdate = intent.getStringExtra("Startdate");
                        // The winner panel is only filled when the adapter on screen has no rows;
                        // once entrants are shown, the panel is hidden instead.
                        if(queenContestAdapter.getItemCount() == 0){
                            mtimerlayout.setVisibility(View.VISIBLE);
                            mheading.setText(queen.getWinner_heading());
                            mwinnername.setText(queen.getWinner_name());
                            mwinnerdesc.setText(queen.getWinner_description());
                            mempty_view1.setText(queen.getTitleHead());
                            mempty_view.setText(queen.getTitledesc());
                            mCity.setText(queen.getCity());
                            // Shows img_user while the winner picture loads and lets Glide cache
                            // both the original and the resized image on disk.
                            Glide.with(BrandQueenContestActivity.this).load(queen.getWinner_pic()).placeholder(R.drawable.img_user).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(muserpic);
                    } else {
                        mtimerlayout.setVisibility(View.GONE);
                    }
                } }
                else if (intent.getIntExtra("ActionType", 0) == Operation.Action.CONTESTVOTE) {
                    // For vote results, ResultData holds a message string instead of a Queen
                    // object.
                    String msg = intent.getStringExtra("ResultData");

                    Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    // Snackbar background and text colours are set by hand after creation, because
                    // make() applies the default theme.
                    sbView.setBackgroundColor(Color.parseColor("#14a895"));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() ");
        // A new receiver is created and registered on resume when none is registered. onStop
        // unregisters it and clears the field.
        if (mUpdateListener == null) {
            mUpdateListener = new UpdateListener();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Operation.Action.UPDATE_COMPLETED);
            registerUpdateListener(filter);
        }

        // A full sync with a blocking dialog runs on every resume, including a return from the
        // registration screen.
        UIUtils.showProgressDialog(BrandQueenContestActivity.this, "Syncing");
        getUserList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() ");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.d(TAG, "onRestart() ");

    }

    @Override
    public void onStop() {
        DebugLog.d(TAG, "onStop() ");
        super.onStop();
        // Stops the countdown while the screen is not visible; it is started again only when the
        // next successful result arrives.
        mCvCountdownViewTest.stop();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }
    /**
     * Orders by descending vote count. Equal counts return 0, and because Collections.sort is
     * stable, tied entrants keep the order the service sent.
     */
    private class SortRecentUsers implements Comparator<Queen> {
        @Override

        public int compare(Queen e1, Queen e2) {
            if (e1.getVotecount() < e2.getVotecount()) {
                return 1;
            } else if (e1.getVotecount() > e2.getVotecount()) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
