/*
 * Shows one user's posts in a RecyclerView and loads them in pages through
 * NetworkOperationService. onViewCreated reads the UserAccount from the arguments, attaches the
 * adapter to UserpostListArray, and requests the first page with offset 0. When the adapter
 * reports a scroll end, the fragment asks for the next page using the current list size. An
 * UPDATE_COMPLETED broadcast, received while the fragment sits between onResume and onStop,
 * appends the fetched posts and updates the loader and error views. LocalSession flags can make
 * onResume empty the list.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.UserProfilePostAdapter;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;
import tordetec.com.model.UserAccount;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class UserProfilePostFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnScrollEndListener {

    /**
     * Passed to PostCardItemDecoration.
     */
    private static final int SPACE = 1;
    private static final String TAG = "UserPostsFragment";
    @BindView(R.id.postList)
    RecyclerView postList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    private UpdateListener mUpdateListener;
    private Context mContext;
    private UserProfilePostAdapter mProfilePostAdapter;
    /**
     * Backing list given to the adapter; posts from each fetch are appended here, and its size is
     * the offset of the next page request.
     */
    private ArrayList<PostItem> UserpostListArray = new ArrayList<>();
    private ArrayList<PostItem> newUserpostListArray = new ArrayList<>();
    /**
     * Id of the profile owner, compared with the session user in onResume.
     */
    private int mUserId = 0;
    UserAccount userAccount;
    /**
     * Last adapter position that triggered a page request; starts at 0, so a scroll end reported
     * at position 0 requests nothing.
     */
    int lastPosition = 0;
    LocalSession localSession;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mContext = getActivity();

        return inflater.inflate(R.layout.fragment_user_profile_posts, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        localSession = new LocalSession();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        postList.setLayoutManager(layoutManager);
        postList.addItemDecoration(new PostCardItemDecoration(SPACE));
        postList.setItemAnimator(new DefaultItemAnimator());

        // Requires arguments holding a UserAccount under "u_arr"; without them these lines throw.
        userAccount = (UserAccount)getArguments().getSerializable("u_arr");
        mUserId = userAccount.getUserId();

        mProfilePostAdapter = new UserProfilePostAdapter(mContext, UserpostListArray);
        postList.setAdapter(mProfilePostAdapter);

        mProfilePostAdapter.setScrollEndListener(this);

        // The first page is requested with offset 0; the result arrives later through
        // UpdateListener.
        getLatestPost(0);


        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.lightRed, R.color.lightGreen);

        // The list is still empty at this point, so the loader normally shows until the first
        // broadcast arrives.
        if(mProfilePostAdapter.getItemCount() == 0) {
            loader.show();
        }
        else {
            loader.hide();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the session user is viewing their own profile and the clear flag is set, the list
        // is emptied and the flag is reset, so this happens once per flag.
        if(localSession.getUserId() == mUserId && localSession.isUserClearPostList()){
            UserpostListArray.clear();
              localSession.setClearUserPosts(false);
        }

       if(mProfilePostAdapter.getItemCount()>0){
           loader.hide();
        }


        // Unregisters a receiver still registered from an earlier resume before registering a new
        // one, so only one receiver is active at a time.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
        }
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(mUpdateListener, intentFilter);


        if (mProfilePostAdapter != null) {
            mProfilePostAdapter.refreshData();
        }


        Log.i(TAG, "onResume");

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
     * Size goes out as "limitval"; for example, after 20 posts are held, the next request carries
     * 20.
     */
    private void getLatestPost(int Size) {

        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.POST);
        intent.putExtra("uid", mUserId);
        intent.putExtra("limitval", Size);
        intent.putExtra("ActionType", Operation.Action.POSTFETCH);
        mContext.startService(intent);
    }

    /**
     * Called when swipe to refresh triggered.
     */
    @Override
    public void onRefresh() {

        // Only stops the spinner; a pull does not start a fetch.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Request for new feed when scroll ends.
     *
     * @param position Current position
     * @param obj      Data object
     */
    @Override
    public void onScrollEnd(int position, Serializable obj) {
        Log.i(TAG, "onScrollEnd() lastPosition "+lastPosition+" Position"+position);
        // The position guard keeps repeated scroll-end callbacks for the same position, such as 19
        // reported twice, from sending duplicate page requests.
        if (lastPosition != position) {
            lastPosition = position;
            swipeRefreshLayout.setRefreshing(true);
            Log.i(TAG, "userpostList() length " + mProfilePostAdapter.getItemCount());
            getLatestPost(UserpostListArray.size());
        }

    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The spinner stops on every UPDATE_COMPLETED broadcast, whatever operation it
            // reports.
            swipeRefreshLayout.setRefreshing(false);

            newUserpostListArray = new ArrayList<>();

            DebugLog.d(TAG, "onReceive() Operation type : " + intent.getIntExtra("OperationType", -1) + "\n Action Type : " + intent.getIntExtra("ActionType", -1));
            if (intent.getIntExtra("OperationType", -1) == Operation.POST &&
                    intent.getIntExtra("ActionType", -1) == Operation.Action.POSTFETCH) {

                // A null payload adds nothing, but the empty check below still runs.
                PostItem mPostItem = (PostItem) intent.getSerializableExtra("postdata");

              if (mPostItem != null) {
                    newUserpostListArray = mPostItem.getPostItemsArray();
                    UserpostListArray.addAll(newUserpostListArray);
                    mProfilePostAdapter.notifyDataSetChanged();
                }


                // The error layout appears only while the adapter has no items; it is never hidden
                // again here.
                if (mProfilePostAdapter.getItemCount() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    loader.hide();
                }
                else{
                    loader.hide();
                }
            } else if (intent.getIntExtra("OperationType", -1) == Operation.POST &&
                    intent.getIntExtra("ActionType", -1) == Operation.Action.UPDATE) {
                mProfilePostAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Orders posts with the later creation time first.
     */
    private class SortRecentPosts implements Comparator<PostItem> {

        @Override
        public int compare(PostItem val1, PostItem val2) {
            return (getUnixtime(val1.getCreatedAt()) < getUnixtime(val2.getCreatedAt())) ? 1 : -1;
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns whole seconds since the
     * epoch, with milliseconds divided by 1000 and truncated. Returns null when the input is null
     * or cannot be parsed.
     */
    public Integer getUnixtime(String DateTime) {
        Integer unixTime = null;

        if (DateTime != null) {
            try {
                SimpleDateFormat src = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = src.parse(DateTime);
                long epoch = (date.getTime() / 1000);

                unixTime = (int) epoch;

            } catch (ParseException e) {
            }
        }
        return unixTime;
    }

}
