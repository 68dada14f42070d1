/*
 * Shows the users who nodded at one post and loads them page by page from NetworkOperationService.
 * The post id comes from the fragment arguments. Each resume empties the list, resets paging and
 * requests again with 0. Reaching the end of the list requests more, passing the current item
 * count. Results arrive as UPDATE_COMPLETED broadcasts carrying a LikeItem, whose inner list is
 * appended to likeItems, the same list the adapter displays. The receiver is registered only
 * between onResume and onStop, and the swipe layout serves purely as a loading spinner because its
 * pull gesture is disabled.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.LikesAdapter;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.LikeItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

/****************************
 * This Fragment shows nod List.
 *
 */
public class LikesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FragmentUpdateListener,
        OnScrollEndListener {

    private static final String TAG = "LikesFragment";
    private final static int SPACE = 5;
    /**
     * Stays 0 until onViewCreated reads "pid" from the arguments.
     */
    private int mPostId = 0;

    @BindView(R.id.likeList)
    RecyclerView likeList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_list)
    TextView tvEmptyview;

    LikesUpdateListener updateListener;
    private Context mContext;
    private LocalSession mLocalSession;
    /**
     * The adapter is given this exact list, so additions followed by notifyDataSetChanged update
     * the screen. Replacing the field with a new list would disconnect the adapter.
     */
    ArrayList<LikeItem> likeItems = new ArrayList<>();
    /**
     * Holds only the latest page and is reassigned on every broadcast.
     */
    ArrayList<LikeItem> newLikeItems = new ArrayList<>();
    /**
     * The end position that last triggered a load, so repeated end events at the same position do
     * not send duplicate requests. It is reset to 0 on resume.
     */
    int lastScrollPosition = 0;

    LikesAdapter likesAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like_list, container, false);
        // Context and session are set here so they exist before onViewCreated and onResume use
        // them.
        mContext = getActivity();
        mLocalSession = new LocalSession(mContext);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Falls back to post id 0 when the arguments carry no "pid".
        mPostId = getArguments().getInt("pid", 0);

        LinearLayoutManager manager = new LinearLayoutManager(mContext) ;
        likeList.setLayoutManager(manager);
        likeList.addItemDecoration(new PostCardItemDecoration(SPACE));
        likeList.setItemAnimator(new DefaultItemAnimator());
        likesAdapter = new LikesAdapter(mContext, likeItems);
        likeList.setAdapter(likesAdapter);
        likesAdapter.setScrollEndListener(this);
        swipeRefreshLayout.setRefreshing(false);
        // The pull gesture is off, and setRefreshing is still called from code to show loading.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.lightGreen, R.color.colorRed);
        // likeItems is a field that outlives the view, so a recreated view can start with items. A
        // fresh fragment starts empty and shows the empty text.
        if (likesAdapter.getItemCount() == 0) {
            tvEmptyview.setVisibility(View.VISIBLE);
        } else{
            tvEmptyview.setVisibility(View.GONE);
        }
    }

    /**
     * Intentionally does nothing. List changes come only through LikesUpdateListener.
     */
    @Override
    public void updateList() {
    }

    /********************************
     * Loads more nods when the list is scrolled to its end.
     */
    @Override
    public void onScrollEnd(int position, Serializable obj) {
        // For example, an end event at position 9 loads more, a second event at 9 is ignored, and
        // an event at 19 loads again.
        if (lastScrollPosition != position) {
            lastScrollPosition = position;
            swipeRefreshLayout.setRefreshing(true);
            // The current item count is passed as limitVal, so 10 loaded items send limitVal 10.
            int listSize = likesAdapter.getItemCount();
            DebugLog.d(TAG, "onScrollEnd()  listsize " + listSize);
            getLikesList(listSize);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onStop; a fresh receiver is made on resume only
        // when onStop has cleared the field.
        if (updateListener == null) {
            updateListener = new LikesUpdateListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            mContext.registerReceiver(updateListener, intentFilter);
        }

        // Clearing before the new request keeps old entries from lingering and stops fresh results
        // from being appended to them. Resetting lastScrollPosition lets the first end event load
        // again.
        likeItems.clear();
        likesAdapter.notifyDataSetChanged();
        lastScrollPosition = 0;
        getLikesList(0);
    }

    private void getLikesList(int listL){
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.LIKE);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        intent.putExtra("pid", mPostId);
        intent.putExtra("uid", mLocalSession.getUserId());
        intent.putExtra("limitVal", listL);
        mContext.startService(intent);
    }

    @Override
    public void onRefresh() {
        // The gesture is disabled, so this only stops the spinner if a refresh is ever triggered.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the field here is what lets the next onResume create and register a fresh
        // receiver.
        if(updateListener != null){
            mContext.unregisterReceiver(updateListener);
            updateListener = null;
        }
    }

    class LikesUpdateListener extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops the spinner on every UPDATE_COMPLETED broadcast, including those for other
            // operation types.
            swipeRefreshLayout.setRefreshing(false);
            newLikeItems = new ArrayList<>();
            DebugLog.d(TAG, "onReceive()  LikesFragment " + intent.getAction());
            int operationType = intent.getIntExtra("OperationType", 0);
            // Other operations send the same action, so only results tagged LIKE touch this list.
            if (operationType == Operation.LIKE) {
                LikeItem likeItem = (LikeItem) intent.getSerializableExtra("ResultData");
                if(likeItem != null){
                    // Pages are appended, so each scroll-end load adds to the items already shown.
                    newLikeItems = likeItem.getLikeItemList();
                    likeItems.addAll(newLikeItems);
                    likesAdapter.notifyDataSetChanged();
                    Log.i(TAG, "newLikeslist size: "+newLikeItems.size()+" \nlikelist size: "+likeItems.size());
                }
                // With no items, a null result shows a fixed message and a non-null result shows
                // the message carried in the LikeItem.
                if (likesAdapter.getItemCount() == 0) {
                    tvEmptyview.setVisibility(View.VISIBLE);
                    if(likeItem == null){
                        tvEmptyview.setText("No nods to show!");
                    }else {
                        tvEmptyview.setText(likeItem.getMessage());
                    }

                } else {
                    tvEmptyview.setVisibility(View.GONE);
                }
            }
        }
    }

}
