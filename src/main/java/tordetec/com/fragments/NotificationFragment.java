/*
 * Shows the user's notifications in a pull-to-refresh list and loads more of them by date.
 * onViewCreated builds a Retrofit service and an adapter over the shared notificationItems list,
 * then makes the first request. getNotifications is the only network path: the first load and
 * onScrollEnd call it with type 2, and onRefresh calls it with type 1. Each reply is merged into
 * notificationItems, and the updatedAt values of its first and last items become the date cursors
 * for the next refresh or page. The same reply carries the pending follow-request count, which
 * sets the "more" label; tapping that label opens PendingRequestsActivity.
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
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import tordetec.com.PendingRequestsActivity;
import tordetec.com.R;
import tordetec.com.adapters.NotificationsAdapter;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.NotificationItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.RecyclerViewScrollListener;

public class NotificationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    private static final String TAG = "NotificationFragment";
    /**
     * Spacing passed to PostCardItemDecoration, which sets the gap between cards.
     */
    private static final int SPACE = 10;
    @BindView(R.id.notificationList) RecyclerView notificationList;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.more) TextView tvPendingReq;
    private Context mContext;
    private LocalStorage mLocalStorage;
    private LocalSession mLocalSession;
    private NotificationsAdapter mNotificationsAdapter;
    private NetworkOperation mNetworkOperation;
    /**
     * Backing list handed to the adapter, so changes made here appear after notifyDataSetChanged.
     * Index 0 is read as the newest item and the last index as the oldest loaded.
     */
    private ArrayList<NotificationItem> notificationItems = new ArrayList<>();
    /**
     * Holds only the batch from the latest reply and is reassigned on every response.
     */
    private ArrayList<NotificationItem> newnotificationItems = new ArrayList<>();
    /**
     * End position that last started a page load, so repeated callbacks for the same position do
     * not request the same page again. It is reset to 0 when a type 2 request fails.
     */
    int lastPosition = 0;
    /**
     * Static so every client built by getClient reuses one cache object over the app cache
     * directory, instead of opening a new one each time the view is created.
     */
    private static Cache sCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Activity context kept for LocalSession, the layout manager, the adapter and the cache
        // directory used in getClient.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any of the bound views below are touched.
        ButterKnife.bind(this, view);
        mLocalStorage = LocalStorage.getInstance();
        mLocalSession = new LocalSession(mContext);
        // The service is rebuilt each time the view is created; getClient needs mContext, which
        // onCreateView has already set.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        notificationList.setLayoutManager(linearLayoutManager);
        notificationList.addItemDecoration(new PostCardItemDecoration(SPACE));
        notificationList.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener receives the posts screen's static action button.
        notificationList.addOnScrollListener(new RecyclerViewScrollListener(PostsFragment.actionButton));
        mNotificationsAdapter = new NotificationsAdapter(mContext, notificationItems);
        notificationList.setAdapter(mNotificationsAdapter);
        mNotificationsAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGreen, R.color.lightRed);
        // Cleared before the count check, so a recreated view starts from an empty list rather
        // than the items still held in this instance field.
        notificationItems.clear();

        // Picks type 2 when the adapter is empty and type 1 otherwise; either way the request uses
        // the notification date stored in LocalStorage.
        int notificationKeyType = (mNotificationsAdapter.getItemCount() == 0) ? 2 : 1;
        getNotifications(notificationKeyType, mLocalStorage.getNotificationUpdatedDate());
        if (mNotificationsAdapter != null) {
            mNotificationsAdapter.refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and logged right after, so the stored flag can be checked in the
        // debug log.
        mLocalSession.setClearPosts(true);
        DebugLog.i(TAG,"onResume : "+mLocalSession.isClearPostList());
    }

    /**
     * Client with ten-minute connect and read timeouts, the shared 10 MB cache, a network
     * interceptor and a socket factory that wraps the default factory of a plain OkHttpClient.
     */
    private OkHttpClient getClient() {
        if (sCache == null) {
            sCache = new Cache(mContext.getCacheDir(),
                    10 * 1024 * 1024); // 10 MB
        }
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .cache(sCache)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    private void getNotifications(int notificationType, String notificationDate) {
        // The token is derived from the user id, date and type joined as text, so all three must
        // match the values sent in the request. For user 42 and type 2 the input is "42", then the
        // date, then "2".
        String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + notificationDate + notificationType);
        DebugLog.i(TAG, "getNotificationsItems()"
                + "  === > "
                + "getUserId : " + mLocalSession.getUserId()
                + " getNotificationsRecentUpdatedDate " + notificationDate
                + " KEY_TYPE " + notificationType);
        mNetworkOperation.getNotifications(mLocalSession.getUserId(), notificationDate, notificationType, appToken)
                .enqueue(new Callback<NotificationItem>() {
                    @Override
                    public void onResponse(Call<NotificationItem> call, Response<NotificationItem> response) {
                        // The spinner is stopped on every reply, successful or not, before the
                        // list is touched.
                        mNotificationsAdapter.refreshData();
                        swipeRefreshLayout.setRefreshing(false);
                        newnotificationItems = new ArrayList<>();
                        // A missing body or a success flag other than 1 leaves the list unchanged
                        // and only logs.
                        if (response.body() != null && response.body().isSuccess() == 1) {
                            DebugLog.i(TAG, "getNotificationsItems()-onResponse : "
                                    + response.body().getMessage());
                            NotificationItem item = response.body();
                            // A null count hides the label with INVISIBLE, which keeps its layout
                            // space; otherwise Html.fromHtml shows the count in red.
                            if(item.getFollow_pending_request_count() != null) {
                                tvPendingReq.setVisibility(View.VISIBLE);
                                String str = "Requests : <font color='red'>" + item.getFollow_pending_request_count() + "</font>";
                                tvPendingReq.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
                            }
                            else
                                tvPendingReq.setVisibility(View.INVISIBLE);
                            if (item != null) {
                                newnotificationItems = item.getNotificationItemList();
                                // The newer batch of a refresh (type 1) goes on top, older pages
                                // at the end: onRefresh reads index 0 and onScrollEnd the last
                                // index as their date cursors.
                                notificationItems.addAll(notificationType == 1 ? 0 : notificationItems.size(), newnotificationItems);//Adding the list to notification array
                                DebugLog.d(TAG, "newnotificationItems() " + newnotificationItems.size());
                                DebugLog.d(TAG, "notificationItems() " + notificationItems.size());
                                mNotificationsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            DebugLog.d(TAG, "There are no new notifications available");
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationItem> call, Throwable t) {
                        DebugLog.i(TAG, "getNotificationsItems()-onFailure : ");
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed page load resets lastPosition, so reaching the same end
                        // position again retries the request. A failed refresh (type 1) leaves it
                        // unchanged.
                        if (notificationType == 2) {
                            lastPosition = 0;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh needs a cursor from the newest item at index 0; an empty list has none, so the
        // spinner is just stopped.
        if(notificationItems.size() > 0) {
            String recent_updatedate = notificationItems.get(0).getUpdatedAt();
            Log.i(TAG, "onRefresh() recent_updatedate " + recent_updatedate);
            getNotifications(1, recent_updatedate);
        }
        else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Bound to the same view as tvPendingReq, so the request-count label is also the button that
     * opens the pending requests screen.
     */
    @OnClick(R.id.more)
    void moreClick(){
        Intent intent = new Intent(mContext, PendingRequestsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onScrollEnd(int position, Serializable object) {
        Log.i(TAG, "onScrollEnd() lastPosition "+lastPosition+" Position"+position);
        // The adapter may report the same end position more than once; only a new position starts
        // a request, and the spinner shows while it runs.
        if(lastPosition != position) {
            lastPosition = position;
            swipeRefreshLayout.setRefreshing(true);
            // The oldest loaded item's date is the cursor for the next page (type 2), which the
            // response handler appends at the end.
            String last_updatedate = notificationItems.get(notificationItems.size() - 1).getUpdatedAt();
            Log.i(TAG, "onScrollEnd() ArraySize " + notificationItems.size());
            Log.i(TAG, "onScrollEnd() last_updatedate " + last_updatedate);
            getNotifications(2, last_updatedate);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are only logged; nothing is reloaded here.
        if (isVisibleToUser) {
           DebugLog.d(TAG,"setUserVisibleHint() ");
        }
    }
}
