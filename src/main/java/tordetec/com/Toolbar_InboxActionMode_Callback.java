/*
 * Drives the contextual action bar shown while inbox rows are selected. onCreateActionMode
 * inflates the menu and onPrepareActionMode sets how its delete, copy and forward items are shown.
 * A delete click, acted on only when the callback was built for the inbox, reads the selected
 * positions from the InboxAdapter and joins the user ids of those rows into one comma-separated
 * string. It then drops the rows from the stored inbox list, hands the ids to
 * NetworkOperationService as a chat ALLDELETE request and closes the mode. onDestroyActionMode
 * clears the adapter's selection.
 */
package tordetec.com;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import tordetec.com.adapters.ChatRoomAdapter;
import tordetec.com.adapters.InboxAdapter;
import tordetec.com.fragments.ChatRoomFragment;
import tordetec.com.model.InboxItem;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.Operation;

public class Toolbar_InboxActionMode_Callback implements ActionMode.Callback {
    private Context context;
    private InboxAdapter inbox_adapter;
    private ChatRoomAdapter chatroom_adapter;
    /**
     * When false, a delete click and the cleanup in onDestroyActionMode do nothing.
     */
    private boolean isInboxFragment;

    public Toolbar_InboxActionMode_Callback(Context context, InboxAdapter inbox_adapter, ChatRoomAdapter chatroom_adapter, ArrayList<InboxItem> message_models,boolean isInbox_fragment) {
        this.context = context;
        this.chatroom_adapter = chatroom_adapter;
        this.inbox_adapter = inbox_adapter;
        this.message_models = message_models;
        this.isInboxFragment = isInbox_fragment;

    }

    /**
     * Set by the constructor but replaced by the LocalStorage inbox list on each delete, so the
     * adapter's selected positions are used as indexes into that list.
     */
    private ArrayList<InboxItem> message_models;

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // Here you can perform updates to the CAB due to an invalidate() request
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

            // Before Honeycomb the support MenuItemCompat call is used and the three actions go to
            // the overflow menu; from Honeycomb on, the platform call shows them on the bar at all
            // times.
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
        // Respond to clicks on the actions in the CAB
        switch (item.getItemId()) {
            case R.id.action_delete:
                System.out.println("Item: "+item);

                if(isInboxFragment) {

                    // Calls getSelectedIds method from InboxAdapter Class
                    SparseBooleanArray selectedone = inbox_adapter.getSelectedIds();
                    // Captures all selected ids with a loop
                    inbox_adapter.notifyDataSetChanged();
                    message_models = LocalStorage.getInstance().getInboxList();

                    boolean flag = true;
                    String Friend_IDs ="";
                    // Keys of a SparseBooleanArray are kept in ascending order, so walking i
                    // downward removes the highest positions first and lower keys still point at
                    // the same rows. With positions 1 and 3 selected, 3 goes before 1; removing 1
                    // first would make index 3 hit the row that was at 4.
                    for (int i = (selectedone.size() - 1); i >= 0; i--) {
                        // Entries can hold false for rows that were deselected; those are skipped.
                        if (selectedone.valueAt(i)) {

                            InboxItem item1 = message_models.get(selectedone.keyAt(i));
                            int fromid = item1.getUserId();
                            String fromname = item1.getUserName();
                            // flag keeps the comma off the front of the string: rows with user ids
                            // 7 and 4, met in that order, give "7,4".
                            if (flag) {
                                Friend_IDs += Integer.toString(item1.getUserId());
                                flag = false;
                            } else {
                                Friend_IDs += "," + Integer.toString(item1.getUserId());
                            }
                            message_models.remove(selectedone.keyAt(i));
                        }
                    }

                    System.out.println("Friend_IDs- " + Friend_IDs);
                    Intent intent = new Intent(context, NetworkOperationService.class);

                    // The MessageItem carries only the signed-in user's id as the sender; the
                    // target users travel in the Friend_IDs extra.
                    MessageItem item1 = new MessageItem();
                    item1.setFromId(new LocalSession().getUserId());
                    intent.putExtra("OperationType", Operation.CHAT);
                    intent.putExtra("ActionType", Operation.Action.ALLDELETE);

                    intent.putExtra("Friend_IDs", Friend_IDs);
                    intent.putExtra("MessageItem", item1);
                    context.startService(intent);

                    inbox_adapter.notifyDataSetChanged();
                    // Close CAB
                    mode.finish();

                }
                break;
            default:
                break;
        }
        // Every branch returns false, including after a handled delete.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if(isInboxFragment) {
            // Calls the adapter's removeSelection when the bar closes, whether after a delete or
            // when the user dismisses it.
            inbox_adapter.removeSelection();
            ChatRoomFragment obj = new ChatRoomFragment();
            if (obj != null) {
                obj.setNullToActionMode();
            }
        }
    }
}
