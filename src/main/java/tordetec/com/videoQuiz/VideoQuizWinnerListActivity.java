/*
 * Shows the winners or the runners-up of one quiz slot in a single RecyclerView, with a two-button
 * segmented control to switch between them. onCreate reads the slot id and date from the launching
 * intent and builds a Retrofit client on a custom OkHttp client. It also starts a repeating
 * service fetch every 120000 ms and loads the winner tab first. Each tab has a first-page fetch,
 * which sends 0 as the offset argument and installs a new adapter, and a scroll-end fetch, which
 * sends the current list size and appends to the list. The shared flag winnerTabSelected decides
 * which list refresh and scroll-end touch, and whether a first-page response is applied at all. In
 * every response, a body status of 5 logs the user out, 1 fills the list, and anything else shows
 * the vendor contact panel.
 */
package tordetec.com.videoQuiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.WelcomeActivity;
import tordetec.com.adapters.QuizRunnerAdapter;
import tordetec.com.adapters.QuizWinnerAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.QuizWinnerList;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

/**
 * Implements both listener interfaces so that the SwipeRefreshLayout and whichever adapter is
 * active can call back into this activity. The callbacks are registered only after a successful
 * response.
 */
public class VideoQuizWinnerListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {
    private static final String TAG = "VideoQuizSlotActivity";
    /**
     * Passed to PostCardItemDecoration as the spacing between list cards.
     */
    private static final int SPACE = 10;
    private Context mContext;
    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    QuizWinnerAdapter winnerAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Taken from the "created_on" extra and shown unchanged in winner_date_time. It stays null if
     * the extra is missing, which leaves that view empty.
     */
    private String mSlot_Date_Time;
    /**
     * Owned by this activity and shared by reference with the adapters. Tab switches and refreshes
     * clear it, and responses append to it, so adapters built over it see each change after a
     * notify or refresh call.
     */
    private ArrayList<QuizWinnerList> quizWinnerLists = new ArrayList<>();
    /**
     * Runner-up rows use the same QuizWinnerList type as winner rows. They come from getRunners()
     * instead of getWinners().
     */
    private ArrayList<QuizWinnerList> quizRunnerLists = new ArrayList<>();
    /**
     * Defaults to 0 when the intent carries no "slot_id" extra, and that 0 is then sent as the
     * slot in every request.
     */
    private int mSlot_id;
    @BindView(R.id.quiz_slot_list)
    RecyclerView quiz_winner_list;
    @BindView(R.id.empty_view)
    TextView empty_view;

    @BindView(R.id.winner_date_time)
    TextView winner_date_time;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_image)
    ImageView error_image;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.address_text)
    TextView address_text;
    @BindView(R.id.email_text)
    TextView email_text;
    @BindView(R.id.phone_text)
    TextView phone_text;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.winnertab)
    Button winner_tab;
    @BindView(R.id.runnertab)
    Button runner_tab;
    @BindView(R.id.segmented2)
    SegmentedGroup Tabmenu;

    /**
     * Created while the activity is being constructed on the main thread, so refreshRunnable runs
     * on the main looper.
     */
    Handler handler = new Handler();
    Runnable refreshRunnable;
    /**
     * Last position reported to onScrollEnd. First-page loads reset it to 0, so the next scroll
     * end at any nonzero position can fetch a page, while repeated reports of the same position
     * are ignored.
     */
    int lastScrollPosition = 0;
    QuizRunnerAdapter runnerAdapter;
    /**
     * True while the winner tab is shown. First-page responses compare against it to drop results
     * meant for the other tab, and onRefresh and onScrollEnd use it to pick which list and request
     * to use.
     */
    Boolean winnerTabSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quiz_winner);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.quiz_winner_list_bg));
        TextView title_tv = (TextView) toolbar.findViewById(R.id.tv_title);
        title_tv.setText("Prize Winners");
        title_tv.setTextColor(ContextCompat.getColor(this, R.color.colorskyblue));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // The toolbar's back arrow starts VideoQuizSlotActivity as a new screen instead of
        // finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VideoQuizSlotActivity.class);
                startActivity(intent);

            }
        });

        // Reads both extras once. Later requests use mSlot_id from here, so changing the slot
        // means restarting the activity.
        Intent intent = getIntent();
        if (intent != null) {
            mSlot_id = intent.getIntExtra("slot_id", 0);
            mSlot_Date_Time = intent.getStringExtra("created_on");
        }

        winner_date_time.setText(mSlot_Date_Time);

        this.mContext = this;
        // Builds a Retrofit instance with a Gson converter on AppConfig.BASE_URL. NetworkOperation
        // is then created from it and serves every request this screen makes.
        Retrofit client = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build();
        this.mLocalSession = new LocalSession(mContext);
        this.mNetworkOperation = client.create(NetworkOperation.class);
        layoutManager = new LinearLayoutManager(mContext);
        quiz_winner_list.setLayoutManager(layoutManager);
        quiz_winner_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        quiz_winner_list.setItemAnimator(new DefaultItemAnimator());
        // Both adapters wrap the shared lists. The second setAdapter call leaves runnerAdapter
        // attached until the first winner response installs a fresh QuizWinnerAdapter.
        winnerAdapter = new QuizWinnerAdapter(this, quizWinnerLists);
        quiz_winner_list.setAdapter(winnerAdapter);
        runnerAdapter = new QuizRunnerAdapter(this, quizRunnerLists);
        quiz_winner_list.setAdapter(runnerAdapter);
        // The progress dialog shown here is hidden by the response or failure callback of the
        // request that follows.
        UIUtils.showProgressDialog(this, null);
        // Kept final so the runnable can reuse the same Intent. Its two extras are rewritten with
        // the same values on every run.
        final Intent serviceIntent = new Intent(this, NetworkOperationService.class);
        // Each run starts NetworkOperationService with a VENDOR_QUIZ FETCH request and then posts
        // itself again after 120000 ms. The first run happens at once via post, and onDestroy
        // removes the callback to stop the cycle. Nothing on this screen reads the service's
        // result.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                serviceIntent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                serviceIntent.putExtra("ActionType", Operation.Action.FETCH);
                startService(serviceIntent);
                // repeat every two minutes
                handler.postDelayed(this, 120000);
            }
        };
// start the periodic service refresh
        handler.post(refreshRunnable);

        // Set before the request is sent so that the winner response passes its winnerTabSelected
        // check.
        winnerTabSelected = true;
        getQuizWinnerList();
        // check runs before the change listener is registered, so selecting the winner tab here
        // does not trigger a second winner fetch.
        Tabmenu.check(R.id.winnertab);
            winner_tab.setText(getString(R.string.font_winner));
            runner_tab.setText(getString(R.string.font_runner));
            Tabmenu.setTintColor(Color.parseColor("#3AA689"), Color.parseColor("#FFFFFF"));
            // On a tab change, both lists are emptied and both adapters notified so that no stale
            // rows stay visible, and then the new tab's first page is requested. enqueue returns
            // at once and its callback runs later on the main thread, so the flag set just after
            // the call is already in place when the response checks it.
            Tabmenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.winnertab:
                            UIUtils.showProgressDialog(VideoQuizWinnerListActivity.this, null);
                            quizRunnerLists.clear();
                            quizWinnerLists.clear();
                            winnerAdapter.notifyDataSetChanged();
                            runnerAdapter.notifyDataSetChanged();
                            getQuizWinnerList();
                            winnerTabSelected = true;
                            break;
                        case R.id.runnertab:
                            UIUtils.showProgressDialog(VideoQuizWinnerListActivity.this, null);
                            quizRunnerLists.clear();
                            quizWinnerLists.clear();
                            winnerAdapter.notifyDataSetChanged();
                            runnerAdapter.notifyDataSetChanged();
                            getQuizRunnerList();
                            winnerTabSelected = false;
                            break;
                    }
                }
            });
        }

    /**
     * Connect and read timeouts are both 60 seconds. Every socket comes from CustomSocketFactory
     * wrapping OkHttp's default factory, and StreamingRequestInterceptor runs as a network
     * interceptor.
     */
    private OkHttpClient getClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()));
        return httpClient.build();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the first page of winners, with 0 as the third argument. The token is
     * MD5Authentication.getAppToken applied to the user id as a decimal string; for example, user
     * id 42 gives the input "42". The same token scheme is used by all four request methods.
     */
    private void getQuizWinnerList() {
        DebugLog.i(TAG, "getQuizWinnerList() : ");
        int user_id = mLocalSession.getUserId();
        int slot_id = mSlot_id;
        String app_token = "" + user_id;
        String token = MD5Authentication.getAppToken(app_token);
        mNetworkOperation.getQuizWinners(
                user_id,
                slot_id,
                0,
                token).enqueue(new Callback<QuizWinnerList>() {
            @Override
            public void onResponse(Call<QuizWinnerList> call, Response<QuizWinnerList> response) {
                // The status-5 check comes before the tab check, so an authentication failure logs
                // the user out even if they have since switched tabs.
                if (response.body() != null && response.body().isSuccess() == 5) {
                    authenticationFailed();
                } else {
                    // Drops a winner response that arrives after the user has moved to the runner
                    // tab. This keeps winners from being added to a list the runner tab has just
                    // cleared.
                    if (!winnerTabSelected) {
                        return;
                    }
                    UIUtils.hideProgressDialog();
                    final QuizWinnerList result = response.body();
                    // On status 1, every winner in the body is stamped with the envelope's win
                    // amount and then appended. The list is empty at this point on first load, tab
                    // switch or refresh, because each of those clears it first.
                    if (result != null && result.isSuccess() == 1) {
                        error_layout.setVisibility(View.GONE);
                        if (response.body() != null) {
                            QuizWinnerList Winnerlist = response.body();
                            if (Winnerlist != null) {
                                for (QuizWinnerList WinLists : Winnerlist.getWinners()) {
                                    WinLists.setWinamount(Winnerlist.getWin_amount());
                                    quizWinnerLists.add(WinLists);
                                }
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            // A new adapter is built over the same list and attached, and
                            // lastScrollPosition is reset so paging starts fresh. Only after this
                            // are the refresh and scroll-end listeners registered, so neither
                            // pull-to-refresh nor paging fires before the first successful load.
                            winnerAdapter = new QuizWinnerAdapter(VideoQuizWinnerListActivity.this, quizWinnerLists);
                            quiz_winner_list.setAdapter(winnerAdapter);
                            lastScrollPosition = 0;
                            winnerAdapter.refreshData();
                            swipeRefreshLayout.setOnRefreshListener(VideoQuizWinnerListActivity.this);
                            winnerAdapter.setScrollEndListener(VideoQuizWinnerListActivity.this);
                            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                        }
                    } else {
                        // Any status other than 1, or a null body, stops the spinner and shows the
                        // error panel. With a null body it stops there, so the panel keeps
                        // whatever texts it showed before.
                        swipeRefreshLayout.setRefreshing(false);
                        winnerAdapter.refreshData();
                        error_layout.setVisibility(View.VISIBLE);
                        if (result == null) {
                            return;
                        }
                        // Fills the panel with the server message and vendor details, underlines
                        // the phone and email, and makes them tappable. The click handlers read
                        // from the captured final result, so they keep using this response's
                        // values until a later response replaces the listeners.
                        empty_view.setText(result.getMessage());
                        title_text.setText(result.getbusiness_title());
                        address_text.setText(result.getvendor_address());
                        email_text.setText(result.getvendor_email_id());
                        phone_text.setText(result.getvendor_mobile_number());
                        phone_text.setPaintFlags(phone_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        email_text.setPaintFlags(email_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        phone_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + result.getvendor_mobile_number()));
                                mContext.startActivity(intent);
                            }
                        });
                        email_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:" + result.getvendor_email_id())); // only email apps should handle this
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<QuizWinnerList> call, Throwable t) {
                DebugLog.d(TAG, "getMerchantOfferList() onFailure()");
                UIUtils.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Something went wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Mirrors getQuizWinnerList for runners-up: it calls getQuizRunners, reads getRunners(), fills
     * quizRunnerLists and runnerAdapter, and applies the response only while the winner tab is not
     * selected. Both tabs share the same error and vendor panel.
     */
    private void getQuizRunnerList() {
        DebugLog.i(TAG, "getQuizWinnerList() : ");
        int user_id = mLocalSession.getUserId();
        int slot_id = mSlot_id;
        String app_token = "" + user_id;
        String token = MD5Authentication.getAppToken(app_token);
        mNetworkOperation.getQuizRunners(
                user_id,
                slot_id,
                0,
                token).enqueue(new Callback<QuizWinnerList>() {
            @Override
            public void onResponse(Call<QuizWinnerList> call, Response<QuizWinnerList> response) {
                if (response.body() != null && response.body().isSuccess() == 5) {
                    authenticationFailed();
                } else {
                    // Drops a runner response once the user has returned to the winner tab, the
                    // reverse of the winner check.
                    if (winnerTabSelected) {
                        return;
                    }
                    UIUtils.hideProgressDialog();
                    final QuizWinnerList result = response.body();
                    if (result != null && result.isSuccess() == 1) {
                        error_layout.setVisibility(View.GONE);
                        if (response.body() != null) {
                            QuizWinnerList Winnerlist = response.body();
                            if (Winnerlist != null) {
                                for (QuizWinnerList WinLists : Winnerlist.getRunners()) {
                                    WinLists.setWinamount(Winnerlist.getWin_amount());
                                    quizRunnerLists.add(WinLists);
                                }
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            runnerAdapter = new QuizRunnerAdapter(VideoQuizWinnerListActivity.this, quizRunnerLists);
                            quiz_winner_list.setAdapter(runnerAdapter);
                            lastScrollPosition = 0;
                            runnerAdapter.refreshData();
                            swipeRefreshLayout.setOnRefreshListener(VideoQuizWinnerListActivity.this);
                            runnerAdapter.setScrollEndListener(VideoQuizWinnerListActivity.this);
                            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        runnerAdapter.refreshData();
                        error_layout.setVisibility(View.VISIBLE);
                        if (result == null) {
                            return;
                        }
                        empty_view.setText(result.getMessage());
                        title_text.setText(result.getbusiness_title());
                        address_text.setText(result.getvendor_address());
                        email_text.setText(result.getvendor_email_id());
                        phone_text.setText(result.getvendor_mobile_number());
                        phone_text.setPaintFlags(phone_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        email_text.setPaintFlags(email_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        phone_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + result.getvendor_mobile_number()));
                                mContext.startActivity(intent);
                            }
                        });
                        email_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:" + result.getvendor_email_id())); // only email apps should handle this
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<QuizWinnerList> call, Throwable t) {
                DebugLog.d(TAG, "getMerchantOfferList() onFailure()");
                UIUtils.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Something went wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a toast, clears the stored session through LocalSession.logout, and opens
     * WelcomeActivity with the "AuthenticationFailed" extra and the NEW_TASK and CLEAR_TOP flags.
     * Any of the four response handlers can call it.
     */
    private void authenticationFailed() {
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(mContext, "Authentication failed !", Toast.LENGTH_LONG).show();
        mLocalSession.logout();
        startActivity(new Intent(mContext, WelcomeActivity.class).putExtra("AuthenticationFailed", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    @Override
    public void onRefresh() {
        if(winnerTabSelected) {
            quizWinnerLists.clear();
            getQuizWinnerList();
        }
        else {
            quizRunnerLists.clear();
            getQuizRunnerList();
        }

        // Logs both adapter counts right after the request is sent, so the counts reflect the
        // cleared lists, not the refreshed data.
        Log.i(TAG, "Refresh" + winnerAdapter.getItemCount());
        Log.i(TAG, "Refresh" + runnerAdapter.getItemCount());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handles the home item through supportFinishAfterTransition. The call still falls
                // through to super afterward.
                supportFinishAfterTransition();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removing refreshRunnable stops the 120000 ms cycle. Without this, the handler would keep
        // starting the service after the activity is gone.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        Log.i(TAG, "onScrollEnd() " + "lastPosition" + " " + lastScrollPosition + " " + "Position" + position);
        if (lastScrollPosition != position) {
            lastScrollPosition = position;
            // Shows the swipe spinner as the loading sign for paging. Both success and failure
            // callbacks turn it off.
            swipeRefreshLayout.setRefreshing(true);
            if(winnerTabSelected) {
                getQuizWinneronScrollEndList(quizWinnerLists.size());
            }
            else
            {
                getQuizRunneronScrollEndList(quizRunnerLists.size());
            }

        }
    }
    /**
     * Requests the next winner page, with the current list size passed as the third argument,
     * named limit here. This response has no tab check, and it keeps the existing adapter, so rows
     * are appended in place and shown by refreshData.
     */
    private void getQuizWinneronScrollEndList(int limit) {
        DebugLog.i(TAG, "getQuizWinnerList() : ");
        int user_id = mLocalSession.getUserId();
        int slot_id = mSlot_id;
        String app_token = "" + user_id;
        String token = MD5Authentication.getAppToken(app_token);
        mNetworkOperation.getQuizWinners(
                user_id,
                slot_id,
                limit,
                token).enqueue(new Callback<QuizWinnerList>() {
            @Override
            public void onResponse(Call<QuizWinnerList> call, Response<QuizWinnerList> response) {
                if (response.body() != null && response.body().isSuccess() == 5) {
                    authenticationFailed();
                } else {
                    UIUtils.hideProgressDialog();
                    final QuizWinnerList result = response.body();
                    if (result != null && result.isSuccess() == 1) {
                        error_layout.setVisibility(View.GONE);
                        if (response.body() != null) {
                            QuizWinnerList Winnerlist = response.body();
                            if (Winnerlist != null) {
                                // Before appending, every existing row is re-stamped with this
                                // response's win amount, so all rows show the latest envelope
                                // value.
                                for (int i = 0; i < quizWinnerLists.size(); i++) {
                                    quizWinnerLists.get(i).setWinamount(Winnerlist.getWin_amount());
                                }
                                for (QuizWinnerList WinLists : Winnerlist.getWinners()) {
                                    WinLists.setWinamount(Winnerlist.getWin_amount());
                                    quizWinnerLists.add(WinLists);
                                }
                            }
                            int size = quizWinnerLists.size();
                            swipeRefreshLayout.setRefreshing(false);
                            winnerAdapter.refreshData();
                            swipeRefreshLayout.setOnRefreshListener(VideoQuizWinnerListActivity.this);
                            winnerAdapter.setScrollEndListener(VideoQuizWinnerListActivity.this);
                            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        winnerAdapter.refreshData();
                        // If the list already has rows, a non-1 status or null body only stops the
                        // spinner and keeps the loaded rows visible. For example, with 20 rows
                        // loaded, a failed next page leaves those 20 rows and no error panel. Only
                        // an empty list falls through to the error panel.
                        if (!quizWinnerLists.isEmpty()) {
                            return;
                        }
                        error_layout.setVisibility(View.VISIBLE);
                        if (result == null) {
                            return;
                        }
                        empty_view.setText(result.getMessage());
                        title_text.setText(result.getbusiness_title());
                        address_text.setText(result.getvendor_address());
                        email_text.setText(result.getvendor_email_id());
                        phone_text.setText(result.getvendor_mobile_number());
                        phone_text.setPaintFlags(phone_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        email_text.setPaintFlags(email_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        phone_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + result.getvendor_mobile_number()));
                                mContext.startActivity(intent);
                            }
                        });
                        email_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:" + result.getvendor_email_id())); // only email apps should handle this
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<QuizWinnerList> call, Throwable t) {
                DebugLog.d(TAG, "getMerchantOfferList() onFailure()");
                UIUtils.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Something went wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Mirrors getQuizWinneronScrollEndList for runners-up: it passes the runner list size to
     * getQuizRunners, re-stamps and appends to quizRunnerLists, and refreshes runnerAdapter in
     * place.
     */
    private void getQuizRunneronScrollEndList(int limit) {
        DebugLog.i(TAG, "getQuizWinnerList() : ");
        int user_id = mLocalSession.getUserId();
        int slot_id = mSlot_id;
        String app_token = "" + user_id;
        String token = MD5Authentication.getAppToken(app_token);
        mNetworkOperation.getQuizRunners(
                user_id,
                slot_id,
                limit,
                token).enqueue(new Callback<QuizWinnerList>() {
            @Override
            public void onResponse(Call<QuizWinnerList> call, Response<QuizWinnerList> response) {
                if (response.body() != null && response.body().isSuccess() == 5) {
                    authenticationFailed();
                } else {
                    UIUtils.hideProgressDialog();
                    final QuizWinnerList result = response.body();
                    if (result != null && result.isSuccess() == 1) {
                        error_layout.setVisibility(View.GONE);
                        if (response.body() != null) {
                            QuizWinnerList Winnerlist = response.body();
                            if (Winnerlist != null) {
                                for (int i = 0; i < quizRunnerLists.size(); i++) {
                                    quizRunnerLists.get(i).setWinamount(Winnerlist.getWin_amount());
                                }
                                for (QuizWinnerList WinLists : Winnerlist.getRunners()) {
                                    WinLists.setWinamount(Winnerlist.getWin_amount());
                                    quizRunnerLists.add(WinLists);
                                }
                            }
                            int size = quizRunnerLists.size();
                            swipeRefreshLayout.setRefreshing(false);
                            runnerAdapter.refreshData();
                            swipeRefreshLayout.setOnRefreshListener(VideoQuizWinnerListActivity.this);
                            runnerAdapter.setScrollEndListener(VideoQuizWinnerListActivity.this);
                            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        runnerAdapter.refreshData();
                        // As with winners, an empty or failed page after rows are loaded keeps the
                        // existing runner rows and skips the error panel.
                        if (!quizRunnerLists.isEmpty()) {
                            return;
                        }
                        error_layout.setVisibility(View.VISIBLE);
                        if (result == null) {
                            return;
                        }
                        empty_view.setText(result.getMessage());
                        title_text.setText(result.getbusiness_title());
                        address_text.setText(result.getvendor_address());
                        email_text.setText(result.getvendor_email_id());
                        phone_text.setText(result.getvendor_mobile_number());
                        phone_text.setPaintFlags(phone_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        email_text.setPaintFlags(email_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        phone_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + result.getvendor_mobile_number()));
                                mContext.startActivity(intent);
                            }
                        });
                        email_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:" + result.getvendor_email_id())); // only email apps should handle this
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<QuizWinnerList> call, Throwable t) {
                DebugLog.d(TAG, "getMerchantOfferList() onFailure()");
                UIUtils.hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Something went wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }
}
