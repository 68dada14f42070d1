/*
 * Shows the conversation with one other user and sends new messages through
 * NetworkOperationService. onCreateView inflates the layout, finds the message list and attaches
 * its touch listener. onViewCreated then binds the send controls, reads the partner's id and image
 * from the arguments, builds the adapter and registers a receiver that refreshes the list on each
 * UPDATE_COMPLETED broadcast. Each resume starts a chat fetch and each send starts a create
 * request, and neither adds to the list directly. Long presses open a toolbar action mode over the
 * adapter's selection, and the receiver is unregistered in whichever of onDestroyView or onDestroy
 * runs first.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.utils.RecyclerClick_Listener;
import tordetec.com.RecyclerTouchListener;
import tordetec.com.Toolbar_ActionMode_Callback;
import tordetec.com.adapters.ChatRoomAdapter;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class ChatRoomFragment extends Fragment {

    private static final String TAG = "ChatRoomFragment";
    /**
     * Held per instance. onCreateView assigns it before
     * populateRecyclerView reads it.
     */
    private View view;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.etChatMessage)
    EditText etChatMessage;
    private ChatRoomAdapter mChatRoomAdapter;
    /**
     * Held per instance like view. It must be assigned before implementRecyclerViewClickListeners and
     * onViewCreated use it.
     */
    private RecyclerView chatList;
    private Context mContext;
    /**
     * Id of the other participant, taken from the "UserID" argument; it stays 0 until
     * onViewCreated runs.
     */
    private int mToId = 0;
    /**
     * Id of the signed-in user from LocalSession, used as the sender of new messages.
     */
    private int mFromId = 0;
    private UpdateListener mUpdateListener;
    /**
     * Loaded from LocalStorage for the partner's id and handed to each action-mode callback this
     * fragment starts.
     */
    private ArrayList<MessageItem> mMessageItemList;
    /**
     * Non-null only while a selection action mode is open; tap handling switches between doing
     * nothing and toggling rows based on this.
     */
    private ActionMode mActionMode;

    /**
     * Keeps the send button enabled only while the box holds something besides whitespace: "  "
     * disables it, " hi" enables it.
     */
    private TextWatcher contentWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable etd) {
            if (etd.toString().trim().length() == 0) {
                btnSend.setEnabled(false);
            } else {
                btnSend.setEnabled(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        // The lookup must run first, because the next call attaches the touch listener to
        // chatList.
        populateRecyclerView();
        implementRecyclerViewClickListeners();
        return view;
    }


    /**
     * Only looks up the list view; its items come from the adapter set in onViewCreated.
     */
    private void populateRecyclerView() {
        chatList = (RecyclerView) view.findViewById(R.id.chatList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The fragment must be created with arguments, since getInt is called on the bundle
        // without a null check; a missing "UserID" yields 0.
        Bundle bundle = getArguments();
        mToId = bundle.getInt("UserID");
        LocalSession mLocalSession = new LocalSession();
        mFromId = mLocalSession.getUserId();
        mUpdateListener = new UpdateListener();
        String userimage = bundle.getString("UserImage");
        mChatRoomAdapter = new ChatRoomAdapter(mContext, userimage, mToId);
        mMessageItemList = LocalStorage.getInstance().getChatList(mToId);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // This is registered on the activity context and must be matched by the unregister in
        // onDestroyView.
        mContext.registerReceiver(mUpdateListener, intentFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Reversed layout places adapter position 0 at the bottom of the screen, next to the input
        // box.
        layoutManager.setReverseLayout(true);
        chatList.setLayoutManager(layoutManager);
        chatList.addItemDecoration(new PostCardItemDecoration(10));
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatList.setAdapter(mChatRoomAdapter);
        etChatMessage.addTextChangedListener(contentWatcher);
        // The watcher reacts only to later edits, so the initial empty state has to disable the
        // button here.
        if (etChatMessage.length() == 0) {
            btnSend.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume asks the service to fetch chats; the list changes only when the receiver
        // sees UPDATE_COMPLETED and refreshes the adapter.
        int networkOperation = Operation.CHAT;
        int actionType = Operation.Action.FETCH;
        int flag = 1;
        Intent updateIntent = new Intent(mContext, NetworkOperationService.class);
        updateIntent.putExtra("OperationType", networkOperation);
        updateIntent.putExtra("ActionType", actionType);
        updateIntent.putExtra("type", flag);
        mContext.startService(updateIntent);
    }

    @OnClick(R.id.btnSend)
    void sendMessage() {
        // Rejects only an empty box; whitespace-only text is kept out by the watcher, which
        // disables the button.
        if (etChatMessage.getText().toString().length() > 0) {
            MessageItem mMessageItem = new MessageItem();
            mMessageItem.setText(etChatMessage.getText().toString());
            mMessageItem.setType(1);
            mMessageItem.setFromId(mFromId);
            mMessageItem.setToId(mToId);

            Intent msgintent = new Intent(mContext, NetworkOperationService.class);
            msgintent.putExtra("OperationType", Operation.CHAT);
            msgintent.putExtra("ActionType", Operation.Action.CREATE);
            // The message goes to the service in the intent rather than into the list, and the box
            // is cleared right after the request starts.
            msgintent.putExtra("MessageItem", mMessageItem);
            mContext.startService(msgintent);
            etChatMessage.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus the reset to null lets both destroy callbacks run without
        // unregistering twice, which Android rejects with an exception.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    /**
     * Plain taps only toggle rows while an action mode is open; outside it they do nothing.
     */
    private void implementRecyclerViewClickListeners() {
        chatList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), chatList, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, final int position) {
                if (mActionMode != null) {
                    onListItemSelect(position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press during an active mode finishes it and drops the reference.
                // onListItemSelect then starts a new mode if anything is still selected.
                if (mActionMode == null) {
                    mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new Toolbar_ActionMode_Callback(getActivity(), mChatRoomAdapter, null, mMessageItemList, true));
                } else {
                    mActionMode.finish();
                    mActionMode = null;
                }
                onListItemSelect(position);

            }
        }));
    }

    /**
     * Toggles one row and keeps the action mode in step with the count: the first selected row
     * starts a mode, and removing the last one finishes it. With three rows selected the title
     * reads "3 selected". Finishing here does not clear mActionMode; setNullToActionMode does
     * that.
     */
    private void onListItemSelect(int position) {
        mChatRoomAdapter.toggleSelection(position);
        boolean hasCheckedItems = mChatRoomAdapter.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(
                    new Toolbar_ActionMode_Callback(getActivity(), mChatRoomAdapter, null, mMessageItemList, true));
        } else if (!hasCheckedItems && mActionMode != null)
            mActionMode.finish();

        if (mActionMode != null) {
            mActionMode.setTitle(String.valueOf(mChatRoomAdapter.getSelectedCount()) + " selected");
        }
        mChatRoomAdapter.getSelectedIds();
    }


    /**
     * After each UPDATE_COMPLETED broadcast the adapter reloads, and an empty conversation removes
     * that user from the inbox in LocalStorage.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            mChatRoomAdapter.refreshData();

            if (mChatRoomAdapter.getItemCount() == 0) {
                int userId = mChatRoomAdapter.getChatUSerId();
                LocalStorage.getInstance().deleteUserFromInbox(userId);
            }
        }
    }

    /**
     * Only drops the reference without finishing the mode, so the next long press starts a fresh
     * one.
     */
    public void setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null;
        }
    }
}
