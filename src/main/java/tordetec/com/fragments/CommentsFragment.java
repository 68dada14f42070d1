/*
 * Shows the comments of one post in a reversed RecyclerView and lets the user add a comment.
 * Loading and posting both go out as intents to NetworkOperationService. Both answers come back
 * through the same UPDATE_COMPLETED broadcast, which CommentUpdateListener splits by ActionType: a
 * FETCH answer appends a page to comments, and a CREATE answer inserts the new comment at index 0.
 * The receiver is registered in onResume and dropped in onStop. Each onResume clears the list and
 * requests from offset 0 again, so the list is rebuilt whenever the fragment returns to the
 * foreground. Pull-to-refresh asks for the rows after those already shown.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.Serializable;
import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.CommentAdapter;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.CommentItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class CommentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        CommentAdapter.ActionLister, FragmentUpdateListener, OnScrollEndListener {

    private static final String TAG = "CommentsFragment";

    /**
     * Spacing handed to PostCardItemDecoration for every comment card.
     */
    private static final int SPACE = 5;

    /**
     * Rows handed to the adapter, newest first: CREATE answers go to index 0 and FETCH pages are
     * appended at the end. Each change here is followed by notifyDataSetChanged, and onResume
     * empties it before reloading.
     */
    ArrayList<CommentItem> comments = new ArrayList<>();
    /**
     * Last page taken from a FETCH answer. It is reset to an empty list on every broadcast before
     * the switch, so it never carries a page over from an earlier answer.
     */
    ArrayList<CommentItem> newComments = new ArrayList<>();

    /**
     * Registered with the activity context while the fragment is resumed. It is set to null in
     * onStop so that onResume's guard does not unregister it a second time.
     */
    CommentUpdateListener receiver;

    // 0: loading the list, 1: posting a comment, 2: response handled
    int requestState;

    private Context mContext;
    private FragmentActivity mActivity;
    private LocalSession mLocalSession;

    private CommentAdapter mCommentAdapter;

    /**
     * Post id and post owner's user id, read from the "pid" and "uid" arguments and 0 when a key
     * is absent. mPostId goes into both the fetch and the create request.
     */
    private int mPostId = 0;
    private int mPostUserId = 0;

    @BindView(R.id.bottom_bar)
    RelativeLayout bottom_bar;

    @BindView(R.id.commentsList)
    RecyclerView commentList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.smile)
    ImageView smileface;

    @BindView(R.id.btnPostComment)
    TextView btnPostComment;

    @BindView(R.id.etCommentText)
    EmojiconEditText etCommentText;

    @BindView(R.id.empty_list)
    TextView tvEmptyview;

    View bottomBarView;
    EmojIconActions emojiActions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is the context for LocalSession, receiver registration, service starts and
        // toasts, so all of these rely on the fragment being attached.
        mContext = getActivity();
        mActivity = getActivity();
        mLocalSession = new LocalSession(mContext);

        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        bottomBarView = view.findViewById(R.id.bottom_bar);

        Bundle bundle = getArguments();
        mPostId = bundle.getInt("pid", 0);
        mPostUserId = bundle.getInt("uid", 0);

        mCommentAdapter = new CommentAdapter(mContext,mPostId,mPostUserId,comments);
        commentList.setAdapter(mCommentAdapter);
        commentList.scrollToPosition(comments.size() - 1);
        DebugLog.d(TAG, " postId " + mPostId);

        // Binds the emoji picker to etCommentText and the smiley icon, using bottomBarView as its
        // root view. The two drawables are the icons it switches between.
        emojiActions = new EmojIconActions(mContext, bottomBarView, etCommentText, smileface);
        emojiActions.ShowEmojIcon();
        emojiActions.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);
        emojiActions.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
            }

            @Override
            public void onKeyboardClose() {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Reverse layout puts adapter position 0 at the bottom. A comment inserted at index 0
        // after posting therefore appears at the bottom beside the input bar, and appended pages
        // stack upward.
        linearLayoutManager.setReverseLayout(true);
        commentList.setLayoutManager(linearLayoutManager);
        commentList.addItemDecoration(new PostCardItemDecoration(SPACE));
        commentList.setItemAnimator(new DefaultItemAnimator());
        commentList.setAdapter(mCommentAdapter);
        mCommentAdapter.setScrollEndListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.lightGreen, R.color.colorRed);

        // Initial empty-state check; the receiver repeats it after every comment answer.
        if (mCommentAdapter.getItemCount() == 0) {
            tvEmptyview.setVisibility(View.VISIBLE);
        } else {
            tvEmptyview.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnPostComment)
    void postComment() {

        // The box is cleared before the length check, so whitespace-only input is also wiped and
        // only produces the toast. For example, "  " trims to "", whose length is 0.
        String comment = etCommentText.getText().toString().trim();
        etCommentText.setText("");
        DebugLog.d(TAG, "postComment " + comment);
        if (comment.length() != 0) {
            // State 1 records that a comment was posted last.
            requestState = 1;
            // The dialog stays up until CommentUpdateListener hides it when the next
            // UPDATE_COMPLETED broadcast arrives.
            UIUtils.showProgressDialog(mContext, "Syncing");
            Intent intent = new Intent(mContext, NetworkOperationService.class);
            intent.putExtra("OperationType", Operation.COMMENT);
            intent.putExtra("ActionType", Operation.Action.CREATE);
            intent.putExtra("pid", mPostId);
            // The author sent is the signed-in user from LocalSession, not mPostUserId.
            intent.putExtra("uid", mLocalSession.getUserId());
            intent.putExtra("cmtmsg", comment);

            mContext.startService(intent);
        } else {
            Toast.makeText(mContext, "Nothing to post!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActionClick(int acting, CommentItem commentItem) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A receiver left from an earlier resume is removed first, so this fragment keeps only one
        // CommentUpdateListener registered.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        receiver = new CommentUpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(receiver, intentFilter);
        // Clearing before getCommentList(0) means the first-page answer fills an empty list
        // instead of being appended to stale rows.
        comments.clear();
        mCommentAdapter.notifyDataSetChanged();
        getCommentList(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            // Nulling marks the receiver as gone, so the next onResume skips the unregister call.
            receiver = null;
        }
    }

    @Override
    public void updateList() {
    }

    @Override
    public void onScrollEnd(int lastScrollPosition, Serializable obj) {
        // Reacts once per distinct end position, and repeated reports of the same position are
        // ignored. Stopping the spinner is all it does; no further page is requested here.
        if (this.lastScrollPosition != lastScrollPosition) {
            this.lastScrollPosition = lastScrollPosition;
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * This receives every UPDATE_COMPLETED broadcast but acts only on OperationType 3. Which
     * branch runs depends on the answer's ActionType, so a page and a new comment that are both
     * on their way each reach their own branch.
     */
    class CommentUpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The spinner and the progress dialog are cleared before the OperationType check. Any
            // UPDATE_COMPLETED broadcast ends them, whatever operation it answers.
            swipeRefreshLayout.setRefreshing(false);
            newComments = new ArrayList<>();
            UIUtils.hideProgressDialog();
            DebugLog.d(TAG, "onReceive()  COmmentsFragment " + mPostId);

            int operationType = intent.getIntExtra("OperationType", 0);
            switch (operationType) {
                case Operation.COMMENT:
                    // ResultData serves both kinds of answer. For FETCH it supplies the page list
                    // and the total count; for CREATE it supplies the saved comment's id, text and
                    // timestamps.
                    CommentItem commentsData = (CommentItem) intent.getSerializableExtra("ResultData");
                    if(commentsData != null) {

                    int actionType = intent.getIntExtra("ActionType", -1);
                    if (actionType == Operation.Action.FETCH) {
                        // A page is appended while the adapter reports no more items than the
                        // server's total. For example, 10 shown against a total of 25 appends the
                        // page, while 26 shown against 25 drops it.
                        if(mCommentAdapter.getItemCount() <= commentsData.getTotalCount()) {

                            newComments = commentsData.getCommentItemList();
                            comments.addAll(newComments);
                            // State 2 records that the last request has been answered.
                            requestState = 2;
                            mCommentAdapter.notifyDataSetChanged();
                            Log.i(TAG, "newcommentslist size: " + newComments.size() + " \n commentslist size: " + comments.size());
                        }
                    }else if(actionType == Operation.Action.CREATE) {
                         if(commentsData != null) {
                             // The row is built from the server's id, text and timestamps plus the
                             // local user's id, name and picture from LocalSession, with status 1.
                             CommentItem commentItem = new CommentItem();

                            commentItem.setCommentMsg(commentsData.getCommentMsg());
                            commentItem.setUserId(mLocalSession.getUserId());
                            commentItem.setPostId(mPostId);
                            commentItem.setUpdatedAt(commentsData.getUpdatedAt());
                            commentItem.setCreatedAt(commentsData.getCreatedAt());
                            commentItem.setStatus(1);
                            commentItem.setCommentId(commentsData.getCommentId());
                            commentItem.setUserName(mLocalSession.getProfileName());
                            commentItem.setProfilePic(mLocalSession.getUserImage());
                            comments.add(0, commentItem);
                             requestState = 2;
                             mCommentAdapter.notifyDataSetChanged();
                        }
                        }
                    }
                    // Empty state after each comment answer: when nothing is shown and a result
                    // came back, the server's message from ResultData replaces the default text.
                    if (mCommentAdapter.getItemCount() == 0) {
                        tvEmptyview.setVisibility(View.VISIBLE);
                        if (commentsData != null) {
                            tvEmptyview.setText(commentsData.getMessage());
                        }
                    } else {
                        tvEmptyview.setVisibility(View.GONE);
                    }
                    break;

            }

        }
    }

    /**
     * This sets requestState to 0, the record of a page request. onResume passes 0 and onRefresh
     * passes the number of comments already shown.
     */
    private void getCommentList(int limit) {
        requestState = 0;
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.COMMENT);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        intent.putExtra("pid", mPostId);
        intent.putExtra("uid", mLocalSession.getUserId());
        intent.putExtra("limitVal", limit);
        // Only pid, uid and this count are sent. The answer arrives later as a FETCH broadcast,
        // which CommentUpdateListener handles.
        mContext.startService(intent);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by the receiver when the answer arrives, or by onScrollEnd.
        swipeRefreshLayout.setRefreshing(true);
        getCommentList(mCommentAdapter.getItemCount());

    }

    /**
     * Last end position reported to onScrollEnd. It starts at 0, so a first report of position 0
     * changes nothing.
     */
    private int lastScrollPosition = 0;
}
