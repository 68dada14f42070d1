/*
 * Lists posts in a RecyclerView, fetching them in pages through NetworkOperationService and
 * receiving the results by broadcast. Each fetch sends the current location and a post id as a
 * cursor: 0 for the first page, or the id of the last loaded post when the adapter reports the end
 * of the list. UpdatePostListener appends fetched pages to postListArray, the list passed to the
 * adapter, or inserts pushed updates at the top. The postrefresh flag lets it accept one fetch
 * result per request. Pull-to-refresh and a session flag checked in onResume both clear the list
 * and fetch from the start.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import tordetec.com.GeoLocator;
import tordetec.com.NetworkOperationService;
import tordetec.com.NewPostActivity;
import tordetec.com.R;
import tordetec.com.adapters.MainPostAdapter;
import android.support.v7.widget.DividerItemDecoration;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.RecyclerViewScrollListener;
import tordetec.com.utils.UIUtils;

public class PostsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {
    private static final String TAG = "PostsFragment";
    private static final int SPACE = 0;
    /**
     * Held in a static field and reassigned on every onViewCreated; the scroll listener receives
     * it as well.
     */
    public static FloatingActionButton actionButton;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.postList)
    RecyclerView postList;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.error_image)
    ImageView error_image;
    @BindView(R.id.empty_view)
    TextView empty_viewMessage;
    private Context mContext;
    private LocalSession mLocalSession;
    private MainPostAdapter mMainPostAdapter;
    private UpdatePostListener mUpdatePostListener;
    /**
     * Set when a fetch result has been accepted; while it is true, further fetch broadcasts are
     * dropped. onRefresh and onScrollEnd clear it before each request, and a 500 ms timer clears
     * it after a result is applied.
     */
    private boolean postrefresh = false;
    /**
     * Adapter position at which the last scroll-end fetch was sent, so a repeated callback for the
     * same position is ignored. Reset to 0 whenever the list is cleared.
     */
    int lastScrollPosition = 0;
    private ArrayList<PostItem> postListArray = new ArrayList<>();
    /**
     * Page most recently received by UpdatePostListener; it is replaced on every broadcast.
     */
    private ArrayList<PostItem> newpostListArray = new ArrayList<>();
    /**
     * Pagination codes sent as "PaginationType". Every fetch in this class uses TYPE_SMALLER, with
     * the post id as the cursor.
     */
    private int TYPE_GREATER = 1;
    private int TYPE_SMALLER = 2;
    /**
     * Last location read by GettingLocation. Both values stay 0.0 until a read succeeds.
     */
    double latitude, longitude;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_posts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mLocalSession = new LocalSession(mContext);
        actionButton = (FloatingActionButton) view.findViewById(R.id.fab);


        // Reads the location once here; getPosts reads it again before each request.
        GettingLocation();

        // If the view is recreated while the fragment lives on, the receiver from the previous
        // view is still registered. It is removed before a new one is registered, and onDestroy
        // removes the last one.
        if (mUpdatePostListener != null) {
            mContext.unregisterReceiver(mUpdatePostListener);
        }
        mUpdatePostListener = new UpdatePostListener();
        IntentFilter updatePostFilter = new IntentFilter();
        updatePostFilter.addAction(Operation.Action.UPDATED_COMPLETED);
        mContext.registerReceiver(mUpdatePostListener, updatePostFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        postList.setLayoutManager(layoutManager);
        postList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        postList.setItemAnimator(new DefaultItemAnimator());
        postList.addOnScrollListener(new RecyclerViewScrollListener(actionButton));
        mMainPostAdapter = new MainPostAdapter(mContext, postListArray);
        mMainPostAdapter.setScrollEndListener(this);
        postList.setAdapter(mMainPostAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.lightGreen, R.color.colorskyblue, R.color.colorRed, R.color.progressBarColor);
        // The first page is requested only when online. Otherwise the error layout shows the
        // no-network image and message, and no fetch is made.
        if (UIUtils.isInternetOn(mContext)) {
            loader.show();
            getPosts(TYPE_SMALLER, 0);
        } else {
            loader.hide();
            error_layout.setVisibility(View.VISIBLE);
            error_image.setBackgroundResource(R.drawable.ic_no_wifi);
            empty_viewMessage.setText(getResources().getText(R.string.no_network));
        }
    }

    @OnClick(R.id.fab)
    void fabClick() {
        startActivity(new Intent(mContext, NewPostActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session flag lets another screen ask for the list to be emptied. Resetting it means
        // the list is cleared and loaded again only once per request.
        if (mLocalSession.isClearPostList()) {
            postListArray.clear();
            mMainPostAdapter.notifyDataSetChanged();
            lastScrollPosition = 0;
            mLocalSession.setClearPosts(false);
            getPosts(TYPE_SMALLER, 0);
        }
        // Hides the spinner when items are already present, as when returning to a screen whose
        // list is loaded.
        if (mMainPostAdapter.getItemCount() > 0) {
            loader.hide();
        }
        DebugLog.i(TAG, "onResume : ");
    }

    @Override
    public void onStop() {
        DebugLog.i(TAG, "onStop : ");
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.i(TAG, "onPause : ");
    }

    /**
     * Refreshes the location first so each request carries the latest coordinates. A postId of 0
     * asks for the first page; a nonzero id is the last loaded post, sent as the cursor for the
     * next page. Results arrive later through UpdatePostListener.
     */
    private void getPosts(int paginationType, int postId) {

        GettingLocation();
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.POST);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        intent.putExtra("PaginationType", paginationType);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        intent.putExtra("PostID", postId);
        mContext.startService(intent);
    }

    @Override
    public void onRefresh() {
        DebugLog.i(TAG, "onRefresh : ");
        // Cleared first so the coming response is accepted even if the previous result's 500 ms
        // window is still open.
        postrefresh = false;
        swipeRefreshLayout.setRefreshing(true);
        // The list is emptied before the request, so the new first page replaces the old items
        // instead of being appended to them.
        postListArray.clear();
        mMainPostAdapter.notifyDataSetChanged();
        lastScrollPosition = 0;
        if (UIUtils.isInternetOn(mContext)) {
            loader.show();
            getPosts(TYPE_SMALLER, 0);
            error_layout.setVisibility(View.GONE);
            error_image.setVisibility(View.GONE);
            empty_viewMessage.setVisibility(View.GONE);
        } else {
            loader.hide();
            error_layout.setVisibility(View.VISIBLE);
            error_image.setVisibility(View.VISIBLE);
            empty_viewMessage.setVisibility(View.VISIBLE);
            error_image.setBackgroundResource(R.drawable.ic_no_wifi);
            empty_viewMessage.setText(getResources().getText(R.string.no_network));
            // With no request sent, no broadcast will arrive to stop the refresh spinner, so it is
            // stopped here.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollEnd(int position, Serializable obj) {
        DebugLog.i("PostsFragment", "onScrollEnd : ");
        postrefresh = false;
        // Fetches only when a network is available and this position differs from the last
        // scroll-end position; for example, two callbacks at position 19 send one request. The
        // cursor is the id of the last post in postListArray.
        if (UIUtils.isNetworkAvailable(mContext) && (lastScrollPosition != position)) {
            lastScrollPosition = position;
            swipeRefreshLayout.setRefreshing(true);
            int last_postId = postListArray.get(postListArray.size() - 1).getPostId();
            DebugLog.i("PostsFragment", "onRefresh last_postId : " + last_postId);
            getPosts(TYPE_SMALLER, last_postId);
        }
    }

    /**
     * Parses createdAt with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone and
     * returns whole seconds since the epoch, cast to int. Returns null when createdAt is null or
     * does not match the pattern. Example: "1970-01-01 00:01:40" in a UTC zone gives 100000 ms /
     * 1000 = 100.
     */
    public Integer getUnixtime(String createdAt) {
        Integer unix_time = null;
        SimpleDateFormat simpledate = null;
        if (createdAt != null) {
            simpledate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                unix_time = (int) (simpledate.parse(createdAt).getTime() / 1000);
            } catch (ParseException pex) {
            }
        }
        return unix_time;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.i(TAG, "onDestroy : ");
        // Unregisters the receiver registered in onViewCreated and nulls the field, so a repeated
        // call does nothing.
        if (mUpdatePostListener != null) {
            mContext.unregisterReceiver(mUpdatePostListener);
            mUpdatePostListener = null;
        }
    }

    /**
     * Creates a GeoLocator on each call and copies its coordinates into latitude and longitude.
     * Any exception is printed and the previous values are kept.
     */
    private void GettingLocation() {
        GeoLocator gpsTracker = new GeoLocator(mContext, getActivity());
        try {
            latitude = gpsTracker.getLattitude();
            longitude = gpsTracker.getLongitude();
            DebugLog.i(TAG, "latitude : " + latitude + " :longitude " + longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles broadcasts with action UPDATED_COMPLETED. It stops the refresh spinner for every
     * broadcast, then checks the OperationType and ActionType extras. A POST FETCH result is
     * appended to the end of the list; a POST POST_UPDATE result is inserted at the top.
     */
    class UpdatePostListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            swipeRefreshLayout.setRefreshing(false);
            newpostListArray = new ArrayList<>();

            DebugLog.d(TAG, "onReceive() Operation type : " + intent.getIntExtra("OperationType", -1) + "\n Action Type : " + intent.getIntExtra("ActionType", -1));
            if ((intent.getIntExtra("OperationType", -1) == Operation.POST) && (intent.getIntExtra("ActionType", -1) == Operation.Action.FETCH)) {
                DebugLog.i(TAG, "postrefresh : " + postrefresh);
                // Only the first fetch result after a request is applied; later ones are logged as
                // still loading until postrefresh is cleared.
                if (postrefresh == false) {
                    postrefresh = true;
                    PostItem mPostItem = (PostItem) intent.getSerializableExtra("postdata");
                    // When postdata is missing, nothing is appended and no timer is set.
                    // postrefresh then stays true until the next refresh or scroll-end request
                    // clears it.
                    if (mPostItem != null) {
                        newpostListArray = mPostItem.getPostItemsArray();
                        postListArray.addAll(newpostListArray);
                        mMainPostAdapter.notifyDataSetChanged();
                        // Ignore further results briefly so one response is not appended twice
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                postrefresh = false;
                                DebugLog.d(TAG, "PostsrefreshUpdated : ");
                            }
                        };
                        // The handler is created on the thread running onReceive, which is the
                        // main thread for a receiver registered without a handler, so the reset
                        // runs there too.
                        handler.postDelayed(r, 500);
                    }

                    // An empty list after a fetch shows the error layout with whatever image and
                    // message it last held; either way the spinner is hidden.
                    if (mMainPostAdapter.getItemCount() == 0) {
                        error_layout.setVisibility(View.VISIBLE);
                        loader.hide();
                    } else {
                        loader.hide();
                    }
                } else {
                    DebugLog.d(TAG, "Still Loading");
                }
            } else {
                if ((intent.getIntExtra("OperationType", -1) == Operation.POST) && (intent.getIntExtra("ActionType", -1) == Operation.Action.POST_UPDATE)) {
                    DebugLog.d(TAG, "Posts Update : ");
                    PostItem mPostItem = (PostItem) intent.getSerializableExtra("postdata");
                    ArrayList<PostItem> newpostListArray = mPostItem.getPostItemsArray();
                    // Index 0 puts the new posts above all loaded ones, keeping the order in which
                    // they arrived.
                    postListArray.addAll(0, newpostListArray);
                    mMainPostAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private class SortRecentPosts implements Comparator<PostItem> {
        @Override
        public int compare(PostItem o1, PostItem o2) {
            int o1Date = getUnixtime(o1.getCreatedAt());
            int o2Date = getUnixtime(o2.getCreatedAt());

            return (o1Date < o2Date) ? 1 : -1;
        }
    }

}
