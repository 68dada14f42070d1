/*
 * Shows a scrolling list of video posts fetched from the server, with search, pull-to-refresh and
 * loading more posts at the end of the list. All four loaders call the same endpoint,
 * videoUniversePostsList, with the user id, a post-id cursor, the value 2, a search key and an app
 * token. They differ in what they do with the reply: the first load, search and refresh replace
 * the static postList, while scroll-end appends to it. After each reply the adapter is told to
 * refreshData, and this activity is registered as its scroll-end and swipe-refresh listener. A
 * status of 5 in any reply logs the user out and opens the welcome screen, and pausing or pressing
 * up releases all video players.
 */
package tordetec.com;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.MainVideoPostAdapter;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

/**
 * The two listener interfaces are attached only inside the response callbacks, not in onCreate, so
 * refresh and paging start working once the first reply has arrived.
 */
public class MediaUniverse_videos extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnScrollEndListener {

    private static final String TAG = "MediaUniverse_videos";
    /**
     * Passed to PostCardItemDecoration as the spacing between cards, which makes it 0.
     */
    private static final int SPACE = 0;
    private TextView mTitle;
    private CircleImageView userIcon;
    int mediaUniverseType = 0;
    /**
     * Static, so it is reassigned each time an instance runs onCreate and outlives that instance.
     */
    public static MainVideoPostAdapter mMainPostAdapter;
    /**
     * Every loader sets this to false before it enqueues its request, and onScrollEnd starts a new
     * page only while it is false.
     */
    boolean isLoading = false;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Null until a search runs; set by searchNow and onScrollEnd, and sent by onRefresh while the
     * field holds 3 or more characters.
     */
    String searchKey = null;
    String currentTime;
    /**
     * Static list that holds the current posts; onScrollEnd reads its last item to get the paging
     * cursor.
     */
    public static ArrayList<PostItem> postList = new ArrayList<PostItem>();
    public EditText etSearch;
    ImageView searchDoneIcon;
    /**
     * The last position reported by onScrollEnd; a repeated report of the same position is
     * ignored, so reaching the end once asks for one page.
     */
    int lastScrollPosition = 0;
    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.video_list)
    RecyclerView video_list;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from sleeping while this window is visible, for example during video
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_media_universe);
        // Fills swipeRefreshLayout and video_list through MediaUniverse_videos_ViewBinding; it
        // must run after setContentView and before video_list is used below.
        ButterKnife.bind(this);

        // The Gson converter turns each JSON reply into a PostItem, whose getPostItemsArray holds
        // the batch of posts.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mLocalSession = new LocalSession(this);
        mNetworkOperation = retrofit.create(NetworkOperation.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        // The custom TextView carries the title, and the action bar's own title is blanked below
        // so the two do not show together.
        tvTitle.setText("Public");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        etSearch = (EditText) findViewById(R.id.et_search);
        searchDoneIcon = (ImageView) findViewById(R.id.search_done);
        layoutManager = new LinearLayoutManager(this);
        video_list.setLayoutManager(layoutManager);
        video_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        video_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter is handed the postList reference as it is at this moment.
        mMainPostAdapter = new MainVideoPostAdapter(MediaUniverse_videos.this, postList);
        video_list.setAdapter(mMainPostAdapter);

        currentTime = UIUtils.getcurrentTime();
        mediaUniverseType = mLocalSession.getMediauniversetype();
        // First page, with cursor 0 and no search key; the dialog is shown right after, because
        // enqueue returns at once and the reply arrives later on the main thread.
        getMediaUniverse(0, "");
        UIUtils.showProgressDialog(this, "Syncing..");

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // any other action returns false and falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // postList is emptied before searchNow runs, so it stays empty even if
                    // searchNow then rejects a key shorter than 3 characters.
                    postList = new ArrayList<PostItem>();
                    searchNow();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "onTextChanged () " + s.toString());
                // Every keystroke re-evaluates the length. At 3 or more characters the search icon
                // appears.
                if (etSearch.getText().length() >= 3) {
                    searchDoneIcon.setVisibility(View.VISIBLE);
                }
                // While the text is shorter than 3 characters, every change hides the icon and
                // reloads the unfiltered first page; deleting "abc" down to "" fires three changes
                // and so sends three requests.
                if (mMainPostAdapter != null && etSearch.getText().length() < 3) {
                    searchDoneIcon.setVisibility(View.GONE);
                    currentTime = UIUtils.getcurrentTime();
                    getMediaUniverse(0, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchDoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the checks in onTextChanged and searchNow, this one trims first, so "ab "
                // with a trailing space does not pass here.
                if (etSearch.getText().toString().trim().length() >= 3) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Clearing focusability drops focus from the field, and
                    // setFocusableInTouchMode(true) makes it focusable again, so a tap can bring
                    // the keyboard back.
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(true);
                    searchNow();
                }
            }
        });

    }

    /**
     * Builds the single client used by Retrofit; its sockets come from CustomSocketFactory wrapped
     * around OkHttp's default socket factory.
     */
    private OkHttpClient getClient() {
        // The response cache lives in the app cache dir and is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        Cache cache = new Cache(getCacheDir(), 10 * 1024 * 1024);
        // Connect and read timeouts are 60 seconds each, so a stalled request can hold the
        // progress dialog that long. A network interceptor runs only for requests that reach the
        // network, not for cache hits.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(cache)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // All video players are released before the activity finishes, so playback stops
                // together with the screen.
                Jzvd.releaseAllVideos();
                supportFinishAfterTransition();
                break;
        }
        // The call still reaches super, after the up case has already started finishing the
        // activity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the untrimmed text for at least 3 characters, stores it in searchKey so refresh and
     * paging reuse it, and requests the first page of results with cursor 0.
     */
    private void searchNow() {

        if (etSearch.getText().length() >= 3) {
            searchDoneIcon.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            searchKey = etSearch.getText().toString();
            currentTime = UIUtils.getcurrentTime();
            getMediaUniverseSearch(0, searchKey);
        } else {
            Toast.makeText(MediaUniverse_videos.this, "Minimum 3 characters required", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads a page and replaces postList with it; a reply with a null body leaves postList as it
     * was, but the adapter is still refreshed and the dialog hidden.
     */
    private void getMediaUniverse(final int lastpostid, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");
            isLoading = false;
            // Arguments in order: user id, cursor, the literal 2 (which the log labels
            // devicetype), search key and token.
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(mLocalSession.getUserId(),
                    lastpostid, 2, search_key, appToken);

            DebugLog.d(TAG, " > MediafetchPostList() UserId : " + mLocalSession.getUserId() + ", lastpostid: " + lastpostid + ", devicetype: 2"
                    + ", search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() MediafetchPostList");
                    // The status is checked before the items are read, so a reply with status 5
                    // never touches postList or the adapter.
                    if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                        authenticationFailed();
                    } else {
                        if ((response.body() != null) && (response.body() != null)) {
                            DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                            // A new list replaces the field instead of the old one being cleared.
                            postList = new ArrayList<>();
                            for (PostItem postItem : response.body().getPostItemsArray()) {
                                postList.add(postItem);
                            }
                        }
                        mMainPostAdapter.refreshData();
                        UIUtils.hideProgressDialog();
                        DebugLog.i(TAG, " > Item Count: " + mMainPostAdapter.getItemCount());
                        // These registrations repeat on every reply that is not an auth failure.
                        mMainPostAdapter.setScrollEndListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setOnRefreshListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    // A failure hides the progress dialog and leaves the current list as it is.
                    DebugLog.i(TAG, " > onFailure()" + t.getMessage());
                    t.printStackTrace();
                    UIUtils.hideProgressDialog();
                    Toast.makeText(MediaUniverse_videos.this, "Unable to load posts, please try again", Toast.LENGTH_LONG).show();
                }
            });
        } catch (
                Exception e
                )

        {
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }

    }

    /**
     * Same request as getMediaUniverse, but a null body only shows the no-results message, without
     * refreshing the adapter or hiding the dialog.
     */
    private void getMediaUniverseSearch(final int lastpostid, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");

            isLoading = false;
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(mLocalSession.getUserId(),
                    lastpostid, 2, search_key, appToken);

            DebugLog.d(TAG, " > MediafetchPostList() UserId : " + mLocalSession.getUserId() + ", lastpostid: " + lastpostid + ", devicetype: 2"
                    + ", search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() MediafetchPostList");

                    if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                        authenticationFailed();
                    } else if ((response.body() != null) && (response.body() != null)) {
                        DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                        postList = new ArrayList<>();
                        for (PostItem postItem : response.body().getPostItemsArray()) {
                            postList.add(postItem);
                        }

                        mMainPostAdapter.refreshData();
                        UIUtils.hideProgressDialog();

                        DebugLog.i(TAG, " > Item Count: " + mMainPostAdapter.getItemCount());
                        mMainPostAdapter.setScrollEndListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setOnRefreshListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                        // The field is read again when the reply arrives, so if the text has
                        // dropped below 3 characters in the meantime, an empty result shows no
                        // message.
                        if (postList.size() == 0 && etSearch.getText().toString().trim().length() >= 3) {
                            Toast.makeText(MediaUniverse_videos.this, getResources().getString(R.string.word_public_search), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (postList.size() == 0 && etSearch.getText().toString().trim().length() >= 3) {
                            Toast.makeText(MediaUniverse_videos.this, getResources().getString(R.string.word_public_search), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    // A failure is only logged; the list, the adapter and the dialog are left as
                    // they were.
                    DebugLog.i(TAG, " > onFailure()" + t.getMessage());
                    t.printStackTrace();
                }
            });
        } catch (
                Exception e
                )

        {
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }

    }

    /**
     * Replaces postList with the loaded batch.
     */
    private void getMediaUniverseOnRefresh(final int lastpostid, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");
            isLoading = false;
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(mLocalSession.getUserId(),
                    lastpostid, 2, search_key, appToken);

            DebugLog.d(TAG, " > getMediaUniverseOnRefresh() UserId : " + mLocalSession.getUserId() + ", lastpostid: " + lastpostid + ", devicetype: 2"
                    + ", search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() getMediaUniverseOnRefresh");
                    // The spinner is stopped before the status check, so it also stops on an auth
                    // failure.
                    swipeRefreshLayout.setRefreshing(false);
                    if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                        authenticationFailed();
                    } else {
                        if ((response.body() != null) && (response.body() != null)) {
                            DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                            // The copy constructor builds the new list from the batch in one step.
                            postList = new ArrayList<>(response.body().getPostItemsArray());
                        }
                        mMainPostAdapter.refreshData();
                        UIUtils.hideProgressDialog();
                        DebugLog.i(TAG, " > Item Count: " + mMainPostAdapter.getItemCount());
                        mMainPostAdapter.setScrollEndListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setOnRefreshListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    DebugLog.i(TAG, " > onFailure()");
                    t.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(MediaUniverse_videos.this, "Unable to load posts, please try again", Toast.LENGTH_LONG).show();
                }
            });
        } catch (
                Exception e
                )

        {
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }

    }

    /**
     * Appends the next batch to postList, so the last item, and with it the next cursor, moves
     * forward with each page.
     */
    private void getMediaUniverseOnScrollEnd(final int lastpostid, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");
            isLoading = false;
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(mLocalSession.getUserId(),
                    lastpostid, 2, search_key, appToken);

            DebugLog.d(TAG, " > getMediaUniverseOnScrollEnd() UserId : " + mLocalSession.getUserId() + ", lastpostid: " + lastpostid + ", devicetype: 2"
                    + ", search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() getMediaUniverseOnScrollEnd");
                    // Stops the spinner that onScrollEnd turned on before it requested this page.
                    swipeRefreshLayout.setRefreshing(false);
                    if ((response.body() != null) && (response.body().isSuccess() == 5)) {
                        authenticationFailed();
                    } else {
                        if ((response.body() != null) && (response.body() != null)) {
                            DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                            // Items are appended in the order the server sent them, with no check
                            // for duplicates.
                            for (PostItem postItem : response.body().getPostItemsArray()) {
                                postList.add(postItem);
                            }
                        }
                        mMainPostAdapter.refreshData();
                        UIUtils.hideProgressDialog();
                        DebugLog.i(TAG, " > Item Count: " + mMainPostAdapter.getItemCount());
                        mMainPostAdapter.setScrollEndListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setOnRefreshListener(MediaUniverse_videos.this);
                        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    DebugLog.i(TAG, " > onFailure()");
                    t.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(MediaUniverse_videos.this, "Unable to load posts, please try again", Toast.LENGTH_LONG).show();
                }
            });
        } catch (
                Exception e
                )

        {
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }

    }

    /**
     * Clears the stored session, then opens WelcomeActivity with the extra AuthenticationFailed
     * set to true, using the NEW_TASK and CLEAR_TOP flags.
     */
    private void authenticationFailed() {
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(this, "Authentication failed !", Toast.LENGTH_LONG).show();
        mLocalSession.logout();
        startActivity(new Intent(this,
                WelcomeActivity.class).putExtra("AuthenticationFailed", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the players here stops playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        // The first page is reloaded with cursor 0 and replaces the list. The search key is sent
        // only while the field holds at least 3 characters.
        UIUtils.getcurrentTime();
        getMediaUniverseOnRefresh(0, etSearch.getText().length() >= 3 ? searchKey : "");
    }

    @Override
    public void onScrollEnd(int lastPosition, Serializable obj) {
        Log.i(TAG, "onScrollEnd() lastPosition " + lastScrollPosition + " Position" + lastPosition);
        // Example: two reports of position 19 send one request, and a later report of 39 sends the
        // next one.
        if (lastScrollPosition != lastPosition) {
            lastScrollPosition = lastPosition;
            if (!isLoading) {
                swipeRefreshLayout.setRefreshing(true);
                // The cursor is the post id of the last loaded item; if the last of 20 items has
                // id 120, the call is getMediaUniverseOnScrollEnd(120, key).
                if (postList != null && !postList.isEmpty()) {
                    PostItem item = postList.get(postList.size() - 1);
                    int postId = item.getPostId();
                    Log.i(TAG, "item.getCreatedAt()" + item.getCreatedAt());
                    // The key is read from the field at this moment, so paging follows the current
                    // text rather than the text of the last search.
                    if (etSearch.getText().length() >= 3) {
                        searchKey = etSearch.getText().toString();
                        currentTime = UIUtils.getcurrentTime();

                        getMediaUniverseOnScrollEnd(postId, searchKey);
                    } else {
                        getMediaUniverseOnScrollEnd(postId, "");
                    }

                }
            }
        }
    }
}
