/*
 * Drives the contextual action bar shown while chat messages are selected. It inflates a menu
 * whose delete, copy and forward items are always shown as actions, and it handles a delete tap.
 * Delete does work only in chat-room mode: it reloads the current user's chat list from
 * LocalStorage and collects the message ids at the adapter's selected positions into a
 * comma-separated string. It then removes those entries from the list and asks
 * NetworkOperationService to delete them. Ending the mode, including through the mode.finish()
 * after a delete, clears the adapter's selection.
 */
package tordetec.com;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import tordetec.com.adapters.ChatRoomAdapter;
import tordetec.com.adapters.InboxAdapter;
import tordetec.com.fragments.ChatRoomFragment;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.Operation;

public class Toolbar_ActionMode_Callback implements ActionMode.Callback {

    private Context context;
    private ChatRoomAdapter chatroom_adapter;
    private InboxAdapter inbox_adapter;
    private ArrayList<MessageItem> message_models;
    private static final int INBOX = 0;
    private static final int CHAT_ROOM = 2;
    private boolean isChatRoomFragment;

    public Toolbar_ActionMode_Callback(Context context, ChatRoomAdapter chatroom_adapter, InboxAdapter inbox_adapter, ArrayList<MessageItem> message_models, boolean isChatRoomFragment) {
        this.context = context;
        this.chatroom_adapter = chatroom_adapter;
        this.inbox_adapter = inbox_adapter;
        this.message_models = message_models;
        this.isChatRoomFragment = isChatRoomFragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Before Honeycomb the framework MenuItem has no setShowAsAction, so the support compat
        // helper is used there; on newer systems the items are set directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete), MenuItemCompat.SHOW_AS_ACTION_NEVER);
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_copy), MenuItemCompat.SHOW_AS_ACTION_NEVER);
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_forward), MenuItemCompat.SHOW_AS_ACTION_NEVER);


        } else {
            menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_forward).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);




        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                if (isChatRoomFragment){
                    SparseBooleanArray selected = chatroom_adapter.getSelectedIds();
                    chatroom_adapter.notifyDataSetChanged();
                    // The list given to the constructor is replaced by the current user's chat
                    // list from LocalStorage, and the adapter's selected positions are looked up
                    // in this list.
                    message_models = LocalStorage.getInstance().getChatList(new LocalSession().getUserId());
         System.out.println("Selected Size: " + selected.size());
                    System.out.println("message_models Size: " + message_models.size());
                    String message_IDs = "";
                    boolean firstItem = true;

                    // Selected positions are keys in ascending order, so walking from the last one
                    // removes higher positions first. With 1 and 4 selected, removing 4 first
                    // keeps 1 in place, whereas removing 1 first would shift the item at 4 to 3.
                    for (int i = (selected.size() - 1); i >= 0; i--) {
                        if (selected.valueAt(i)) {
                            MessageItem selecteditem = message_models.get(selected.keyAt(i));



                            Log.e("Selected Items", "Title - " + selecteditem.getMessageId() + "\nSub Title - " + selecteditem.getText());
                            // Ids are joined with commas in that reverse order: positions 1 and 4
                            // holding ids 11 and 44 give "44,11".
                            if (firstItem) {
                                message_IDs = message_IDs + Integer.toString(selecteditem.getMessageId());
                                firstItem = false;
                            } else {
                                message_IDs = message_IDs + "," + Integer.toString(selecteditem.getMessageId());
                            }
                            // remove(int) removes by position, matching the index used just above.
                            message_models.remove(selected.keyAt(i));

                        }
                    }
                    System.out.println("Message_IDs: " + message_IDs);
                    Intent IntentService = new Intent(context, NetworkOperationService.class);
                    // The MessageItem sent along carries only the current user as sender id.
                    MessageItem mMessageItem = new MessageItem();
                    mMessageItem.setFromId(new LocalSession().getUserId());

                    IntentService.putExtra("OperationType", Operation.CHAT);
                    IntentService.putExtra("ActionType", Operation.Action.DELETE);
                    IntentService.putExtra("Message_ID", message_IDs);
                    IntentService.putExtra("MessageItem", mMessageItem);
                    // The delete request runs in the service; the local list change does not wait
                    // for it.
                    context.startService(IntentService);

                     chatroom_adapter.notifyDataSetChanged();
                    // Close CAB
                    mode.finish();
                }

                return false;

        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
       // Runs when the mode ends, whether from mode.finish() above or from the user closing the
       // bar; only chat-room mode clears the selection.
       if (isChatRoomFragment){
        chatroom_adapter.removeSelection();  // remove selection
        ChatRoomFragment mChatRoomFragment = new ChatRoomFragment();

            if (mChatRoomFragment != null) {
                (mChatRoomFragment).setNullToActionMode();
            }
        }
    }
}
