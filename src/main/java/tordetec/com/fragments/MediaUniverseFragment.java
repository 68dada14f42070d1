/*
 * Shows a list of video posts fetched from the server through Retrofit, with pull-to-refresh,
 * paging when the list end is reached, and a text search that needs at least three characters.
 * Three request methods call the same videoUniversePostsList endpoint and differ in what they do
 * with the reply: search and reload replace postList, while the scroll-end call appends to it, and
 * a usable reply is handed to the adapter through onrefreshList. postList is the state they share:
 * onScrollEnd uses its last item's post id as the paging cursor, and onRefresh only reloads when
 * the list is non-empty. A reply with status 5 logs the session out and opens WelcomeActivity.
 */
package tordetec.com.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.WelcomeActivity;
import tordetec.com.adapters.MainVideoPostAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.RecyclerViewScrollListener;

public class MediaUniverseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    private static final String TAG = "MediaUniverseFragment";
    /**
     * Spacing value passed to PostCardItemDecoration for the gap between cards.
     */
    private static final int SPACE = 10;
    LocalSession localSession;
    RecyclerView.LayoutManager layoutManager;
    ImageView searchDoneButton;
    public EditText etSearch = null;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.video_list)
    RecyclerView video_list;

    private NetworkOperation mNetworkOperation;
    private Context mContext;
    private MainVideoPostAdapter mMainPostAdapter;
    /**
     * Static, so every instance of this fragment shares one disk cache, created on the first
     * getClient call.
     */
    private static Cache sCache;
    /**
     * Replaced by the search and reload replies and appended to by the scroll-end reply; the
     * adapter receives the current list through onrefreshList.
     */
    private ArrayList<PostItem> postList = new ArrayList<>();

    /**
     * Checked by onScrollEnd before paging; each request method sets it to false before
     * enqueueing.
     */
    boolean isLoading = false;
    /**
     * A scroll-end at the same position as the last one is ignored, so one list end sends one page
     * request; because it starts at 0, a scroll-end at position 0 is ignored too.
     */
    int lastScrollPosition = 0;
    String searchKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Supplies the user id for every request and is cleared by authenticationFailed.
        localSession = new LocalSession();
        // The layout must contain swipe_refresh_layout, video_list, et_search and search_done,
        // since the binding and the findViewById calls below look them up by id.
        return inflater.inflate(R.layout.fragment_friends, container, false/*attachToRoot*/);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills swipeRefreshLayout and video_list; it must run before the setup below uses them.
        ButterKnife.bind(this, view);

        // Gson converts each JSON reply into a PostItem, whose getPostItemsArray holds the posts.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        etSearch = view.findViewById(R.id.et_search);
        searchDoneButton = view.findViewById(R.id.search_done);

        mNetworkOperation = retrofit.create(NetworkOperation.class);

        layoutManager = new LinearLayoutManager(mContext);
        video_list.setLayoutManager(layoutManager);
        video_list.addItemDecoration(new PostCardItemDecoration(SPACE));
        video_list.setItemAnimator(new DefaultItemAnimator());

        // The listener is given the view held in PostsFragment's static actionButton field, so
        // scrolling this list acts on a view stored by another fragment.
        video_list.addOnScrollListener(new RecyclerViewScrollListener(PostsFragment.actionButton));

        mMainPostAdapter = new MainVideoPostAdapter(mContext, postList);
        // Makes the adapter call onScrollEnd, which drives paging.
        mMainPostAdapter.setScrollEndListener(this);
        video_list.setAdapter(mMainPostAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.lightGreen, R.color.lightRed);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /*
             * On pressing virtual enter key seach will be triggered
             */
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Emptying postList first means that if the search reply has no body, the
                    // no-results toast in getMediaUniverseSearch still shows.
                    postList=new ArrayList<PostItem>();
                    searchNow();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.i(TAG, "onTextChanged () " + s.toString());
                // At three or more characters the done button appears; the copy into a new
                // ArrayList keeps the same items.
                if (etSearch.getText().length() >= 3) {
                    searchDoneButton.setVisibility(View.VISIBLE);
                    postList=new ArrayList<PostItem>(postList);
            }

                // Below three characters the button hides and the unfiltered feed reloads from
                // cursor 0; this runs on every keystroke, so typing "a" then "b" sends two reload
                // requests.
                if(mMainPostAdapter!=null){
                    if (etSearch.getText().length() < 3) {
                        searchDoneButton.setVisibility(View.GONE);
                        getMediaUniverse(0,"");
                    }
            }
        }});

        searchDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check trims but searchNow does not, so "ab " (trimmed length 2) does
                // nothing here.
                if (etSearch.getText().toString().trim().length() >= 3) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Turning focus off clears it from the field; setFocusableInTouchMode(true)
                    // makes the field focusable again so a later tap re-enters it.
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(true);

                    searchNow();
                }
            }
        });
    }

    /**
     * Stores the field text as searchKey and requests the first page with cursor 0; under three
     * characters it only shows a toast.
     */
    private void searchNow() {
        if (etSearch.getText().length() >= 3) {
            searchDoneButton.setVisibility(View.VISIBLE);
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            searchKey = etSearch.getText().toString();
            getMediaUniverseSearch(0, searchKey);
        } else {
            Toast.makeText(mContext, "Minimum 3 characters required", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Web service to fetch  Global search posts list
     */
    private void getMediaUniverseSearch(int lastPostid, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");
            isLoading = false;
            // Arguments are user id, paging cursor, a fixed device type of 2, search text and the
            // app token.
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(localSession.getUserId(), lastPostid, 2, search_key, appToken);
            DebugLog.d(TAG, " > MediafetchPostList() UserId : " + localSession.getUserId() +
                    ", lastPostid: " + lastPostid + ", devicetype: 2, search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() MediafetchPostList");
                    // Status 5 forces logout; any other reply with a body replaces postList
                    // without a status check, unlike getMediaUniverse, which needs status 1. This
                    // callback never touches the refresh spinner.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null) {
                        DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                        postList = new ArrayList<>();
                        for (PostItem mPostItem : response.body().getPostItemsArray()) {
                            postList.add(mPostItem);
                        }
                        mMainPostAdapter.onrefreshList(postList);
                        // The no-results toast only shows if the field still holds three or more
                        // trimmed characters when the reply arrives.
                        if (postList.size() == 0) {
                            if (etSearch.getText().toString().trim().length() >= 3) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.word_public_search), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // With no body the toast depends on postList being empty, which holds
                        // after a keyboard search (the list was cleared) but not always after a
                        // button search, where earlier items may remain.
                        if (postList.size() == 0) {
                            if (etSearch.getText().toString().trim().length() >= 3) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.word_public_search), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    // Failure is only logged; the list is left as it was.
                    DebugLog.i(TAG, " > onFailure()" + t.getMessage());
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueueing the call are logged and swallowed, so
            // the screen shows no error.
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }
    }

    /**
     * Reloads the feed from lastPostId 0. Only status 1 replaces the list. The spinner stops on
     * any response and on failure.
     */
    private void getMediaUniverse(int lastpostId, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");
            isLoading = false;
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(localSession.getUserId(), lastpostId, 2, search_key, appToken);
            DebugLog.d(TAG, " > MediafetchPostList() UserId : " + localSession.getUserId() +
                    ", lastpostId: " + lastpostId + ", devicetype: 2, search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() MediafetchPostList");
                    // Stopped before the status check, so a status 5 reply also stops the spinner.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body().isSuccess() == 1) {
                        postList = new ArrayList<>();
                        DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                        // postList becomes the list returned by the reply, so later scroll-end
                        // pages are appended into that same list.
                        postList = response.body().getPostItemsArray();
                        mMainPostAdapter.onrefreshList(postList);
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    DebugLog.i(TAG, " > onFailure()" + t.getMessage());
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }
    }

    /**
     * Fetches the page after lastPostId and appends it to postList; any non-5 reply with a body is
     * accepted.
     */
    private void getMediaUniverseOnScrollEnd(int lastPostId, String search_key) {
        try {
            String appToken = MD5Authentication.getAppToken("");
            isLoading = false;
            Call<PostItem> call = mNetworkOperation.videoUniversePostsList(localSession.getUserId(), lastPostId, 2, search_key, appToken);
            DebugLog.d(TAG, " > getMediaUniverseOnScrollEnd() UserId : " + localSession.getUserId() +
                    ", lastPostId: " + lastPostId + ", devicetype: 2, search_key: " + search_key);
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    DebugLog.i(TAG, " > onResponse() getMediaUniverseOnScrollEnd");
                    // Stops the spinner that onScrollEnd started.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();

                    } else if (response.body() != null && response.body() != null) {
                        DebugLog.i(TAG, " > onResponse() : " + response.body().getPostItemsArray().size());
                        // New items go after the existing ones in reply order, then the whole list
                        // is handed back to the adapter.
                        for (PostItem postItem : response.body().getPostItemsArray()) {
                            postList.add(postItem);
                        }
                        mMainPostAdapter.onrefreshList(postList);
                    }
                }

                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    DebugLog.i(TAG, " > onFailure()");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, " ===============================================)");
            e.printStackTrace();
            Log.e(TAG, " ===============================================)");
        }
    }

    /**
     * To get okhttp client (with streaming interceptor and custom socket factory)
     */
    private OkHttpClient getClient() {
        // Created once, from the cache directory of the first context that gets here, and reused
        // by every later client.
        if (sCache == null) {
            sCache = new Cache(mContext.getCacheDir(), 10 * 1024 * 1024); // 10 MiB
        }
        // Each call builds a new client with 60-second connect and read timeouts, all sharing
        // sCache; the socket factory wraps the default one from a plain OkHttpClient.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(sCache)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    /**
     * To force user to logout by authentication failure
     */
    private void authenticationFailed() {
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(mContext, "Authentication failed !", Toast.LENGTH_LONG).show();
        // The session is cleared before WelcomeActivity starts, with an AuthenticationFailed extra
        // set to true; CLEAR_TOP removes any activities above an existing WelcomeActivity.
        localSession.logout();
        mContext.startActivity(new Intent(mContext, WelcomeActivity.class).putExtra("AuthenticationFailed", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is marked visible the unfiltered feed reloads from cursor 0,
        // replacing search results and appended pages.
        if (isVisibleToUser) {
            getMediaUniverse(0, "");
        }
    }

    /**
     * Pull to refresh list items
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // With an empty postList the spinner is stopped and no request is sent; otherwise the feed
        // reloads unfiltered, ignoring any search text.
        if (postList.size() != 0) {
            getMediaUniverse(0, "");
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        DebugLog.i(TAG, "onScrollEnd : ");
        Log.i(TAG, "onScrollEnd() lastPosition " + lastScrollPosition + " Position" + position);
        if (lastScrollPosition != position) {
            lastScrollPosition = position;
            if (!isLoading) {
                // With no items there is no last post id to page from.
                if (postList == null || postList.isEmpty()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(true);
                // The last item's post id is the cursor: a list ending in post 120 asks for posts
                // after 120.
                int postId = postList.get(postList.size() - 1).getPostId();
                Log.i(TAG, "lastPostId" + postId);
                // Paging reads the field text again, so if it was edited after the last search,
                // the next page uses the new text with the old cursor.
                if (etSearch.getText().length() >= 3) {
                    searchKey = etSearch.getText().toString();
                    getMediaUniverseOnScrollEnd(postId, searchKey);
                } else {
                    getMediaUniverseOnScrollEnd(postId, "");
                }

            }
        }
    }
}
