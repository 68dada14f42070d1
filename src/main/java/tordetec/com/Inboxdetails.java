/*
 * Shows the signed-in user's chat inbox as a searchable list sorted newest first, and keeps it
 * live over a Socket.IO connection. onCreate opens the socket, registers event listeners, binds an
 * adapter to the shared lists messageItemArrayList, onlineUsers and multiselect_list, and asks the
 * server which users are online. onResume starts NetworkOperationService with a CHAT FETCH; the
 * result comes back as an UPDATED_COMPLETED broadcast that UpdateListener uses to replace and sort
 * the list. A "new message" event from another user is acknowledged with "deliver message" and
 * starts another fetch, while "user joined" and "user left" re-request the online users and
 * rebuild the adapter. A long press enters a contextual action mode for multi-selection, whose
 * delete action removes the chosen conversations locally and asks the service to delete them by
 * partner id.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tordetec.com.adapters.InboxdetailsAdapter;
import android.support.v7.widget.DividerItemDecoration;
import tordetec.com.firebase.MyFirebaseMessagingService;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.RecyclerItemClickListener;

public class Inboxdetails extends AppCompatActivity {

    private static final String TAG = "Inboxdetails";
    private RecyclerView recyclerView;
    /**
     * Placeholder shown when the adapter has no rows; it reads "Syncing.." before the first fetch
     * result and "No messages to show!" after a result that leaves the adapter empty.
     */
    private TextView Empty_view;
    private InboxdetailsAdapter inboxdetailsAdapter;
    private Menu context_menu;
    private UpdateListener mUpdateListener;
    @BindView(R.id.filter_txt)
    SearchView myFilter;
    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    /**
     * Conversations picked in action mode, held by item. It is replaced with a new list when
     * action mode starts and when it ends, and the adapter keeps the instance it was given, so
     * refreshAdapter passes the current instance back to it.
     */
    private ArrayList<MessageItem> multiselect_list = new ArrayList<>();
    /**
     * Signed-in user's id, read once in onCreate; it drops the user from online lists and tells
     * the user's own "new message" events from others'.
     */
    private int mCurrentUserId = 0;
    /**
     * Ids of other users the server reports online. The adapter receives this list when it is
     * built, so the join and leave handlers that reassign it also build a new adapter.
     */
    private ArrayList<Integer> onlineUsers = new ArrayList<>();
    /**
     * True from the first long press until the action mode is destroyed, so later long presses add
     * to the selection instead of restarting it.
     */
    boolean multiSelectMode = false;
    private Socket mSocket;
    /**
     * Backing list of conversations shared with the adapter; emptied before each fetch, refilled
     * by UpdateListener and trimmed by the delete action.
     */
    private ArrayList<MessageItem> messageItemArrayList = new ArrayList<>();
    ArrayList<MessageItem> receivedMessages = new ArrayList<>();
    private RelativeLayout rlayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * ContactsActivity opens from the floating button; ButterKnife wires this click when bind runs
     * in onCreate.
     */
    @OnClick(R.id.fab)
    void openContacts(){
        Intent intent = new Intent(this, ContactsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);

        // Must run after setContentView so that the bound views myFilter and fab exist, and before
        // myFilter is used further down.
        ButterKnife.bind(this);

        //clear message notification count from the launcher badge
        MyFirebaseMessagingService.msg_count = 0;
        ShortcutBadger.removeCount(this);
        /* Get wrapper instance */
        mLocalSession = new LocalSession(this);
        mLocalStorage = LocalStorage.getInstance();
        mCurrentUserId = new LocalSession().getUserId();

        try {
            mSocket = IO.socket(AppConfig.SOCKET_URL);
            // "add user" is emitted before connect; the Socket.IO client buffers emits made while
            // disconnected and sends them once connected, so the server receives this user's id on
            // connection.
            mSocket.emit("add user",mCurrentUserId);

            // Handlers are registered before connect so no early event is missed. The socket calls
            // listeners on its own thread, which is why each handler below posts its work with
            // runOnUiThread.
            mSocket.on("connected trigger",onJoin);

            mSocket.on("user joined", userJoin);
            mSocket.on("user left", userLeft);
            mSocket.on("new message", onNewMessage);
            mSocket.on(Socket.EVENT_DISCONNECT,onDisconnect);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);


            mSocket.connect();
            DebugLog.d("Inboxdetails","Socket  Connected");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }



        rlayout = (RelativeLayout)findViewById(R.id.rellayout);

        ImageView backView = (ImageView) findViewById(R.id.back);
        final TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        // Back first collapses an open search field and restores the title; only when search is
        // already collapsed does it close the screen and disconnect the socket.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!myFilter.isIconified()) {
                    myFilter.clearFocus();
                    myFilter.setIconified(true);
                    titleView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myFilter.setIconified(true);
                        }
                    }, 50);
                }
                else {
                    finish();

                    mSocket.disconnect();
                }
            }
        });
        rlayout.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.notificationList);
        Empty_view = (TextView) findViewById(R.id.empty_view);

        mUpdateListener = new UpdateListener();
        /** Register broadcast receiver */
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATED_COMPLETED);
        // Registered here and unregistered in onDestroy, so fetch results are received for the
        // whole life of the activity, including while it is stopped.
        registerReceiver(mUpdateListener, filter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // The adapter is given the same list instances this activity holds, so clearing or filling
        // messageItemArrayList and calling notifyDataSetChanged changes what is shown.
        inboxdetailsAdapter = new InboxdetailsAdapter(Inboxdetails.this, multiselect_list, onlineUsers, messageItemArrayList);
        recyclerView.setAdapter(inboxdetailsAdapter);

        // Before any fetch result has arrived the backing list is empty, so this normally shows
        // "Syncing.." until UpdateListener sets the final state.
        if (inboxdetailsAdapter.getItemCount()== 0) {
            Empty_view.setVisibility(View.VISIBLE);
            Empty_view.setText("Syncing..");
        } else {
            Empty_view.setVisibility(View.GONE);
        }

        // The SearchView's inner text field is found by its id so that typed text and the hint can
        // be coloured white.
        EditText searchEditText = (EditText) myFilter.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        // The title is hidden while the search field is open and shown again when it closes;
        // returning false from onClose lets the SearchView collapse itself as usual.
        myFilter.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.setVisibility(View.GONE);
            }
        });
        myFilter.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titleView.setVisibility(View.VISIBLE);
                return false;
            }
        });

        myFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change filters the adapter. Visible rows then come from the adapter's
                // filtered_items, which is why the click and selection handlers index that list.
                inboxdetailsAdapter.getFilter().filter(newText.toString());
                return true;
            }
        });

        // for chatting

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("origin", "android");}
        catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d("Inboxdetails","jsonObject:"+jsonObject.toString());
        // Requests online users with an acknowledgement callback. The reply's "online_users" array
        // is copied without the current user, e.g. [5, 12, 7] with current id 12 gives [5, 7]. The
        // ack runs off the UI thread, so the shared list is changed and the adapter notified
        // inside runOnUiThread.
        mSocket.emit("request online_users",jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
                Log.i("Online callback DATA:", String.valueOf(args[0]));
                String response = new String(String.valueOf(args[0]));
                DebugLog.d("Inboxdetails","Online callback DATA:"+response);

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray data = jsonObj.getJSONArray("online_users");
                    int n = data.length();
                    final ArrayList<Integer> users = new ArrayList<>();
                    for (int i = 0; i < n; ++i) {
                        int dataObj = data.getInt(i);
                        if (dataObj != mCurrentUserId)
                            users.add(dataObj);

                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onlineUsers.addAll(users);
                            inboxdetailsAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Taps and long presses arrive here with the adapter position, which indexes the filtered
        // rows currently shown.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // While action mode is showing, a tap toggles the row's selection instead of
                // opening the chat.
                if (mActionMode != null) {
                    myToggleSelection(position);

                } else {
                    if (messageItemArrayList.size() > 0) {
                        inboxdetailsAdapter.notifyDataSetChanged();
                        MessageItem messageItem = inboxdetailsAdapter.filtered_items.get(position);
                        Intent i = new Intent(Inboxdetails.this, ChatDetails.class);


                        i.putExtra("UserName", messageItem.getUserName());

                        // The chat partner is whichever side of the message is not the current
                        // user. With user 12, a message from 5 to 12 gives 5, and a message from
                        // 12 to 5 also gives 5.
                        i.putExtra("UserID", Integer.toString((mLocalSession.getUserId() != messageItem.getToId() ? messageItem.getToId() : messageItem.getFromId())));

                        i.putExtra("UserImage", messageItem.getPic());
                        i.putExtra("Status", "true");
                        startActivity(i);


                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The first long press starts an empty selection and the contextual action mode;
                // every long press, first or not, then toggles the pressed row.
                if (!multiSelectMode) {
                    multiselect_list = new ArrayList<>();
                    multiSelectMode = true;
                    if (mActionMode == null) {
                        mActionMode = startActionMode(mActionModeCallback);
                    }
                }
                myToggleSelection(position);
            }
        }));

    }

    /**
     * Non-null only while the contextual action bar is showing; the tap handler and the selection
     * code check it to choose between opening a chat and changing the selection.
     */
    private ActionMode mActionMode;

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_inbox, menu);
            // The top bar layout is hidden while the contextual bar is up; onDestroyActionMode
            // shows it again.
            rlayout.setVisibility(View.GONE);
            context_menu = menu;
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:

                    // Argument 1 selects the delete branch of onPositiveClick, which removes every
                    // selected conversation.
                    onPositiveClick(1);

                    return true;


                default:
                    return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the mode ends, whether finish() was called from this class or the user
            // closed the bar. It clears all selection state and hands the adapter the new empty
            // selection list through refreshAdapter.
            mActionMode.finish();
            mActionMode = null;
            multiSelectMode = false;
            multiselect_list = new ArrayList<MessageItem>();
            inboxdetailsAdapter.clearSelections();


            rlayout.setVisibility(View.VISIBLE);

            refreshAdapter();

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item plays the exit transition and closes the screen; the call still goes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen comes back, the list is emptied and a CHAT FETCH is started in
        // NetworkOperationService; rows reappear when its UPDATED_COMPLETED broadcast reaches
        // UpdateListener.
        messageItemArrayList.clear();
        inboxdetailsAdapter.notifyDataSetChanged();
        DebugLog.d(TAG,"onResume Inboxdetails");
        Intent networkServiceIntent = new Intent(this, NetworkOperationService.class);
        networkServiceIntent.putExtra("OperationType", Operation.CHAT);
        networkServiceIntent.putExtra("ActionType", Operation.Action.FETCH);
        networkServiceIntent.putExtra("type", 1);
        startService(networkServiceIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.d(TAG,"OnStart Inboxdetails");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.d(TAG,"OnReStart Inboxdetails");

        // onResume, which follows onRestart, also clears the list and then starts a fetch.
        messageItemArrayList.clear();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns whole seconds
     * since the epoch, or null when the input is null or does not parse. Two stamps a minute
     * apart, such as "... 10:00:00" and "... 10:01:00" on the same day, give values 60 apart.
     */
    public Integer getUnixtime(String timeStamp)
    {
        Integer unixtime = null;
        try {
            if (timeStamp != null)
            {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                unixtime = (int) (f.parse(timeStamp).getTime() / 1000);
            }
        } catch (ParseException e) {
        }
        return unixtime;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregister activity from broadcast receiver
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
        Log.i("Inboxdetails","saveChatStatus false");
        new LocalSession().saveChatStatus(false);
        // The socket is disconnected and closed, and then its listeners are removed.
        mSocket.disconnect();
        mSocket.close();
        DebugLog.d(TAG,"ActivityInboxdetails page Connection: Disconnect");

        mSocket.off("connected trigger",onJoin);
        mSocket.off("user joined", userJoin);
        mSocket.off("user left", userLeft);
        mSocket.off("new message", onNewMessage);
        mSocket.off(Socket.EVENT_DISCONNECT,onDisconnect);
    }

    ////////////////////Start of Multi Select//////////////////////////////
    public void multi_select(int position) {
        // Works only while action mode is showing. It toggles the item at position in
        // messageItemArrayList, whereas myToggleSelection indexes the adapter's filtered_items.
        // The title shows the count, e.g. "2 selected", and removing the last item finishes the
        // mode.
        if (mActionMode != null) {
            if (multiselect_list.contains(messageItemArrayList.get(position)))
                multiselect_list.remove(messageItemArrayList.get(position));
            else
                multiselect_list.add(messageItemArrayList.get(position));

            if (multiselect_list.size() > 0)
                mActionMode.setTitle("" + multiselect_list.size() + " selected");
            else {
                mActionMode.setTitle("");
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
            refreshAdapter();
        }
    }

    public void refreshAdapter() {
        // multiselect_list is replaced with new lists during selection, so the adapter's fields
        // are pointed at this activity's current instances before redrawing.
        inboxdetailsAdapter.selected_usersList = multiselect_list;
        inboxdetailsAdapter.mInboxList = messageItemArrayList;
        inboxdetailsAdapter.notifyDataSetChanged();

    }

    /**
     * from 1 deletes the selected conversations, from 2 only closes the action mode, and any other
     * value does nothing.
     */
    public void onPositiveClick(int from) {
        if (from == 1) {
            if (multiselect_list.size() > 0) {
                boolean flag = true;

                // fids becomes a comma-separated list of partner ids, picked by the same rule as
                // opening a chat; selected conversations with partners 5 and 9 give "5,9". flag is
                // true only for the first item, so no leading comma is written.
                String fids = "";
                for (int i = 0; i < multiselect_list.size(); i++) {
                        MessageItem messageItem = multiselect_list.get(i);
                        if (flag) {
                            fids = fids + Integer.toString((mLocalSession.getUserId() != messageItem.getToId() ? messageItem.getToId() : messageItem.getFromId()));
                            flag = false;
                        }
                        else {
                            fids = fids +","+ Integer.toString((mLocalSession.getUserId() != messageItem.getToId() ? messageItem.getToId() : messageItem.getFromId()));
                        }
                       // Each selected item is also removed from the backing list at once, so its
                       // row disappears without waiting for the service.
                       messageItemArrayList.remove(multiselect_list.get(i));
                }
                DebugLog.d(TAG, "getUserId() " + fids);
                Intent networkServiceIntent = new Intent(Inboxdetails.this, NetworkOperationService.class);
                networkServiceIntent.putExtra("OperationType", Operation.CHAT);
                networkServiceIntent.putExtra("ActionType", Operation.Action.ALLDELETE);
                networkServiceIntent.putExtra("Friend_IDs", fids);
                // The service receives the joined ids as the Friend_IDs extra with action
                // ALLDELETE.
                startService(networkServiceIntent);

                DebugLog.d(TAG, "Adapter Count:  " + inboxdetailsAdapter.getItemCount());
                inboxdetailsAdapter.notifyDataSetChanged();

              /*Refresh the inbox details items list after deleting the item*/
                if (mActionMode != null) {
                    // Finishing the mode calls onDestroyActionMode, which empties the selection
                    // and refreshes the adapter.
                    mActionMode.finish();
                }

            }
        } else if (from == 2) {
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }
    }


    ///Selecting the Inbox items to Select and Deselect///
    private void myToggleSelection(int idx) {
        // The adapter tracks selected positions itself, while this class mirrors them by item in
        // multiselect_list; the adapter's selected count sets the title.
        inboxdetailsAdapter.toggleSelection(idx);
        DebugLog.d(TAG, "getItemCount " + inboxdetailsAdapter.getSelectedItemCount());
        try {
            // filtered_items is indexed so the selection matches the rows shown after a search. An
            // out-of-range position is caught and ignored, after the adapter's own toggle has
            // already run.
            if (multiselect_list.contains(inboxdetailsAdapter.filtered_items.get(idx)))
                multiselect_list.remove(inboxdetailsAdapter.filtered_items.get(idx));
            else
                multiselect_list.add(inboxdetailsAdapter.filtered_items.get(idx));

            // Three selected rows give the title "3 selected"; reaching zero finishes the mode,
            // and onDestroyActionMode then clears everything.
            if (inboxdetailsAdapter.getSelectedItemCount() > 0) {
                String title = "" + inboxdetailsAdapter.getSelectedItemCount() + " selected";
                mActionMode.setTitle(title);
            } else {
                mActionMode.setTitle("");
                if (mActionMode != null) {
                    mActionMode.finish();
                }

            }

        } catch (IndexOutOfBoundsException e) {

        }
    }


    /** BroadcastReceiver for Direct Messages */
    class UpdateListener extends  BroadcastReceiver {
        /**
         * Handles UPDATED_COMPLETED broadcasts. Only a CHAT result whose MessageItem carries a
         * non-empty list replaces the backing list; a missing or empty result leaves the list as
         * it was, and the placeholder is then shown only if the adapter has no rows.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedMessages = new ArrayList<MessageItem>();
            DebugLog.d(TAG, "Inboxdetails onReceive() " + intent.getAction());
            int operationType = intent.getIntExtra("OperationType", 0);
            if (operationType == Operation.CHAT) {

                MessageItem mMessageItem = (MessageItem) intent.getSerializableExtra("ResultData");
                if (mMessageItem != null) {
                    if (mMessageItem.getMessageItemList().size() > 0) {
                        receivedMessages = mMessageItem.getMessageItemList();
                        messageItemArrayList.clear();
                        messageItemArrayList.addAll(receivedMessages);

                        // Sorted newest first by created-at time before the adapter is notified.
                        Collections.sort(messageItemArrayList, new SortRecentMessage());

                        // Clearing the recycled view pool makes the list bind fresh views for the
                        // replaced data instead of reusing cached ones.
                        recyclerView.getRecycledViewPool().clear();
                        inboxdetailsAdapter.notifyDataSetChanged();

                    }
                }
            }
            if (inboxdetailsAdapter.getItemCount()== 0) {
                Empty_view.setVisibility(View.VISIBLE);
                Empty_view.setText("No messages to show!");
            } else {
                Empty_view.setVisibility(View.GONE);
            }

        }
    }

        /**
         * Orders messages by created-at time, newest first: with lhs at 100 s and rhs at 200 s,
         * r.compareTo(l) is positive, so the 200 s message comes first. A message whose time is
         * missing or does not parse sorts after all dated ones, and two such messages compare
         * equal.
         */
        private class SortRecentMessage implements Comparator<MessageItem> {
            @Override
            public int compare(MessageItem lhs, MessageItem rhs) {
                Integer l = getUnixtime(lhs.getCreatedAt());
                Integer r = getUnixtime(rhs.getCreatedAt());
                if (l == null || r == null)
                    return l == null ? (r == null ? 0 : 1) : -1;
                return r.compareTo(l);
            }
        }

    /**
     * Each "new message" event must carry data.user_id and data.message_id, or it is dropped. The
     * message is acknowledged by emitting "deliver message" with message_id, the sender as
     * friend_id, and uid; when the sender is someone else, the list is cleared and a CHAT FETCH
     * reloads the inbox.
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    DebugLog.d("Inboxdetails","New Message: in Inbox details"+data);
                    String userId;

                    String msgid;

                    try {
                        JSONObject dataObjet = data.getJSONObject("data");
                        userId = dataObjet.getString("user_id");
                        msgid = dataObjet.getString("message_id");

                    } catch (JSONException e) {
                        return;
                    }

                    try{
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("message_id", msgid);
                        jsonObject1.put("friend_id", userId);
                        jsonObject1.put("uid", mCurrentUserId);

                        mSocket.emit("deliver message", jsonObject1);
                        DebugLog.d("Inboxdetails","deliver message jsonObject1:"+jsonObject1.toString());


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                        // Events whose user_id is the current user only log and do not reload.
                        if(mCurrentUserId != Integer.parseInt(userId)) {
                        messageItemArrayList.clear();
                        Intent networkServiceIntent = new Intent(Inboxdetails.this, NetworkOperationService.class);
                        networkServiceIntent.putExtra("OperationType", Operation.CHAT);
                        networkServiceIntent.putExtra("ActionType", Operation.Action.FETCH);

                        networkServiceIntent.putExtra("type", 1);
                        startService(networkServiceIntent);

                    }
                        else
                            DebugLog.d("Inboxdetails","User sends a message");

                }
            });
        }
    };

    /**
     * Reads the "message" field of the "connected trigger" event and only logs it.
     */
    private Emitter.Listener onJoin = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String message;
                    try {
                        message = data.getString("message");
                        DebugLog.d(TAG,"connected trigger: "+message);
                    } catch (JSONException e) {
                        return;
                    }
                }
            });
        }
    };
    private Emitter.Listener onlineusers = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    DebugLog.d(TAG,"onlineusers Connection Response Message: "+data);

                    String message;
                    try {
                        message = data.getString("friend_id");
                        DebugLog.d(TAG,"Connection Response Message: "+data);
                    } catch (JSONException e) {
                        return;
                    }


                }
            });
        }
    };

    /**
     * Only logs the disconnect; the list and online users are not changed here.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DebugLog.d(TAG,"Inbox page Connection: Disconnect");

                }
            });

        }
    };

    /**
     * Registered for both connect error and connect timeout; it only logs.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DebugLog.d(TAG,"Connection: Error_Connect");

                }
            });

        }
    };

    /**
     * On a "user joined" event that carries a uid, online users are requested again. The ack fills
     * a fresh onlineUsers list without the current user and, 500 ms later, builds a new adapter
     * over it, because the old adapter still holds the previous list instance.
     */
    private Emitter.Listener userJoin = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];

                    try {
                        // Only events that carry a "uid" refresh the online list
                        data.getString("uid");
                        DebugLog.d(TAG,"New User Added: "+data);

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("origin", "android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onlineUsers = new ArrayList<>();
                        mSocket.emit("request online_users", jsonObject, new Ack() {

                            @Override
                            public void call(Object... args) {
                             String response = new String(String.valueOf(args[0]));
                                DebugLog.d(TAG,"Online callback DATA:"+response);
                                onlineUsers = new ArrayList<>();

                                try {
                                    JSONObject jsonObj = new JSONObject(response);
                                    JSONArray data = jsonObj.getJSONArray("online_users");
                                    int n = data.length();
                                    for (int i = 0; i < n; ++i) {
                                        int dataObj = data.getInt(i);
                                        if (dataObj != mCurrentUserId)
                                            onlineUsers.add(dataObj);
                                    }


                                    // Posted to the main looper because the ack runs on the socket
                                    // thread and views may only be changed on the UI thread. The
                                    // new adapter reuses multiselect_list and
                                    // messageItemArrayList.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            inboxdetailsAdapter = new InboxdetailsAdapter(Inboxdetails.this, multiselect_list, onlineUsers, messageItemArrayList);

                                            inboxdetailsAdapter.refreshData();
                                            inboxdetailsAdapter.notifyDataSetChanged();
                                            recyclerView.setAdapter(inboxdetailsAdapter);
                                        }
                                    }, 500);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        return;
                    }

                }
            });
        }
    };



    /**
     * Same refresh as userJoin, triggered by a "user left" event that carries a uid: re-request
     * online users, rebuild the list without the current user, and set up a new adapter 500 ms
     * later.
     */
    private Emitter.Listener userLeft = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            Inboxdetails.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    try {
                        // Only events that carry a "uid" refresh the online list
                        data.getString("uid");

                        DebugLog.d(TAG,"User Left : "+data);

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("origin", "android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onlineUsers = new ArrayList<>();
                        mSocket.emit("request online_users", jsonObject, new Ack() {

                            @Override
                            public void call(Object... args) {
                                String response = new String(String.valueOf(args[0]));
                                DebugLog.d(TAG,"Online callback DATA:"+response);
                                onlineUsers = new ArrayList<>();

                                try {
                                    JSONObject jsonObj = new JSONObject(response);
                                    JSONArray data = jsonObj.getJSONArray("online_users");
                                    int n = data.length();
                                    for (int i = 0; i < n; ++i) {
                                        int dataObj = data.getInt(i);
                                        if (dataObj != mCurrentUserId)
                                            onlineUsers.add(dataObj);
                                    }


                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            inboxdetailsAdapter = new InboxdetailsAdapter(Inboxdetails.this, multiselect_list, onlineUsers, messageItemArrayList);

                                            inboxdetailsAdapter.refreshData();
                                            inboxdetailsAdapter.notifyDataSetChanged();
                                            recyclerView.setAdapter(inboxdetailsAdapter);
                                        }
                                    }, 500);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (JSONException e) {
                        return;
                    }

                }
            });
        }
    };


}
